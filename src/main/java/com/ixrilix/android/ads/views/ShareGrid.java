/*
 * Stacks the share pages in one frame and shows one at a time, starting with the first. A swipe is
 * measured from the intercepted down and up events, and showPage swaps visibility and reports the
 * new page to the listener.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Pages of share grids, one showing at a time; a horizontal swipe turns the page.
 */
final class ShareGrid extends FrameLayout {
	private final List pages;
	private PageListener pageListener;
	private int current;
	private float downX;

	ShareGrid(Context context, List pages) {
		super(context);
		this.pages = pages;
		for (int i = 0; i < pages.size(); i++) {
			View page = (View) pages.get(i);
			page.setVisibility(i == 0 ? VISIBLE : GONE);
			addView(page);
		}
	}

	void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	void showPage(int page) {
		// Out-of-range pages are ignored, so a swipe past the first or last page changes nothing.
		if (page < 0 || page >= pages.size()) {
			return;
		}
		((View) pages.get(current)).setVisibility(GONE);
		((View) pages.get(page)).setVisibility(VISIBLE);
		current = page;
		if (pageListener != null) {
			pageListener.onPageSelected(page);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// A swipe must move more than a quarter of the width: on a 400-px grid, 120 px to the
			// left shows the next page.
			if (Math.abs(dx) > getWidth() / 4f) {
				showPage(dx < 0 ? current + 1 : current - 1);
				return true;
			}
		}
		return false;
	}
}
