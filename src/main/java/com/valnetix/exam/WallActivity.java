/*
 * Screen that configures OffersManager with the values for setAppSid and setAppSec and a
 * PointsChangeLogger. It then wires the open_wall button to OpenOffersClickListener and the
 * close_banner button to CloseBannerClickListener.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.baidu.mobads.appoffers.OffersManager;

public class WallActivity extends Activity {
	Button openWallButton;
	Button closeBannerButton;
	
    public static Intent createIntent(Context context) {
        return new Intent(context, WallActivity.class);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wall);
		
        // OffersManager is set up before either button gets a listener, so it is configured before
        // a click can reach those handlers.
        OffersManager.setAppSid("YOUR_APP_SID");
        OffersManager.setAppSec("YOUR_APP_SECRET");
        OffersManager.setPointsChangeListener(new PointsChangeLogger(WallActivity.this));
        openWallButton = (Button) findViewById(R.id.open_wall);
        openWallButton.setOnClickListener(new OpenOffersClickListener(WallActivity.this));
        closeBannerButton = (Button) findViewById(R.id.close_banner);
        closeBannerButton.setOnClickListener(new CloseBannerClickListener(WallActivity.this));
	}
}
