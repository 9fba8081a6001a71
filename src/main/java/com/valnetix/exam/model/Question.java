package com.valnetix.exam.model;

/**
 * One question row. The setters carry the database's column names and the getters the names the
 * question screen reads: getTitle is the content, getChapter the correct answer code, getType the
 * selectable kind (1 choice, 2 true or false, 3 multi), getOrder the media type (1 picture, 2
 * video), getThumbnail the media, getImagePath the note and getNote the explanation.
 * getDifficulty is the user's answer code, 0 while unanswered. setIndex, setAnswerIndex and
 * setScore all set the shown number, which getScore returns and getExplanation gives as text (it
 * also names the saved picture or video file).
 */
public class Question {
	private int id;
	private int questionId;
	private String content;
	private int answer;
	private int selectable;
	private int mediaType;
	private byte[] media;
	private String questionLabel;
	private String note;
	private String explain;
	private int index;
	private int difficulty;

	public Question copy() {
		Question q = new Question();
		q.id = id;
		q.questionId = questionId;
		q.content = content;
		q.answer = answer;
		q.selectable = selectable;
		q.mediaType = mediaType;
		q.media = media;
		q.questionLabel = questionLabel;
		q.note = note;
		q.explain = explain;
		q.index = index;
		q.difficulty = difficulty;
		return q;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getTitle() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getChapter() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public int getType() {
		return selectable;
	}

	public void setSelectable(int selectable) {
		this.selectable = selectable;
	}

	public int getOrder() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public byte[] getThumbnail() {
		return media;
	}

	public void setThumbnail(byte[] media) {
		this.media = media;
	}

	public void setMedia(byte[] media) {
		this.media = media;
	}

	public void setQuestionLabel(String questionLabel) {
		this.questionLabel = questionLabel;
	}

	public String getImagePath() {
		return note;
	}

	public void setImagePath(String note) {
		this.note = note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getExplanation() {
		return String.valueOf(index);
	}

	public int getScore() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setAnswerIndex(int index) {
		this.index = index;
	}

	public void setScore(int index) {
		this.index = index;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
}
