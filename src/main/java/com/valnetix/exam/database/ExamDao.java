/*
 * Reads and writes the exam's SQLite data: question rows, chapters, id lists of wrong and storage
 * questions, remembered exam positions per mode and area, a remember setting per mode, the chosen
 * area and a guide-shown flag. Every read of a question passes its content and explain blobs
 * through one XOR helper. open() must run first, because it creates the helper and the database
 * handle held in db that every other method uses, and close() releases that handle through the
 * helper. The wrong and storage getters hold only ids and rebuild each Question through
 * loadQuestion. user_area, is_first and remember_question are written by querying first, then
 * updating existing rows or inserting when there are none.
 */
package com.valnetix.exam.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valnetix.exam.R;
import com.valnetix.exam.model.Counter;
import com.valnetix.exam.model.ExamResult;
import com.valnetix.exam.model.FileInfo;
import com.valnetix.exam.model.Question;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExamDao {
	/**
	 * Source of the string resource used as the XOR key, and handed to the open helper, which uses
	 * it to pick the database location.
	 */
	private final Context context;
	
	/**
	 * Both stay null until open(); a query method called before it dereferences a null db and
	 * throws NullPointerException.
	 */
	private ExamOpenHelper helper;
	private SQLiteDatabase db;
	double[] scoreLevels = { 2.75, 2.73, 2.72, 2.71, 2.70, 2.60, 2.50 };

	public ExamDao(Context context) {
		this.context = context;
	}

	// Blobs are XOR-masked with the bytes of the website string resource
	private String xorWithResource(byte[] bytes) {
		// Returned as is if the UTF-8 lookup throws, so callers then get an empty string rather
		// than null.
		String result = "";
		try {
			// The key repeats across the data: byte i is XORed with key byte i mod key length, so
			// with a 3-byte key data byte 4 uses key byte 1. The loop writes into the caller's
			// array, so the blob bytes are unmasked in place.
			byte[] keyBytes = context.getResources().getString(R.string.website).getBytes("utf8");
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= keyBytes[i % keyBytes.length];
			}
			result = new String(bytes, "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the number of rows changed, 0 when no row has the question's id.
	 */
	public final int updateNote(Question question, String note) {
		String sid = String.valueOf(question.getId());
		ContentValues values = new ContentValues();
		values.put("note", note);
		return db.update("question", values, "_id=?", new String[] { sid });
	}

	/**
	 * Returns this so a caller can construct and open in one expression; each call creates a new
	 * helper and takes a writable handle from it.
	 */
	public final ExamDao open() {
		helper = new ExamOpenHelper(context);
		db = helper.getWritableDatabase();
		return this;
	}

	/**
	 * If no row has this _id the loop never runs and a blank Question comes back, not null;
	 * getWrongQuestions and getStorageQuestions add such a Question to their lists as well.
	 */
	public final Question loadQuestion(String id) {
		Question question = new Question();
		String selectStatement = "SELECT _id,content,answer,media_type,media,selectable,question_label,note,explain FROM question WHERE _id = ?";
		Log.d("RawQuery", "query sql:" + selectStatement);
		Cursor cursor = db.rawQuery(selectStatement, new String[] { id });
		int i = 1;
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
			String content = xorWithResource(contentBytes);
			int answer = cursor.getInt(cursor.getColumnIndex("answer"));
			int mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
			// Only this method reads the media blob, and only for non-zero media types; the list
			// queries below don't select the media column.
			if (mediaType != 0) {
				question.setMedia(cursor.getBlob(cursor.getColumnIndex("media")));
			}
			question.setMediaType(mediaType);
			int selectable = cursor.getInt(cursor.getColumnIndex("selectable"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String note = cursor.getString(cursor.getColumnIndex("note"));
			byte[] explainBytes = cursor.getBlob(cursor.getColumnIndex("explain"));
			// A null or empty explain blob is skipped, leaving the Question's explain unset.
			if (explainBytes != null && explainBytes.length > 0) {
				question.setExplain(xorWithResource(explainBytes));
			}
			question.setId(_id);
			question.setContent(content);
			question.setAnswer(answer);
			question.setQuestionLabel(question_label);
			question.setSelectable(selectable);
			question.setQuestionId(_id);
			// One matching row gets index 1; callers that build lists overwrite it with their own
			// position.
			question.setIndex(i);
			question.setNote(note);
			i++;
		}
		cursor.close();
		return question;
	}
	
	/**
	 * remember_question rows travel in ExamResult fields: questionIndex=current index,
	 * questionLabel=label, answers=answer, the rest by their column names. saveRememberState uses
	 * the same mapping. Returns null when nothing is stored.
	 */
	public final ExamResult loadRememberState(int mode, int area, int location) {
		// Stays null unless a row matches; if several match, the last one read is returned.
		ExamResult result = null;
		StringBuffer whereClause = new StringBuffer();
		whereClause.append("mode=" + mode + " AND area=" + area);
		// Areas 0, 3, 4 and 5 keep one record per location; for other areas location is left out,
		// so every location shares one record. saveRememberState builds the same clause, so a save
		// and a load address the same rows.
		if (area == 0|| area == 3 || area == 4 || area == 5) {
			whereClause.append(" AND location=" + location);
		}
		Cursor cursor = db.query("remember_question", new String[] { "current_question_index", "question_label", "title", "answer" }, whereClause.toString(), null, null, null, null);
		while (cursor.moveToNext()) {
			result = new ExamResult();
			int current_question_index = cursor.getInt(cursor.getColumnIndex("current_question_index"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String answer = cursor.getString(cursor.getColumnIndex("answer"));
			// mode, area and location come from the arguments rather than the row, so for areas
			// matched without location the caller's location is returned.
			result.mode = mode;
			result.area = area;
			result.location = location;
			result.questionIndex = current_question_index;
			result.questionLabel = question_label;
			result.title = title;
			result.answers = answer;
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns every question with this selectable value, numbered from 1 in cursor order, with
	 * media_type set but no media bytes.
	 */
	public final List getQuestionsBySelectable(int selectable) {
		List questions = new ArrayList();
		String selectStatement = "SELECT _id,content,answer,media_type,selectable,question_label,note,explain FROM question WHERE selectable = '" + selectable + "'";
		Cursor cursor = db.rawQuery(selectStatement, null);
		Log.d("RawQuery getNoteQuestion", "query sql:" + selectStatement);
		int i = 1;
		while (cursor.moveToNext()) {
			Question question = new Question();
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
			String content = xorWithResource(contentBytes);
			int answer = cursor.getInt(cursor.getColumnIndex("answer"));
			question.setMediaType(cursor.getInt(cursor.getColumnIndex("media_type")));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String note = cursor.getString(cursor.getColumnIndex("note"));
			byte[] explainBytes = cursor.getBlob(cursor.getColumnIndex("explain"));
			if (explainBytes != null && explainBytes.length > 0) {
				question.setExplain(xorWithResource(explainBytes));
			}
			question.setId(_id);
			question.setContent(content);
			question.setAnswer(answer);
			question.setQuestionLabel(question_label);
			// Taken from the argument, which equals the stored value because of the WHERE clause.
			question.setSelectable(selectable);
			question.setQuestionId(_id);
			question.setIndex(i);
			question.setNote(note);
			i++;
			questions.add(question);
		}
		cursor.close();
		return questions;
	}
	
	/**
	 * Only changes an existing row for the mode; when none exists nothing is written, and
	 * isSettingOn keeps returning false for that mode.
	 */
	public final void setRememberSetting(int mode, int setting) {
		Cursor cursor = db.query("remember_setting", new String[] { "setting" }, "mode = " + mode, null, null, null, null);
		while (cursor.moveToNext()) {
			if (setting != cursor.getInt(cursor.getColumnIndex("setting"))) {
				ContentValues values = new ContentValues();
				values.put("setting", setting);
				db.update("remember_setting", values, "mode=" + mode, null);
			}
		}
		cursor.close();
	}
	
	/**
	 * Updates the rows that match the same mode, area and, for areas 0, 3, 4 and 5, location
	 * clause used by loadRememberState, or inserts one when none match. For other areas the stored
	 * location is overwritten by the latest value, since it is not part of the match.
	 */
	public final void saveRememberState(ExamResult result) {
		StringBuffer whereClause = new StringBuffer();
		whereClause.append("mode="+result.mode+" AND area="+result.area);
		if (result.area == 0 || result.area == 3 || result.area == 4 || result.area == 5) {
			whereClause.append(" AND location="+result.location);
		}
		Cursor cursor = db.query("remember_question", null, whereClause.toString(), null, null, null, null);
		ContentValues values = new ContentValues();
		values.put("mode", result.mode);
		values.put("area", result.area);
		values.put("location", result.location);
		values.put("current_question_index", result.questionIndex);
		values.put("question_label", result.questionLabel);
		values.put("title", result.title);
		values.put("answer", result.answers);
		if (cursor.getCount() != 0) {
			// Every pass runs the same update with the same clause, so repeats store the same
			// values.
			while (cursor.moveToNext()) {
				db.update("remember_question", values, whereClause.toString(), null);
			}
		} else {
			db.insert("remember_question", null, values);
		}
		cursor.close();
	}

	/**
	 * Label "0" returns getAllQuestions(); any other label is matched as a prefix, so "12" selects
	 * labels 12, 12.1 and 123 alike.
	 */
	public final List getQuestionsByLabel(String label) {
		Cursor cursor = null;
		List questions = new ArrayList();
		if (label.equals("0")) {
			questions = getAllQuestions();
			return questions;
		} else {
			String selectStatement = "SELECT _id,content,answer,media_type,selectable,question_label,note,explain FROM question where question_label like ?";
			cursor = db.rawQuery(selectStatement, new String[] { label + "%" });
		}
		int i = 1;
		while (cursor.moveToNext()) {
			Question question = new Question();
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
			String content = xorWithResource(contentBytes);
			int answer = cursor.getInt(cursor.getColumnIndex("answer"));
			question.setMediaType(cursor.getInt(cursor.getColumnIndex("media_type")));
			int selectable = cursor.getInt(cursor.getColumnIndex("selectable"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String note = cursor.getString(cursor.getColumnIndex("note"));
			byte[] explainBytes = cursor.getBlob(cursor.getColumnIndex("explain"));
			if (explainBytes != null && explainBytes.length > 0) {
				question.setExplain(xorWithResource(explainBytes));
			}
			question.setId(_id);
			question.setContent(content);
			question.setAnswer(answer);
			question.setQuestionLabel(question_label);
			question.setSelectable(selectable);
			question.setQuestionId(_id);
			question.setIndex(i);
			question.setNote(note);
			i++;
			questions.add(question);
		}
		cursor.close();
		return questions;
	}

	/**
	 * Closes the handle through the helper; db still refers to the closed handle afterwards, so
	 * open() must run again before further calls.
	 */
	public final void close() {
		helper.close();
	}

	/**
	 * Inserts the position when user_area is empty; otherwise, whenever a stored value differs,
	 * updates every row, as the update has no where clause.
	 */
	public final void saveUserArea(int position) {
		Cursor cursor = db.query("user_area", new String[] { "position" }, null, null, null, null, null);
		ContentValues values = new ContentValues();
		values.put("position", position);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				if (cursor.getInt(cursor.getColumnIndex("position")) != position) {
					db.update("user_area", values, null, null);
				}
			}
		} else {
			db.insert("user_area", null, values);
		}
		cursor.close();
	}

	/**
	 * FileInfo fields: questionLabel=question_label, level=bigTitle, the rest by their column names.
	 */
	public final List getChapters() {
		List result = new ArrayList();
		Cursor cursor = db.query("chapter", new String[] { "_id", "title", "question_label", "bigTitle", "area", }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			FileInfo info = new FileInfo();
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			int bigTitle = cursor.getInt(cursor.getColumnIndex("bigTitle"));
			int area = cursor.getInt(cursor.getColumnIndex("area"));
			info.title = title;
			info.questionLabel = question_label;
			info.level = bigTitle;
			info.area = area;
			result.add(info);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * True only when a row for the mode has setting exactly 1; no row, or any other value, gives
	 * false.
	 */
	public final boolean isSettingOn(int mode) {
		boolean result = false;
		Cursor cursor = db.query("remember_setting", new String[] { "setting" }, "mode = " + mode, null, null, null, null);
		while (cursor.moveToNext()) {
			if (cursor.getInt(cursor.getColumnIndex("setting"))==1) {
				result = true;
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Takes comma-separated ids and inserts each one not yet in wrong_question, all in one
	 * transaction. For "5,9,5" rows 5 and 9 are inserted and the second 5 is skipped, because the
	 * check sees the earlier insert. A non-numeric entry, including the single empty entry that ""
	 * splits into, throws; endTransaction then runs without setTransactionSuccessful, every insert
	 * of this call is rolled back and false is returned.
	 */
	public final boolean insertWrongQuestions(String wrongQuestions) {
		try {
			db.beginTransaction();
			try {
				String[] wrongQuestionArray = wrongQuestions.split(",");
				for (int i = 0; i < wrongQuestionArray.length; i++) {
					boolean hasWrongQuestion = hasWrongQuestion(wrongQuestionArray[i]);
					// Both lookups must find no row before an insert happens.
					if (!hasWrongQuestion) {
						int questionId = Integer.valueOf(wrongQuestionArray[i]);
						if (!containQuestionId(questionId)){
							ContentValues values = new ContentValues();
							values.put("question_id", questionId);
							db.insert("wrong_question", null, values);
						}
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			return true;
		} catch (Exception e) {
			Log.e("insertAllChapter", "insertAllChapter has a problem.", e);
		}
		return false;
	}

	private boolean containQuestionId(int question_id) {
		boolean result = false;
		Cursor cursor = db.query("wrong_question",
				new String[] { "question_id" }, "question_id" + "=" + question_id,
				null, null, null, null);
		if (cursor.getCount() > 0)
		{
			result = true;
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns every question in cursor order, numbered from 1; getQuestionsByLabel delegates here
	 * for label "0".
	 */
	public final List getAllQuestions() {
		List questions = new ArrayList();
		String selectStatement = "SELECT _id,content,answer,media_type,selectable,question_label,note,explain FROM question";
		Log.d("RawQuery", "query sql:" + selectStatement);
		Cursor cursor = db.rawQuery(selectStatement, null);
		int i = 1;
		while (cursor.moveToNext()) {
			Question question = new Question();
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
			String content = xorWithResource(contentBytes);
			int answer = cursor.getInt(cursor.getColumnIndex("answer"));
			question.setMediaType(cursor.getInt(cursor.getColumnIndex("media_type")));
			int selectable = cursor.getInt(cursor.getColumnIndex("selectable"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String note = cursor.getString(cursor.getColumnIndex("note"));
			byte[] explainBytes = cursor.getBlob(cursor.getColumnIndex("explain"));
			if (explainBytes != null && explainBytes.length > 0) {
				question.setExplain(xorWithResource(explainBytes));
			}
			question.setId(_id);
			question.setContent(content);
			question.setAnswer(answer);
			question.setQuestionLabel(question_label);
			question.setSelectable(selectable);
			question.setQuestionId(_id);
			question.setIndex(i);
			question.setNote(note);
			i++;
			questions.add(question);
		}
		cursor.close();
		return questions;
	}

	public final boolean hasStorageQuestion(int question_id) {
		boolean result = false;
		Cursor cursor = db.query("storage_question",
				new String[] { "question_id" }, "question_id" + "=" + question_id,
				null, null, null, null);
		if (cursor.getCount() > 0) {
			result = true;
		}
		cursor.close();
		return result;
	}

	private boolean hasWrongQuestion(String question_id) {
		boolean result = false;
		Cursor cursor = db.query("wrong_question",
				new String[] { "question_id" }, "question_id=?",
				new String[] { question_id }, null, null, null);
		if (cursor.getCount() > 0) {
			result = true;
		}
		cursor.close();
		return result;
	}

	/**
	 * True when at least one row was removed, false when the id wasn't in the list.
	 */
	public final boolean deleteWrongQuestion(String question_id) {
		boolean result = false;
		if (0 < db.delete("wrong_question", "question_id" + "="
				+ question_id, null)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns 2 when the id is already stored and nothing is written, otherwise inserts it and
	 * returns 1.
	 */
	public final int addStorageQuestion(int question_id) {
		int result = 0;
		Cursor cursor = db.query("storage_question", new String[] { "question_id" }, "question_id" + "=" + question_id, null, null, null, null);
		if (cursor.getCount() > 0) {
			result = 2;
		} else {
			ContentValues values = new ContentValues();
			values.put("question_id", question_id);
			db.insert("storage_question", null, values);
			result = 1;
		}
		cursor.close();
		return result;
	}

	/**
	 * Only media types 1 and 2, type 2 first and then type 1, each by ascending _id, with index
	 * following that order: rows (_id 3, type 1) and (_id 7, type 2) give 7 as index 1 and 3 as
	 * index 2.
	 */
	public final List getMediaQuestions() {
		List questions = new ArrayList();
		String selectStatement = "SELECT _id,content,answer,media_type,selectable,question_label,note,explain FROM question WHERE media_type = 1 or media_type = 2 order by media_type DESC, _id ASC";
		Cursor cursor = db.rawQuery(selectStatement, null);
		Log.d("RawQuery getNoteQuestion", "query sql:" + selectStatement);
		int i = 1;
		while (cursor.moveToNext()) {
			Question question = new Question();
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
			String content = xorWithResource(contentBytes);
			int answer = cursor.getInt(cursor.getColumnIndex("answer"));
			question.setMediaType(cursor.getInt(cursor.getColumnIndex("media_type")));
			int selectable = cursor.getInt(cursor.getColumnIndex("selectable"));
			String question_label = cursor.getString(cursor.getColumnIndex("question_label"));
			String note = cursor.getString(cursor.getColumnIndex("note"));
			byte[] explainBytes = cursor.getBlob(cursor.getColumnIndex("explain"));
			if (explainBytes != null && explainBytes.length > 0) {
				question.setExplain(xorWithResource(explainBytes));
			}
			question.setId(_id);
			question.setContent(content);
			question.setAnswer(answer);
			question.setQuestionLabel(question_label);
			question.setSelectable(selectable);
			question.setQuestionId(_id);
			question.setIndex(i);
			question.setNote(note);
			i++;
			questions.add(question);
		}
		cursor.close();
		return questions;
	}

	public final boolean deleteStorageQuestion(String question_id) {
		boolean result = false;
		if (0 < db.delete("storage_question", "question_id" + "=" + question_id, null)) {
			result = true;
		}
		return result;
	}

	/**
	 * Walks stored ids in ascending order and loads each through loadQuestion; index renumbers
	 * from 1 in that order, replacing the 1 that loadQuestion sets.
	 */
	public final List getWrongQuestions() {
		List result = new ArrayList();
		Cursor cursor = db.query("wrong_question", new String[] { "question_id", }, null, null, null, null, "question_id asc");
		int i = 1;
		while (cursor.moveToNext()) {
			int question_id = cursor.getInt(cursor.getColumnIndex("question_id"));
			Question question = loadQuestion(String.valueOf(question_id));
			// Set from the stored id so that a blank Question, returned when the question row is
			// missing, still carries it.
			question.setQuestionId(question_id);
			question.setIndex(i);
			i++;
			result.add(question);
		}
		cursor.close();
		return result;
	}

	/**
	 * Gives "isChoose" as the string "true" plus the last stored "position" as an Integer, or
	 * "isChoose" as "false" and no position when user_area is empty.
	 */
	public final Map getUserAreaState() {
		Map areaInfo = new HashMap();
		Cursor cursor = db.query("user_area", new String[] { "position" }, null, null, null, null, null);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				int position = cursor.getInt(cursor.getColumnIndex("position"));
				areaInfo.put("isChoose", "true");
				areaInfo.put("position", position);
			}
		} else {
			areaInfo.put("isChoose", "false");
		}
		cursor.close();
		return areaInfo;
	}

	/**
	 * False when the list was already empty, since no row is deleted.
	 */
	public final boolean clearWrongQuestions() {
		boolean result = false;
		if (0 < db.delete("wrong_question", null, null)) {
			result = true;
		}
		return result;
	}

	/**
	 * Same flow as getWrongQuestions, over the storage_question ids.
	 */
	public final List getStorageQuestions() {
		List result = new ArrayList();
		Cursor cursor = db.query("storage_question", new String[] { "question_id" }, null, null, null, null, "question_id asc");
		
		int i = 1;
		while (cursor.moveToNext()) {
			int question_id = cursor.getInt(cursor.getColumnIndex("question_id"));
			Question question = loadQuestion(String.valueOf(question_id));
			question.setQuestionId(question_id);
			question.setIndex(i);
			i++;
			result.add(question);
		}
		cursor.close();
		return result;
	}

	/**
	 * True only when rows were deleted.
	 */
	public final boolean clearStorageQuestions() {
		boolean result = false;
		if (0 < db.delete("storage_question", null, null)) {
			result = true;
		}
		return result;
	}

	/**
	 * Holds guid_show_first from the last row read; with an empty table the Counter keeps whatever
	 * value it is created with.
	 */
	public final Counter getGuideState() {
		Counter guideState = new Counter();
		Cursor cursor = db.query("is_first", new String[] { "guid_show_first" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			int isfirst = cursor.getInt(cursor.getColumnIndex("guid_show_first"));
			guideState.setValue(isfirst);
		}
		cursor.close();
		return guideState;
	}

	/**
	 * Stores 1 in guid_show_first: inserts a row when the table is empty, else updates all rows
	 * when a stored value differs, so getGuideState then reads 1.
	 */
	public final void setGuideShown() {
		Cursor cursor = db.query("is_first", new String[] { "guid_show_first"}, null, null, null, null, null);
		ContentValues values = new ContentValues();
		values.put("guid_show_first", 1);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				if (cursor.getInt(cursor.getColumnIndex("guid_show_first")) != 1) {
					db.update("is_first", values, null, null);
				}
			}
		} else {
			db.insert("is_first", null, values);
		}
		cursor.close();
	}
	
	
}
