package com.ixrilix.android.ads;

import static org.junit.Assert.assertTrue;

import com.ixrilix.android.ads.location.LbsThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Location reporting (job 29): LbsThread's settings request and its collected data. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
	@Test
	public void lbsThreadReportsTheDevicesDataAndTakesTheServersPosition() throws Exception {
		StandInHost host = new StandInHost();
		LbsConfig.latitude = 0;
		LbsConfig.longitude = 0;
		LbsThread thread = new LbsThread(host.activity, false);
		thread.setDaemon(true);
		thread.start();
		assertTrue(StandInHost.await(() -> LbsConfig.latitude == 31.2 && LbsConfig.longitude == 121.5));
		assertTrue(host.server.received("lbs.htm").get(0).equals("type=2&json=&lct="));
		assertTrue(host.server.received("lbs.htm").get(1).matches("type=1&json=&lct=\\{\"lat\":0,\"lng\":0,.*"));
		host.server.stop();
	}
}
