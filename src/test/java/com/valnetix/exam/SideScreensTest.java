/*
 * Checks the side screens reached from the area screen and the function chooser. Each test taps a
 * tile, row, tab or button, then checks the intent it started or the asset page its web view
 * loaded. setUp launches the app, lets the splash run for 2 seconds, and opens the chooser through
 * area_open, so both screens exist before every test. Each started screen is taken from the
 * starting screen's next-started intent and built with StartApp.start, so each step must follow
 * the click that asked for it.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 17: the side screens, reached as a user reaches them from the two choosers. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
	/**
	 * The three arrays line up by tab index 0 to 3. Entry i is tab i's button, pressed image and
	 * normal image, as assertTab reads them.
	 */
	private static final int[] TAB_BUTTONS = { R.id.tab_version, R.id.tab_about, R.id.tab_share, R.id.tab_recommend };
	private static final int[] PRESSED = { R.drawable.tab_version_pressed, R.drawable.tab_about_pressed, R.drawable.tab_share_pressed, R.drawable.tab_recommend_pressed };
	private static final int[] NORMAL = { R.drawable.tab_version_on, R.drawable.tab_about_on, R.drawable.tab_share_on, R.drawable.tab_recommend_on };
	private Activity area;
	private Activity chooser;

	@Before
	public void reachChoosers() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		area = StartApp.next(StartApp.launch(), Duration.ofSeconds(2));
		// The chooser is opened with the area button, not a gallery pick, so the area shown first
		// is used.
		area.findViewById(R.id.area_open).performClick();
		chooser = StartApp.next(area, Duration.ZERO);
	}

	@Test
	public void signAndGestureRowsOpenTheirAssetPages() throws Exception {
		assertRowsOpenPages(tile(8), R.string.picture_learn, "1", "2", "3", "4");
		// Tiles 8 and 9 list their pages in row order, and each row's asset file is named as given
		// here.
		assertRowsOpenPages(tile(9), R.string.gesture_learn, "5_1", "5_2", "5_3", "5_4", "5_5", "5_6", "5_7", "5_8");
	}

	@Test
	public void accidentRiskTileLoadsItsAssetPageWithProgress() throws Exception {
		Activity risk = tile(10);
		WebView web = risk.findViewById(R.id.risk_webview);
		assertAssetPage("file:///android_asset/htm/risk.htm", web);
		// Progress is reported to the chrome client directly, as a page load would report it.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
		ProgressBar bar = risk.getWindow().getDecorView()
				.findViewById(risk.getResources().getIdentifier("progress_horizontal", "id", "android"));
		// A progress of 50 out of 100 reaches the bar as 5000, that is 50 times 100.
		assertEquals(5000, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void shareTileShowsTheShareTabWhoseRowsStartTheirIntents() {
		// Tile 11 opens the about screen on tab 2, whose content activity tabContent then starts.
		Activity share = tabContent(tile(11), 2);
		AdapterView<?> list = share.findViewById(R.id.share_list);
		// Row 0 is SMS, row 1 is mail, and rows 2 to 10 are the nine web hosts below.
		assertEquals(11, list.getCount());
		String content = share.getString(R.string.recommend_content);

		Intent sms = click(list, 0);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(content, sms.getStringExtra("sms_body"));

		// Mail goes through a chooser, so the send intent is read from its EXTRA_INTENT.
		Intent chooser = click(list, 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(share.getString(R.string.email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(content, mail.getStringExtra(Intent.EXTRA_TEXT));

		String[] hosts = { "weibo.com", "t.qq.com", "qzone.qq.com", "pengyou.qq.com", "sohu.com", "163.com", "baidu.com", "renren.com", "kaixin001.com" };
		for (int row = 2; row < 11; row++) {
			Intent view = click(list, row);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Row r is checked against hosts[r - 2]. endsWith lets any subdomain of the listed
			// host pass.
			assertTrue(view.getDataString(), view.getData().getHost().endsWith(hosts[row - 2]));
			String url = view.getData().getQueryParameter("url");
			assertTrue(view.getDataString(), url == null || url.startsWith("http://"));
		}
	}

	@Test
	public void aboutEntriesPickTheirTabAndButtonsSwitchTabs() {
		// Menu item 0 opens tab 0, while the recommend button and the area's about button both
		// open tab 3.
		shadowOf(chooser).clickMenuItem(0);
		assertTab(StartApp.next(chooser, Duration.ZERO), 0);
		chooser.findViewById(R.id.recommend).performClick();
		assertTab(StartApp.next(chooser, Duration.ZERO), 3);
		area.findViewById(R.id.area_about).performClick();
		Activity about = StartApp.next(area, Duration.ZERO);
		assertTab(about, 3);
		// Starting from tab 3, the order 1, 2, 0, 3 makes every click move to a different tab.
		for (int tab : new int[] { 1, 2, 0, 3 }) {
			about.findViewById(TAB_BUTTONS[tab]).performClick();
			assertTab(about, tab);
		}
	}

	@Test
	public void recommendTabOpensTheOffersAndClosesItsBanner() {
		Activity wall = tabContent(StartApp.next(clicked(chooser, R.id.recommend), Duration.ZERO), 3);
		wall.findViewById(R.id.open_wall).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The offers dialog is closed so the banner's views can be checked next.
		ShadowDialog.getLatestDialog().dismiss();

		View close = wall.findViewById(R.id.close_banner);
		assertTrue(close.isShown());
		close.performClick();
		// Closing the banner hides its close button but leaves open_wall shown.
		assertFalse(close.isShown());
		assertTrue(wall.findViewById(R.id.open_wall).isShown());
	}

	@Test
	public void marketButtonsOpenTheAppsStorePage() {
		// Both buttons are clicked while the array is built, and each screen then yields its own
		// started intent.
		for (Activity screen : new Activity[] { clicked(area, R.id.area_market), clicked(chooser, R.id.good_comment) }) {
			Intent market = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=com.valnetix.exam", market.getDataString());
		}
	}

	private Activity tile(int position) {
		((AdapterView<?>) chooser.findViewById(R.id.gridview)).performItemClick(null, position, position);
		return StartApp.next(chooser, Duration.ZERO);
	}

	/**
	 * Returns the same screen so a click can be chained into the next call.
	 */
	private static Activity clicked(Activity screen, int button) {
		screen.findViewById(button).performClick();
		return screen;
	}

	/** Clicks a row of the list and returns the intent that it started. */
	private static Intent click(AdapterView<?> list, int row) {
		list.performItemClick(null, row, row);
		// The list's context is the activity hosting it, whose shadow records the intent the row
		// started.
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	private static void assertRowsOpenPages(Activity signs, int title, String... pages) throws Exception {
		assertEquals(signs.getString(title), signs.getTitle());
		AdapterView<?> list = signs.findViewById(android.R.id.list);
		assertEquals(pages.length, list.getCount());
		for (int row = 0; row < pages.length; row++) {
			list.performItemClick(null, row, row);
			Activity page = StartApp.next(signs, Duration.ZERO);
			// Each page's title must equal its row's list item.
			assertEquals(list.getItemAtPosition(row), page.getTitle());
			assertAssetPage("file:///android_asset/htm/" + pages[row] + ".htm", page.findViewById(R.id.wv));
		}
	}

	/** The web view loaded the given page, and the page ships in the app's assets. */
	private static void assertAssetPage(String url, WebView web) throws Exception {
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// open throws when no such asset ships with the app, and close releases the stream.
		web.getContext().getAssets().open(url.substring("file:///android_asset/".length())).close();
	}

	/** The about screen shows the given tab, and only that tab's button has its pressed image. */
	private static void assertTab(Activity about, int tab) {
		assertEquals(tab, ((TabActivity) about).getTabHost().getCurrentTab());
		for (int i = 0; i < TAB_BUTTONS.length; i++) {
			ImageButton button = about.findViewById(TAB_BUTTONS[i]);
			// Images are compared by the resource id each button's drawable was built from.
			assertEquals(i == tab ? PRESSED[i] : NORMAL[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
	}

	/** Starts the activity that the about screen's given tab, shown first, holds. */
	private static Activity tabContent(Activity about, int tab) {
		assertTab(about, tab);
		// assertNotNull fails unless the shown tab's content was given as an intent.
		Intent content = shadowOf(shadowOf(((TabActivity) about).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertNotNull(content);
		return StartApp.start(content);
	}
}
