package com.valnetix.exam.model;

/**
 * A chapter row as ExamDao.getChapters fills it: the title, the question label, the level
 * (bigTitle) and the area.
 */
public class FileInfo {
	public String title;
	public String questionLabel;
	public int level;
	public int area;
}
