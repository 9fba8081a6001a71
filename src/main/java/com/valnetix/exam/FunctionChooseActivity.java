/*
 * Shows the function-module grid for one area and location, and sends each choice to a question or
 * chapter screen, resuming saved progress when remembering is on for the chosen mode. onCreate
 * reads area and location from the launching intent, builds the title from them, and opens the
 * ExamDao that startQuestion, startChapter and resumeQuestion query. For that reason those three
 * methods only work after onCreate has run. It also sets the grid's top padding from the screen
 * height and shows the guide overlay while the stored guide state is 0. startQuestion keeps the
 * loaded record in selectedRecord and then opens dialog 0, which offers two buttons: resume the
 * old test or start a new one.
 */
package com.valnetix.exam;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.ExamResult;
import com.valnetix.exam.model.ExamState;
import com.valnetix.exam.ui.AlertBuilder;

/**
 * @ClassName: FunctionChooseActivity
 * @Description: 功能模块展示（含记忆功能）
 */
public class FunctionChooseActivity extends MainActivity implements GestureDetector.OnGestureListener {
	/**
	 * Area code from the launching intent, 0 when absent; it picks the title branch and is passed
	 * to every loadRememberState call in this class.
	 */
	int area;
	Button goodCommentButton;
	Button recommendButton;
	GestureDetector gestureDetector;
	int pendingMode = 0;
	int location = 0;
	/**
	 * Holds the last record loaded by startQuestion. It stays unchanged on calls where remembering
	 * is off for the mode.
	 */
	ExamResult selectedRecord = null;
	private ExamDao examManager;
	private String title = "";
	/**
	 * Built lazily and added to layout only when the stored guide state value is 0.
	 */
	ImageView guideView = null;
	FrameLayout layout = null;
	Resources resources;

	/**
	 * When remembering is on for this mode, looks up the saved state for the current area and
	 * location. A missing or empty-answers record opens a fresh QuestionActivity. Otherwise dialog
	 * 0 lets the user choose between resuming and starting over.
	 */
	public final void startQuestion(int mode) {
		Intent it = new Intent();
		if (examManager.isSettingOn(mode)) {
			// Stored in the field rather than a local, so the record is still there after this
			// method returns while dialog 0 is open.
			selectedRecord = examManager.loadRememberState(mode, area, location);
			// The null check must come first. A null answers string is not equal to "", so such a record
			// still leads to the dialog.
			if (selectedRecord == null || "".equals(selectedRecord.answers)) {
				// 没有记录或记录为空时，重新做试题
				it.setClass(this, QuestionActivity.class);
				it.putExtra("mode", mode);
				it.putExtra("area", area);
				it.putExtra("location", location);
				startActivity(it);
			} else {
				// showDialog builds the dialog through onCreateDialog on first use, and the
				// activity reuses that instance on later calls.
				showDialog(0);
			}
		} else {
			// With remembering off, no saved state is read and the same three extras go to
			// QuestionActivity.
			it.setClass(this, QuestionActivity.class);
			it.putExtra("mode", mode);
			it.putExtra("area", area);
			it.putExtra("location", location);
			startActivity(it);
		}
	}

	/**
	 * Opens ChapterActivity for the mode. When remembering is on and a record exists, it adds
	 * isRemembered=1 and the record's label, title and question index. Unlike startQuestion, a
	 * record with empty answers still counts as saved here. No area or location extras are added,
	 * so any other extras come only from the caller's intent.
	 */
	public final void startChapter(int mode, Intent it) {
		if (examManager.isSettingOn(mode)) {
			ExamResult record = examManager.loadRememberState(mode, area, location);
			if (record != null) {
				it.setClass(this, ChapterActivity.class);
				it.putExtra("isRemembered", 1); // 是否被记住
				it.putExtra("mode", mode);
				it.putExtra("questionlabel", record.questionLabel);
				it.putExtra("title", record.title);
				// The saved question index is what the next screen receives as its starting
				// question index.
				it.putExtra("current_question_index", record.questionIndex);
				startActivity(it);
			} else {
				it.setClass(this, ChapterActivity.class);
				it.putExtra("mode", mode);
				startActivity(it);
			}
		} else {
			it.setClass(this, ChapterActivity.class);
			it.putExtra("mode", mode);
			startActivity(it);
		}
	}

