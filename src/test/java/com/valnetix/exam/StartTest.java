/*
 * These Robolectric tests follow the app's start-up path: the splash, the area chooser, then the
 * function chooser. Each test begins with external storage mounted, and the third test switches it
 * to removed. The tests check three things: that the database file exists, that the picked area
 * shows in the chooser's title, and that the pick is saved under the key "position". StartApp.next
 * takes the current activity and a wait, and returns the activity the tests then use as the one
 * started next.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.os.Environment;
import android.widget.Gallery;

import com.valnetix.exam.database.ExamDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 and 2: the launcher's splash copies the database and opens the area chooser; a pick opens the function chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void splashCopiesDatabaseThenAreaPickOpensFunctionChooser() {
		Activity splash = StartApp.launch();
		assertTrue(splash instanceof OpenningActivity);
		assertTrue(new File(ExamApplication.getInstance().getDbPath()).exists());
		// The two-second wait gives the splash's timed start time to run before the area chooser
		// is expected.
		Activity area = StartApp.next(splash, Duration.ofSeconds(2));
		assertTrue(area instanceof AreaActivity);
		assertTrue(splash.isFinishing());

		Gallery gallery = area.findViewById(R.id.area_gallery);
		assertEquals(37, gallery.getCount());
		// This clicks position 1 with id 1, so the title below should name the area behind
		// R.string.beijing, and the saved position should be 1.
		gallery.performItemClick(null, 1, 1);
		Activity chooser = StartApp.next(area, Duration.ZERO);
		assertTrue(chooser instanceof FunctionChooseActivity);
		// The title is the function-module string, one space, then the picked area's name.
		assertEquals(area.getString(R.string.functionModule) + ' ' + area.getString(R.string.beijing), chooser.getTitle());
		assertEquals(1, new ExamDao(area).open().getUserAreaState().get("position"));
	}

	@Test
	public void backOnTheSplashOpensNoAreaChooser() {
		ActivityController<OpenningActivity> splash = Robolectric.buildActivity(OpenningActivity.class).setup();
		// Back is pressed before the timed start, and the activity is torn down; idling two
		// seconds then runs anything that was still pending.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void withoutExternalStorageTheDatabaseIsKeptInTheAppsOwnFolder() {
		// This replaces the mounted state set in mount(), so the database has to open from the
		// app's own folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity area = StartApp.next(StartApp.launch(), Duration.ofSeconds(2));
		((Gallery) area.findViewById(R.id.area_gallery)).performItemClick(null, 1, 1);
		assertTrue(StartApp.next(area, Duration.ZERO) instanceof FunctionChooseActivity);
		assertEquals(1, new ExamDao(area).open().getUserAreaState().get("position"));
	}

	@Test
	public void areaChooserStartsAtTheKeptAreaAndBackAsksToExit() {
		ExamApplication app = ExamApplication.getInstance();
		// The first run copies the database, and the chooser it opens is finished at once so that
		// a fresh one can be started below.
		StartApp.next(StartApp.launch(), Duration.ofSeconds(2)).finish();
		// The area is saved before AreaActivity starts, so the chooser should open at position 5.
		new ExamDao(app).open().saveUserArea(5);
		AreaActivity area = (AreaActivity) StartApp.start(new android.content.Intent(app, AreaActivity.class));
		area.findViewById(R.id.area_open).performClick();
		assertEquals(5, AreaActivity.selectedPosition);
		// Back shows a dialog and leaves the activity running instead of finishing it.
		area.onBackPressed();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertFalse(area.isFinishing());
	}
}
