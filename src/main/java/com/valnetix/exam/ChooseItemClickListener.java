/*
 * Turns a tap on the function menu into an action in FunctionChooseActivity, chosen by the tapped
 * position from 0 to 11. Each branch first shows a short toast with a string from the activity's
 * resources. Positions 0 to 7 record a question mode in the activity's pendingMode, then either
 * call one of the activity's chapter, question or resume helpers or launch QuestionActivity
 * directly. Positions 8 to 11 open the sign, accident-risk or about screens instead.
 */
package com.valnetix.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ChooseItemClickListener implements AdapterView.OnItemClickListener {

	ChooseItemClickListener(FunctionChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * A position outside 0 to 11 matches no case and does nothing; the id argument is not read.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int position, long l) {
		Intent intent = new Intent();
		// Area and location go on the shared intent before the switch, so every branch that starts
		// or hands on this intent carries them.
		intent.putExtra("area", this.activity.area);
        intent.putExtra("location", this.activity.location);
		switch (position) {
		case 0:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_learn_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, ChapterActivity.class);
			// pendingMode is stored before launching because StartExamClickListener and
			// ResumeExamClickListener later send it as the "mode" extra.
			activity.pendingMode = QuestionActivity.Flag_Learn;
			activity.startChapter(activity.pendingMode, intent);
			break;
		case 1:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_test_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, QuestionActivity.class);
			activity.pendingMode = QuestionActivity.Flag_Exam;
			// Only the mode reaches startQuestion; the intent built above is not passed along.
			activity.startQuestion(activity.pendingMode);
			break;
		case 2:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_chapter_exam),
					Toast.LENGTH_SHORT).show();
			activity.pendingMode = QuestionActivity.Flag_Chapter;
			activity.startChapter(activity.pendingMode, intent);
			break;
		case 3:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_all_wrong_question_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, QuestionActivity.class);
			activity.pendingMode = QuestionActivity.Flag_Wrong;
			// Wrong-question, storage and random modes start QuestionActivity directly with the
			// mode extra; location is put again with the same value.
			intent.putExtra("mode", activity.pendingMode);
			intent.putExtra("location", activity.location);
			activity.startActivity(intent);
			break;
		case 4:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_storage_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, QuestionActivity.class);
			activity.pendingMode = QuestionActivity.Flag_Storage;
			intent.putExtra("mode", activity.pendingMode);
			intent.putExtra("location", activity.location);
			activity.startActivity(intent);
			break;
		case 5:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_order_exam),
					Toast.LENGTH_SHORT).show();
			activity.pendingMode = QuestionActivity.Flag_Order;
			// Order mode hands the intent to resumeQuestion without setting a class, unlike
			// picture mode at position 7.
			activity.resumeQuestion(activity.pendingMode, intent);
			break;
		case 6:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_random_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, QuestionActivity.class);
			activity.pendingMode = QuestionActivity.Flag_Random;
			intent.putExtra("mode", activity.pendingMode);
			intent.putExtra("location", activity.location);
			activity.startActivity(intent);
			break;
		case 7:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_picture_exam),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, QuestionActivity.class);
			activity.pendingMode = QuestionActivity.Flag_Picture;
			activity.resumeQuestion(activity.pendingMode, intent);
			break;
		case 8:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_picture_learn),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, SignActivity.class);
			// Positions 8 and 9 differ only in the toast text and the sign extra, which is 1 here
			// and 2 below.
			intent.putExtra("sign", 1);
			activity.startActivity(intent);
			break;
		case 9:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_gesture_learn),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, SignActivity.class);
			intent.putExtra("sign", 2);
			activity.startActivity(intent);
			break;
		case 10:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_accident_risk_exam),
					Toast.LENGTH_SHORT).show();
			// AccidentRisk.launch gets only the activity, so neither pendingMode nor the prepared
			// intent is used.
			AccidentRisk.launch(activity);
			break;
		case 11:
			Toast.makeText(activity, 
					activity.resources.getString(R.string.choose_share),
					Toast.LENGTH_SHORT).show();
			intent.setClass(activity, About.class);
			intent.putExtra("tab", 2);
			activity.startActivity(intent);
			break;
		}
	}
	
	/**
	 * Source of area, location, resources and pendingMode, and the context that every toast and
	 * launch uses.
	 */
	final FunctionChooseActivity activity;
}
