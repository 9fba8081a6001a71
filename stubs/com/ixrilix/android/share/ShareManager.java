// Stand-in for the outside share module's ShareManager (the module is not part of this project):
// hands a share to the system's share sheet and reports it to the callback.
package com.ixrilix.android.share;

import android.app.Activity;
import android.content.Intent;

import com.ixrilix.android.share.callback.ShareContent;

import java.util.HashMap;

public final class ShareManager {
	private static final ShareManager INSTANCE = new ShareManager();
	private ShareContent callback;

	public static ShareManager getInstance() {
		return INSTANCE;
	}

	public void setCallback(ShareContent callback) {
		this.callback = callback;
	}

	/** Shares the "text" and "url" of a share; false when it has neither. */
	public boolean share(HashMap share, Activity activity) {
		Object text = share.get("text");
		Object url = share.get("url");
		if (text == null && url == null) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, (text != null ? text : "") + (url != null ? " " + url : ""));
		activity.startActivity(Intent.createChooser(intent, null));
		if (callback != null) {
			callback.onShare(String.valueOf(share.get("type")), false);
		}
		return true;
	}
}