	/**
	 * Opens QuestionActivity at the saved question index and shows the remember hint toast when
	 * remembering is on and a record exists; otherwise only mode is added. Area and location are
	 * not added here, so they reach the next screen only if the caller put them in the intent.
	 */
	public final void resumeQuestion(int mode, Intent it) {
		if (examManager.isSettingOn(mode)) {
			ExamResult record = examManager.loadRememberState(mode, area, location);
			if (record != null) {
				it.setClass(this, QuestionActivity.class);
				it.putExtra("mode", mode);
				it.putExtra("current_question_index", record.questionIndex);
				startActivity(it);
				Toast.makeText(this, resources.getString(R.string.remember_hint), Toast.LENGTH_SHORT).show();
			} else {
				it.setClass(this, QuestionActivity.class);
				it.putExtra("mode", mode);
				startActivity(it);
			}
		} else {
			it.setClass(this, QuestionActivity.class);
			it.putExtra("mode", mode);
			startActivity(it);
		}
	}

	/**
	 * Back finishes this screen, the same as the MainActivity override.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before any content is set. The question layout set next
		// is replaced by functionflipper two lines later, so of this step only the custom title
		// bar remains.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 设置标题栏样式
		setContentView(R.layout.question);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.recommend_title_bar);
		setContentView(R.layout.functionflipper);

		// Screen size in pixels goes into the shared ExamState here and again in onResume; the
		// padding choice below reads it back.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ExamState.getInstance().screenWidth = dm.widthPixels;
		ExamState.getInstance().screenHeight = dm.heightPixels;

		// This activity is its own listener, so the gesture callbacks at the end of the class
		// decide what the detector reports.
		gestureDetector = new GestureDetector(this);
		layout = (FrameLayout) findViewById(R.id.layout);
		resources = getResources();
		examManager = new ExamDao(this);
		// The DAO must be opened before the title, remember and guide queries; onDestroy closes
		// it.
		examManager.open();
		goodCommentButton = (Button) findViewById(R.id.good_comment);
		recommendButton = (Button) findViewById(R.id.recommend);

		// 为这两个button设置事件监听
		goodCommentButton.setOnClickListener(new FunctionMarketClickListener(this));
		recommendButton.setOnClickListener(new FunctionAboutClickListener(this));

		Intent it = getIntent();
		// Missing extras default to 0. Area 0 then enters the nested location switch, and location
		// 0 matches no case there, so the title keeps its initial value.
		area = it.getIntExtra("area", 0);
		location = it.getIntExtra("location", 0);
		// 设置标题
		switch (area) {
			case 0:
				switch (location) {
					case 1:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.china);
						break;
					case 2:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.nanjing);
						break;
					case 3:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.tianjin);
						break;
					case 4:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.wuhan);
						break;
					case 5:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.heilongjiang);
						break;
					case 6:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.liaoning);
						break;
					case 7:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.henan);
						break;
					case 8:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.neimenggu);
						break;
					case 9:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.fujian);
						break;
					case 10:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.gansu);
						break;
					case 11:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.guangxi);
						break;
					case 12:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.guizhou);
						break;
					case 13:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.hainan);
						break;
					case 14:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.hunan);
						break;
					case 15:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.jiangxi);
						break;
					case 16:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.jilin);
						break;
					case 17:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.qinghai);
						break;
					case 18:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.xinjiang);
						break;
					case 19:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.xizang);
						break;
					case 20:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.yunnan);
						break;
					default:
						break;
				}
			break;
			case 1:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.beijing);
				break;
			case 2:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.shanghai);
				break;
			case 3:
				switch (location) {
					case 1:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.guangdong);
						break;
					case 2:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.guangzhou);
						break;
					case 3:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.shenzhen);
						break;
					default:
						break;
				}
			break;
			case 4:
				switch (location) {
					case 1:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.zhejiang);
						break;
					case 2:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.hangzhou);
						break;
					default:
						break;
				}
			break;
			case 5:
				switch (location) {
					case 1:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.sichuan);
						break;
					case 2:
						title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.chengdu);
						break;
					default:
						break;
				}
			break;
			case 6:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.chongqing);
				break;
			case 7:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.jiangsu);
				break;
			case 8:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.shandong);
				break;
			case 9:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.shanxi2);
				break;
			case 10:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.hebei);
				break;
			case 11:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.anhui);
				break;
			case 12:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.ningxia);
				break;
			case 13:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.shanxi);
				break;
			default:
				title = resources.getString(R.string.functionModule) + ' ' + resources.getString(R.string.china);
				break;
		}
		setTitle(title);

		// 功能模块初始化
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ChooseImageAdapter(this, this));
		gridview.setOnTouchListener(new FunctionTouchListener(this));
		// Top padding follows the screen height: above 800 gives 95, 481 to 800 gives 90, 321 to
		// 480 gives 40, and 320 or less gives 20. For example, a height of 854 gives 95 and a
		// height of 480 gives 40.
		int screenH = ExamState.getInstance().getScreenHeight();
		int padding = 95;
		if (screenH <= 800 && screenH > 480) {
			padding = 90;
		} else if (screenH <= 480 && screenH > 320) {
			padding = 40;
		} else if (screenH <= 320) {
			padding = 20;
		}
		gridview.setPadding(0, padding, 0, 0);

		// grid图的点击反应
		gridview.setOnItemClickListener(new ChooseItemClickListener(this));

		// setGuideShown runs as soon as the overlay is added, not when the user dismisses it.
		if (examManager.getGuideState().getValue() == 0) {
			if (guideView == null) {
				guideView = new ImageView(this);
				guideView.setImageResource(R.drawable.guide);
				guideView.setScaleType(ImageView.ScaleType.FIT_XY);
				guideView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
				guideView.setOnClickListener(new RemoveViewClickListener(this));
			}
			layout.addView(guideView);
			examManager.setGuideShown();
		}
	}

	/**
	 * 将touch事件交给GestureDetector处理
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Returns whatever the detector reports for this event, which comes from this class's
		// gesture callbacks.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 builds a dialog; any other id returns null.
		Dialog dialog = null;
		String message;
		switch (id) {
			case 0:
				message = resources.getString(R.string.old_test_exam_hint);
				AlertBuilder builder = new AlertBuilder(this);
				builder.setTitle(resources.getString(R.string.test_exam)).setMessage(message).setIcon().setNotCancelable()
						.setPositiveButton(resources.getString(R.string.do_old_test), new ResumeExamClickListener(this))
						.setNegativeButton(resources.getString(R.string.new_test_exam), new StartExamClickListener(this));

				dialog = builder.create();
			break;
			default:
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 opens About and id 1 finishes the screen, matching the switch in
		// onOptionsItemSelected.
		menu.add(0, 0, 0, R.string.about).setIcon(R.drawable.pig_menu);
		menu.add(0, 1, 1, R.string.change_area).setIcon(R.drawable.icon_menu);
		return true;
	}

	// 用户销毁了该页面
	protected void onDestroy() {
		// 数据库关闭
		if (examManager != null) {
			// The null check covers a destroy that happens before onCreate reached the ExamDao
			// creation.
			examManager.close();
		}
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true makes the detector count the down event as handled, so onTouchEvent
		// returns true for it.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case 1:
				// change_area only finishes this screen, which returns to whatever activity is
				// beneath it.
				finish();
			break;
			case 0:
				Intent it = new Intent();
				it.setClass(FunctionChooseActivity.this, About.class);
				startActivity(it);
			break;

		}
		// Reports true for every item, including ids with no case.
		return true;
	}

	@Override
	protected void onResume() {
		// Metrics are refreshed on each resume, before super.onResume.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ExamState.getInstance().screenWidth = dm.widthPixels;
		ExamState.getInstance().screenHeight = dm.heightPixels;
		super.onResume();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
