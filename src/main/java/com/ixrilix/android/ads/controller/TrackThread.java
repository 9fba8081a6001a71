package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixrilix.android.ads.util.AdLog;

/**
 * Runs tracking on its own looper thread, so sending a track never blocks the main thread.
 */
final class TrackThread extends HandlerThread implements Handler.Callback {
    final AdBaseView owner;

    public TrackThread(AdBaseView owner, String threadName) {
        super(threadName);
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // message.what is the track type; it is sent first and then passed to handleTrack.
        int what = message.what;
        StringBuilder sb = new StringBuilder();
        sb.append("AdBaseController sendTrack type=");
        sb.append(what);
        AdLog.debug(sb.toString());
        AdBaseView.sendTrack(owner, what);
        owner.handleTrack(what);
        // true tells the Handler that the message is fully handled.
        return true;
    }
}
