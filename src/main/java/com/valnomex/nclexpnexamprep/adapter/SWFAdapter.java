/*
 * Lists Question objects in list_row rows. ArrayAdapter reuses or inflates the TextView and fills
 * it from toString, then getView replaces that text with the question's own text, so each row
 * shows only the question.
 */
package com.valnomex.nclexpnexamprep.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.List;

/**
 * Rows of SWFListActivity: one row per question of the given list, showing its text.
 */
public class SWFAdapter extends ArrayAdapter<Question> {

	public SWFAdapter(Context context, List<Question> list) {
		super(context, R.layout.list_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getQUESTION());
		return row;
	}

}
