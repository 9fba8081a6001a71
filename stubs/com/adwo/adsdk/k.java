// Stand-in for the Adwo ad SDK (outside code): a request's error, a() being its code.
package com.adwo.adsdk;

public class k {
	private final int code;

	k(int code) {
		this.code = code;
	}

	public int a() {
		return code;
	}

	@Override
	public String toString() {
		return "error " + code;
	}
}
