package com.ixrilix.android.ads.animation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Banner animations: each effect runs its stages to the end on the view. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
	/** A banner whose posted tasks run at once, as its looper would run them. */
	private final View view = new View(RuntimeEnvironment.getApplication()) {
		@Override
		public boolean post(Runnable task) {
			task.run();
			return true;
		}
	};

	/** Runs the view's animation to its end, as drawing would. */
	private Animation finish() {
		Animation animation = view.getAnimation();
		animation.initialize(10, 10, 10, 10);
		Transformation t = new Transformation();
		animation.getTransformation(0, t);
		animation.getTransformation(10_000, t);
		return animation;
	}

	@Test
	public void effectsPlayTheirStagesOnTheBanner() {
		new AlphaEffect(view).start();
		Animation first = finish();
		assertTrue(view.getAnimation() instanceof AlphaAnimation && view.getAnimation() != first);
		finish();
		assertNull(view.getAnimation());

		new ScaleEffect(view).start();
		first = finish();
		assertTrue(view.getAnimation() instanceof ScaleAnimation && view.getAnimation() != first);
		finish();
		assertNull(view.getAnimation());

		Rotate3DAnimation out = new Rotate3DAnimation(0, 90, 10, 10, true);
		view.startAnimation(out);
		out.setAnimationListener(new FlipAnimationListener(view, 10, 10));
		finish();
		assertTrue(view.getAnimation() instanceof Rotate3DAnimation && view.getAnimation() != out);
		finish();

		// Any effect the helper picks leaves an animation on the view.
		for (int i = 0; i < 10; i++) {
			view.clearAnimation();
			RandomAnimationHelper.playRandomAnimation(view);
			assertTrue(view.getAnimation() != null);
		}
	}
}
