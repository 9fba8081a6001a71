/*
 * Nullable settings for ExpandDialog, where null means the value was not given.
 */
package com.ixrilix.android.ads.views;

public final class DialogParams {

	Integer offsetX = null;
	Integer height = null;
	Integer width = null;
	Boolean showCloseButton = null;
	Boolean allowDismiss = null;
	Runnable onBackPressed = null;
}
