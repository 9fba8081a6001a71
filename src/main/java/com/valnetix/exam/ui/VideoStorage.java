package com.valnetix.exam.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valnetix.exam.ExamApplication;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * A question's video: its media saved as video/NAME.mp4 in the data folder, and opened from there
 * in the video player.
 */
public class VideoStorage {

	static File videoFile(String name) {
		return new File(ExamApplication.dataDir + "video/" + name + ".mp4");
	}

	public static void saveVideo(byte[] data, String name) {
		File file = videoFile(name);
		new FileStorage().saveFile(file.getParent(), file.getName(), new ByteArrayInputStream(data));
	}

	public static void openVideo(Activity activity, String name) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(videoFile(name)), "video/*");
		activity.startActivity(intent);
	}
}
