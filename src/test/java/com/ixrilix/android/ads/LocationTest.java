/*
 * Checks two threads. LbsThread posts the device's data to the server's lbs.htm and stores the
 * position the server answers in LbsConfig. SoundMeterThread reads the microphone and posts each
 * level as a message's what to a handler until stopRecording.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrilix.android.ads.location.LbsThread;
import com.ixrilix.android.ads.location.SoundMeterThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** Location reporting: LbsThread's settings request and its collected data. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	@Test
	public void lbsThreadReportsTheDevicesDataAndTakesTheServersPosition() throws Exception {
		StandInHost host = new StandInHost();
		// LbsConfig is static, so it is zeroed first; the await then proves that 31.2 and 121.5
		// came from the server.
		LbsConfig.latitude = 0;
		LbsConfig.longitude = 0;
		LbsThread thread = new LbsThread(host.activity, false);
		thread.setDaemon(true);
		thread.start();
		assertTrue(StandInHost.await(() -> LbsConfig.latitude == 31.2 && LbsConfig.longitude == 121.5));
		// The first request asks with type=2 and an empty lct; the second reports with type=1 and
		// an lct JSON that starts with the zeroed position.
		assertTrue(host.server.received("lbs.htm").get(0).equals("type=2&json=&lct="));
		assertTrue(host.server.received("lbs.htm").get(1).matches("type=1&json=&lct=\\{\"lat\":0,\"lng\":0,.*"));
		host.server.stop();
	}

	@Test
	public void soundMeterPostsTheMicrophonesLevelUntilStopped() throws Exception {
		// A steady sound whose bytes are all 60 (60 * 60 = 3600) is half way up the meter's scale.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				Arrays.fill(data, offset, offset + size, (byte) 60);
				return size;
			}
		});
		List<Integer> levels = new ArrayList<Integer>();
		SoundMeterThread meter = new SoundMeterThread(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message message) {
				levels.add(message.what);
			}
		});
		meter.start();
		assertTrue(StandInHost.await(() -> !levels.isEmpty()));
		assertEquals(50, levels.get(0).intValue());
		// stopRecording must let run end, and join waits up to two seconds for it.
		meter.stopRecording();
		meter.join(2000);
		assertFalse(meter.isAlive());
	}
}
