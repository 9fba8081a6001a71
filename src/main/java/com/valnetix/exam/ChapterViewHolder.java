/*
 * Per-row cache that ChapterListAdapter attaches with setTag, so reused rows skip findViewById.
 */
package com.valnetix.exam;

import android.widget.TextView;

/** 用来存放列表项中组件 */
final class ChapterViewHolder {
	TextView title;
	String number;
}
