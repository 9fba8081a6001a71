/*
 * Feeds an AdapterView twelve square image cells whose side length depends on the screen height
 * stored in ExamState. A cell's position indexes imageIds directly, and getItem and getItemId both
 * return that position.
 */
package com.valnetix.exam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnetix.exam.model.ExamState;

public final class ChooseImageAdapter extends BaseAdapter {

	public ChooseImageAdapter(FunctionChooseActivity activity, Context c) {
		super();
		this.activity = activity;
		// Array order fixes which image appears at each position from 0 to 11.
		imageIds = (new Integer[] {
				Integer.valueOf(R.drawable.g), Integer.valueOf(R.drawable.b),
				Integer.valueOf(R.drawable.c), Integer.valueOf(R.drawable.d),
				Integer.valueOf(R.drawable.m), Integer.valueOf(R.drawable.e),
				Integer.valueOf(R.drawable.f), Integer.valueOf(R.drawable.h),
				Integer.valueOf(R.drawable.k), Integer.valueOf(R.drawable.l),
				Integer.valueOf(R.drawable.p), Integer.valueOf(R.drawable.j)
		});
		context = c;
	}

	@Override
	public final int getCount() {
		return this.imageIds.length;
	}

	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only a freshly built view is sized; a recycled convertView keeps its first size and just
		// gets a new image.
		if (convertView == null) {
			imageView = new ImageView(context);
			final int LAYOUT_PARAM_HIGH = 105; // 大屏
			final int LAYOUT_PARAM_MIDDLE = 100; // 中屏
			final int LAYOUT_PARAM_LOW = 60; // 小屏
			final int LAYOUT_PARAM_VERY_LOW = 40; // 更小屏
			// Sizes in pixels by screen height: over 800 gives 105, 481 to 800 gives 100, 321 to
			// 480 gives 60, and 320 or less gives 40; a height of 600 yields 100.
			int size = LAYOUT_PARAM_HIGH;
			int screenHeight = ExamState.getInstance().getScreenHeight();
			if (screenHeight <= 800 && screenHeight > 480) {
				size = LAYOUT_PARAM_MIDDLE;
			} else if (screenHeight <= 480 && screenHeight > 320) {
				size = LAYOUT_PARAM_LOW;
			} else if (screenHeight <= 320) {
				size = LAYOUT_PARAM_VERY_LOW;
			}

			imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					size, size));
			imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(imageIds[position].intValue());
		return imageView;
	}

	private Context context;
	private Integer[] imageIds;
	final FunctionChooseActivity activity;
}
