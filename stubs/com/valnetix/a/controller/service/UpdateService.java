// Stand-in for the ad mediation service (outside code): its download service, started with the
// extras mogo_title and mogo_link; the stand-in downloads nothing.
package com.valnetix.a.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
