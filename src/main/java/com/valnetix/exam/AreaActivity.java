/*
 * Lets the user pick a region from a gallery and remembers the choice in two places: the
 * database's user_area and a static position. The DAO opened in onCreate stays open for selectArea
 * and getUserAreaState, and it is closed in onDestroy. Choosing a region passes only its area and
 * location on to the function chooser.
 */
package com.valnetix.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.region.Region;
import com.valnetix.exam.region.RegionLoader;
import com.valnetix.exam.ui.AlertBuilder;

import java.util.Map;

/**
 * The area chooser: a Gallery of the regions in AreaImageList, starting at the area kept in
 * user_area. Picking one keeps it and opens the function chooser with the region's area and
 * location. Back asks to exit (dialog 0).
 */
public class AreaActivity extends MainActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * This field is static, so the last selected position carries over to a new instance of this
	 * activity even when user_area holds no choice. It starts at 0.
	 */
	static int selectedPosition = 0;
	AreaImageList items;
	private ExamDao examManager;

	public static void start(Context context) {
		context.startActivity(new Intent(context, AreaActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area);
		examManager = new ExamDao(this);
		examManager.open();
		items = new AreaImageList(this);

		// isChoose is compared with the string "true", and only then is position read. The
		// position must be a non-null Integer, or the cast or the unboxing throws.
		Map state = examManager.getUserAreaState();
		if ("true".equals(state.get("isChoose"))) {
			selectedPosition = (Integer) state.get("position");
		}
		Gallery gallery = (Gallery) findViewById(R.id.area_gallery);
		gallery.setAdapter(new AreaImageAdapter(this, this));
		gallery.setOnItemClickListener(new AreaItemClickListener(this));
		gallery.setOnItemSelectedListener(this);
		gallery.setSelection(selectedPosition);

		((Button) findViewById(R.id.area_open)).setOnClickListener(new AreaOpenClickListener(this));
		((Button) findViewById(R.id.area_about)).setOnClickListener(new AboutTabIntentListener(this));
		((Button) findViewById(R.id.area_market)).setOnClickListener(new MarketLinkClickListener(this));
	}

	/**
	 * Keeps the position in user_area and opens the function chooser for its region.
	 */
	final void selectArea(int position) {
		// Both the static field and user_area are updated, so this screen and any later instance
		// reopen at the chosen region.
		selectedPosition = position;
		examManager.saveUserArea(position);
		// The region is loaded by the class name stored for that position. Only its area and
		// location go on, as extras.
		Region region = RegionLoader.loadRegion(items.get(position).className);
		Intent intent = new Intent(this, FunctionChooseActivity.class);
		intent.putExtra("area", region.getArea());
		intent.putExtra("location", region.getLocation());
		startActivity(intent);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Scrolling the gallery only moves the remembered position in memory. Nothing is saved
		// until selectArea runs.
		selectedPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBackPressed() {
		// Back never finishes this activity directly; the outcome is decided by the buttons of
		// dialog 0.
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 is built here, and any other id gets null.
		if (id != 0) {
			return null;
		}
		return new AlertBuilder(this).setIcon().setNotCancelable().setTitle(R.string.exit_title)
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.dialog_ok, new ExitConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel, new CancelExitDialogListener(this)).create();
	}

	@Override
	protected void onDestroy() {
		// The DAO is closed before super.onDestroy, matching the open in onCreate. selectArea must
		// not run after this point.
		examManager.close();
		super.onDestroy();
	}
}
