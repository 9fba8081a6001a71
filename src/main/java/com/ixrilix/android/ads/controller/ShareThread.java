package com.ixrilix.android.ads.controller;

import android.app.Activity;

import com.ixrilix.android.ads.util.CacheCleaner;
import com.ixrilix.android.share.util.ShareTracker;

/**
 * Sends the share track off the caller's thread; it only acts when the owner's context is an
 * Activity.
 */
final class ShareThread extends Thread {
    final AdBaseView owner;
    String title;
    String link;
    int style;
    String text;
    String userAgent;
    int kind;

    public ShareThread(AdBaseView adBaseView, String shareType, String userAgent,
            String title, String link, int style) {
        this.owner = adBaseView;
        this.link = "";
        this.title = "";
        // Parsed with Integer.parseInt in run(), so a non-numeric value throws on this thread.
        this.text = shareType;
        this.userAgent = userAgent;
        this.kind = 1;
        this.title = title;
        this.link = link;
        this.style = style;
    }

    @Override
    public final void run() {
        // With any other kind of context, nothing is sent.
        if (this.owner.context instanceof Activity) {
            Activity activity = (Activity) this.owner.context;
            CacheCleaner.getShareParams(this.text, true).get("AppKey");
            ShareTracker.send(activity, Integer.parseInt(this.text), this.title,
                    this.link, this.style,
                    CacheCleaner.getShareTrack(Integer.parseInt(this.text), this.kind),
                    this.userAgent);
        }
    }
}
