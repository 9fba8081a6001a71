package com.valnetix.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnetix.exam.model.FileInfo;

import java.util.List;

/** 章节列表 */
public final class ChapterListAdapter extends
		ArrayAdapter<FileInfo> {
	final ChapterActivity activity;
	private int itemLayoutId = R.layout.chapter_item;

	List items;

	int level = 0;

	private LayoutInflater inflater;

	/**
	 * items is handed to ArrayAdapter and also kept here. getView reads this field, so both must
	 * stay the same list.
	 */
	public ChapterListAdapter(final ChapterActivity activity,
			final Context context, final List items) {
		super(context, R.layout.chapter_item, items);

		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder;

		// A recycled row already carries its holder in the tag, which skips the findViewById call.
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, null);
			holder = new ChapterViewHolder();
			holder.title =
					(TextView) convertView.findViewById(R.id.chapterTitle);
			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}

		FileInfo chapter = (FileInfo) items.get(position);
		holder.title.setText(chapter.title);
		// holder.number keeps chapter.questionLabel as a string.
		holder.number = String.valueOf(chapter.questionLabel);
		// chapter.level is the nesting level: 1 gives 20sp titles and anything else 18sp.
		// level is a field, so it keeps the value of the last row drawn.
		level = Integer.valueOf(chapter.level);

		if (level == 1) {
			holder.title.setTextSize(20);
		} else {
			holder.title.setTextSize(18);
		}

		return convertView;
	}
}
