/*
 * Lists strings in list_row rows, and ArrayAdapter puts each string into the row's TextView.
 * Unless from is "chapter", the text is rewritten with " Questions" appended, so an item "10"
 * shows as "10 Questions"; from must not be null.
 */
package com.valnomex.nclexpnexamprep.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;

import java.util.List;

/**
 * Rows of MockQuestions: chapter names when from is "chapter", else mock test sizes.
 */
public class MockAdapter extends ArrayAdapter<String> {
	String from;

	public MockAdapter(Context context, List<String> list, String from) {
		super(context, R.layout.list_row, list);
		this.from = from;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		if (!from.equals("chapter")) {
			row.setText(getItem(position) + " Questions");
		}
		return row;
	}

}
