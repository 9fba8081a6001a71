package com.ixrilix.android.ads.callback;

/**
 * A share channel picked on the share panel.
 */
public interface ShareSelectListener {
	boolean onShareSelected(int type);
}
