/*
 * Shows a full-screen VideoView that starts playing the given URL as soon as the dialog is
 * created, and dismisses the dialog when playback completes.
 */
package com.ixrilix.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.VideoView;

/**
 * Plays a rich media ad's video full screen; it closes when the video ends or on back.
 */
final class VideoPlayerDialog extends Dialog implements MediaPlayer.OnCompletionListener {
	private final String url;

	VideoPlayerDialog(Context context, String url) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		VideoView videoView = new VideoView(getContext());
		videoView.setOnCompletionListener(this);
		setContentView(videoView);
		videoView.setVideoURI(Uri.parse(url));
		// Calling start before the video is prepared is allowed, because VideoView begins playback
		// once it is ready.
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		dismiss();
	}
}
