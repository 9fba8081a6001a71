package com.valnetix.a.av;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.valnetix.a.controller.listener.AListener;

/**
 * Stand-in for the ad mediation service's banner container (outside code, not rebuilt): an empty
 * layout that keeps its listener and can be switched off.
 */
public class ALayout extends RelativeLayout {
	private AListener listener;

	public ALayout(Activity activity, String appKey) {
		super(activity);
	}

	public void setAListener(AListener listener) {
		this.listener = listener;
	}

	public void setADEnable(boolean enable) {
		setVisibility(enable ? VISIBLE : GONE);
	}

	public void clearThread() {
	}
}
