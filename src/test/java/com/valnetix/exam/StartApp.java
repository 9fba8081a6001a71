package com.valnetix.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, under Robolectric: the manifest's launcher activity with
 * external storage mounted, lets the splash run, picks the area shown first, opens ordered practice
 * and prints what each screen shows. Run by the README's start command (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity splash = launch();
		print(splash);
		Activity area = next(splash, Duration.ofSeconds(2));
		print(area);
		area.findViewById(R.id.area_open).performClick();
		Activity chooser = next(area, Duration.ZERO);
		print(chooser);
		android.widget.GridView tiles = chooser.findViewById(R.id.gridview);
		tiles.performItemClick(null, 5, 5);
		Activity questions = next(chooser, Duration.ZERO);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		print(questions);
	}

	/** The manifest's LAUNCHER activity, created, started and resumed. */
	static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the clock run, then starts the activity that the given one asked for. */
	static Activity next(Activity from, Duration wait) {
		ShadowLooper.idleMainLooper(wait.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new IllegalStateException(from.getClass().getSimpleName() + " started nothing");
		}
		return start(intent);
	}

	static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"" + texts);
	}

	/** The texts of the shown text views and buttons under view, one per line. */
	static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n   ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
