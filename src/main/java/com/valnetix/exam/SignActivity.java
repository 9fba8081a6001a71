/*
 * Lists picture or gesture lessons, chosen by the "sign" intent extra. A tapped row opens
 * MyWebView with the same mode, the row position and the row text as the title.
 */
package com.valnetix.exam;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SignActivity extends ListActivity {
	Resources resources;
	private String[] items = {};
	/**
	 * 1 selects the picture list, and any other value selects gestures.
	 */
	public int mode = 1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign);
		resources = getResources();
		// A missing extra gives 1.
		mode = this.getIntent().getIntExtra("sign", 1);
		if (mode == 1) {
			setTitle(R.string.picture_learn);
			items = resources.getStringArray(R.array.picture_array);
		} else {
			setTitle(R.string.gesture_learn);
			items = resources.getStringArray(R.array.gesture_array);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.sign_item, items);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent();
		intent.setClass(SignActivity.this, MyWebView.class);
		intent.putExtra("sign", mode);
		intent.putExtra("position", position);
		// The title is the adapter's string at that position, so it matches the text the user
		// tapped.
		intent.putExtra("title", l.getItemAtPosition(position).toString());
		startActivity(intent);
	}
}
