/*
 * Carries out the ad web view's commands on the handler's thread: handleMessage reads each
 * message's Bundle, switches on msg.what and calls one private action (open a URL, create a
 * calendar event, play a video, expand, resize, set orientation, close or hide). A non-null string
 * from an action is sent as an error through the MraidController; success goes to the listeners.
 * Expand shows the ad in an ExpandDialog, while resize moves both the ad and the Activity's
 * content view under a new root in the decor view; close undoes whichever one the current state
 * names. captureLayout runs before either so that close can put the ad back with its original
 * parent, params and touch listener.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.mraid.MraidController;
import com.ixrilix.android.ads.util.AdDisplayMode;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.util.AdState;
import com.ixrilix.android.ads.util.CalendarParam;
import com.ixrilix.android.ads.util.ClosePosition;
import com.ixrilix.android.ads.util.ExpandParam;
import com.ixrilix.android.ads.util.Orientation;
import com.ixrilix.android.ads.util.OrientationParam;
import com.ixrilix.android.ads.util.ResizeParam;
import com.ixrilix.android.ads.listener.AdDataListener;
import com.ixrilix.android.ads.listener.AdInfoListener;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;

/**
 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread that
 * creates it; handleMessage and the actions it calls are synchronized on this instance.
 */
public final class AdViewHandler extends Handler {

	Context context = null;
	AdWebView adView = null;
	/**
	 * Ad's layout params, parent and touch listener from before the first expand or resize, filled
	 * by captureLayout and used by close to put the ad back.
	 */
	private RelativeLayout.LayoutParams defaultLayoutParams = null;
	private RelativeLayout defaultParent = null;
	private View.OnTouchListener defaultTouchListener = null;
	/**
	 * Fetched lazily from the ad view on the first handled message; every case in handleMessage
	 * reports state and errors through it.
	 */
	MraidController adStateManager = null;
	ExpandDialog expandDialog = null;
	private DisplayMetrics displayMetrics = null;
	private AdDataListener primaryListener = null;
	private AdInfoListener secondaryListener = null;
	private AdDialog interstitialDialog = null;

	/**
	 * Side of the square close control in dips; resize also uses it as the smallest allowed width
	 * and height.
	 */
	private final int closeButtonSize = 50;
	AdWebView pendingAdView = null;
	/**
	 * Content view taken out of the decor view by resize, plus its decor-view parent and its index
	 * there; restoreView puts it back and clears the first two.
	 */
	private View placeholderView = null;
	private ViewGroup placeholderParent = null;
	private int placeholderIndex = 0;
	private Button closeButton = null;
	/**
	 * expandRoot holds both the moved content view and expandWrapper, and expandWrapper holds the
	 * ad and close button at the resized size; both are null when no resize swap is in place.
	 */
	private RelativeLayout expandRoot = null;
	private RelativeLayout expandWrapper = null;
	/**
	 * Requested orientation from before expand, restored when the expand dialog is dismissed; it
	 * stays -1 until the first expand saves one.
	 */
	private int savedOrientation = -1;
	/**
	 * Set from the message by expand and setOrientationProperties and read by updateOrientation; a
	 * missing flag means true and a missing force value means none.
	 */
	private boolean allowOrientationChange = true;
	private Orientation forceOrientation = Orientation.none;

