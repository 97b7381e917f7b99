package com.valnomex.nclexpnexamprep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;

import java.util.List;

/**
 * Rows of MockQuestions: chapter names when from is "chapter", else mock test sizes.
 */
public class MockAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	String from;

	public MockAdapter(Context context, List<String> list, String from) {
		this.context = context;
		this.list = list;
		this.from = from;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		if (from.equals("chapter")) {
			row.setText(list.get(position));
		} else {
			row.setText(list.get(position) + " Questions");
		}
		return row;
	}

}
