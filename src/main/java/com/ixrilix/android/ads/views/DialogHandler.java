/*
 * Takes the message 1 that `ShareLoadTask` sends once the layout is built and shows the
 * `ShareDialog` only if `show()` was asked for before content was ready.
 */
package com.ixrilix.android.ads.views;

import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
    final ShareDialog owner;

    DialogHandler(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (this.owner.showPending) {
                    this.owner.show();
                }
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
