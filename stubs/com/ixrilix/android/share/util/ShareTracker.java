// Stand-in for the outside share module's ShareTracker, whose tracking service is not here: it
// logs the share it would report.
package com.ixrilix.android.share.util;

import android.app.Activity;
import android.util.Log;

public final class ShareTracker {
	public static void send(Activity activity, int type, String title, String link, int style,
			String track, String userAgent) {
		Log.i("ShareTracker", "share type=" + type + " track=" + track + " link=" + link);
	}
}
