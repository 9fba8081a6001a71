/*
 * Turns media bytes into a Bitmap, writes it as a PNG named after the question in the data
 * folder's image directory, and opens that same file in a viewer app. saveImage and openImage both
 * get the path from imageFile, so a picture must be saved under a name before it can be opened by
 * that name.
 */
package com.valnetix.exam.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.valnetix.exam.ExamApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A question's picture: decoded from its media, saved as image/NAME.png in the data folder, and
 * opened from there in the image viewer.
 */
public class ImageStorage {

	public static Bitmap decodeBitmap(byte[] data, int length) {
		return BitmapFactory.decodeByteArray(data, 0, length);
	}

	static File imageFile(String name) {
		// dataDir is joined by plain concatenation, so it must already end with a separator.
		return new File(ExamApplication.dataDir + "image/" + name + ".png");
	}

	public static void saveImage(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		File file = imageFile(name);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void openImage(Activity activity, String name) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(imageFile(name)), "image/*");
		activity.startActivity(intent);
	}
}
