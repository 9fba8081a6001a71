package com.valnetix.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetix.exam.database.ExamDao;

import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Drives the app as its user does, for the question screen's tests: an area's function chooser, its tiles, dialogs, menus and answers. */
final class Screens {
	private static final int[] CHOICES = { R.id.radio_A, R.id.radio_B, R.id.radio_C, R.id.radio_D };
	private static final int[] JUDGES = { R.id.radio_right, R.id.radio_wrong };
	private static final int[] BOXES = { R.id.checkbox_a, R.id.checkbox_b, R.id.checkbox_c, R.id.checkbox_d };

	/** Starts the app with storage mounted and picks the area at this gallery position (1 is Beijing). */
	static FunctionChooseActivity chooser(int position) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity area = StartApp.next(StartApp.launch(), Duration.ofSeconds(2));
		((Gallery) area.findViewById(R.id.area_gallery)).performItemClick(null, position, position);
		return (FunctionChooseActivity) StartApp.next(area, Duration.ZERO);
	}

	/** The database as the splash copies it on the first start. */
	static ExamDao database() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return new ExamDao(StartApp.launch()).open();
	}

	/** The question screen opened straight with a mode and the extras given as name/value pairs, after the splash copied the database. */
	static QuestionActivity question(int mode, String... extras) {
		database();
		Intent intent = new Intent(ExamApplication.getInstance(), QuestionActivity.class).putExtra("mode", mode);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return (QuestionActivity) StartApp.start(intent);
	}

	/** Taps a tile of the function chooser and returns the screen it opens. */
	static Activity tile(Activity chooser, int position) {
		tap(chooser, position);
		return StartApp.next(chooser, Duration.ZERO);
	}

	static void tap(Activity chooser, int position) {
		((GridView) chooser.findViewById(R.id.gridview)).performItemClick(null, position, position);
	}

	/** Presses a dialog button that opens a screen, and returns that screen. */
	static Activity open(Activity from, int button) {
		press(button);
		return StartApp.next(from, Duration.ZERO);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button (DialogInterface.BUTTON_*) of the dialog on top and lets its handler run. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Answers the shown question through its widgets: 1-4 for A-D, 1 right and 2 wrong, each digit a box. */
	static void answer(QuestionActivity q, int code) {
		int type = q.currentQuestion.getType();
		if (type == 3) {
			for (char digit : String.valueOf(code).toCharArray()) {
				q.findViewById(BOXES[digit - '1']).performClick();
			}
		} else {
			q.findViewById((type == 1 ? CHOICES : JUDGES)[code - 1]).performClick();
		}
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The options menu as the screen prepares it. */
	static Menu menu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Picks the menu item with this title, as a tap on it does. */
	static void pick(Activity activity, int titleId) {
		Menu menu = menu(activity);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(activity.getString(titleId))) {
				activity.onOptionsItemSelected(menu.getItem(i));
				return;
			}
		}
		throw new AssertionError("no menu item " + activity.getString(titleId));
	}
}
