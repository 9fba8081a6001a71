package com.ixrilix.android.ads.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.android.ads.LbsConfig;
import com.ixrilix.android.ads.animation.RandomAnimationHelper;
import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.callback.RequestCodeHolder;
import com.ixrilix.android.ads.listener.AdDataListener;
import com.ixrilix.android.ads.listener.AdLifecycleListener;
import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.location.LbsThread;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;

import java.io.ByteArrayInputStream;

/**
 * The banner's container: shows an HTML creative in its AdWebView, an "img" creative in an image
 * view (a GIF in a GifImageView), each with a random entry effect, and hands the loader's
 * listeners to them.
 */
public final class AdContainerLayout extends RelativeLayout {
	private final AdWebView webView;
	private final ImageView imageView;
	private SingleListener singleListener;
	private TouchForwarder touchForwarder;

	public AdContainerLayout(Context context) {
		super(context);
		webView = new AdWebView(context);
		imageView = new ImageView(context);
	}

	public void setDataListener(AdDataListener listener) {
		webView.setAdDataListener(listener);
	}

	/** Told each time a creative is shown. */
	public void setSingleListener(SingleListener listener) {
		singleListener = listener;
		webView.setDisplayListener(listener);
	}

	public void setTouchListener(TouchListener listener) {
		touchForwarder = new TouchForwarder(listener);
		webView.setOnTouchListener(touchForwarder);
		imageView.setOnTouchListener(touchForwarder);
	}

	public void setStateListener(RequestCodeHolder listener) {
		webView.setViewListener(listener);
	}

	public void setLifecycleListener(AdLifecycleListener listener) {
		webView.setLifecycleListener(listener);
	}

	public void setEventCallback(AdEventCallback callback) {
		webView.setJsCommand(callback);
	}

	public void setLoadListener(AdLoadListener listener) {
		webView.setAdListener(listener);
	}

	public void setDownloadTrack(String downloadTrack) {
		webView.setAdUrl(downloadTrack);
	}

	public void clear() {
		removeAllViews();
	}

	/**
	 * Shows the creative in place of the last one. A width or height of 0 fills the width and
	 * wraps the height. While the ad is expanded or resized (its web view out of this container)
	 * the answer is dropped.
	 */
	public void loadMaterial(AdMaterial material, int width, int height, int leftMargin,
			int topMargin, int rightMargin, int bottomMargin) {
		if (webView.getParent() != null && webView.getParent() != this) {
			return;
		}
		removeAllViews();
		LayoutParams params = new LayoutParams(width != 0 ? width : LayoutParams.MATCH_PARENT,
				height != 0 ? height : LayoutParams.WRAP_CONTENT);
		params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		if ("img".equalsIgnoreCase(material.getType())) {
			byte[] image = material.image;
			if (image.length > 3 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') {
				GifImageView gif = new GifImageView(getContext());
				gif.setOnTouchListener(touchForwarder);
				addView(gif, params);
				gif.setStream(new ByteArrayInputStream(image));
			} else {
				AdResources.setImageSafely(imageView, BitmapFactory.decodeByteArray(image, 0, image.length));
				addView(imageView, params);
			}
			if (singleListener != null) {
				singleListener.onEvent();
			}
			RandomAnimationHelper.playRandomAnimation(this);
			return;
		}
		String html = AdResources.buildAdHtml(getContext(), material, webView.getLbs(),
				webView.getMpp());
		if (html == null) {
			AdLog.error("banner html not shown");
			return;
		}
		webView.setJsInjectionEnabled(material.isMraid());
		webView.setTransparent(material.isTransparent());
		webView.loadDataWithBaseURL(material.getUrl(), html, "text/html", "utf-8", null);
		addView(webView, params);
		RandomAnimationHelper.playRandomAnimation(this);
	}

	/** Starts the SDK's location reporting once. */
	public void startLocationService() {
		if (!LbsConfig.started) {
			new LbsThread(getContext(), false).start();
		}
	}

	public void setLocation(String lbs, String mpp) {
		webView.loadSensorStatus(lbs, mpp);
	}
}
