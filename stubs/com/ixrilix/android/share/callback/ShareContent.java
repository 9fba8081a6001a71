// Stand-in for the outside share module's callback: told when a share was handed on.
package com.ixrilix.android.share.callback;

public interface ShareContent {
	void onShare(String tag, boolean forceFlag);
}
