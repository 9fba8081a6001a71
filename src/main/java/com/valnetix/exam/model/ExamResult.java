package com.valnetix.exam.model;

/**
 * A remembered state, saved and loaded by ExamDao: total is the mode, correct the area, wrong the
 * location, unanswered the question index, examName the chapter label, date the title and remark
 * the encoded answers of a test.
 */
public class ExamResult {
	public int total;
	public int correct;
	public int wrong;
	public int unanswered;
	public String examName;
	public String date;
	public String remark;
}
