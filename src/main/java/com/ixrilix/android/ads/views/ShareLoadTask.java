/*
 * Orders the dialog's share items by the channel order saved in `ShareCache`. Items that order
 * does not list are appended, and the extended order is saved. The task then builds the layout and
 * signals `DialogHandler` with message 1. With a null item list it does nothing, and the dialog is
 * not shown.
 */
package com.ixrilix.android.ads.views;

import com.ixrilix.android.ads.util.CacheCleaner;
import com.ixrilix.android.ads.util.ShareCache;
import com.ixrilix.android.ads.util.ShareItem;

import java.util.ArrayList;
import java.util.List;

final class ShareLoadTask implements Runnable {
    final ShareDialog owner;
    private final List items;

    ShareLoadTask(ShareDialog shareDialog, List list) {
        this.owner = shareDialog;
        this.items = list;
    }

    @Override
    public final void run() {
        int index = 0;
        if (this.items != null) {
            List order = ShareCache.loadOrder(this.items, this.owner.activity);
            // A missing or empty saved order clears the cache and loads it once more.
            if (order == null || order.size() == 0) {
                CacheCleaner.clear(this.owner.activity);
                order = ShareCache.loadOrder(this.items, this.owner.activity);
            }
            this.owner.shareChannels = order;
            // Order the items by the saved channel order, then append any new ones and save the order again
            this.owner.shareItems = new ArrayList();
            List newItems = new ArrayList();
            if (this.items != null) {
                // Example: a saved order of [3, 1] with item ids [1, 2, 3] gives [3, 1]. Ids with
                // no matching item are skipped, and only the first matching item per id is taken.
                for (int channel = 0; channel < this.owner.shareChannels.size(); channel++) {
                    for (int item = 0; item < this.items.size(); item++) {
                        if (((Integer) this.owner.shareChannels.get(channel)).intValue() == ((ShareItem) this.items.get(item)).getId()) {
                            this.owner.shareItems.add((ShareItem) this.items.get(item));
                            break;
                        }
                    }
                }
                // Items not yet placed are appended in their original order, turning the example
                // into [3, 1, 2]; `contains` compares using `ShareItem`'s `equals`.
                while (index < this.items.size()) {
                    if (!this.owner.shareItems.contains(this.items.get(index))) {
                        newItems.add((ShareItem) this.items.get(index));
                    }
                    index++;
                }
                // The order is written back only when new items were appended.
                if (newItems.size() > 0) {
                    this.owner.shareItems.addAll(newItems);
                    ShareCache.saveOrder(this.owner.activity, ShareDialog.toIdList(this.owner.shareItems));
                }
            }
            this.owner.updateLayout();
            // Sent after `updateLayout`, so the `show()` that `DialogHandler` calls finds the
            // content ready.
            this.owner.handler.sendEmptyMessage(1);
        }
    }
}
