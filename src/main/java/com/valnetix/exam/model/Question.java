package com.valnetix.exam.model;

/**
 * One question row, its accessors named by the database's columns: getAnswer is the correct answer
 * code, getType the selectable kind (1 choice, 2 true or false, 3 multi) and getMediaType the media
 * type (1 picture, 2 video). getUserAnswer is the user's answer code, 0 while unanswered. setIndex
 * sets the shown number, which getIndex returns and getIndexText gives as text (it also names the
 * saved picture or video file).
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
	private int userAnswer;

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
		q.userAnswer = userAnswer;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAnswer() {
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

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public byte[] getMedia() {
		return media;
	}

	public void setMedia(byte[] media) {
		this.media = media;
	}

	public void setQuestionLabel(String questionLabel) {
		this.questionLabel = questionLabel;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getIndexText() {
		return String.valueOf(index);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(int userAnswer) {
		this.userAnswer = userAnswer;
	}
}
