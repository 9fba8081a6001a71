/*
 * Backs one share grid's cells: each item becomes a centred text cell showing its name, and a tap
 * asks the dialog's select listener to handle the item's id.
 */
package com.ixrilix.android.ads.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrilix.android.ads.util.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one share grid: each channel's name; a tap picks the channel.
 */
final class ShareItemAdapter extends BaseAdapter {
	private final ShareDialog owner;
	private final List items;

	ShareItemAdapter(ShareDialog owner, List items) {
		this.owner = owner;
		// Copies the list, so later changes to the caller's list do not change this grid.
		this.items = new ArrayList(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((ShareItem) items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled TextView; the click listener is replaced on each call, so a reused
		// cell picks its new item.
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: new TextView(owner.activity);
		final ShareItem item = (ShareItem) items.get(position);
		view.setText(item.getName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes only when the listener returns true.
				if (owner.selectListener != null && owner.selectListener.onShareSelected(item.getId())) {
					owner.dialog.dismiss();
				}
			}
		});
		view.setTextColor(0xff000000);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(owner.rowHeight);
		return view;
	}
}
