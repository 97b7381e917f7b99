/*
 * Builds one review row per answered question for a list view, showing the question, its four
 * options and coloured markers for the picked and the correct answer. The row count and each row's
 * answer state come from the static ApplicationHolder.questionsSelectedList. The question content
 * comes from the constructor's list, looked up through ApplicationHolder.selectedQuestions. Both
 * shared lists must be filled and kept in the same order before the view asks for rows.
 */
package com.valnomex.nclexpnexamprep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.model.Question;

import java.util.List;

public class PreviewAdapter extends BaseAdapter {
	Context context;
	/**
	 * Holds the question pool. It is only read through selectedQuestions and plays no part in the
	 * row count.
	 */
	List<Question> list;

	public PreviewAdapter(Context applicationContext, List<Question> list) {
		this.context = applicationContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count comes from the shared answer list, not from `list`. Every position below this
		// count must also have an entry in selectedQuestions.
		return ApplicationHolder.questionsSelectedList.size();

	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated on every call and convertView is not reused. Markers therefore
		// always start from the layout's defaults, and none carry over from another position.
		itemView = inflater.inflate(R.layout.result_item, null);

		TextView question = (TextView) itemView.findViewById(R.id.question);
		TextView option1 = (TextView) itemView.findViewById(R.id.optionA);
		TextView option2 = (TextView) itemView.findViewById(R.id.optionB);
		TextView option3 = (TextView) itemView.findViewById(R.id.optionC);
		TextView option4 = (TextView) itemView.findViewById(R.id.optionD);
		ImageView imgA = ((ImageView) itemView.findViewById(R.id.optionAimg));
		ImageView imgB = ((ImageView) itemView.findViewById(R.id.optionBimg));
		ImageView imgC = ((ImageView) itemView.findViewById(R.id.optionCimg));
		ImageView imgD = ((ImageView) itemView.findViewById(R.id.optionDimg));

		// Every text view takes the shared ApplicationHolder.textSize. The single-argument
		// setTextSize reads this value in sp.
		question.setTextSize(ApplicationHolder.textSize);
		option1.setTextSize(ApplicationHolder.textSize);
		option2.setTextSize(ApplicationHolder.textSize);
		option3.setTextSize(ApplicationHolder.textSize);
		option4.setTextSize(ApplicationHolder.textSize);
		
		// The position goes through ApplicationHolder.selectedQuestions to an index into `list`.
		// That list needs an entry for every selected position. With selectedQuestions [4, 9],
		// position 1 shows list.get(9).
		Question mQuestion = list
				.get(ApplicationHolder.selectedQuestions.get(position));

		// The label is 1-based: position 0 shows "Q1 :".
		question.setText("Q" + (position + 1) + " :" + mQuestion.getQUESTION());

		option1.setText(mQuestion.getOPTA());
		option2.setText(mQuestion.getOPTB());
		option3.setText(mQuestion.getOPTC());
		option4.setText(mQuestion.getOPTD());

		// The picked option is matched against the letters "A" to "D". Any other value leaves that
		// branch without a marker.
		String selectedOption = ApplicationHolder.questionsSelectedList.get(
				position).getSelectedOption();

		// Mark the chosen option; on a wrong answer also highlight the correct one
		if (ApplicationHolder.questionsSelectedList.get(position).getIsCorrect()) {
			if (selectedOption.equals("A")) {
				imgA.setBackgroundResource(R.drawable.optar);
			} else if (selectedOption.equals("B")) {
				imgB.setBackgroundResource(R.drawable.optbr);
			} else if (selectedOption.equals("C")) {
				imgC.setBackgroundResource(R.drawable.optcr);
			} else if (selectedOption.equals("D")) {
				imgD.setBackgroundResource(R.drawable.optdr);
			}
		} else {

			if (selectedOption.equals("A")) {
				imgA.setBackgroundResource(R.drawable.optaw);
			} else if (selectedOption.equals("B")) {
				imgB.setBackgroundResource(R.drawable.optbw);
			} else if (selectedOption.equals("C")) {
				imgC.setBackgroundResource(R.drawable.optcw);
			} else if (selectedOption.equals("D")) {
				imgD.setBackgroundResource(R.drawable.optdw);
			}

			// The correct option is found by comparing the answer text with each option's text,
			// and the first match wins. This runs after the wrong marker is set. For example,
			// picked "B" with the answer equal to OPTC's text gives imgB optbw and imgC optcr.
			if (mQuestion.getANSWER().equals(mQuestion.getOPTA())) {
				imgA.setBackgroundResource(R.drawable.optar);
			} else if (mQuestion.getANSWER().equals(mQuestion.getOPTB())) {
				imgB.setBackgroundResource(R.drawable.optbr);
			} else if (mQuestion.getANSWER().equals(mQuestion.getOPTC())) {
				imgC.setBackgroundResource(R.drawable.optcr);
			} else if (mQuestion.getANSWER().equals(mQuestion.getOPTD())) {
				imgD.setBackgroundResource(R.drawable.optdr);
			}
		}

		return itemView;
	}

}
