package com.ixrilix.android.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The frames of a GIF and the one showing now. It reads the GIF's blocks for each frame's place
 * and delay, and has the platform's decoder decode each frame's image as a one-frame GIF. Data
 * that is no GIF decodes, when the platform can, as one frame.
 */
public final class FrameDecoder {
	private final List<DecodedFrame> frames = new ArrayList<DecodedFrame>();
	private int width;
	private int height;
	private int current;

	private FrameDecoder() {
	}

	private static int le16(byte[] data, int pos) {
		return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8;
	}

	/** The position after the data sub-blocks starting at pos. */
	private static int skipBlocks(byte[] data, int pos) {
		while (data[pos] != 0) {
			pos += (data[pos] & 0xff) + 1;
		}
		return pos + 1;
	}

	/** Decodes an image; null when it is none. */
	public static FrameDecoder decode(byte[] data) {
		FrameDecoder decoder = new FrameDecoder();
		try {
			if (data.length > 13 && new String(data, 0, 4, "US-ASCII").equals("GIF8")) {
				decoder.readGif(data);
			}
		} catch (Exception e) {
			decoder.frames.clear();
		}
		if (decoder.frames.isEmpty()) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				return null;
			}
			decoder.width = bitmap.getWidth();
			decoder.height = bitmap.getHeight();
			decoder.frames.add(new DecodedFrame(bitmap, 0, 0, 100));
		}
		return decoder;
	}

	private void readGif(byte[] data) {
		width = le16(data, 6);
		height = le16(data, 8);
		int packed = data[10] & 0xff;
		int colorTable = (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
		int pos = 13 + colorTable;
		int control = -1;
		while (pos < data.length && data[pos] != 0x3b) {
			if (data[pos] == 0x21) {
				if ((data[pos + 1] & 0xff) == 0xf9) {
					control = pos;
				}
				pos = skipBlocks(data, pos + 2);
			} else if (data[pos] == 0x2c) {
				int start = pos;
				int local = (data[pos + 9] & 0x80) != 0 ? 3 << ((data[pos + 9] & 7) + 1) : 0;
				pos = skipBlocks(data, pos + 11 + local);
				frames.add(frame(data, control, start, pos, colorTable));
				control = -1;
			} else {
				break;
			}
		}
	}

	/** The image block at start..end as a one-frame GIF of its own size, decoded. */
	private static DecodedFrame frame(byte[] data, int control, int start, int end, int colorTable) {
		int frameWidth = le16(data, start + 5);
		int frameHeight = le16(data, start + 7);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		gif.write(data, 0, 6);
		gif.write(frameWidth & 0xff);
		gif.write(frameWidth >> 8);
		gif.write(frameHeight & 0xff);
		gif.write(frameHeight >> 8);
		gif.write(data, 10, 3 + colorTable);
		if (control >= 0) {
			gif.write(data, control, 8);
		}
		gif.write(0x2c);
		gif.write(new byte[4], 0, 4);
		gif.write(data, start + 5, end - start - 5);
		gif.write(0x3b);
		byte[] bytes = gif.toByteArray();
		int delay = control >= 0 ? le16(data, control + 4) * 10 : 100;
		return new DecodedFrame(BitmapFactory.decodeByteArray(bytes, 0, bytes.length),
				le16(data, start + 1), le16(data, start + 3), delay);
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
			if (frame.getBitmap() != null) {
				frame.getBitmap().recycle();
			}
		}
		frames.clear();
	}
}
