/*
 * Full-screen dialog that hosts an AdWebView for an expanded ad. onCreate sizes a root layout, a
 * centered content layout, the web view and the window to the screen minus the top of the visible
 * frame, and adds a close button at the top right. It also installs an ExpandOrientationListener
 * that resizes the same views under the shared lock when the screen rotates. dismiss restores the
 * saved window attributes, detaches that listener and removes the web view from the content
 * layout. The back key runs params.onBackPressed when one is given.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.android.ads.util.AdResources;

public final class ExpandDialog extends Dialog {

	/**
	 * Shared with ExpandOrientationListener, which holds it while rewriting the sizes.
	 */
	Object lock = new Object();
	Context context;
	AdWebView adView;
	private ImageView closeButton;
	DialogParams params;
	/**
	 * Screen size in pixels with the status area taken off the height; recomputed by
	 * ExpandOrientationListener.
	 */
	int screenWidth;
	int screenHeight;

	private int dialogWidth;
	private int dialogHeight;
	private RelativeLayout.LayoutParams webViewParams;
	RelativeLayout rootLayout;
	RelativeLayout contentLayout;
	DisplayMetrics displayMetrics;
	/**
	 * Copy of the window attributes from before dimAmount was set to 0; dismiss puts it back.
	 */
	private WindowManager.LayoutParams savedWindowAttributes;
	/**
	 * Close button size in dp, scaled to pixels once in onCreate.
	 */
	private int closeWidth = 50;
	private int closeHeight = 50;

	public ExpandDialog(Context context, AdWebView adWebView,
			DialogParams params) {
		super(context);
		this.context = context;
		adView = adWebView;
		this.params = params;
	}

	public final void setParams(DialogParams params) {
		this.params = params;
	}

	@Override
	public final void dismiss() {

		if (savedWindowAttributes != null) {
			Window window = getWindow();
			window.setAttributes(savedWindowAttributes);
		}
		adView.setOrientationChangeListener(null);
		contentLayout.removeAllViews();
		super.dismiss();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ColorDrawable background = new ColorDrawable(0xFF000000);
		getWindow().setBackgroundDrawable(background);

		// enable hardware acceleration
		if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(0x01000000, 0x01000000);
		}

		setCancelable(false);

		displayMetrics = context.getResources().getDisplayMetrics();
		Rect notificationArea = new Rect();
		// Without an Activity the rect stays empty with top 0 and the full display height is used.
		// Example: heightPixels 1920 with a visible frame top of 75 gives screenHeight 1845.
		if (context instanceof Activity) {
			((Activity) context).getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(notificationArea);
		}
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels - notificationArea.top;

		float density = displayMetrics.density;
		// The compound assignment truncates the float product to int: 50 at density 1.5 gives 75,
		// and at 3.0 gives 150.
		closeWidth *= density;
		closeHeight *= density;

		// A missing or non-positive width or height falls back to the screen size.
		if (params.width == null || params.width <= 0) {
			dialogWidth = screenWidth;
		} else {
			dialogWidth = params.width.intValue();
		}
		if (params.height == null || params.height <= 0) {
			dialogHeight = screenHeight;
		} else {
			dialogHeight = params.height.intValue();
		}

		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
				screenWidth,
				screenHeight));
		setContentView(rootLayout);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The attributes are copied before dimAmount changes, so dismiss can undo the change.
		savedWindowAttributes = new WindowManager.LayoutParams();
		savedWindowAttributes.copyFrom(attributes);
		attributes.dimAmount = 0F;
		window.setAttributes(attributes);

		getWindow().setLayout(screenWidth, screenHeight);

		contentLayout = new RelativeLayout(context);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				screenWidth,
				screenHeight);

		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.setLayoutParams(contentParams);

		rootLayout.addView(contentLayout);
		context.getResources().getConfiguration();
		// If no view was passed in, a new AdWebView is created here.
		if (adView == null) {
			adView = new AdWebView(context);
		}
		if (adView.isTransparent()) {
			adView.setBackgroundColor(Color.TRANSPARENT);
		}

		// The web view fills the computed screen area and is centered in the content layout.
		webViewParams = new RelativeLayout.LayoutParams(screenWidth,
				screenHeight);

		webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		adView.setLayoutParams(webViewParams);

		contentLayout.addView(adView);

		closeButton = new ImageView(context);
		closeButton.setMinimumHeight(closeWidth);
		closeButton.setMinimumWidth(closeHeight);
		closeButton.setBackgroundColor(Color.TRANSPARENT);

		// set close button image
		if (params != null) {
			// The bitmap is loaded only when showCloseButton is explicitly false; otherwise the
			// button has no image but keeps its minimum size and click listener.
			if ((params.showCloseButton != null) && (params.showCloseButton == false)) {
				Bitmap closeButtonImg = AdResources.loadBitmap(context, "mraid_close.png");
				closeButton.setImageBitmap(closeButtonImg);
				closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		}

		closeButton.setOnClickListener(new ExpandCloseClickListener(this));

		if (closeButton != null) {
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			closeButton.setLayoutParams(closeParams);
			contentLayout.addView(closeButton);
		}

		// Installed last, after every layout it resizes exists; dismiss removes it.
		adView.setOrientationChangeListener(new ExpandOrientationListener(this));

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// The callback runs before super handles the key; since setCancelable(false) was called,
		// back does not close the dialog on its own.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (params != null)) {
			if (params.onBackPressed != null) {
				params.onBackPressed.run();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
