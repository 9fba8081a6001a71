/*
 * Plays an ad's video full screen with a close label over the top-right corner. onCreate builds
 * the views and sets the video URI, and playback starts in onPrepared, which reports the play to
 * the action listener and the ad callback. Completion sets a flag that the close handler checks,
 * and errors go to both listeners. The control methods need onCreate to have run, since the video
 * view is made there.
 */
package com.ixrilix.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixrilix.android.ads.listener.VideoReportListener;
import com.ixrilix.android.ads.listener.SerializablePlaybackListener;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.listener.VideoAdCallback;
import com.ixrilix.android.ads.util.AdMaterial;

/**
 * The video ad: plays the ad's video full screen with its own close control.
 */
public final class VideoDialog extends Dialog implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {
	private final Context context;
	private final AdMaterial material;
	private VideoView videoView;
	private VideoReportListener actionListener;
	private TouchListener touchListener;
	private SerializablePlaybackListener playListener;
	private VideoAdCallback adCallback;
	/**
	 * Set once the video plays to its end; closing after that skips the closed callback.
	 */
	private boolean completed;

	public VideoDialog(Context context, AdMaterial material) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		this.material = material;
	}

	public void setActionListener(VideoReportListener listener) {
		actionListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public void setPlayListener(SerializablePlaybackListener listener) {
		playListener = listener;
	}

	public void setAdCallback(VideoAdCallback callback) {
		adCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout root = new FrameLayout(context);
		videoView = new VideoView(context);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		// Touches on the video go to the loader's listener; with none set they pass through.
		videoView.setOnTouchListener(new TouchForwarder(touchListener));
		root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		TextView close = new TextView(context);
		close.setText("关闭");
		close.setTextColor(0xffffffff);
		close.setBackgroundColor(0x99000000);
		close.setOnClickListener(this);
		root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
		// Loading is asynchronous; onPrepared is called when the video can start.
		videoView.setVideoURI(Uri.parse(material.getVideoUrl()));
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		videoView.start();
		if (actionListener != null) {
			actionListener.notifyPlay();
		}
		if (adCallback != null) {
			adCallback.onPlay();
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		completed = true;
		if (playListener != null) {
			playListener.onAdCompleted();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		if (actionListener != null) {
			actionListener.notifyError();
		}
		if (adCallback != null) {
			adCallback.onFailedToPlay();
		}
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and does not call onCompletion.
		return true;
	}

	/** The close control; it reports the finish only when the video has not completed. */
	@Override
	public void onClick(View view) {
		// Playback stops before dismissal so audio does not go on after the dialog closes.
		stopVideo();
		dismiss();
		if (actionListener != null) {
			actionListener.notifyDismiss();
		}
		if (playListener != null && !completed) {
			playListener.onAdClosed();
		}
	}

	/**
	 * These act on the view built in onCreate; before the dialog is created, videoView is null.
	 */
	public void playVideo() {
		videoView.start();
	}

	public void pauseVideo() {
		videoView.pause();
	}

	public void stopVideo() {
		videoView.stopPlayback();
	}
}
