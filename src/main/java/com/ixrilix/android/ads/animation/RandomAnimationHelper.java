/*
 * Picks one enabled entrance animation at random and starts it on a view. On the first call it
 * reads the enabled-effect bit mask from AdSdk and caches the matching codes in a static list, so
 * later changes to the mask are not seen. Alpha and scale delegate to their effect classes. Flip
 * starts the first quarter turn and chains the rest through FlipAnimationListener. The two slides
 * drive a SwingAnimation through a shrinking bounce.
 */
package com.ixrilix.android.ads.animation;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ixrilix.android.ads.AdSdk;

import java.util.ArrayList;

/**
 * 动画组
 * 
 */
public final class RandomAnimationHelper {
	/**
	 * Effect codes are distinct bit values; AdSdk.getAnimationEffects() holds the enabled ones.
	 */
	private static final int AE_FLIP = 1;
	private static final int AE_SLIDE_HORIZONTAL = 2;
	private static final int AE_SLIDE_VERTICAL = 4;
	private static final int AE_ALPHA = 8;
	private static final int AE_SCALE = 16;

	/**
	 * Full length of a slide; each of the two flip halves takes DEFAULT_DURATION_HALF, so a whole
	 * flip also lasts 1500 ms.
	 */
	static final long DEFAULT_DURATION = 1500L;
	static final long DEFAULT_DURATION_HALF = 750L;

	public static void playRandomAnimation(View view) {
		if (!AdSdk.isAnimationEnabled())
			return;
		if (effectCodes == null) {
			effectCodes = new ArrayList<Integer>();
			int effects = AdSdk.getAnimationEffects();
			if ((effects & AE_FLIP) != 0)
				effectCodes.add(Integer.valueOf(AE_FLIP));
			if ((effects & AE_SLIDE_HORIZONTAL) != 0)
				effectCodes.add(Integer.valueOf(AE_SLIDE_HORIZONTAL));
			if ((effects & AE_SLIDE_VERTICAL) != 0)
				effectCodes.add(Integer.valueOf(AE_SLIDE_VERTICAL));
			if ((effects & AE_ALPHA) != 0)
				effectCodes.add(Integer.valueOf(AE_ALPHA));
			if ((effects & AE_SCALE) != 0)
				effectCodes.add(Integer.valueOf(AE_SCALE));
		}
		// A mask with none of the five bits set leaves the list empty, and then no animation runs.
		if (effectCodes.size() == 0)
			return;
		// Scales a random double in [0,1) to 0..9999, then reduces it modulo the list size; with
		// three enabled codes, 0.4567 gives 4567 % 3 = 1, the second code.
		int index = (int) (Math.random() * 10000) % effectCodes.size();
		int effectCode = ((Integer) effectCodes.get(index)).intValue();
		switch (effectCode) {
		case AE_ALPHA:
			new AlphaEffect(view).start();
			break;
		case AE_SCALE:
			new ScaleEffect(view).start();
			break;
		case AE_FLIP:
			float centerX;
			// Width is zero before layout, so the screen width is used for the pivot instead;
			// height has no such fallback and can give a pivot of 0.
			if (view.getWidth() != 0) {
				centerX = view.getWidth() / 2.0F;
			} else {
				DisplayMetrics dm = view.getContext().getResources()
						.getDisplayMetrics();
				centerX = dm.widthPixels / 2.0F;

			}
			float centerY = view.getHeight() / 2.0F;

			Rotate3DAnimation rotation = new Rotate3DAnimation(0, 90, centerX,
					centerY, true);
			rotation.setDuration(DEFAULT_DURATION_HALF);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			rotation.setAnimationListener(
					new FlipAnimationListener(view, centerX, centerY)
							);

			view.startAnimation(rotation);

			break;
		case AE_SLIDE_HORIZONTAL:
			try {
				Orientation orientation = Orientation.EHorizontal;
				int width = view.getWidth();
				if (width == 0) {

					width = view.getContext().getResources()
							.getDisplayMetrics().widthPixels;
				}

				// The view starts one full width to the side, then swings to -60, 50, -40 and 30
				// before settling at 0, so each overshoot is smaller than the last.
				int[] tt = { width, -60, 50, -40, 30, 0 };
				SwingAnimation animation = new SwingAnimation(orientation, tt);

				animation.setDuration(DEFAULT_DURATION);
				animation.setFillAfter(true);
				animation.setInterpolator(new AccelerateInterpolator());
				view.startAnimation(animation);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case AE_SLIDE_VERTICAL:
			try {
				Orientation orientation = Orientation.EVertical;
				int height = view.getHeight();
				if (height == 0) {

					DisplayMetrics dm = view.getContext().getResources()
							.getDisplayMetrics();
					// Before layout the height is estimated as 3/20 of the screen width, so a
					// screen 1080 px wide gives 162.
					height = (int) (dm.widthPixels * 3 / 20f);
				}
				// Starts one height away, then bounces to 40, -30, 20 and -10 before 0;
				// SwingAnimation negates vertical values when it applies them.
				int[] tt = { -height, 40, -30, 20, -10, 0 };
				SwingAnimation animation = new SwingAnimation(orientation, tt);

				animation.setDuration(DEFAULT_DURATION);
				animation.setFillAfter(true);
				animation.setInterpolator(new AccelerateInterpolator());
				view.startAnimation(animation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static ArrayList effectCodes;

}
