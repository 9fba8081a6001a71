// Stand-in for the ad mediation service (outside code): what an adapter asks of the layout that
// runs it.
package com.valnetix.a.itl;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;

import java.lang.ref.WeakReference;

public interface AConfigInterface {

	WeakReference<Activity> getActivityReference();

	AConfigCenter getAConfigCenter();

	/** The main thread's handler. */
	Handler getHandler();

	/** Adds a network's ad view to the layout. */
	void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params);
}
