package com.valnetix.exam;

import android.app.Application;
import android.os.Environment;

/**
 * The application: keeps itself for getInstance and names the data folder on external storage,
 * where each SQL version has its own folder holding valnetix.db (the path SqliteOpenHelper opens).
 */
public class ExamApplication extends Application {
	private static ExamApplication instance;
	public static String dataDir = "";

	public static ExamApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valnetix/exam/";
	}

	public String getSqlVersion() {
		return getString(R.string.sql_version);
	}

	public String getDbPath() {
		return dataDir + getSqlVersion() + "/valnetix.db";
	}
}
