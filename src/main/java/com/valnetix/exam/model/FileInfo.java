package com.valnetix.exam.model;

/**
 * A chapter row as ExamDao.getChapters fills it: name is the title, path the question label, size
 * the level (bigTitle) and version the area.
 */
public class FileInfo {
	public String name;
	public String path;
	public int size;
	public int version;
}
