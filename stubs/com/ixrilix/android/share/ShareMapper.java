// Stand-in for the outside share module's ShareMapper: turns the ad server's share settings
// (type, Content, Url) into the share module's keys (type, text, url).
package com.ixrilix.android.share;

import java.util.HashMap;

public final class ShareMapper {
	public static HashMap convert(HashMap settings) {
		HashMap share = new HashMap();
		share.put("type", settings.get("type"));
		share.put("text", settings.get("Content"));
		share.put("url", settings.get("Url"));
		return share;
	}
}
