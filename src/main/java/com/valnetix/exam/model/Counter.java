package com.valnetix.exam.model;

/**
 * A single int, such as the guide's shown flag; 0 until set.
 */
public class Counter {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
