package com.valnomex.nclexpnexamprep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.List;

/**
 * Rows of SWFListActivity: one row per question of the given list, showing its text.
 */
public class SWFAdapter extends BaseAdapter {
	Context context;
	List<Question> list;

	public SWFAdapter(Context context, List<Question> list) {
		this.context = context;
		this.list = list;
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
		row.setText(list.get(position).getQUESTION());
		return row;
	}

}
