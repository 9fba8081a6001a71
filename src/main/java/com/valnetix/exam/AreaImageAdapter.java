/*
 * Adapter that fills a Gallery with one image per entry of activity.items, drawn from each
 * RegionEntry's imageId. The count is read live from that list on each call.
 */
package com.valnetix.exam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valnetix.exam.region.RegionEntry;

@SuppressWarnings("rawtypes")
public final class AreaImageAdapter extends BaseAdapter {
	final AreaActivity activity;
	private Context mContext;

	public AreaImageAdapter(final AreaActivity areaActivity,
			final Context c) {
		this.activity = areaActivity;
		mContext = c;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns the boxed position, not the RegionEntry, so callers that want the entry read
		// activity.items themselves.
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position,
			final View convertView, final ViewGroup parent) {
		// Each call builds a new ImageView, and convertView is not reused.
		ImageView imageView = new ImageView(mContext);
		RegionEntry entry = activity.items.get(position);
		imageView.setImageResource(entry.imageId);
		// With adjustViewBounds and WRAP_CONTENT in both directions, the image keeps its aspect
		// ratio at its own size.
		imageView.setAdjustViewBounds(true);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.WRAP_CONTENT,
				Gallery.LayoutParams.WRAP_CONTENT));
		return imageView;
	}
}
