/*
 * Runs QuestionActivity's banner through the ad layout: each test builds the screen in practice
 * mode, finishes its lifecycle with show and reads the ALayout. The first ration shows a "Baidu"
 * text banner, and when that ration's key is broken the next one shows "GDT". Clicks are counted
 * in the ExamState singleton, which the @Before step resets; five clicks hide the banner for later
 * screens too, and the close view asks through an AlertDialog whether to remove it.
 */
package com.valnetix.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetix.a.av.ALayout;
import com.valnetix.exam.model.ExamState;
import com.valnetix.exam.ui.FileStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The question screen's banner runs through the ad adapters on the stand-in networks. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

	@Before
	public void database() {
		// Storage is marked mounted before FileStorage writes the raw database under
		// ExamApplication.dataDir plus the SQL version.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ExamApplication app = ExamApplication.getInstance();
		new FileStorage().saveFile(ExamApplication.dataDir + app.getSqlVersion(), "valnetix.db",
				app.getResources().openRawResource(R.raw.valnetix));
		// Reset so each test counts clicks from zero.
		ExamState.getInstance().setAdClicks(0);
	}

	/** Ordered practice, created only: its banner starts once the screen shows. */
	static ActivityController<QuestionActivity> practice() {
		Intent intent = new Intent(ExamApplication.getInstance(), QuestionActivity.class).putExtra("mode", 4);
		return Robolectric.buildActivity(QuestionActivity.class, intent).create();
	}

	static ALayout show(ActivityController<QuestionActivity> screen) {
		// The rest of the lifecycle, then an idle so banner work posted on the main looper runs
		// before adLayout is read.
		screen.start().postCreate(null).resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return screen.get().adLayout;
	}

	static String word(View banner) {
		// A banner may be a TextView itself or a group whose first child is the TextView.
		View shown = banner instanceof TextView ? banner : ((ViewGroup) banner).getChildAt(0);
		return ((TextView) shown).getText().toString();
	}

	@Test
	public void bannerShowsBelowTheButtonsAndFiveClicksHideIt() {
		ActivityController<QuestionActivity> screen = practice();
		ALayout ad = show(screen);
		ViewGroup banner = (ViewGroup) ad.getChildAt(0);
		assertEquals("Baidu", word(banner.getChildAt(0)));
		assertTrue(banner.isShown());
		View menu = screen.get().findViewById(R.id.clickMenu);
		int[] menuAt = new int[2], adAt = new int[2];
		menu.getLocationInWindow(menuAt);
		ad.getLocationInWindow(adAt);
		// The menu's bottom edge, its window y plus its height, must lie at or above the ad's top.
		assertTrue(menuAt[1] + menu.getHeight() <= adAt[1]);

		banner.getChildAt(0).performClick();
		assertEquals(ad.getContext().getString(R.string.guang_gao_close), ShadowToast.getTextOfLatestToast());
		for (int click = 2; click <= 5; click++) {
			banner.getChildAt(0).performClick();
		}
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(ad.getContext().getString(R.string.guang_gao_close_ok), ShadowToast.getTextOfLatestToast());
		// A new screen's ad starts hidden, so the hiding outlives the screen that was clicked.
		assertEquals(View.GONE, show(practice()).getVisibility());
	}

	@Test
	public void failedRationFallsThroughToTheNextWhoseTapCounts() {
		ActivityController<QuestionActivity> screen = practice();
		// Set before show, so the load that show starts already finds the broken key.
		screen.get().adLayout.getAConfigCenter().adsMogoConfigDataList.getCurConfigData().rations.get(0).key = "{}";
		ALayout ad = show(screen);
		View banner = ad.getChildAt(0);
		assertEquals("GDT", word(banner));

		banner.performClick();
		assertEquals(1, ExamState.getInstance().getAdClicks());
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void closeDialogNoKeepsTheBannerYesDisablesIt() {
		ALayout ad = show(practice());
		// Child 0 is the banner and child 1 the close view.
		View close = ad.getChildAt(1);
		close.performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, ad.getChildCount());

		close.performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, ad.getChildCount());
	}
}
