// Stand-in for the GDT ad SDK (outside code): a banner's size in dp.
package com.qq.e.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
