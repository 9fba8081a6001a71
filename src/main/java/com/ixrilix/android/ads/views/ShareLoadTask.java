package com.ixrilix.android.ads.views;

import com.ixrilix.android.ads.util.CacheCleaner;
import com.ixrilix.android.ads.util.ShareCache;
import com.ixrilix.android.ads.util.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Background loader. It orders the items by the saved channel ids, builds the panel, then sends
 * message 1 so a pending show() can complete. A null list loads nothing and sends nothing.
 */
final class ShareLoadTask implements Runnable {
    final ShareDialog owner;
    private final List items;

    ShareLoadTask(ShareDialog shareDialog, List list) {
        this.owner = shareDialog;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = 0;
        if (this.items != null) {
            List a = ShareCache.loadOrder(this.items, this.owner.activity);
            // A missing or empty saved order clears the cache and loads once more.
            if (a == null || a.size() == 0) {
                CacheCleaner.clear(this.owner.activity);
                a = ShareCache.loadOrder(this.items, this.owner.activity);
            }
            this.owner.shareChannels = a;
            // Order the items by the saved channel order, then append any new ones and save the order again
            this.owner.shareItems = new ArrayList();
            List arrayList = new ArrayList();
            if (this.items != null) {
                for (int i2 = 0; i2 < this.owner.shareChannels.size(); i2++) {
                    for (int i3 = 0; i3 < this.items.size(); i3++) {
                        // Each saved id takes the first item with that id. Saved ids that match no
                        // item are skipped.
                        if (((Integer) this.owner.shareChannels.get(i2)).intValue() == ((ShareItem) this.items.get(i3)).getId()) {
                            this.owner.shareItems.add((ShareItem) this.items.get(i3));
                            break;
                        }
                    }
                }
                while (i < this.items.size()) {
                    if (!this.owner.shareItems.contains(this.items.get(i))) {
                        arrayList.add((ShareItem) this.items.get(i));
                    }
                    i++;
                }
                // The order is saved only when unseen items were appended.
                if (arrayList.size() > 0) {
                    this.owner.shareItems.addAll(arrayList);
                    ShareCache.saveOrder(this.owner.activity, ShareDialog.toIdList(this.owner.shareItems));
                }
            }
            int statusBarTop = this.owner.statusBarTop;
            this.owner.updateLayout();
            this.owner.handler.sendEmptyMessage(1);
        }
    }
}
