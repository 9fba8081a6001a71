package com.valnetix.exam.model;

/**
 * A remembered state, saved and loaded by ExamDao: the mode, area and location it is kept under,
 * the question index, the chapter label, the title and the encoded answers of a test.
 */
public class ExamResult {
	public int mode;
	public int area;
	public int location;
	public int questionIndex;
	public String questionLabel;
	public String title;
	public String answers;
}
