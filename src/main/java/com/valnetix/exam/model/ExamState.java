package com.valnetix.exam.model;

import com.valnetix.exam.database.ExamDao;

import java.util.List;

/**
 * State shared by the screens: the screen size, the ad click count (reset by the start screen and
 * counted by the question screen) and the question lists, read from ExamDao.
 */
public class ExamState {
	private static final ExamState instance = new ExamState();

	public int screenWidth;
	public int screenHeight;
	private int adClicks;

	public static ExamState getInstance() {
		return instance;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getAdClicks() {
		return adClicks;
	}

	public void setAdClicks(int adClicks) {
		this.adClicks = adClicks;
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
	public List<Question> getChoiceQuestions(ExamDao dao) {
		return dao.getQuestionsBySelectable(1);
	}

	/** The true or false questions, the test's pool of 40. */
	public List<Question> getTrueFalseQuestions(ExamDao dao) {
		return dao.getQuestionsBySelectable(2);
	}

	/** The picture and video questions. */
	public List<Question> getMediaQuestions(ExamDao dao) {
		return dao.getMediaQuestions();
	}
}
