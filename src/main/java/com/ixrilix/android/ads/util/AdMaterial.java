package com.ixrilix.android.ads.util;

import java.io.Serializable;

/**
 * One ad as the ad server answered it: the creative (type, URL and its fetched content) and the
 * ad info the loaders read (landing page, location, margins, countdown). AdBaseView fills it.
 */
public final class AdMaterial implements Serializable {
	private static final long serialVersionUID = 1L;

	public String type;
	public String url;
	public String html;
	public byte[] image;
	public String width;
	public boolean transparent;
	public boolean mraid;
	public String targetUrl = "";
	public boolean openInSystemBrowser;
	public String latitude;
	public String longitude;
	public String distance;
	public String mpp;
	public String leftMargin;
	public String topMargin;
	public String rightMargin;
	public String bottomMargin;
	public String countdown;

	public AdMaterial(String type, String url) {
		this.type = type;
		this.url = url;
	}

	public String getType() {
		return type;
	}

	/** Address of the creative; it is also the base of an HTML creative's relative links. */
	public String getUrl() {
		return url;
	}

	public String getMaterialUrl() {
		return url;
	}

	public String getContentUrl() {
		return url;
	}

	public String getVideoUrl() {
		return url;
	}

	public String getHtml() {
		return html;
	}

	public String getWidth() {
		return width;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void markAsMraid() {
		mraid = true;
	}

	public boolean isMraid() {
		return mraid;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public boolean isOpenInSystemBrowser() {
		return openInSystemBrowser;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getDistance() {
		return distance;
	}

	public String getMpp() {
		return mpp;
	}

	public String getLeftMargin() {
		return leftMargin;
	}

	public String getTopMargin() {
		return topMargin;
	}

	public String getRightMargin() {
		return rightMargin;
	}

	public String getBottomMargin() {
		return bottomMargin;
	}

	public String getCountdown() {
		return countdown;
	}
}
