/*
 * Supplies the database file name and the upgrade step: when the stored version differs from the
 * helper's and isn't 0, seven tables are dropped, while storage_question and is_first are kept.
 */
package com.valnetix.exam.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

final class ExamOpenHelper extends SqliteOpenHelper {
	ExamOpenHelper(Context context) {
		super(context, "valnetix.db");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS question");
		db.execSQL("DROP TABLE IF EXISTS chapter");
		db.execSQL("DROP TABLE IF EXISTS wrong_question");
		db.execSQL("DROP TABLE IF EXISTS user_area");
		db.execSQL("DROP TABLE IF EXISTS remember_question");
		db.execSQL("DROP TABLE IF EXISTS remember_setting");
		db.execSQL("DROP TABLE IF EXISTS update_date");
	}
}
