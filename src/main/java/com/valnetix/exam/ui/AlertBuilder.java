/*
 * Wraps one AlertDialog.Builder, and every setter returns this so calls chain, as AreaActivity's
 * exit dialog does. Each setting goes straight to the builder except the style, which is kept
 * until create and then applied to the built dialog's window.
 */
package com.valnetix.exam.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

/**
 * The app's dialog builder over AlertDialog.Builder, with the info icon, non-cancelable dialogs
 * and a style: 1 for a dialog holding an input control (the window resizes for the keyboard), 2
 * for one holding a custom view only.
 */
public class AlertBuilder {
	private final AlertDialog.Builder builder;
	/**
	 * The style is 0 by default. Only 1 changes anything in create, so style 2 builds the same
	 * dialog as 0 here.
	 */
	private int style;

	public AlertBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertBuilder setIcon() {
		builder.setIcon(android.R.drawable.ic_dialog_info);
		return this;
	}

	public AlertBuilder setNotCancelable() {
		// With this set, Back does not close the dialog, so a button listener must dismiss it, as
		// the listeners here do with dismissDialog.
		builder.setCancelable(false);
		return this;
	}

	public AlertBuilder setTitle(int titleId) {
		builder.setTitle(titleId);
		return this;
	}

	public AlertBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertBuilder setMessage(int messageId) {
		builder.setMessage(messageId);
		return this;
	}

	public AlertBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public AlertBuilder setView(View view) {
		builder.setView(view);
		return this;
	}

	public AlertBuilder setStyle(int style) {
		this.style = style;
		return this;
	}

	public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(textId, listener);
		return this;
	}

	public AlertBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(textId, listener);
		return this;
	}

	public AlertBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public Dialog create() {
		// Each call builds a new dialog from the builder's current settings.
		AlertDialog dialog = builder.create();
		if (style == 1) {
			// The window exists once create returns. The resize mode shrinks the window above the
			// soft keyboard, so the input control stays in view.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		return dialog;
	}
}
