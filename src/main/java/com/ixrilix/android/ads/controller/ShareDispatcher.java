package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.widget.Toast;

import com.ixrilix.android.ads.callback.ShareSelectListener;
import com.ixrilix.android.ads.util.CacheCleaner;
import com.ixrilix.android.share.ShareManager;
import com.ixrilix.android.share.ShareMapper;

import java.util.HashMap;

/**
 * Handles a share choice by sending a track first, then starting the share with its result routed
 * to a ShareRequest.
 */
final class ShareDispatcher implements ShareSelectListener {
    final AdBaseView owner;
    private final Activity activity;

    ShareDispatcher(AdBaseView adBaseView, Activity activity) {
        this.owner = adBaseView;
        this.activity = activity;
    }

    @Override
    public final boolean onShareSelected(int type) {
        boolean bool = false;
        // The track is sent before any check, so it is recorded even when the share never starts.
        this.owner.sendShareTrack(CacheCleaner.getShareTrack(type, 1));
        if (CacheCleaner.shareConfig == null && (type != 7 && type != 8)) {
            // Toast duration 0 is LENGTH_SHORT.
            Toast.makeText(this.activity, "网络错误", 0).show();
        } else {
            HashMap shareData = CacheCleaner.getShareParams(String.valueOf(type), true);
            if (shareData == null) {
                Toast.makeText(this.activity, "网络错误", 0).show();
            } else {
                HashMap share = ShareMapper.convert(shareData);
                // The callback is set before share() so the result reaches a ShareRequest carrying
                // this type.
                ShareManager.getInstance().setCallback(new ShareRequest(this.owner, type));
                bool = ShareManager.getInstance().share(share, this.activity);
            }
        }
        // false whenever the share was not started.
        return bool;
    }
}
