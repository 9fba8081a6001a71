package com.ixrilix.android.ads.views;

final class PageListener2 implements PageListener {
    final ShareDialog owner;

    PageListener2(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public final void onPageSelected(int i) {
        this.owner.updatePointIndicator(i);
    }
}
