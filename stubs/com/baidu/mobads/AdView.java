// Stand-in for the Baidu ad SDK (outside code): its ad view, a blue placeholder banner with the
// word Baidu, and the app id and secret that the requests need.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	static String appSid = "";
	static String appSec = "";

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	AdView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setText("Baidu");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF2932E1);
		setGravity(Gravity.CENTER);
		setMinWidth((int) (320 * density));
		setMinHeight((int) (50 * density));
	}
}
