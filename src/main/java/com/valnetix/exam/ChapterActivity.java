/*
 * Loads the chapter list once from ExamDao, closes the DAO at once, and shows the list through a
 * row adapter. A row click and a remembered entry both go through openQuestions. That method
 * copies mode, area and location from the incoming intent, so QuestionActivity gets the same
 * context this screen was opened with.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.FileInfo;

import java.util.List;

/**
 * Lists the chapters for learn mode (0) and chapter practice (2); a row opens the question screen
 * with its label and title. A remembered chapter (isRemembered 1) is opened again at once, at the
 * remembered question.
 */
public class ChapterActivity extends Activity implements AdapterView.OnItemClickListener {
	private List chapters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter);
		ExamDao examManager = new ExamDao(this).open();
		chapters = examManager.getChapters();
		examManager.close();
		ListView list = (ListView) findViewById(R.id.chapter_list);
		list.setAdapter(new ChapterListAdapter(this, this, chapters));
		list.setOnItemClickListener(this);

		Intent it = getIntent();
		// A remembered chapter is opened on top of this list without finishing it, so Back from
		// the questions returns here. A missing index starts at question 0.
		if (it.getIntExtra("isRemembered", 0) == 1) {
			openQuestions(it.getStringExtra("questionlabel"), it.getStringExtra("title"),
					it.getIntExtra("current_question_index", 0));
		}
	}

	private void openQuestions(String label, String title, int index) {
		Intent it = getIntent();
		Intent intent = new Intent(this, QuestionActivity.class);
		// Each extra falls back to 0 when the launching intent lacks it.
		intent.putExtra("mode", it.getIntExtra("mode", 0));
		intent.putExtra("area", it.getIntExtra("area", 0));
		intent.putExtra("location", it.getIntExtra("location", 0));
		intent.putExtra("questionlabel", label);
		intent.putExtra("title", title);
		intent.putExtra("current_question_index", index);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes chapters, the same list given to the adapter. A click always
		// starts at question 0, unlike a remembered entry.
		FileInfo chapter = (FileInfo) chapters.get(position);
		openQuestions(chapter.questionLabel, chapter.title, 0);
	}
}
