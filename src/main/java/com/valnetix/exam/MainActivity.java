/*
 * Base activity in which the back key finishes the screen, whether it arrives through onKeyDown or
 * onBackPressed.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * @ClassName: MainActivity
 * @Description: 按返回键关闭页面
 */
public class MainActivity extends Activity {
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			result = true;
		}
		return result;
	}
}
