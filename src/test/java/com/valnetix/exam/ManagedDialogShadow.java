package com.valnetix.exam;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host support for the tests: Android's Activity.showDialog creates a managed dialog before
 * onPrepareDialog and prepares it again on every show. Robolectric's ShadowActivity prepares it
 * before creating it and only once, so the question screen's dialogs 8 and 12, which look up their
 * views there, fail under it. This shadow shows managed dialogs as Android does.
 */
@Implements(Activity.class)
public class ManagedDialogShadow extends ShadowActivity {
	@RealObject
	private Activity activity;
	private final Map<Integer, Dialog> dialogs = new HashMap<Integer, Dialog>();

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			dialog = reflector(ActivityReflector.class, activity).onCreateDialog(id);
			if (dialog == null) {
				return false;
			}
			dialog.create();
			dialogs.put(id, dialog);
		}
		reflector(ActivityReflector.class, activity).onPrepareDialog(id, dialog);
		dialog.show();
		return true;
	}

	@Implementation
	@Override
	protected void dismissDialog(int id) {
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			throw new IllegalArgumentException("no dialog with id " + id + " was ever shown");
		}
		dialog.dismiss();
	}
}
