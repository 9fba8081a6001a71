/*
 * Relays a ShareGrid's page changes to the share dialog, so its point indicator follows the page
 * shown.
 */
package com.ixrilix.android.ads.views;

final class PointIndicatorUpdater implements PageListener {
    final ShareDialog owner;

    PointIndicatorUpdater(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public final void onPageSelected(int page) {
        this.owner.updatePointIndicator(page);
    }
}
