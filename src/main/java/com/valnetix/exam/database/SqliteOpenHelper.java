/*
 * Opens and caches one writable SQLite database, placing the file in a folder chosen by the
 * external storage state and the sql_version string. getWritableDatabase reuses the cached handle
 * while it is open and writable. Otherwise it opens or creates the file and applies the version
 * step, and only then replaces the cached handle. The initializing flag rejects reentry during
 * that work and makes close() refuse to run meanwhile.
 */
package com.valnetix.exam.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.valnetix.exam.R;

import java.io.File;

public abstract class SqliteOpenHelper {
	private static final String TAG = SqliteOpenHelper.class.getSimpleName();

	private final Context context;
	private final String name;
	private final SQLiteDatabase.CursorFactory cursorFactory;
	private final int version;
	private static String versionName = "";
	private SQLiteDatabase writableDb = null;
	private boolean initializing = false;

	public SqliteOpenHelper(Context context, String name) {
		this.context = context;
		this.name = name;
		cursorFactory = null;
		// Fixed target version: a fresh file at version 0 is just stamped 2, while any other
		// differing value runs onUpgrade first, inside the same transaction.
		version = 2;
	}

	public abstract void onUpgrade(SQLiteDatabase sqLiteDatabase);

	public final synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		if (writableDb != null && writableDb.isOpen() && !writableDb.isReadOnly()) {
			db = writableDb;
		} else {
			if (initializing) {
				throw new IllegalStateException("getWritableDatabase called recursively");
			}

			try {
				initializing = true;
				String databaseDir = null;
				// With no name the database is created in memory, so no folder is chosen.
				if (name == null) {
					db = SQLiteDatabase.create(null);
				} else {
					// A new sql_version value points to a new folder, and so to a fresh file:
					// .../valnetix/exam/<sql_version>/valnetix.db.
					versionName = context.getResources().getString(R.string.sql_version);

					// The database lives on external storage, in a folder per SQL version, or while that
					// is not mounted in the same folders under the app's own files folder
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						databaseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valnetix/exam/" + versionName + "/";
						File file = new File(databaseDir);
						if (!file.exists()) {
							file.mkdirs();
						}
					} else {
						databaseDir = context.getFilesDir().getAbsolutePath() + "/valnetix/exam/" + versionName + "/";
					}

					File file = new File(databaseDir + name);
					db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), cursorFactory);
				}
				int version = db.getVersion();
				if (version != this.version) {
					db.beginTransaction();
					try {
						if (version != 0) {
							onUpgrade(db);
						}
						db.setVersion(this.version);
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				}
			} catch (Throwable t) {
				// Reset before rethrowing so that a later call can try again instead of failing
				// the recursion check.
				initializing = false;
				if (db != null) {
					db.close();
				}
				throw t;
			}
			initializing = false;
			if (writableDb != null) {
				try {
					writableDb.close();
				} catch (Exception e) { // failure to close the old database is ignored
				}
			}
			writableDb = db;
		}
		return db;
	}

	public final synchronized void close() {
		if (initializing) {
			throw new IllegalStateException("Closed during initialization");
		}
		if (writableDb != null && writableDb.isOpen()) {
			writableDb.close();
			writableDb = null;
		}
	}
}
