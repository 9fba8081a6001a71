// Stand-in for the ad mediation service (outside code): the banner layout. Once in a window it
// runs the rations of its stand-in configuration in turn through the project's adapters, shows
// the first that fills with a close button, and hands clicks and the close to the host's AListener.
package com.valnetix.a.av;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetix.a.adp.AAdapter;
import com.valnetix.a.controller.ACore;
import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;
import com.valnetix.a.controller.listener.ACoreListener;
import com.valnetix.a.controller.listener.AListener;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.PlatformInfo;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.AUtilTool;
import com.valnetix.a.util.L;

import java.lang.ref.WeakReference;
import java.util.List;

public class ALayout extends RelativeLayout implements AConfigInterface, ACoreListener {
	private final WeakReference<Activity> activityReference;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AConfigCenter configCenter = new AConfigCenter(2, this);
	private final ACore core = new ACore();
	private AAdapter adapter;
	private AAdapter shown;
	private int index = -1;
	private boolean enabled = true;

	public ALayout(Activity activity, String appKey) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
	}

	public void setAListener(AListener listener) {
		core.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (index < 0 && enabled) {
			requestNext();
		}
	}

	/** Builds the next ration's banner adapter and starts it; a ration that can't be built fails. */
	private void requestNext() {
		List<Ration> rations = configCenter.adsMogoConfigDataList.getCurConfigData().rations;
		adapter = null;
		if (++index >= rations.size()) {
			if (null != core.listener) {
				core.listener.onFailedReceiveAd();
			}
			return;
		}
		Ration ration = rations.get(index);
		PlatformInfo info = AUtilTool.getPlatformInfo(ration.type);
		String name = info.bannerType == 1 ? info.bannerApiAdapter : info.bannerSdkAdapter;
		try {
			adapter = (AAdapter) Class.forName(name).getConstructor(AConfigInterface.class, Ration.class)
					.newInstance(this, ration);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "no banner adapter for " + ration.type, e);
			requestAdFail(null);
			return;
		}
		adapter.adsMogoCoreListener = this;
		adapter.adsMogoCoreReference = new WeakReference<ACore>(core);
		if (null != core.listener) {
			core.listener.onRequestAd(ration.name);
		}
		adapter.handle();
	}

	/** Results may come on a timer's thread, so they are handled on the main thread. */
	public void requestAdSuccess(final ViewGroup view, int type) {
		handler.post(new Runnable() {
			public void run() {
				if (!enabled) {
					return;
				}
				shown = adapter;
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						countClick();
					}
				});
				addCloseButton();
				if (null != core.listener) {
					core.listener.onReceiveAd(view, shown.getRation().name);
				}
			}
		});
	}

	public void requestAdFail(final ViewGroup view) {
		handler.post(new Runnable() {
			public void run() {
				removeView(view);
				if (null != adapter) {
					adapter.finish();
				}
				if (enabled) {
					requestNext();
				}
			}
		});
	}

	/** A tap on the shown ad is counted through the adapter's click(), unless its network counts it. */
	private void countClick() {
		Ration ration = null == shown ? null : shown.click();
		if (null != ration) {
			core.countClick(ration);
		}
	}

	/** The shown banner's close button asks the host, which closes it itself when it answers true. */
	private void addCloseButton() {
		TextView close = new TextView(getContext());
		close.setText("关闭");
		close.setTextColor(Color.WHITE);
		close.setBackgroundColor(Color.DKGRAY);
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (null != core.listener && !core.listener.onCloseAd()) {
					setADEnable(false);
				}
			}
		});
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_TOP);
		params.addRule(ALIGN_PARENT_RIGHT);
		addView(close, params);
	}

	public void playEnd() {
	}

	public void ErrorPlayEnd() {
	}

	public void setADEnable(boolean enable) {
		enabled = enable;
		if (!enable) {
			clearThread();
			removeAllViews();
			shown = null;
		}
	}

	public void clearThread() {
		if (null != adapter) {
			adapter.clearCache();
		}
	}

	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	public AConfigCenter getAConfigCenter() {
		return configCenter;
	}

	public Handler getHandler() {
		return handler;
	}

	public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params) {
		addView(view, params);
	}
}