	public AdViewHandler(Context context, AdWebView adView) {
		super();

		this.context = context;
		this.adView = adView;

		// Screen size in pixels from these metrics bounds the expand and resize sizes.
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * Parses a date-time with minutes and a numeric zone offset into epoch milliseconds; any
	 * failure is logged and gives the current time instead, so the calendar intent always gets a
	 * value.
	 */
	private synchronized Long parseDate(final String dstr) {
		Long result = null;

		try {
			final SimpleDateFormat compliantFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mmZ");
			result = compliantFormat.parse(dstr).getTime();
		} catch (final Exception ex) {
			AdLog.error("DeviceFeatures exception parsing date "
					+ ex.getMessage());
			result = System.currentTimeMillis();
		}
		return result;
	}

	/**
	 * URL-decodes the open.Url extra and picks by scheme: mailto, sms and tel start the matching
	 * system activity, and anything else goes to a browser. Each branch informs both listeners
	 * after starting its activity. Returns null on success, or the message of any exception thrown
	 * on the way.
	 */
	private String openUrl(Bundle data) {
		String result = null;
		String url_str = data.getString("open.Url");
		try {
			url_str = URLDecoder.decode(url_str, "UTF-8");

			Uri uri = Uri.parse(url_str);

			if (uri.getScheme().equalsIgnoreCase("mailto")) {
				// Recipient, subject, cc and body come from the parsed mailto URL and travel as
				// send extras with a plain-text type.
				MailTo mailto = MailTo.parse(url_str);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { mailto.getTo() });
				intent.putExtra(Intent.EXTRA_SUBJECT, mailto.getSubject());
				intent.putExtra(Intent.EXTRA_CC, mailto.getCc());
				intent.putExtra(Intent.EXTRA_TEXT, mailto.getBody());

				context.startActivity(intent);
				if (this.primaryListener != null) {
					this.primaryListener.onMailto();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onMailto();
				}
			} else if (uri.getScheme().equalsIgnoreCase("sms")) {
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				smsIntent.setType("vnd.android-dir/mms-sms");
				// The first four characters are the scheme and its colon, so for sms:12345 the
				// address extra is 12345.
				smsIntent.putExtra("address", url_str.substring(4));
				context.startActivity(smsIntent);

				if (this.primaryListener != null) {
					this.primaryListener.onSms();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onSms();
				}
			} else if (uri.getScheme().equalsIgnoreCase("tel")) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(uri);
				context.startActivity(intent);

				if (this.primaryListener != null) {
					this.primaryListener.onTel();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onTel();
				}
			} else {
				boolean isBrowser = false;
				// A missing open.Type extra makes getString return null and equalsIgnoreCase
				// throw; the catch treats that as false, so the in-app browser is the default.
				try {
					String type = data.getString("open.Type");
					isBrowser = type.equalsIgnoreCase("true");
				} catch (Exception e) {
					isBrowser = false;
				}
				if (isBrowser) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);

					context.startActivity(intent);
				} else {
					// The in-app browser gets the ad's lifecycle and load listeners through static
					// setters, set before startActivity so they are in place when it starts.
					if (this.adView.getLifecycleListener() != null) {
						AdBrowserView.setLifecycleListener(this.adView.getLifecycleListener());
					}
					if (this.adView.getAdHandler() != null) {
						AdBrowserView.setLoadListener(this.adView.getAdHandler());
					}

					Intent intent = new Intent();
					// NEW_TASK lets startActivity work even when the context is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putString("browserurl", url_str);
					// The ad URL is passed as downloadtrack only when it is non-empty.
					if (this.adView.getAdUrl() != null
							&& this.adView.getAdUrl().length() > 0) {
						bundle.putString("downloadtrack", this.adView.getAdUrl());
					}
					bundle.putBoolean("istransparent",
							this.adView.isTransparent());
					intent.putExtras(bundle);
					intent.setClass(context, AdBrowserView.class);

					context.startActivity(intent);
				}
				if (this.primaryListener != null) {
					this.primaryListener.onBrowser();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onBrowser();
				}
			}
		} catch (Exception ex) {
			result = ex.getMessage();
		}
		return result;
	}

	/**
	 * Records the ad's layout params, parent, touch listener and screen position; later calls do
	 * nothing while both params and parent are set, so repeated expand or resize keeps the first
	 * layout for close. The casts require the ad's parent to be a RelativeLayout.
	 */
	private void captureLayout() {
		if (defaultLayoutParams == null || defaultParent == null) {
			defaultLayoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
			defaultParent = (RelativeLayout) adView.getParent();
			defaultTouchListener = adView.getUserTouchListener();
			adView.getLocationOnScreen(adLocation);
		}
	}


	/**
	 * Builds the transparent, textless close control: a square of closeButtonSize dips converted
	 * with the ad's scale, placed in its RelativeLayout parent by the parsed position, top right
	 * for top_right and any unlisted value. A click goes to ResizeCloseClickListener.
	 */
	private Button createCloseButton(String position) {
		Button button = new Button(context);
		button.setMinimumHeight(closeButtonSize);
		button.setMinimumWidth(closeButtonSize);
		button.setText("");
		button.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				AdResources.dipToPixels(closeButtonSize, adView.getScale()),
				AdResources.dipToPixels(closeButtonSize, adView.getScale()));

		ClosePosition closePosition = MraidController.parseClosePosition(position);

		switch (closePosition) {
		case bottom_center:
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			break;
		case center:
			params.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
			break;
		case top_center:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case bottom_left:
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			break;
		case bottom_right:
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			break;
		case top_left:
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			break;
		case top_right:
		default:
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			break;
		}

		button.setLayoutParams(params);
		button.setOnClickListener(new ResizeCloseClickListener(this));

		return button;
	}

	/**
	 * Decodes the playback.Url extra, or uses an empty string when it is missing, and shows it in
	 * a VideoPlayerDialog on a live Activity. The ad is told the video started and the dismiss
	 * listener is attached after show. Returns null on success or a reason string.
	 */
	private String playVideo(Bundle data) {
		String result = null;
		String playbackUrl = "";

		try {
			String url_encoded = data.getString("playback.Url");

			if(url_encoded != null ){
				playbackUrl = URLDecoder.decode(url_encoded, "utf-8");
			}

			Uri uri = Uri.parse(playbackUrl);

			if (uri == null) {
				return "No playback uri for video found, skipping...";
			}
		} catch (Exception ex) {
			return "Error getting playback uri for video: " + ex.getMessage();
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				result = "context instanceof Activity is finishing";
				AdLog.error("context instanceof Activity is finishing");
			} else {
				final VideoPlayerDialog playerDialog = new VideoPlayerDialog(
						context, playbackUrl);
				playerDialog.show();
				adView.notifyVideoStart();
				playerDialog
						.setOnDismissListener(new VideoDismissListener(
								this));
			}
		} else {
			result = "context must instanceof Activity";
			AdLog.error("context must instanceof Activity");
		}

		return result;
	}

	/**
	 * Applies the orientation fields set by expand or setOrientationProperties to the Activity; a
	 * non-Activity context is ignored. It returns early, changing nothing, when the activity's
	 * declared screenOrientation is other than the two values the ad may override; a
	 * NameNotFoundException skips that check and goes on.
	 */
	final void updateOrientation() {
		AdLog.info("updateOrientation");

		if (context instanceof Activity) {
			ActivityInfo activityInfo = null;
			try {
				ComponentName componentName = ((Activity) context).getComponentName();
				activityInfo = ((Activity) context).getPackageManager()
						.getActivityInfo(componentName, PackageManager.GET_META_DATA);
				AdLog.info("config orientation = "
						+ activityInfo.screenOrientation);
				// only unspecified or sensor orientations may be changed by the ad
				if(activityInfo.screenOrientation != -1 && activityInfo.screenOrientation != 4)
				{
					AdLog.info("开发者不允许转屏");
					return ;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {

			}

			AdLog.info("expandForceOrientation == "
					+ forceOrientation.toString());
			switch (forceOrientation) {
			case portrait:
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case landscape:
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case none:
			default:
				break;
			}

			// A forced orientation holds; without one, rotation follows the sensor when allowed.
			if (allowOrientationChange && forceOrientation == Orientation.none) {
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				// Reached only when change is disallowed and nothing is forced: the Activity's
				// current orientation is locked in, e.g. a landscape configuration requests
				// SCREEN_ORIENTATION_LANDSCAPE, and any other configuration value requests
				// NOSENSOR.
				if (forceOrientation == Orientation.none) {
					switch (((Activity) context).getResources()
							.getConfiguration().orientation) {
					case Configuration.ORIENTATION_PORTRAIT:
						((Activity) context)
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						break;
					case Configuration.ORIENTATION_LANDSCAPE:
						((Activity) context)
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						break;
					default:
						((Activity) context)
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds an event-edit intent from the calendar parameters. Description, summary and location
	 * default to empty strings, while a missing start or end stops with an error before any intent
	 * is made. Start and end go through parseDate, so an unparsable time becomes the current time
	 * instead of failing. Any exception becomes the returned error; null means success.
	 */
	private String createCalendarEvent(final Bundle data) {
		String result = null;

		try {
			String description = data.getString(CalendarParam.description
					.toString());
			if (description == null) {
				description = "";
			}

			String summary = data.getString(CalendarParam.summary.toString());
			if (summary == null) {
				summary = "";
			}

			String location = data
					.getString(CalendarParam.location.toString());
			if (location == null) {
				location = "";
			}

			String start = data.getString(CalendarParam.start.toString());
			if (start == null) {
				result = "Missing calendar event start date/time, cannot continue";
				return result;
			}

			String end = data.getString(CalendarParam.end.toString());
			if (end == null) {
				result = "Missing calendar event end date/time, cannot continue";
				return result;
			}

			try {
				// Calendar Intent
				final Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("dtstart", parseDate(start));
				intent.putExtra("dtend",
						parseDate(end));
				intent.putExtra("title", summary);
				intent.putExtra("eventLocation", location);
				intent.putExtra("description", description);

				context.startActivity(intent);
			} catch (final Exception ex) {
				result = "Error creating calendar: " + ex.getMessage();
				AdLog.error(result);
			}
		} catch (final Exception ex) {
			result = "Error getting parameters for calendar event: " + ex.getMessage();
		}

		return result;
	}

	/**
	 * Undoes the window swap made by resize. The saved content view goes back into the decor view
	 * at its old index, and the root it was moved under leaves. Clearing the fields makes a second
	 * call a no-op.
	 */
	private synchronized void restoreView() {
		if (placeholderParent != null && placeholderView != null) {
			ViewGroup parent = (ViewGroup) placeholderView.getParent();
			parent.removeView(placeholderView);
			placeholderParent.removeView(parent);

			placeholderParent.addView(placeholderView, placeholderIndex);

			placeholderView = null;
			placeholderParent = null;
		}
	}

	/**
	 * Parses the expand parameters, saves the orientation, marks the state expanded and notifies
	 * it, then either hands a separate expand URL to a background thread or shows the ad itself in
	 * an ExpandDialog and applies the orientation. Returns null on success or an error string;
	 * handleMessage calls it only for an Activity context in the default, expanded or resized
	 * state.
	 */
	private synchronized String expand(final Bundle data) {
		String result = "Error: expand: Cannot expand an ad that is not in the current state.";

		Integer width = null;
		Integer height = null;
		Boolean useCustomClose = false;
		String tempUrl;

		try {

			// Width and height arrive in dips and are converted with the ad's scale; a missing one
			// means the full screen in pixels, and a non-numeric one throws and returns the error
			// string.
			String param = data.getString(ExpandParam.width.toString());
			if (param != null) {
				int width_i = Integer.parseInt(param);
				width = AdResources.dipToPixels(width_i, adView.getScale());
			} else {
				width = displayMetrics.widthPixels;
			}

			param = data.getString(ExpandParam.height.toString());
			if (param != null) {
				int height_i = Integer.parseInt(param);
				height = AdResources.dipToPixels(height_i, adView.getScale());
			} else {
				height = displayMetrics.heightPixels;
			}

			param = data.getString(ExpandParam.useCustomClose.toString());
			if (param != null && param.equalsIgnoreCase("true")) {
				useCustomClose = true;
			}

			// Orientation flags are stored on the handler, so a later updateOrientation or
			// setOrientationProperties works from them.
			param = data.getString(OrientationParam.allowOrientationChange
					.toString());
			if (param != null && param.equalsIgnoreCase("false")) {
				allowOrientationChange = false;
			} else {
				allowOrientationChange = true;
			}

			param = data.getString(OrientationParam.forceOrientation.toString());
			if (param == null) {
				forceOrientation = Orientation.none;
			} else {
				forceOrientation = MraidController.parseOrientation(param);
			}

			tempUrl = data.getString("expand.Url");
		} catch (Exception ex) {
			return result;
		}

		// Sizes below zero or above the screen are replaced by the screen size, e.g. a width of
		// 2000 px on a 1080 px screen becomes 1080.
		if (width < 0 || width > displayMetrics.widthPixels) {
			width = displayMetrics.widthPixels;
		}
		if (height < 0 || height > displayMetrics.heightPixels) {
			height = displayMetrics.heightPixels;
		}

		// Saved before updateOrientation changes it, so closing can restore it; an expand of an
		// expanded ad keeps the orientation saved by the first. The cast is only valid because
		// handleMessage checks for an Activity before calling expand.
		if (adStateManager.getState() != AdState.expanded) {
			savedOrientation = ((Activity) context).getRequestedOrientation();
		}

		DialogParams dialogParams = new DialogParams();
		dialogParams.offsetX = Color.BLACK;
		dialogParams.showCloseButton = useCustomClose;
		dialogParams.height = height;
		dialogParams.width = width;
		// A back press in the expand dialog goes to ExpandCallback.
		dialogParams.onBackPressed = new ExpandCallback(this);

		final BannerAdView bannerAdView = adView.getParent().getParent() instanceof BannerAdView ? (BannerAdView) adView
				.getParent().getParent() : null;

		// The state changes and is announced before any content is shown, on both paths below.
		adStateManager.setState(AdState.expanded);
		adStateManager.notifyState(AdState.expanded);

		// An expand URL that is neither empty nor the literal undefined goes to a
		// TwoCreativeExpandThread with the size, close flag and dialog params, and expand reports
		// success at once without waiting for that thread.
		if (tempUrl != null && tempUrl.length() > 0
				&& !tempUrl.equalsIgnoreCase("undefined")) {
			StringBuffer contentBuffer = new StringBuffer();
			Thread downloadThread = new TwoCreativeExpandThread(this,
					tempUrl, contentBuffer, width, height, useCustomClose,
					dialogParams);
			downloadThread.setName("[AdSizeUtilities] expandTwoCreative");
			downloadThread.start();
			result = null;
		} else {
			// Local path: the original layout is saved before the ad leaves its parent, and its
			// touch listener is removed while it sits in the dialog; close restores both from
			// captureLayout's fields.
			captureLayout();
			clearPendingView();

			if (adView.getParent() != null) {
				ViewGroup parent = (ViewGroup) adView.getParent();
				parent.removeView(adView);
			}

			adView.setOnTouchListener(null);
			if (context instanceof Activity) {
				if (((Activity) context).isFinishing()) {
					result = "mcontext instanceof Activity is finishing";
					AdLog.error("mcontext instanceof Activity is finishing");
				} else {
					// An earlier expand's dialog goes before the new one shows.
					dismissExpandDialog();
					expandDialog = new ExpandDialog(context, adView,
							dialogParams);

					expandDialog.show();
					updateOrientation();
					result = null;
				}
			} else {
				result = "context must instanceof Activity";
				AdLog.error("context must instanceof Activity");
			}
		}

		return result;
	}

	/**
	 * Dismisses only a dialog that is still showing, then requests the orientation saved by expand
	 * again. A dialog that is not showing stays referenced and the orientation is left alone.
	 */
	private synchronized void dismissExpandDialog() {
		if (expandDialog != null) {
			if (expandDialog.isShowing()) {
				expandDialog.dismiss();
				expandDialog = null;

				if (context instanceof Activity) {
					((Activity) context)
							.setRequestedOrientation(savedOrientation);
				}

			}
		}
	}

	/**
	 * Re-reads the two orientation flags with the same defaults as expand and applies them at once
	 * through updateOrientation. Returns null on success, or the error string when reading the
	 * bundle throws; handleMessage calls it only while expanded.
	 */
	private synchronized String setOrientationProperties(Bundle data) {
		String result = "Error: expand: Cannot expand an ad that is not in the current state.";

		try {

			String param = data.getString(OrientationParam.allowOrientationChange
					.toString());
			if (param != null && param.equalsIgnoreCase("false")) {
				allowOrientationChange = false;
			} else {
				allowOrientationChange = true;
			}

			param = data.getString(OrientationParam.forceOrientation.toString());
			if (param == null) {
				forceOrientation = Orientation.none;
			} else {
				forceOrientation = MraidController.parseOrientation(param);
			}
		} catch (Exception ex) {
			return result;
		}
		updateOrientation();
		return null;
	}
	/**
	 * Clears pendingAdView; the local expand path calls it before moving adView into the dialog.
	 */
	private synchronized void clearPendingView() {
		pendingAdView = null;
	}
	/**
	 * Screen position of the ad, written by captureLayout.
	 */
	private int[] adLocation = new int[2];
	/**
	 * Resizes an inline ad to a rectangle given in dips, with the close position defaulting to top
	 * right and offsets to zero. Sizes larger than the screen or smaller than the close control
	 * fail with a message, as does a non-Activity context. On success the position is clamped into
	 * the visible frame, the controller gets the new size and resized state, and the views get the
	 * new layout params.
	 */
	private synchronized String resize(final Bundle data) {
		String result = "Error: resize: Cannot resize an ad that is not in the current state.";

		Integer width;
		Integer height;
		String customClosePosition;
		Integer offsetX = 0;
		Integer offsetY = 0;
		Boolean allowOffscreen = true;

		try {
			// A missing width or height, or any unparsable number, returns the generic state
			// error.
			String param = data.getString(ResizeParam.width.toString());
			if (param == null) {
				return result;
			}
			int width_i = Integer.parseInt(param);
			width = AdResources.dipToPixels(width_i, adView.getScale());

			param = data.getString(ResizeParam.height.toString());
			if (param == null) {
				return result;
			}
			height = Integer.parseInt(param);
			height = AdResources.dipToPixels(height, adView.getScale());

			customClosePosition = data.getString(ResizeParam.customClosePosition.toString());
			if (customClosePosition == null) {
				customClosePosition = MraidController.formatClosePosition(ClosePosition.top_right);
			}

			param = data.getString(ResizeParam.offsetX.toString());
			if (param != null) {
				offsetX = Integer.parseInt(param);
				offsetX = AdResources.dipToPixels(offsetX, adView.getScale());
			}
			param = data.getString(ResizeParam.offsetY.toString());
			if (param != null) {
				offsetY = Integer.parseInt(param);
				offsetY = AdResources.dipToPixels(offsetY, adView.getScale());
			}

			param = data.getString(ResizeParam.allowOffscreen.toString());
			if (param != null && param.equalsIgnoreCase("false")) {
				allowOffscreen = false;
			}
		} catch (Exception ex) {
			return result;
		}

		int max_width = displayMetrics.widthPixels;
		int max_height = displayMetrics.heightPixels;

		if (width > max_width || height > max_height) {
			result = "Resize to larger than screen size not allowed";
		} else {
			// Each side must be at least closeButtonSize dips in pixels so the close control fits;
			// e.g. a width of 30 dips fails.
			int minSize = AdResources.dipToPixels(closeButtonSize, adView.getScale());
			if (width < minSize || height < minSize) {
				result = "Resize must be large enough for close control.";
			} else {
				result = null;
			}
		}
		// Resize moves the window's content view, which only an Activity has.
		if (!(context instanceof Activity)) {
			result = "context must instanceof Activity";
		}

		if (result == null) {
			AdLog.info(width + "," + height + "," + offsetX + "," + offsetY
					+ "," + customClosePosition);

			captureLayout();

			int[] pos = new int[2];
			adView.getLocationOnScreen(pos);

			// Offsets are relative to the ad's current place on screen.
			int x = pos[0] + offsetX, y = pos[1] + offsetY;

			context.getResources().getDisplayMetrics();
			// The top of the window's visible frame lies below the status area.
			Rect viewRect = new Rect();
			if (context instanceof Activity) {
				((Activity) context).getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(viewRect);
			}

			// Usable height leaves out the area above the visible frame, e.g. a 1920 px screen
			// with a frame top of 75 gives 1845.
			max_width = displayMetrics.widthPixels;
			max_height = displayMetrics.heightPixels - viewRect.top;

			int top = viewRect.top;

			int allowedwidth = width > max_width ? max_width : width;
			int allowedheight = height > max_height ? max_height : height;

			// keep the resized ad inside the visible frame
			if (x >= 0) {
				// An ad running past the right edge moves left by the overflow: x 900, width 300
				// and max 1080 give 900 - 120 = 780. Since allowedwidth never exceeds max_width, x
				// stays at zero or more; a negative x is set to 0.
				if (x + allowedwidth > max_width) {

					x = x
							- ((x + allowedwidth + 0) - max_width);
				}
			} else {
				x = 0;
			}

			// The ad may not start above the frame top; if its bottom passes top plus max_height
			// it moves up by the overflow, e.g. top 75, max_height 1845, y 1700 and height 300
			// give 1700 - 80 = 1620, ending at 1920.
			if (y < top) {
				y = top;
			} else {
				if (y + allowedheight > max_height) {
					y = y - (y + allowedheight - top - max_height);
				}
			}

			adView.getMraidController().setSize(allowedwidth, allowedheight);
			adView.getMraidController().setState(AdState.resized);
			adView.getMraidController().notifyState(AdState.resized);

			ViewGroup parent = (ViewGroup) adView.getParent();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			lp.setMargins(x, y, Integer.MIN_VALUE, Integer.MIN_VALUE);
			lp.width = allowedwidth;
			lp.height = allowedheight;

			if (adView.isTransparent()) {
				adView.setBackgroundColor(Color.TRANSPARENT);
			}

			// When the ad's parent is not an AdContainerLayout, as after an earlier resize placed
			// it in expandWrapper, the new params go on that parent and the close button is
			// replaced by one at the new position.
			if (!(parent instanceof AdContainerLayout)) {
				parent.setLayoutParams(lp);
				parent.requestLayout();
				adView.requestLayout();

				if (expandWrapper != null) {
					expandWrapper.removeView(closeButton);
					closeButton = createCloseButton(customClosePosition);
					expandWrapper.addView(closeButton);
				}
			} else {
				// First resize out of the container: a full-window expandRoot gets expandWrapper,
				// sized and placed by lp, holding the ad filling it and the close button.
				expandRoot = new RelativeLayout(context);

				ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				expandRoot.setLayoutParams(rootLp);

				((ViewGroup) adView.getParent()).removeView(adView);

				adView.setOnTouchListener(null);


				expandWrapper = new RelativeLayout(context);
				expandWrapper.setLayoutParams(lp);
				expandRoot.addView(expandWrapper);

				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
				adView.setLayoutParams(p);
				expandWrapper.addView(adView);

				closeButton = createCloseButton(customClosePosition);
				expandWrapper.addView(closeButton);

				// move the window content under a new root so the ad floats above it
				placeholderParent = (ViewGroup) ((Activity) context).getWindow()
						.getDecorView();
				// Child 0 of the decor view is taken out, put under expandRoot, and expandRoot
				// takes its index; restoreView reverses exactly this, so placeholderIndex must
				// stay the index used here.
				placeholderIndex = 0;
				placeholderView = placeholderParent
						.getChildAt(placeholderIndex);
				ViewGroup placeholderViewParent = (ViewGroup) placeholderView.getParent();
				placeholderViewParent.removeView(placeholderView);

				expandRoot.addView(placeholderView);
				placeholderParent.addView(expandRoot, placeholderIndex);

				// Raising the wrapper after the content view was added keeps it last in drawing
				// order, and the button stays above the ad.
				expandRoot.bringChildToFront(expandWrapper);
				expandWrapper.bringChildToFront(closeButton);

				adView.requestLayout();
				expandRoot.requestLayout();
				adView.requestFocus();
			}
			result = null;
		}

		return result;
	}
	public final void setPrimaryListener(final AdDataListener primaryListener) {
		this.primaryListener = primaryListener;
	}
	public final void setSecondaryListener(
			final AdInfoListener secondaryListener) {
		this.secondaryListener = secondaryListener;
	}

	public final void setInterstitialDialog(final AdDialog interstitialDialog) {
		this.interstitialDialog = interstitialDialog;
	}

	/**
	 * Handles one command per message. Each case ends either in notifyError plus a log for a
	 * non-null error string, or in listener callbacks; the message's what value picks the case and
	 * unknown values are ignored.
	 */
	@Override
	public final synchronized void handleMessage(Message msg) {
		String error = null;

		Bundle data = msg.getData();
		if (adStateManager == null) {
			adStateManager = adView.getMraidController();
		}

		switch (msg.what) {
		case 1008: // create calendar event
			error = createCalendarEvent(data);

			// A failed event marks calendar support false in the controller, and a successful one
			// marks it true.
			if (error != null) {
				adStateManager.notifyError(error, "createCalendarEvent");
				adStateManager.setCalendarSupported(false);
				AdLog.error(error);
			} else {
				adStateManager.setCalendarSupported(true);
				if (this.primaryListener != null) {
					this.primaryListener.onCalendarEvent();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onCalendarEvent();
				}
			}
			break;
		case 1004: // expand
			if (!(context instanceof Activity)) {
				AdLog.error("context must instanceof Activity");
			} else {
			// Expand is allowed from the default, expanded or resized state; any other state
			// reports the fixed state error.
			if (adView.getMraidController().getState() == AdState.DEFAULT || adView.getMraidController().getState()==AdState.expanded || adView.getMraidController().getState()==AdState.resized) {
				error = expand(data);
			} else {
				error = "Error: expand: Cannot expand an ad that is not in the current state.";
			}
			}

			// On failure the ad view gets notifyExpandEnd at once; on success it gets
			// notifyExpandStart, and the matching end comes from close.
			if (error != null) {
				adView.notifyExpandEnd();
				adStateManager.notifyError(error, "expand");
				AdLog.error(error);
			} else {
				if (this.primaryListener != null) {
					this.primaryListener.onExpand();
				}
				adView.notifyExpandStart();
			}
			break;
		case 1009: // store picture
			// The store-picture flag defaults to true when absent; listeners hear only of success,
			// and the controller records either value.
			boolean res = data.getBoolean("storePicture", true);
			if (res) {
				if (this.primaryListener != null) {
					this.primaryListener.onStorePicture();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onStorePicture();
				}
			}
			adStateManager.setStorePictureSupported(res);
			break;
		case 1011: // set orientation properties
			// Orientation properties apply only while expanded; in other states error stays null
			// and the message passes without a report.
			if (adStateManager.getState() == AdState.expanded) {
				error = setOrientationProperties(data);
			}

			if (error != null) {

				adStateManager.notifyError(error, "setOrientationProperties");
				AdLog.error(error);
			}
			break;
		case 1000: // resize
			// Resize start is always signalled; every failure below gets notifyResizeEnd, while on
			// success the end comes from close.
			adView.notifyResizeStart();
			AdLog.info(adStateManager.getState().toString());
			// Only inline placements in the default or resized state may resize.
			if (adStateManager.getPlacementType() != AdDisplayMode.inline) {
				error = "Error: resize: Cannot resize an ad that is not inline ad";
			} else {
				if (adStateManager.getState() == AdState.DEFAULT
						|| adStateManager.getState() == AdState.resized) {
					AdLog.info(adStateManager.getState().toString());
					error = resize(data);
				} else {
					error = "Error: resize: Cannot resize an ad that is not in the current state.";
				}
			}

			if (error != null) {
				adView.notifyResizeEnd();
				adStateManager.notifyError(error, "resize");
			} else {
				if (this.primaryListener != null) {
					this.primaryListener.onResize();
				}
			}
			break;
		case 1007: // play video
			error = playVideo(data);

			if (error != null) {
				adStateManager.notifyError(error, "playVideo");
				AdLog.error(error);
			} else {
				if (this.primaryListener != null) {
					this.primaryListener.onPlayVideo();
				}
				if (this.secondaryListener != null) {
					this.secondaryListener.onPlayVideo();
				}
			}
			break;

		case 1001: // close
			AdState state = adView.getMraidController().getState();
			// An interstitial closes only from the default or loading state: its dialog is
			// dismissed if showing, and the controller goes to hidden and is marked not closeable.
			if (adView.getDisplayMode() == AdDisplayMode.interstitial) {
				if(adView.getDisplayMode() == AdDisplayMode.interstitial){
					state = adView.getMraidController().getState();
					if (state != AdState.DEFAULT && state!=AdState.loading) {
						AdLog.error("AdView Attempt to close interstitial with state not default, ignored");
						break;
					}
					if (interstitialDialog != null && interstitialDialog.isShowing()) {
						interstitialDialog
								.dismiss();
						interstitialDialog = null;
					}
					adView.getMraidController().setState(AdState.hidden);
					adView.getMraidController().notifyState(AdState.hidden);
					adView.getMraidController().setCloseable(false);
				}else{
					AdLog.error("AdView Attempt to close interstitial with wrong placement");
				}

			}else if (state == AdState.expanded) {

				// Closing an expanded ad dismisses the dialog, undoes a resize swap if one is in
				// place, and puts the ad back into its original container with its saved params
				// and touch listener before the controller resets to default.
				dismissExpandDialog();

				if (expandWrapper != null) {
					expandWrapper.removeView(adView);
					expandWrapper.removeView(closeButton);

					if (expandRoot != null) {
						expandRoot.removeView(expandWrapper);
					}

					restoreView();
					expandWrapper = null;
					expandRoot = null;

					adView.notifyResizeEnd();
				}
				ViewGroup parent = (ViewGroup) adView.getParent();
				// An ad still inside an AdContainerLayout stays there, and the ad is re-added only
				// when it has no parent, so close does not add it twice.
				if (parent != null && !(parent instanceof AdContainerLayout))
					parent.removeView(adView);

				if (defaultParent instanceof AdContainerLayout
						&& adView.getParent() == null) {
					((AdContainerLayout) defaultParent).addView(adView,
							defaultLayoutParams);
					((AdContainerLayout) defaultParent).requestLayout();

					adView.setOnTouchListener(defaultTouchListener);
				}

				adView.getMraidController().reset();
				adView.getMraidController().setState(AdState.DEFAULT);
				adView.getMraidController().notifyState(AdState.DEFAULT);

				adView.notifyExpandEnd();

			} else if (state == AdState.resized) {
				// Closing a resized ad first undoes the decor-view swap, which frees the ad, then
				// adds it back to the original container.
				if (expandWrapper != null) {
					expandWrapper.removeView(adView);
					expandWrapper.removeView(closeButton);

					if (expandRoot != null) {
						expandRoot.removeView(expandWrapper);
					}

					restoreView();
					expandWrapper = null;
					expandRoot = null;
				}

				if (defaultParent instanceof AdContainerLayout) {
					((AdContainerLayout) defaultParent).addView(adView,
							defaultLayoutParams);
					adView.setOnTouchListener(defaultTouchListener);
				}

				adView.getMraidController().reset();
				adView.getMraidController().setState(AdState.DEFAULT);
				adView.getMraidController().notifyState(AdState.DEFAULT);

				adView.notifyResizeEnd();
			}
			break;
		case 1002: // hide

			// Hide applies only to interstitials, by making the ad view GONE; other placements get
			// an error.
			if (adView.getDisplayMode() == AdDisplayMode.interstitial) {
				adView.setVisibility(View.GONE);
			} else {

				error = "Hide called for ad that is not interstitial";
			}
			if (error != null) {
				adStateManager.notifyError(error, "hide");
				AdLog.error(error);
			}
			break;
		case 1006: // open
			// Listener callbacks already ran inside openUrl, so only an error needs handling here.
			error = openUrl(data);
			if (error != null) {
				adStateManager.notifyError(error, "open");
				AdLog.error(error);
			}
			break;
		case 1010: // error report
			// Forwards an error reported by the web content: the message and action from the
			// bundle go straight to the controller.
			String message = data.getString("error.Message");
			String action = data.getString("error.Action");
			adStateManager.notifyError(message, action);
			AdLog.error(message);
			break;
		default:
			break;
		}
		// The base Handler's handleMessage runs after every case, including the early break of an
		// ignored interstitial close.
		super.handleMessage(msg);
	}
}
