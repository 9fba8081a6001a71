/*
 * Forwards touches on an `AdDialog` view to its `touchHandler`. With no handler it returns false,
 * so the event is not consumed and passes on to other handlers.
 */
package com.ixrilix.android.ads.views;

import android.view.MotionEvent;
import android.view.View;

final class DialogTouchListener implements View.OnTouchListener {
    final AdDialog owner;

    DialogTouchListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.owner.touchHandler != null ? this.owner.touchHandler.onTouch(motionEvent) : false;
    }
}
