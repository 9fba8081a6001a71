package com.ixrilix.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrilix.android.ads.util.AdMaterial;

/**
 * Message what 1 carries an ad bundle and what 2 means failure; any other value is ignored.
 */
final class FullScreenMessageHandler extends Handler {
    final FullScreenAdLoader owner;

    FullScreenMessageHandler(FullScreenAdLoader controller) {
        this.owner = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null) {
            if (message.what == 1) {
                Bundle bundle = message.getData();
                String adType = bundle.getString("ad_type");
                AdMaterial material = (AdMaterial) bundle
                        .getSerializable("ad_material");
                // A missing type or material counts as a failed load.
                if (adType == null || material == null) {
                    if (this.owner.adListener != null) {
                        this.owner.adListener.onFailedToReceive();
                    }
                } else if (adType.equalsIgnoreCase("fs")
                        && material.getContentUrl() != null
                        && material.getContentUrl().length() > 0) {
                    // material is stored before onReceiveAd, so showAd called from the callback
                    // already has it.
                    this.owner.material = material;
                    if (this.owner.adListener != null) {
                        this.owner.adListener.onReceive();
                    }
                } else if (this.owner.adListener != null) {
                    this.owner.adListener.onFailedToReceive();
                }
            } else if (message.what == 2 && this.owner.adListener != null) {
                this.owner.adListener.onFailedToReceive();
            }
        }
    }
}
