/*
 * Checks GIF creatives. FrameDecoder reads the served GIF file directly, and a banner for the GIF
 * slot must show a GifImageView whose drawable moves from a red frame to a non-red one. NATIVE
 * graphics mode gives real pixels to read.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.util.FrameDecoder;
import com.ixrilix.android.ads.views.GifImageView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** GIF creatives: a GIF banner steps through its red and blue frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifTest {
	private static boolean red(Bitmap bitmap) {
		// Samples the centre pixel; it counts as red when the red channel is above 150 and the
		// blue one is below 100.
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		return Color.red(pixel) > 150 && Color.blue(pixel) < 100;
	}

	@Test
	public void gifBannerPlaysItsFrames() throws Exception {
		// The path is relative to the working directory. The first frame is 320 wide, has a delay
		// of 500 and is red, and nextFrame moves to a frame that is not red.
		FrameDecoder decoder = FrameDecoder.decode(Files.readAllBytes(Paths.get("stubs/adserver/banner.gif")));
		assertEquals(320, decoder.getWidth());
		assertEquals(500, decoder.getCurrentFrame().getDelay());
		assertTrue(red(decoder.getCurrentFrame().getBitmap()));
		decoder.nextFrame();
		assertTrue(!red(decoder.getCurrentFrame().getBitmap()));

		StandInHost host = new StandInHost();
		BannerAdView banner = new BannerAdView(host.activity, "banner-gif");
		host.layout.addView(banner, new LinearLayout.LayoutParams(-1, -2));
		assertTrue(StandInHost.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0));
		GifImageView gif = (GifImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		assertTrue(StandInHost.await(() -> red(((BitmapDrawable) gif.getDrawable()).getBitmap())));
		assertTrue(StandInHost.await(() -> !red(((BitmapDrawable) gif.getDrawable()).getBitmap())));
		// Stops the animation before the server, because this class has no tearDown.
		gif.stop();
		host.server.stop();
	}
}
