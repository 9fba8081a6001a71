// Stand-in for the ad mediation service (outside code): where an adapter reports its request's
// result, and a splash its end.
package com.valnetix.a.controller.listener;

import android.view.ViewGroup;

public interface ACoreListener {

	void requestAdSuccess(ViewGroup view, int type);

	void requestAdFail(ViewGroup view);

	void playEnd();

	void ErrorPlayEnd();
}
