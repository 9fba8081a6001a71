package com.ixrilix.android.ads.location;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames of an animated image and the one showing now.
 */
public final class FrameDecoder {
	private final List<DecodedFrame> frames = new ArrayList<DecodedFrame>();
	private int width;
	private int height;
	private int current;

	private FrameDecoder() {
	}

	/** Decodes an image; null when it is none. */
	public static FrameDecoder decode(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		android.graphics.Bitmap first = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (first == null) {
			return null;
		}
		FrameDecoder decoder = new FrameDecoder();
		decoder.width = first.getWidth();
		decoder.height = first.getHeight();
		decoder.frames.add(new DecodedFrame(first, 0, 0, 100));
		return decoder;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public DecodedFrame getCurrentFrame() {
		return frames.isEmpty() ? null : frames.get(current);
	}

	public void nextFrame() {
		if (!frames.isEmpty()) {
			current = (current + 1) % frames.size();
		}
	}

	public void recycle() {
		for (DecodedFrame frame : frames) {
			frame.getBitmap().recycle();
		}
		frames.clear();
	}
}
