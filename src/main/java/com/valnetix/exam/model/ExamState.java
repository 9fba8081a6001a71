package com.valnetix.exam.model;

import com.valnetix.exam.database.ExamDao;

import java.util.List;

/**
 * State shared by the screens: the screen size, the mode counter (reset by the start screen and
 * used by the question screen to count ad clicks) and the question lists, read from ExamDao.
 */
public class ExamState {
	private static final ExamState instance = new ExamState();

	public int screenWidth;
	public int screenHeight;
	private int mode;

	public static ExamState getInstance() {
		return instance;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Every question in id order, read fresh so that a saved note shows on the next visit. */
	public List<Question> getSubjects(ExamDao dao) {
		return dao.getAllQuestions();
	}

	/** The bank a test is drawn from, every question in id order; the test writes its answers in it. */
	public List<Question> getQuestions(ExamDao dao) {
		return dao.getAllQuestions();
	}

	/** The single-choice questions, the test's pool of 60. */
	public List<Question> getImages(ExamDao dao) {
		return dao.getQuestionsBySelectable(1);
	}

	/** The true or false questions, the test's pool of 40. */
	public List<Question> getVideos(ExamDao dao) {
		return dao.getQuestionsBySelectable(2);
	}

	/** The picture and video questions. */
	public List<Question> getChapters(ExamDao dao) {
		return dao.getMediaQuestions();
	}
}
