// Stand-in for the outside share module's share content model (the SDK only holds a reference).
package com.ixrilix.android.share.model;

public final class ShareContent {
}
