package com.ixrilix.android.ads.controller;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ixrilix.android.share.callback.ShareContent;

/**
 * Share callback that starts a ShareThread; title, link, style and userAgent are public so the
 * share flow can fill them in first.
 */
public final class ShareRequest implements ShareContent {
    final AdBaseView owner;
    int requestType;
    public String title;
    public String link;
    public int style;
    public String userAgent;

    public ShareRequest(AdBaseView adBaseView, int type) {
        this.owner = adBaseView;
        this.title = "";
        this.link = "";
        this.style = -1;
        this.userAgent = "";
        this.requestType = type;
    }

    @Override
    public final void onShare(String tag, boolean forceFlag) {
        // Building a WebView is costly, so the user agent is read once and then reused; WebView
        // must be created on the main thread.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = new WebView(this.owner.context).getSettings().getUserAgentString();
        }
        // tag becomes ShareThread's type text and must be a decimal integer string.
        new ShareThread(this.owner, tag, this.userAgent, this.title,
                this.link, this.style).start();
    }
}
