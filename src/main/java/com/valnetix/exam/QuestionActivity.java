/*
 * Runs one quiz screen for several practice and test modes, all sharing the `questions` list and
 * the `questionIndex` cursor into it. loadQuestion(true) fills the list according to `mode`, using
 * intent extras, ExamDao queries, ExamState lists or a random 100-question test draw; later calls
 * only redraw the current entry. After that it shows the entry's media and text and either marks
 * the correct option or, in the test, shows unmarked options. jumpToQuestion moves the cursor,
 * restoreUserAnswer re-checks a kept answer, and saveMultiAnswer writes check-box answers back
 * into the list. submitExam scores the test into `wrongQuestions`, and numbered dialogs built in
 * onCreateDialog handle starting, quitting, jumping, notes and clearing lists. onCreate must open
 * ExamDao, bind views and read `area` and `location` before the first loadQuestion.
 */
package com.valnetix.exam;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetix.a.adp.ACustomEventPlatformEnum;
import com.valnetix.a.av.ALayout;
import com.valnetix.a.controller.listener.AListener;
import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.ExamResult;
import com.valnetix.exam.model.ExamState;
import com.valnetix.exam.model.Question;
import com.valnetix.exam.ui.AlertBuilder;
import com.valnetix.exam.ui.ImageStorage;
import com.valnetix.exam.ui.VideoStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Quiz screen shared by every practice and test mode. The mode field picks which list is loaded,
 * whether the correct answer is shown and which quit dialog appears. Answers are integer codes on
 * each Question: getAnswer() holds the correct code and getUserAnswer() the user's, with 0
 * meaning unanswered.
 */
public class QuestionActivity extends MainActivity implements AListener{
	/**
	 * Three widget sets share the option area: `choiceGroup` for single-choice questions (type 1),
	 * `trueFalseGroup` for true/false (type 2) and the four check boxes for multi-answer (type 3).
	 * The layout code shows one set for the current type and hides the others.
	 */
	RadioGroup choiceGroup;
	RadioGroup trueFalseGroup;
	CheckBox checkBoxA;
	CheckBox checkBoxB;
	CheckBox checkBoxC;
	CheckBox checkBoxD;
	RadioButton radioA;
	RadioButton radioB;
	RadioButton radioC;
	RadioButton radioD;
	RadioButton radioRight;
	RadioButton radioWrong;

	/**
	 * applyOptionLayout uses the right and wrong drawables to mark options in the review modes.
	 * Each option button gets its own instance, loaded by a separate getDrawable call in onCreate.
	 */
	Drawable rightBgA;
	Drawable rightBgB;
	Drawable rightBgC;
	Drawable rightBgD;
	
	Drawable wrongBgA;
	Drawable wrongBgB;
	Drawable wrongBgC;
	Drawable wrongBgD;

	/**
	 * Unmarked radio drawables used while the test is running, so nothing shows which option is
	 * correct.
	 */
	Drawable testBgA;
	Drawable testBgB;
	Drawable testBgC;
	Drawable testBgD;
	
	/**
	 * Check-box counterparts of the radio drawables. The checkTest set is loaded in onCreate from
	 * the same resource as the checkRight set.
	 */
	Drawable checkRightA;
	Drawable checkRightB;
	Drawable checkRightC;
	Drawable checkRightD;
	
	Drawable checkWrongA;
	Drawable checkWrongB;
	Drawable checkWrongC;
	Drawable checkWrongD;
	
	Drawable checkTestA;
	Drawable checkTestB;
	Drawable checkTestC;
	Drawable checkTestD;

	/**
	 * Set in onCreate. `examDb` is opened there and closed in onDestroy, so every query in this
	 * class runs between those two calls.
	 */
	Resources resources;
	ExamDao examDb;
	ALayout adLayout;

    /**
     * Time at which startTimer posted the timer task.
     */
    long startTime;
    
	/**
	 * All view fields are bound by findViewById in onCreate before loadQuestion first runs.
	 */
	TextView totalQuestionText;
	TextView timeText;
	TextView currentIndexText;
	TextView questionText;
	TextView rightAnswerText;
	TextView rightAnswerLabel;
	TextView yourAnswerText;
	TextView yourAnswerLabel;
	TextView titleText;
	TextView noteText;
	TextView explainText;

	ImageView pictureView;

	Button finishButton;
	Button noteButton;
	Button storageButton;
	Button nextButton;
	Button prevButton;
	Button turnToButton;
	Button menuButton;
	
	/**
	 * One of the Flag_ constants. It chooses where the list comes from, whether answers are shown,
	 * and which quit dialog and menu items appear. It is replaced by the "mode" intent extra
	 * during loading.
	 */
	public int mode = Flag_Learn;
	/**
	 * Read from the intent in onCreate. They pick the title of the test start dialog and are
	 * copied into the ExamResult that submitExam saves.
	 */
	public int area = 0;
	public int location = 0;
	

	public int spareCounterD = 0;
	public int spareCounterE = 0;
	public int spareCounterF = 0;
	

	/**
	 * Set by submitExam to the number of wrong answers. The score dialog uses it to decide whether
	 * to offer the review button.
	 */
	public int wrongCount = 0;

	/**
	 * Reset to 0 at the start of each submitExam and counted there. The score dialog shows it.
	 */
	public int correctCount = 0;
	
	
	/**
	 * Zero-based position of the current question in `questions`. loadQuestion resets it to 0 when
	 * it points past the end.
	 */
	int questionIndex = 0;

	/**
	 * Position of the first unanswered question found by submitExam just before dialog 7 opens.
	 */
	int unansweredIndex = 0;

	/**
	 * `title` and `questionLabel` come from intent extras in learn and chapter modes. A label of
	 * "0" selects the full subject list; any other value is used as a chapter query.
	 */
	String title = "";
	String questionLabel = "";
	/**
	 * Refreshed by updateStorageButton on every redraw, so it follows the question now on screen.
	 */
	boolean storageSaved = false;
	int pageState = 1;
	/**
	 * Bitmap decoded for the current picture question. It is recycled before each load and in
	 * onDestroy, so at most one decoded picture is held.
	 */
	Bitmap pictureBitmap = null;

	/**
	 * Converts an answer code into display text. Type 1 maps 1..4 to the A..D strings and type 2
	 * maps 1 to right and 2 to wrong. Type 3 reads the decimal digits of the code. Unknown types,
	 * or codes with no matching case, give "", and so does 0, which means unanswered.
	 */
	private static String answerLabel(Resources resources, int type, int code) {

		String answerLabel = "";
		if (type == 1) { // choice
			switch (code) {
			case 1:
				answerLabel = resources.getString(R.string.A);
				break;
			case 2:
				answerLabel = resources.getString(R.string.B);
				break;
			case 3:
				answerLabel = resources.getString(R.string.C);
				break;
			case 4:
				answerLabel = resources.getString(R.string.D);
				break;
			}
		} else if (type == 2) { // true or false
			switch (code) {
			case 1:
				answerLabel = resources.getString(R.string.right);
				break;
			case 2:
				answerLabel = resources.getString(R.string.wrong);
				break;
			}
		} else if (type == 3) { // multi answer
			// Multi answers are integers whose digits are the chosen options, for example A, C and
			// D stored as 134. The letters always come out in A, B, C, D order whatever the digit
			// order, so 31 gives "AC". Digits other than 1 to 4 add nothing.
			String answer = code + "";
			if (answer.contains("1")) {
				answerLabel = resources.getString(R.string.A);
			}
			if (answer.contains("2")) {
				answerLabel += resources.getString(R.string.B);
			}
			if (answer.contains("3")) {
				answerLabel += resources.getString(R.string.C);
			}
			if (answer.contains("4")) {
				answerLabel += resources.getString(R.string.D);
			}
		}

		return answerLabel;

	}

	/**
	 * Shows the widget set for `type` and marks the correct answer given as a code string. Every
	 * option first gets the wrong drawable and then the matching ones are switched to the right
	 * drawable. Any other type hides all option widgets.
	 */
	private void applyOptionLayout(String yourAnswer, int type) {
		switch (type) {
		case 1: // choice
			choiceGroup.setVisibility(View.VISIBLE);
			radioA.setButtonDrawable(wrongBgA);
			radioB.setButtonDrawable(wrongBgB);
			radioC.setButtonDrawable(wrongBgC);
			radioD.setButtonDrawable(wrongBgD);

			// Only "1", "2" and "3" are tested explicitly, so "4" and any other string fall into
			// the last branch and mark D.
			if (yourAnswer.equals("1")) {
				radioA.setButtonDrawable(rightBgA);
			} else if (yourAnswer.equals("2")) {
				radioB.setButtonDrawable(rightBgB);
			} else if (yourAnswer.equals("3")) {
				radioC.setButtonDrawable(rightBgC);
			} else {
				radioD.setButtonDrawable(rightBgD);
			}
			trueFalseGroup.setVisibility(View.INVISIBLE);
			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);
			
			break;
		case 2: // true or false
			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.VISIBLE);
			// The true/false radios reuse the A and B instances. Codes other than "1" and "2"
			// leave both marked wrong.
			radioRight.setButtonDrawable(wrongBgA);
			radioWrong.setButtonDrawable(wrongBgB);

			if (yourAnswer.equals("1")) {
				radioRight.setButtonDrawable(rightBgA);
			} else if (yourAnswer.equals("2")) {
				radioWrong.setButtonDrawable(rightBgB);
			}
			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);

			break;

		case 3: // multi
			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.INVISIBLE);
			checkBoxA.setVisibility(View.VISIBLE);
			checkBoxB.setVisibility(View.VISIBLE);
			checkBoxC.setVisibility(View.VISIBLE);
			checkBoxD.setVisibility(View.VISIBLE);

			checkBoxA.setButtonDrawable(checkWrongA);
			checkBoxB.setButtonDrawable(checkWrongB);
			checkBoxC.setButtonDrawable(checkWrongC);
			checkBoxD.setButtonDrawable(checkWrongD);

			// Each digit is checked on its own, so "24" marks B and D.
			if (yourAnswer.contains("1")) {
				checkBoxA.setButtonDrawable(checkRightA);
			}
			if (yourAnswer.contains("2")) {
				checkBoxB.setButtonDrawable(checkRightB);
			}
			if (yourAnswer.contains("3")) {
				checkBoxC.setButtonDrawable(checkRightC);
			}
			if (yourAnswer.contains("4")) {
				checkBoxD.setButtonDrawable(checkRightD);
			}

			break;
		default:
			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.INVISIBLE);
			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);

			break;
		}
	}

	/**
	 * With `isInitialize` true, this reads the mode and builds `questions`; with false, it only
	 * redraws the entry at `questionIndex`. There are three passes: a per-mode switch for
	 * visibility and loading, then the current question's media and text, then a second per-mode
	 * switch that sets the answer display. updateNavButtons runs at the end.
	 */
	final void loadQuestion(boolean isInitialize) {

		Intent intent = getIntent();

		// A mode already switched to Flag_ViewWrong is kept. The intent still carries the mode the
		// activity started with, and reading it back would undo that switch.
		if (isInitialize && mode != Flag_ViewWrong) {
			mode = intent.getIntExtra("mode", Flag_Learn);
		}

		// The previous question's bitmap is freed before a new one is decoded, so redraws do not
		// pile up bitmaps.
		if (pictureBitmap != null) {
			pictureBitmap.recycle();
			pictureBitmap = null;
		}
		
		switch (mode) {
		// Learn mode shows the correct answer as text, so all option widgets are hidden here.
		case Flag_Learn:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.VISIBLE);
			rightAnswerLabel.setVisibility(View.VISIBLE);

			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.INVISIBLE);
			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);
			
			if (isInitialize) {

				title = intent.getStringExtra("title");
				titleText.setText(title);
				questionIndex = intent.getIntExtra("current_question_index", 0);
				questionLabel = intent.getStringExtra("questionlabel");
				// "0" means the full subject list from ExamState. Each entry passes through copy()
				// and is appended to the existing list.
				if (questionLabel.equals("0")) { // original
					List<Question> subjects = ExamState.getInstance().getSubjects(examDb);

					for (Question question : subjects) {
						questions.add(question.copy());
					}

				} else { // chapter
					// For a chapter, the list object is replaced by the DAO's result rather than
					// appended to.
					questions = examDb.getQuestionsByLabel(questionLabel);
				}

				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
		case Flag_Exam:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);
			
			// The list is built only on the first load; navigation reloads reuse it.
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.test_exam));

				questionIndex = intent.getIntExtra("current_question_index", 0);
				String userAnswer = intent.getStringExtra("userAnswer");
				// A missing or empty "userAnswer" extra starts a new test. Any other value resumes
				// one that was saved with encodeAnswers.
				if(userAnswer==null||"".equals(userAnswer)){

				    // Each pool is queried only while it is empty, so later draws in the same
				    // activity reuse it.
				    if(questionBank.size()==0){
				    	questionBank = ExamState.getInstance().getQuestions(examDb);
				    }
				    if(choicePool.size()==0){
						choicePool = ExamState.getInstance().getChoiceQuestions(examDb);
				    }
				    if(trueFalsePool.size()==0){
						trueFalsePool = ExamState.getInstance().getTrueFalseQuestions(examDb);
				    }
				    Set<Integer> trueFalseIds = new HashSet<Integer>();
				    Set<Integer> choiceIds = new HashSet<Integer>();
				    boolean trueFalseNotSet = true;
				    
				    // Draws random entries until 40 distinct ids are collected. trueFalsePool must hold
				    // at least 40 distinct ids or this loop does not end.
				    while(trueFalseNotSet){

				    	// A new Random seeded with the current millisecond is created on each pass
				    	// of the draw.
				    	Random r = new Random(System.currentTimeMillis());
				    	int n = r.nextInt(trueFalsePool.size());
				    	Question q = (Question)trueFalsePool.get(n);
				    	// The set ignores repeated ids, so the loop keeps drawing until the 40th
				    	// distinct id lands.
				    	if(trueFalseIds.size()<40){
				    		trueFalseIds.add(q.getId());
				    	}
				    	if(trueFalseIds.size()==40){
				    		trueFalseNotSet = false;
				    	}
				    }
				    
				    boolean choiceNotSet = true;
				    // choicePool must hold at least 60 distinct ids for this loop to end.
				    while(choiceNotSet){

				    	Random r = new Random(System.currentTimeMillis());
				    	int n = r.nextInt(choicePool.size());
				    	Question q = (Question)choicePool.get(n);
				    	if(choiceIds.size()<60){
				    		choiceIds.add(q.getId());
				    	}
				    	if(choiceIds.size()==60){
				    		choiceNotSet = false;
				    	}
				    }
				    
				    // Positions are numbered 1..100 across both sets: the 60 ids from choicePool get
				    // 1..60 and the 40 from trueFalsePool get 61..100. Each number goes into the
				    // question's index. HashSet iteration order is not draw order, so the
				    // order inside each block does not follow the draws.
				    int i=1;
				    for(Integer id:choiceIds){
				    	// Ids from either pool are looked up in `questionBank` at position id - 1,
				    	// so id 1 must sit at position 0. The drawn Question objects are the
				    	// bank's own entries, and setIndex renumbers them in place.
				    	Question q = (Question)questionBank.get(id-1);
				    	q.setIndex(i);
				    	i++;
				    	questions.add(q);
				    }
				    
				    for(Integer id:trueFalseIds){
				    	Question q = (Question)questionBank.get(id-1);
				    	q.setIndex(i);
				    	i++;
				    	questions.add(q);
				    }
				    
				    totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
				}else{
					// The resume text is entries separated by '#', each either "id" or
					// "id,answer". For example, "12,3#45#7,134" gives question 12 answered 3 at
					// index 1, question 45 unanswered at index 2, and question 7 answered A+C+D at
					// index 3. Any fields after the second are ignored.
					String[] userAnswerArray = userAnswer.split("#");
				    for(int i=0;i<userAnswerArray.length;i++){
				    	String[] subArray = userAnswerArray[i].split(",");
				    	// A placeholder only; the first field replaces it with the question loaded
				    	// from the database.
				    	Question q = new Question();
				    	for(int k=0;k<subArray.length;k++){
				    		String indexStr = subArray[k];
				    		if(k==0){
								q = examDb.loadQuestion(indexStr);
								q.setIndex(i+1);
				    		}else if(k==1){
				    			q.setUserAnswer(Integer.valueOf(indexStr));
				    		}
				    	}
				    	questions.add(q);
				    }
				    totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
				}
			}
			break;
		// Chapter mode loads the same way as learn mode, but hides the text answers and marks the
		// options instead.
		case Flag_Chapter:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);
			
			if (isInitialize) {
				title = intent.getStringExtra("title");
				titleText.setText(title);
				questionIndex = intent.getIntExtra("current_question_index", 0);
				questionLabel = intent.getStringExtra("questionlabel");
				if (questionLabel.equals("0")) { // original
					List<Question> subjects = ExamState.getInstance().getSubjects(examDb);
					for (Question question : subjects) {
						questions.add(question.copy());
					}
				} else { // chapter
					questions = examDb.getQuestionsByLabel(questionLabel);
				}
				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
			
		// Starts at the first stored wrong question and shows the menu button. The second switch
		// puts a message in place when the list is empty.
		case Flag_Wrong:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);

			menuButton.setVisibility(View.VISIBLE);
			
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.all_wrong_question_exam));
				questionIndex = 0;
				questions = examDb.getWrongQuestions();
				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
		// The whole subject list in stored order, opened at the index passed in the intent.
		case Flag_Order:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);
			
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.order_exam));
				questionIndex = intent.getIntExtra("current_question_index", 0);
				
				List<Question> subjects = ExamState.getInstance().getSubjects(examDb);
				for (Question question : subjects) {
					questions.add(question.copy());
				}

				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
			
		// Loads ExamState's media questions instead of the full subject list.
		case Flag_Picture:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);
			
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.picture_exam));
				questionIndex = intent.getIntExtra("current_question_index", 0);
				
				List<Question> subjects = ExamState.getInstance().getMediaQuestions(examDb);
				for (Question question : subjects) {
					questions.add(question.copy());
				}

				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
			
		// buildRandomList appends to and returns `this.questions` itself, so this assignment keeps
		// the same list object.
		case Flag_Random:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);
			
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.random_exam));

				questionIndex = 0;
				questions = buildRandomList();
				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
			
		case Flag_ViewWrong:
			
			// Review mode shows both the user's answer and the correct answer as text, so the
			// option widgets are hidden.
			yourAnswerText.setVisibility(View.VISIBLE);
			yourAnswerLabel.setVisibility(View.VISIBLE);
			
			rightAnswerText.setVisibility(View.VISIBLE);
			rightAnswerLabel.setVisibility(View.VISIBLE);
			
			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.INVISIBLE);
			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);
			
			rightAnswerLabel.setVisibility(View.VISIBLE);
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.alert_view_wrong));

				// The test list is emptied and then replaced by `wrongQuestions` as built by
				// submitExam. From here on both fields refer to the same list, which starts at
				// index 0.
				questions.clear();
				questions = wrongQuestions;
				questionIndex = 0;
				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
		case Flag_Storage:
			yourAnswerText.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			rightAnswerText.setVisibility(View.INVISIBLE);
			rightAnswerLabel.setVisibility(View.INVISIBLE);

			// The storage button is removed in storage mode, and the menu button is shown.
			storageButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
			
			if (isInitialize) {

				titleText.setText(resources.getString(R.string.storage_exam));

				questionIndex = 0;
				questions = examDb.getStorageQuestions();
				totalQuestionText.setText(String.format(resources.getString(R.string.total_question), questions.size()));
			}
			break;
		default:
			break;
		}


		// Defaults used when the list is empty, so the answer switch below still has values to
		// work with.
		int type = 1;
		int rightAnswer = 1;
		if (questions.size() > 0) {

			// An index past the end wraps to the first question. For example, index 150 in a
			// 100-question list becomes 0.
			if (questionIndex > questions.size() - 1) {
				questionIndex = 0;
			}
			currentQuestion = (Question) questions.get(questionIndex);
			String question_text = currentQuestion.getContent();
			rightAnswer = currentQuestion.getAnswer(); // correct answer
			type = currentQuestion.getType(); // 1-choice, 2-true or false, 3-multi
			
			int mediaType = currentQuestion.getMediaType();
			// The question's index text also serves as the file name for saved media.
			String mediaName = currentQuestion.getIndexText();
			// 1 = picture, 2 = video
			if(mediaType==1){

				byte[] cover = currentQuestion.getMedia();
				// Media bytes are loaded lazily. A missing one is read from the database once and
				// stored back into the list, so later visits skip the query.
				if(cover==null){
					// Media are loaded lazily. A missing one is read from the database once
					// and stored back into the list, so later visits skip the query.
					cover = examDb.loadQuestion(currentQuestion.getId()+"").getMedia();
					currentQuestion.setMedia(cover);
					questions.set(questionIndex, currentQuestion);
				}
				// The decoded bitmap is shown and also written out through ImageStorage under the
				// index text.
				pictureBitmap = ImageStorage.decodeBitmap(cover, cover.length);
				pictureView.setImageBitmap(pictureBitmap);
				ImageStorage.saveImage(pictureBitmap, mediaName);
			}
			if(mediaType==2){
				byte[] cover = currentQuestion.getMedia();
				if(cover==null){
					cover = examDb.loadQuestion(currentQuestion.getId()+"").getMedia();
					currentQuestion.setMedia(cover);
					questions.set(questionIndex, currentQuestion);
				}
				// Video bytes are written out under the index text, and a play image is shown in
				// place of a frame.
				VideoStorage.saveVideo(cover, mediaName);
				pictureView.setImageResource(R.drawable.flash_play);
			}else{
				// Reached for every media type except 2. For type 1 it sets the same bitmap again. For
				// any other media type, pictureBitmap is null after the recycle above, so the picture
				// is cleared.
				pictureView.setImageBitmap(pictureBitmap);
			}
			
			// Shows getIndex() rather than questionIndex + 1.
			currentIndexText.setText(String.format(resources.getString(R.string.current_question), currentQuestion.getIndex()));
			// The question text is shown as " <index text>.<content>".
			String question = " " + currentQuestion.getIndexText()+"."+question_text;
			questionText.setText(question);

		} else {
			// With no questions, navigation, options, storage, timer text and the answer label are
			// hidden, leaving only the text and messages set elsewhere.
			choiceGroup.setVisibility(View.INVISIBLE);
			trueFalseGroup.setVisibility(View.INVISIBLE);
			yourAnswerLabel.setVisibility(View.INVISIBLE);

			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			turnToButton.setVisibility(View.INVISIBLE);
			storageButton.setVisibility(View.INVISIBLE);
			timeText.setVisibility(View.INVISIBLE);

			checkBoxA.setVisibility(View.INVISIBLE);
			checkBoxB.setVisibility(View.INVISIBLE);
			checkBoxC.setVisibility(View.INVISIBLE);
			checkBoxD.setVisibility(View.INVISIBLE);
		}

		// set right answer
		String answer = "";
		// Second pass: decides how answers appear now that `type` and `rightAnswer` are known.
		switch (mode) {
		case Flag_Learn:
			answer = answerLabel(resources, type, rightAnswer);
			rightAnswerText.setText(answer);
			showNoteAndExplain();
			break;
		case Flag_Exam:
			switch (type) { 
			case 1: // choice
				choiceGroup.setVisibility(View.VISIBLE);
				// In the test every option gets the neutral drawable, so no correct answer is
				// marked.
				radioA.setButtonDrawable(testBgA);
				radioB.setButtonDrawable(testBgB);
				radioC.setButtonDrawable(testBgC);
				radioD.setButtonDrawable(testBgD);
				trueFalseGroup.setVisibility(View.INVISIBLE);
				checkBoxA.setVisibility(View.INVISIBLE);
				checkBoxB.setVisibility(View.INVISIBLE);
				checkBoxC.setVisibility(View.INVISIBLE);
				checkBoxD.setVisibility(View.INVISIBLE);
				
				break;
			case 2: // true or false
				choiceGroup.setVisibility(View.INVISIBLE);
				trueFalseGroup.setVisibility(View.VISIBLE);
				radioRight.setButtonDrawable(testBgA);
				radioWrong.setButtonDrawable(testBgB);

				checkBoxA.setVisibility(View.INVISIBLE);
				checkBoxB.setVisibility(View.INVISIBLE);
				checkBoxC.setVisibility(View.INVISIBLE);
				checkBoxD.setVisibility(View.INVISIBLE);

				break;

			case 3: // multi
				choiceGroup.setVisibility(View.INVISIBLE);
				trueFalseGroup.setVisibility(View.INVISIBLE);
				checkBoxA.setVisibility(View.VISIBLE);
				checkBoxB.setVisibility(View.VISIBLE);
				checkBoxC.setVisibility(View.VISIBLE);
				checkBoxD.setVisibility(View.VISIBLE);

				checkBoxA.setButtonDrawable(checkTestA);
				checkBoxB.setButtonDrawable(checkTestB);
				checkBoxC.setButtonDrawable(checkTestC);
				checkBoxD.setButtonDrawable(checkTestD);

				break;
			default:
				choiceGroup.setVisibility(View.INVISIBLE);
				trueFalseGroup.setVisibility(View.INVISIBLE);
				checkBoxA.setVisibility(View.INVISIBLE);
				checkBoxB.setVisibility(View.INVISIBLE);
				checkBoxC.setVisibility(View.INVISIBLE);
				checkBoxD.setVisibility(View.INVISIBLE);

				break;
			}
			// A new test opens start dialog 1 and waits for it before timing.
			String userAnswer = intent.getStringExtra("userAnswer");
			if(isInitialize && (userAnswer==null||"".equals(userAnswer))){
				showDialog(1);
			}
			// A resumed test checks the kept answer of the question it reopens at and, having no
			// start dialog, starts its timer at once.
			else if(isInitialize){
				restoreUserAnswer();
				startTimer();
			}
			break;
		case Flag_Chapter:
			// Practice modes mark the correct option directly, with the numeric code passed as a
			// string.
			applyOptionLayout(rightAnswer + "", type);
			break;
		case Flag_Wrong:
			// An empty wrong-question list shows a message in the question text instead of
			// options.
			if (questions.size() == 0) {
				questionText.setText(resources.getString(R.string.no_wrong_question));
			}else{
				applyOptionLayout(rightAnswer + "", type);
			}
			break;
		case Flag_Order:
			applyOptionLayout(rightAnswer + "", type);
			break;
		case Flag_Picture:
			applyOptionLayout(rightAnswer + "", type);
			break;
		case Flag_Random:
			applyOptionLayout(rightAnswer + "", type);
			break;
		case Flag_ViewWrong:
			// Both lines use answerLabel. The user's code comes from currentQuestion, so an
			// unanswered question (0) shows an empty answer.
			answer = answerLabel(resources, type, rightAnswer);
			rightAnswerText.setText(answer);
			answer = answerLabel(resources, type, currentQuestion.getUserAnswer());
			yourAnswerText.setText(answer);
			showNoteAndExplain();
			break;
		case Flag_Storage:
			// An empty storage list shows a message in the question text instead of options.
			if (questions.size() == 0) {
				questionText.setText(resources.getString(R.string.no_storage_question));
			}else{
				applyOptionLayout(rightAnswer + "", type);
			}
			break;
		default:
			break;
		}
		
		updateNavButtons();
	}
	
	/**
	 * Asks the shell "input" tool to send the menu key code through Runtime.exec. An IOException
	 * is only printed.
	 */
	public static void sendMenuKey(){  
    	try { 
    		Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_MENU); 
    	} catch (IOException e) { 
    		e.printStackTrace(); 
    	} 
    }
	
    
    /**
     * Prev is disabled on the first question and Next on the last one, and the storage button
     * state is refreshed for the question now shown.
     */
    final void updateNavButtons() {

        if (questionIndex == 0) {
            // cant go left
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        if (questionIndex == (questions.size() - 1)) {
            // cant go right
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        updateStorageButton();
    }

    final void updateStorageButton() {
    	// Queries the storage table by the current question's id on each call and keeps the answer
    	// in `storageSaved`.
    	boolean isCurrentInStorage = examDb.hasStorageQuestion(this.currentQuestion.getId());
    	storageSaved = isCurrentInStorage;
        if (isCurrentInStorage) {
            storageButton.setBackgroundResource(R.drawable.storage_saved_bg);
        } else {
        	storageButton.setBackgroundResource(R.drawable.storage_bg);
        }
    }

    /**
     * Empties the note and explanation first, because showNoteAndExplain skips null values and
     * would otherwise leave the old text. The check state is cleared using the outgoing question's
     * type before the index changes. The new entry's kept answer is restored (except in learn
     * mode) before loadQuestion(false) redraws it.
     */
    final void jumpToQuestion(int index) {
    	noteText.setText("");
    	explainText.setText("");
    	if (currentQuestion.getType() == 1) {
    		// Type 1 clears the choice group, type 3 clears the check boxes, and any other type
    		// clears the true/false group.
    		choiceGroup.clearCheck();
    	} else if (currentQuestion.getType() == 3) {
    		checkBoxA.setChecked(false);
    		checkBoxB.setChecked(false);
    		checkBoxC.setChecked(false);
    		checkBoxD.setChecked(false);
    	} else {
    		trueFalseGroup.clearCheck();
    	}
    	questionIndex = index;
    	currentQuestion = (Question) questions.get(questionIndex);
    	if (mode != Flag_Learn) {
    		restoreUserAnswer();
    	}
    	loadQuestion(false);
    }
	
    /**
     * Turns the stored code back into checked widgets. For types 1 and 2, a code of 0 or an
     * unknown code checks nothing. For multi answers each digit 1 to 4 checks its box, so 24
     * checks B and D. It then lets showExplainIfNeeded decide whether to reveal the note and
     * explanation.
     */
    final void restoreUserAnswer(){
		
		int type = currentQuestion.getType();
		int userAnswer = currentQuestion.getUserAnswer();
		String yourAnswer = userAnswer + "";
		if (type == 1) { // choice
			if (yourAnswer.equals("1")) {
				choiceGroup.check(R.id.radio_A);
			} else if (yourAnswer.equals("2")) {
				choiceGroup.check(R.id.radio_B);
			} else if (yourAnswer.equals("3")) {
				choiceGroup.check(R.id.radio_C);
			} else if (yourAnswer.equals("4")) {
				choiceGroup.check(R.id.radio_D);
			}
		} else if (type == 2) { // true or false
			if (yourAnswer.equals("1")) {
				trueFalseGroup.check(R.id.radio_right);
			} else if (yourAnswer.equals("2")) {
				trueFalseGroup.check(R.id.radio_wrong);
			}
		} else if (type == 3) {// multi answer

			if(!yourAnswer.equals("")){
				if (yourAnswer.contains("1")) {
					checkBoxA.setChecked(true);
				}
				if (yourAnswer.contains("2")) {
					checkBoxB.setChecked(true);
				}
				if (yourAnswer.contains("3")) {
					checkBoxC.setChecked(true);
				}
				if (yourAnswer.contains("4")) {
					checkBoxD.setChecked(true);
				}
			}

		}
		showExplainIfNeeded();
	}

    // Returns false and asks the user when a question is still unanswered, unless submitting is forced.
    final boolean submitExam() {
    	boolean submitted = false;
    	String wrongIds = "";
    	correctCount = 0;
    	// Cleared before scoring, so an early return for an unanswered question leaves the list
    	// empty.
    	wrongQuestions.clear();
    	int wrongIndex = 1;
    	for (int k = 0; k < questions.size(); k++) {
    		Question q = (Question) questions.get(k);
    		if (q.getUserAnswer() == 0 && !forceSubmit) {
    			unansweredIndex = k;
    			showDialog(7);
    			return submitted;
    		}
    		// Wrong questions get indexes 1, 2, 3… so the review list has its own numbering.
    		if (q.getAnswer() != q.getUserAnswer()) {
    			// The renumbered Question objects are the same ones held in `questions`, so their
    			// test numbering is overwritten as well.
    			q.setIndex(wrongIndex);
    			wrongQuestions.add(q);
    			int id = q.getId();
    			String part = wrongIndex == 1 ? id + "" : "," + id;
    			wrongIds = wrongIds + part;
    			wrongIndex++;
    		} else if (q.getAnswer() == q.getUserAnswer()) {
    			correctCount++;
    		}
    	}
    	// Saves the mode, area, location and current index with an empty answers string.
    	ExamResult record = new ExamResult();
    	record.mode = mode;
    	record.area = area;
    	record.location = location;
    	record.questionIndex = questionIndex;
    	record.answers = "";
    	examDb.saveRememberState(record);
    	// wrongIndex started at 1 and went up once per wrong answer, so subtracting one gives the
    	// count.
    	wrongCount = wrongIndex - 1;
    	if (!wrongIds.equals("")) {
    		examDb.insertWrongQuestions(wrongIds);
    	}
    	submitted = true;
    	return submitted;
    }
	
	/**
	 * Values of `mode`, received through the "mode" extra and also passed to isSettingOn in dialog
	 * 6. Flag_Gesture and Flag_DrunkRule have no branch in loadQuestion's switches, so they reach
	 * the default cases there.
	 */
	static final int Flag_Learn = 0;
	static final int Flag_Exam = 1;
	static final int Flag_Chapter = 2;
	static final int Flag_Wrong = 3;
	static final int Flag_Order = 4;
	static final int Flag_Random = 5;
    static final int Flag_ViewWrong = 6;
	static final int Flag_Picture = 7;
    static final int Flag_Gesture = 8;
    static final int Flag_Storage = 9;
    static final int Flag_DrunkRule = 10;
    
    
	/**
	 * questionBank is indexed by id - 1 when a test is drawn, and choicePool and trueFalsePool are the draw
	 * pools. All three are filled on first use.
	 */
	private List questionBank = new ArrayList();
	private List choicePool = new ArrayList();
	private List unusedPool = new ArrayList();
	private List trueFalsePool = new ArrayList();
    /**
     * The list on screen; `questionIndex` and every jump refer to it. Some modes replace the list
     * object, while others append to the existing one.
     */
    List questions = new ArrayList();
    /**
     * Filled by submitExam. In review mode it becomes `questions` itself.
     */
    List wrongQuestions = new ArrayList();

    /**
     * Starts as an empty Question, so updateStorageButton and the note dialog have an object
     * before anything is loaded.
     */
    Question currentQuestion = new Question();
	/**
	 * Appends copies of the subjects to `this.questions`, then walks the list and swaps each
	 * position i with a random position n in 0..size-1. Set does not change the list's size, so
	 * the for-each iterator keeps running while elements move. For example, with [a,b,c], i=0 and
	 * n=2 give [c,b,a]. When n equals i, the list is unchanged.
	 */
	private List buildRandomList() {
		
		List<Question> subjects = ExamState.getInstance().getSubjects(examDb);
		for (Question question : subjects) {
			questions.add(question.copy());
		}

		Random r = new Random(System.currentTimeMillis());
		int i = 0;
		for (Question question : (List<Question>) this.questions) {
			int n = r.nextInt(questions.size());
			Question temp = ((Question) questions.get(n));
			questions.set(n, question);
			questions.set(i, temp);
			i++;
		}

		return this.questions;
	}
	
	/**
	 * Records the start time and posts `timerTask` to `timerHandler`; onDestroy removes it.
	 */
	final void startTimer() {
		startTime = System.currentTimeMillis();
		timerHandler.post(timerTask);
	}
	
	/**
	 * Builds the text that loadQuestion parses when resuming: "id" or "id,answer" per question,
	 * joined by '#'. An answer of 0 is left out, so that question reloads as unanswered.
	 */
	public final String encodeAnswers() {

        StringBuffer answerResult = new StringBuffer();
        int i = 1;
        for (Question question : (List<Question>) this.questions) {
        	answerResult.append(question.getId());
        	
        	int userAnswer = question.getUserAnswer();
        	if(userAnswer!=0){
        		answerResult.append(","+userAnswer);
        	}
        	
            // Only the 100th entry skips the separator. Lists of other lengths keep a trailing
            // '#', which String.split drops as a trailing empty piece, so they parse the same way.
            if (i == 100) {
            } else {
            	answerResult.append("#");
            }
            i++;
        }
        return answerResult.toString();
    }
	
	/**
	 * Builds the multi-answer code from the checked boxes in A..D order, so A and C give 13. With
	 * nothing checked no answer is stored, and the previous code stays in place.
	 */
	public final void saveMultiAnswer(){

		StringBuffer answer = new StringBuffer();
		if (checkBoxA.isChecked()) {
			answer.append("1");
		}
		if (checkBoxB.isChecked()) {
			answer.append("2");
		}
		if (checkBoxC.isChecked()) {
			answer.append("3");
		}
		if (checkBoxD.isChecked()) {
			answer.append("4");
		}
		String result = answer.toString();
		if(!"".equals(result)){
			currentQuestion.setUserAnswer(Integer.valueOf(result));
			// The changed Question is put back at the current position of the shared list.
			questions.set(questionIndex, currentQuestion);
			showExplainIfNeeded();
		}
	}
	
	/**
	 * The test never reveals anything. Other modes show the note and explanation once the answer
	 * matches, or refresh them if either text is already non-empty.
	 */
	public final void showExplainIfNeeded() {

		if(mode==Flag_Exam){
			return;
		}else{
			if(currentQuestion.getAnswer()==currentQuestion.getUserAnswer() || !(noteText.getText().toString().equals("")) || !(explainText.getText().toString().equals(""))){
				showNoteAndExplain();
			}
		}
    }
	
	/**
	 * The note comes from getNote() and the explanation from getExplain(). A null value leaves
	 * the previous text in place, which is why jumpToQuestion empties both texts before switching.
	 * A blank note clears the note text.
	 */
	public final void showNoteAndExplain() {
		// note
		String note = currentQuestion.getNote();
		
		// A non-blank note is shown with its title prefix, and a note of only whitespace clears
		// the text.
		if (currentQuestion.getNote() != null && !currentQuestion.getNote().trim().equals("")) {
			noteText.setText(noteTitle + note);
		}
		if (currentQuestion.getNote() != null && currentQuestion.getNote().trim().equals("")) {
			noteText.setText("");
		}
		// explain
		String explain = currentQuestion.getExplain();
		if (explain != null) {
			explainText.setText(explainTitle + explain);
		}
	}
	
	/**
	 * Returns null for every platform value.
	 */
	public Class getCustomEvemtPlatformAdapterClass(
			ACustomEventPlatformEnum customEvemtPlatformEnum) {
		return null;
	}

	/**
	 * Back opens quit dialog 6 instead of finishing the activity directly.
	 */
	public void onBackPressed() {
		showDialog(6);
	}

	public void onClickAd(String adMessage) {
	}

	/**
	 * Asks through a two-button dialog and returns true. DisableAdListener handles the first
	 * button and DismissDialogListener the second.
	 */
	public boolean onCloseAd() {
		Log.d("AdsMOGO SDK", "-=onCloseAd=-");
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setMessage("是否关闭广告？");
        dlg.setButton("是", new DisableAdListener(this));
        dlg.setButton2("否", new DismissDialogListener(this));
        dlg.show();
		return true;
	}

	public void onCloseMogoDialog() {
		
	}
	
	/**
	 * Prefixes for the note and explanation texts, loaded from resources in onCreate.
	 */
	String noteTitle;
	String explainTitle;
	
	/**
	 * Setup order matters. The window feature comes before content, the database is opened before
	 * any query, and views and listeners exist before loadQuestion(true). After loading, the ad
	 * view is added, and the timer and button visibility are set from the mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The platform requires window features to be requested before setContentView. The custom
		// title layout can only be set after the content is in place.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.question);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitlebar);

		examDb = new ExamDao(this);
		examDb.open();
		
		getWindow().setBackgroundDrawableResource(R.drawable.pbg);

		resources = getResources();

		noteTitle = resources.getString(R.string.note_title);
		explainTitle = resources.getString(R.string.explain_title);

		rightBgA = resources.getDrawable(R.drawable.radiobutton_right_bg);
		rightBgC = resources.getDrawable(R.drawable.radiobutton_right_bg);
		rightBgB = resources.getDrawable(R.drawable.radiobutton_right_bg);
		rightBgD = resources.getDrawable(R.drawable.radiobutton_right_bg);

		wrongBgA = resources.getDrawable(R.drawable.radiobutton_wrong_bg);
		wrongBgB = resources.getDrawable(R.drawable.radiobutton_wrong_bg);
		wrongBgC = resources.getDrawable(R.drawable.radiobutton_wrong_bg);
		wrongBgD = resources.getDrawable(R.drawable.radiobutton_wrong_bg);
		
		testBgA = resources.getDrawable(R.drawable.radiobutton_test_bg);
		testBgB = resources.getDrawable(R.drawable.radiobutton_test_bg);
		testBgC = resources.getDrawable(R.drawable.radiobutton_test_bg);
		testBgD = resources.getDrawable(R.drawable.radiobutton_test_bg);
		
		checkRightA = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkRightB = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkRightC = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkRightD = resources.getDrawable(R.drawable.checkbox_right_bg);
		
		checkWrongA = resources.getDrawable(R.drawable.checkbox_wrong_bg);
		checkWrongB = resources.getDrawable(R.drawable.checkbox_wrong_bg);
		checkWrongC = resources.getDrawable(R.drawable.checkbox_wrong_bg);
		checkWrongD = resources.getDrawable(R.drawable.checkbox_wrong_bg);
		
		checkTestA = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkTestB = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkTestC = resources.getDrawable(R.drawable.checkbox_right_bg);
		checkTestD = resources.getDrawable(R.drawable.checkbox_right_bg);

		totalQuestionText = (TextView) findViewById(R.id.tv_total_question);
		timeText = (TextView) findViewById(R.id.tv_time);
		
		currentIndexText = (TextView) findViewById(R.id.tv_current_question);
		questionText = (TextView) findViewById(R.id.tv_question_title);
		rightAnswerText = (TextView) findViewById(R.id.tv_right_answer);
		rightAnswerLabel = (TextView)findViewById(R.id.tv_right_answer_label);
		
		yourAnswerText = (TextView) findViewById(R.id.tv_your_answer);
		yourAnswerLabel = (TextView)findViewById(R.id.tv_your_answer_label);
		
		noteText = (TextView) findViewById(R.id.tv_note);
		explainText = (TextView) findViewById(R.id.tv_explain);
		titleText = (TextView) findViewById(R.id.title_text);
		pictureView = (ImageView) findViewById(R.id.imgv_picture);

		prevButton = (Button) findViewById(R.id.btn_prev_question);
		nextButton = (Button) findViewById(R.id.btn_next_question);
		turnToButton = (Button) findViewById(R.id.btn_turn_to);
		storageButton = (Button) findViewById(R.id.btn_storage);

		finishButton = (Button) findViewById(R.id.finishExam);
		noteButton = (Button) findViewById(R.id.note);
		menuButton = (Button) findViewById(R.id.clickMenu);
		finishButton = (Button) findViewById(R.id.finishExam);
		noteButton = (Button) findViewById(R.id.note);

		radioA = (RadioButton) findViewById(R.id.radio_A);
		radioB = (RadioButton) findViewById(R.id.radio_B);
		radioC = (RadioButton) findViewById(R.id.radio_C);
		radioD = (RadioButton) findViewById(R.id.radio_D);
		
		checkBoxA = (CheckBox)findViewById(R.id.checkbox_a);
		checkBoxB = (CheckBox)findViewById(R.id.checkbox_b);
		checkBoxC = (CheckBox)findViewById(R.id.checkbox_c);
		checkBoxD = (CheckBox)findViewById(R.id.checkbox_d);

		radioRight = (RadioButton) findViewById(R.id.radio_right);
		radioWrong = (RadioButton) findViewById(R.id.radio_wrong);

		choiceGroup = (RadioGroup) findViewById(R.id.radiogroup_choice);
		trueFalseGroup = (RadioGroup) findViewById(R.id.radiogroup_trueorfalse);

		// Listeners are attached before the first load, so widget changes made during loading
		// reach them.
		prevButton.setOnClickListener(new PreviousQuestionClickListener(this));
		nextButton.setOnClickListener(new NextQuestionClickListener(this));

		finishButton.setOnClickListener(new OpenFinishDialogListener(this));
		noteButton.setOnClickListener(new OpenNoteDialogListener(this));
		menuButton.setOnClickListener(new OpenMenuClickListener(this));
		turnToButton.setOnClickListener(new OpenTurnToDialogListener(this));
		storageButton.setOnClickListener(new InsertStorageClickListener(this));

		choiceGroup.setOnCheckedChangeListener(new QuestionOptionGroupListener(this));
		checkBoxA.setOnClickListener(new CheckBoxAClickListener(this));
		checkBoxB.setOnClickListener(new CheckBoxBClickListener(this));
		checkBoxC.setOnClickListener(new CheckBoxCClickListener(this));
		checkBoxD.setOnClickListener(new CheckBoxDClickListener(this));
		
		trueFalseGroup.setOnCheckedChangeListener(new QuestionJudgeGroupListener(this));
		pictureView.setOnClickListener(new QuestionDetailClickListener(this));

		Intent intent = getIntent();
		// These are read before loadQuestion(true), because a new test opens dialog 1 from inside
		// that call, and its title is chosen from `area` and `location`.
		area = intent.getIntExtra("area", 0);
		location = intent.getIntExtra("location", 0);
		loadQuestion(true);

		// The ad view is added over the content at full width and anchored to the bottom. This
		// activity receives its callbacks.
		adLayout = new ALayout(this, "YOUR_ADSMOGO_APP_KEY");
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = 0;
		layoutParams.gravity = Gravity.BOTTOM;
        adLayout.setAListener(this);
        addContentView(adLayout, layoutParams);
		
        // mode is read from the intent again after the first load, and the timer and finish button
        // follow this value. The timer starts here in every mode except the test (started by dialog 1
        // or, resumed, by loadQuestion), and the finish button shows only in the test.
        mode = intent.getIntExtra("mode", Flag_Learn);
		
		if (mode != Flag_Exam) {
			startTimer();
		}
		
		if (mode != Flag_Exam) {
			finishButton.setVisibility(View.GONE);
		} else {
			finishButton.setVisibility(View.VISIBLE);
		}
		
		// The note button is hidden when there is no question to attach a note to.
		if(questions.size()==0){
			noteButton.setVisibility(View.GONE);
		}else{
			noteButton.setVisibility(View.VISIBLE);
		}
        
		
	}
	
	
	/**
	 * Both objects are built with this activity. startTimer posts the task, and onDestroy removes
	 * it from the handler.
	 */
	Handler timerHandler = new QuestionTimerHandler(this);
	
	Runnable timerTask = new QuestionTimerTask(this);
	
    // 加载广告开始
    public void onRequestAd(String message) {
    }

    // 加载广告成功
    public void onReceiveAd(ViewGroup adView, String message) {
    }

    // 加载广告失败
	public void onFailedReceiveAd() {
	}
	
	/**
	 * Counts ad clicks in ExamState's ad click count, up to 8. The first click shows a notice and the
	 * fifth hides the ad. onResume hides it again whenever the stored count is 5 or more.
	 */
	public void onRealClickAd() {
		int adClicks = ExamState.getInstance().getAdClicks();
		if(adClicks<8){
			adClicks++;
			ExamState.getInstance().setAdClicks(adClicks);
			if(adClicks==1){
				Toast.makeText(this, resources.getString(R.string.guang_gao_close), Toast.LENGTH_LONG).show();
			}
			if(adClicks==5){
				adLayout.setVisibility(View.GONE);
				Toast.makeText(this, resources.getString(R.string.guang_gao_close_ok), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		int adClicks = ExamState.getInstance().getAdClicks();
		if(adClicks>=5){
			adLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * When true, submitExam stops treating a 0 answer as unfinished and scores it like any other
	 * answer.
	 */
	boolean forceSubmit = false;
	
	/**
	 * Builds each numbered dialog: 0 learn quit, 1 test start, 2 and 3 clear wrong, 4 finish test,
	 * 5 score, 6 quit for the current mode, 7 unanswered, 8 jump, 9 and 10 clear storage, 11 add
	 * to storage, 12 note. The platform creates a dialog once per id and reuses it, so anything
	 * that must change between showings is reset in onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertBuilder builder = null;

		View noteLayout = null;
		EditText noteTextEdit = null;

		switch (id) {

		case 0:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.learn_exam);
			builder.setMessage(R.string.dialog_learn_quit_title);
			builder.setPositiveButton(R.string.dialog_ok, new ExitDialogConfirmListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new ExitDialogCancelListener(this));
			dialog = builder.create();
			break;

		case 1:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			String beginExamTitle = "";
			// `area` picks the region string. Areas 0, 3, 4 and 5 also switch on `location`, and a
			// location with no case there leaves the title empty. An area with no case uses the
			// same string as area 0 location 1.
			switch(area){
			case 0:
				switch(location){
				case 1:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.china);
					break;
				case 2:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.nanjing);
					break;
				case 3:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.tianjin);
					break;
				case 4:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.wuhan);
					break;
				case 5:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.heilongjiang);
					break;
				case 6:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.liaoning);
					break;
				case 7:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.henan);
					break;
				case 8:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.neimenggu);
					break;
				}
				break;
			case 1:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.beijing);
				break;
			case 2:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.shanghai);
				break;
			case 3:
				switch(location){
				case 1:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.guangdong);
					break;
				case 2:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.guangzhou);
					break;
				case 3:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.shenzhen);
					break;
				}
				break;
			case 4:
				switch(location){
				case 1:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.zhejiang);
					break;
				case 2:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.hangzhou);
					break;
				}
				break;
			case 5:
				switch(location){
				case 1:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.sichuan);
					break;
				case 2:
					beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.chengdu);
					break;
				}
				break;
			case 6:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.chongqing);
				break;
			case 13:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.shanxi);
				break;
			case 7:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.jiangsu);
				break;
			case 8:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.shandong);
				break;
			case 9:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.shanxi2);
				break;
			case 10:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.hebei);
				break;
			case 11:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.anhui);
				break;
			case 12:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.ningxia);
				break;
			default:
				beginExamTitle = resources.getString(R.string.test_exam)+" "+resources.getString(R.string.china);
				break;
			}
			builder.setTitle(beginExamTitle);
			builder.setMessage(R.string.begin_exam_title);
			// There is only a positive button and the dialog cannot be cancelled, so the test
			// starts through ContinueDialogListener.
			builder.setPositiveButton(R.string.begin_exam, new ContinueDialogListener(this));
			dialog = builder.create();
			break;

		case 2:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.all_wrong_question_exam);
			builder.setMessage(R.string.clear_wrong_question_title);
			builder.setPositiveButton(R.string.dialog_ok, new ClearWrongQuestionDialogListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelClearWrongDialogListener(this));
			dialog = builder.create();
			break;

			
		case 3:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.all_wrong_question_exam);
			builder.setMessage(R.string.clear_all_wrong_question_title);
			builder.setPositiveButton(R.string.dialog_ok, new ClearAllWrongDialogListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelClearAllWrongDialogListener(this));
			dialog = builder.create();
			break;
			
		case 4:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.test_exam);
			builder.setMessage(R.string.is_finish_test_exam);
			builder.setPositiveButton(R.string.dialog_ok, new FinishExamConfirmListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelFinishExamListener(this));
			dialog = builder.create();
			break;

		case 5:

			LayoutInflater factory = LayoutInflater.from(this);
			final View scoreLayout = factory.inflate(R.layout.score_layout, null);

			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.test_exam);
			builder.setView(scoreLayout);

			TextView scoreLabel = (TextView) scoreLayout.findViewById(R.id.txtv_score);
			// The score is `correctCount` as plain text, for example 87 correct answers shows
			// "87".
			scoreLabel.setText(correctCount + "");

			String positiveText = resources.getString(R.string.dialog_ok);
			// With wrong answers, the positive button opens the review and the negative one is
			// labelled exit. With none, only the negative button is shown, labelled OK. Both paths
			// close through ScoreExitListener.
			if (wrongCount != 0) {
				positiveText = resources.getString(R.string.exit);
				builder.setPositiveButton(R.string.alert_view_wrong, new ViewWrongAnswersListener(this));
			}
			builder.setNegativeButton(positiveText, new ScoreExitListener(this));
			dialog = builder.create();

			break;
		case 6:
			String title = "";
			String messsage = "";
			
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			
			// The custom layout carries the message and a check box preset from isSettingOn(mode).
			// Only the modes that call setView use it.
			View layout = LayoutInflater.from(this).inflate(R.layout.remember, null);
			TextView text = (TextView) layout.findViewById(R.id.remember_title);
			CheckBox checkbox = (CheckBox) layout.findViewById(R.id.remember_checkBox);
			
			switch (mode) {
			case Flag_Learn:
				title = resources.getString(R.string.learn_exam);
				messsage = resources.getString(R.string.dialog_learn_quit_title);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
			case Flag_Exam:
				title = resources.getString(R.string.test_exam);
				messsage = resources.getString(R.string.dialog_text_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
			case Flag_Chapter:
				title = resources.getString(R.string.chapter_exam);
				messsage = resources.getString(R.string.dialog_chapter_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
			case Flag_Wrong:
				title = resources.getString(R.string.all_wrong_question_exam);
				messsage = resources.getString(R.string.dialog_wrong_question_exam_quit);
				break;
			case Flag_Order:
				title = resources.getString(R.string.order_exam);
				messsage = resources.getString(R.string.dialog_ordinal_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
			case Flag_Random:
				title = resources.getString(R.string.random_exam);
				messsage = resources.getString(R.string.dialog_random_exam_quit);
				break;
			case Flag_ViewWrong:
				title = resources.getString(R.string.alert_view_wrong);
				messsage = resources.getString(R.string.dialog_view_wrong_quit);
				break;
				
			case Flag_Picture:
				title = resources.getString(R.string.picture_exam);
				messsage = resources.getString(R.string.dialog_picture_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
				
			case Flag_Gesture:
				title = resources.getString(R.string.gesture_exam);
				messsage = resources.getString(R.string.dialog_gesture_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
				
			case Flag_Storage:
				title = resources.getString(R.string.storage_exam);
				messsage = resources.getString(R.string.dialog_storage_exam_quit);
				break;
			case Flag_DrunkRule:
				title = resources.getString(R.string.drunk_rule);
				messsage = resources.getString(R.string.dialog_drunk_exam_quit);
				builder.setView(layout);
				builder.setStyle(2);
				text.setText(messsage);
				checkbox.setChecked(examDb.isSettingOn(mode));
				break;
			default:
				title = resources.getString(R.string.learn_exam);
				messsage = resources.getString(R.string.dialog_gesture_exam_quit);
				break;
			}
			
			
			builder.setTitle(title);
			// Modes whose message already sits in the custom layout are excluded, so they do not
			// show it twice; the rest get a plain message.
			if(mode!=Flag_Learn&&mode!=Flag_Chapter&&mode!=Flag_Order&&mode!=Flag_Picture&&mode!=Flag_Gesture&&mode!=Flag_Exam&&mode!=Flag_DrunkRule){
				builder.setMessage(messsage);
			}
			
			// The layout goes to RememberAnswerListener even in modes that did not put it in the
			// dialog.
			builder.setPositiveButton(R.string.dialog_ok, new RememberAnswerListener(this, layout));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelFinishListener(this));
			dialog = builder.create();
			break;

		case 7:

			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.test_exam);
			builder.setMessage(R.string.no_finish_test_exam);
			// Offers a choice between going back to check answers and finishing through
			// ForceSubmitListener.
			builder.setPositiveButton(R.string.check_exam, new RetryDialogConfirmListener(this));
			builder.setNegativeButton(R.string.finish_test_exam, new ForceSubmitListener(this));
			dialog = builder.create();

			break;
			
		case 8:
			LayoutInflater turnInflater = LayoutInflater.from(this);
			final View turnLayout = turnInflater.inflate(R.layout.turn_to_layout, null);

			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setTitle(R.string.turn_to);
			builder.setView(turnLayout);
			builder.setStyle(1);
			
			TextView maxQuestion = (TextView) turnLayout.findViewById(R.id.max_index);
			maxQuestion.setText(questions.size() + "");
			
			SeekBar seekBar = ((SeekBar) turnLayout.findViewById(R.id.seekbar));
			// A range of 0..size-1 matches zero-based indexes, so 100 questions give progress 0 to
			// 99, and the label shows 100.
			seekBar.setMax(questions.size() - 1);
			seekBar.setProgress(0);
			
			seekBar.setOnSeekBarChangeListener(new TurnIndexSeekListener(this, turnLayout));
			
			builder.setPositiveButton(R.string.dialog_ok, new JumpToTurnListener(this, turnLayout));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelJumpToTurnListener(this));
			dialog = builder.create();

			
			break;
			
		case 9:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.storage_exam);
			builder.setMessage(R.string.clear_wrong_question_title);
			builder.setPositiveButton(R.string.dialog_ok, new ClearStorageQuestionListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelClearStorageQuestionListener(this));
			dialog = builder.create();
			break;
			
		case 10:
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.storage_exam);
			builder.setMessage(R.string.clear_all_storage_question_title);
			builder.setPositiveButton(R.string.dialog_ok, new ClearAllStorageListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelClearAllStorageListener(this));
			dialog = builder.create();
			break;
			
		case 11:
			String actionTitle = "";
			switch (mode) {
			case Flag_Learn:
				actionTitle = resources.getString(R.string.learn_exam);
				break;
			case Flag_Exam:
				actionTitle = resources.getString(R.string.test_exam);
				break;
			case Flag_Chapter:
				actionTitle = resources.getString(R.string.chapter_exam);
				break;
			case Flag_Wrong:
				actionTitle = resources.getString(R.string.all_wrong_question_exam);
				break;
			case Flag_Order:
				actionTitle = resources.getString(R.string.order_exam);
				break;
			case Flag_Random:
				actionTitle = resources.getString(R.string.random_exam);
				break;
			case Flag_ViewWrong:
				actionTitle = resources.getString(R.string.alert_view_wrong);
				break;
			case Flag_Picture:
				actionTitle = resources.getString(R.string.picture_exam);
				break;
			case Flag_Gesture:
				actionTitle = resources.getString(R.string.gesture_exam);
				break;
			default:
				actionTitle = resources.getString(R.string.learn_exam);
				break;
			}
			
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(actionTitle);
			builder.setMessage(R.string.is_add_storage);
			builder.setPositiveButton(R.string.dialog_ok, new InsertStorageListener(this));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelInsertStorageListener(this));
			dialog = builder.create();
			break;
			
		case 12:
			LayoutInflater noteInflater = LayoutInflater.from(this);
			noteLayout = noteInflater.inflate(R.layout.note, null);
			
			builder = new AlertBuilder(this);
			builder.setIcon();
			builder.setNotCancelable();
			builder.setTitle(R.string.note);
			builder.setView(noteLayout);
			builder.setStyle(1);
			noteTextEdit = (EditText) noteLayout.findViewById(R.id.txtNote);
			String note = currentQuestion.getNote();
			// The note editor is prefilled only when the note has text.
			if (note != null&& !note.equals("")) {
				noteTextEdit.setText(note);
			}
			builder.setPositiveButton(R.string.save, new SaveNoteDialogListener(this, noteLayout));
			builder.setNegativeButton(R.string.dialog_cancel, new CancelNoteDialogListener(this));
			dialog = builder.create();
			break;
			
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
    /**
     * Rebuilt each time the menu is about to open, so the items follow the current mode and list
     * size. Clear items appear only when there is something to clear.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        switch(mode){
        case Flag_Learn:
           	menu.add(0, Menu_ExitLearnExam, 0, R.string.finish_learn_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Exam:
           	menu.add(0, Menu_FinishTestExam, 0, R.string.finish_test_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Chapter:
           	menu.add(0, Menu_FinishChapterExam, 0, R.string.finish_chapter_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Wrong:
           	menu.add(0, Menu_FinishWrongExam, 0, R.string.finish_wrong_exam).setIcon(R.drawable.pig_menu);
        	if(questions.size()>0){
               	menu.add(0, Menu_ClearWrongQuestion, 0, R.string.clear_wrong_question).setIcon(R.drawable.pig_menu);
               	menu.add(0, Menu_ClearAllWrongQuestion, 0, R.string.clear_all_wrong_question).setIcon(R.drawable.pig_menu);
        	}
        	break;
        case Flag_Order:
           	menu.add(0, Menu_FinishOrderExam, 0, R.string.finish_ordinal_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Random:
           	menu.add(0, Menu_FinishRandomExam, 0, R.string.finish_random_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_ViewWrong:
           	menu.add(0, Menu_FinishViewWrong, 0, R.string.finish_view_wrong).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Picture:
           	menu.add(0, Menu_FinishPictureExam, 0, R.string.finish_picture_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Gesture:
           	menu.add(0, Menu_FinishGestureExam, 0, R.string.finish_gesture_exam).setIcon(R.drawable.pig_menu);
        	break;
        case Flag_Storage:
           	menu.add(0, Menu_FinishStorageExam, 0, R.string.finish_storage_exam).setIcon(R.drawable.pig_menu);
        	if(questions.size()>0){
               	menu.add(0, Menu_ClearStorageQuestion, 0, R.string.clear_wrong_question).setIcon(R.drawable.pig_menu);
               	menu.add(0, Menu_ClearAllStorageQuestion, 0, R.string.clear_all_storage_question).setIcon(R.drawable.pig_menu);
        	}
        	break;
        }
    	
        return true;
    }
	/**
	 * Menu item ids that onOptionsItemSelected maps to dialog ids.
	 */
	private static final int Menu_ExitLearnExam = 0;
	private static final int Menu_FinishTestExam = 1;
	private static final int Menu_FinishChapterExam = 2;
	private static final int Menu_FinishWrongExam = 3;
	private static final int Menu_ClearWrongQuestion = 4;
	private static final int Menu_ClearAllWrongQuestion = 5;
	private static final int Menu_FinishOrderExam = 6;
	private static final int Menu_FinishRandomExam = 7;
	private static final int Menu_FinishViewWrong = 8;
	private static final int Menu_FinishPictureExam = 9;
	private static final int Menu_FinishGestureExam = 10;
	private static final int Menu_FinishStorageExam = 11;
	private static final int Menu_ClearStorageQuestion = 12;
	private static final int Menu_ClearAllStorageQuestion = 13;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Stops the ad view's thread, removes the pending timer task, frees the bitmap and closes the
	 * database, all before the superclass call.
	 */
	protected void onDestroy() {
		if(adLayout!=null){
			adLayout.clearThread();
		}
		timerHandler.removeCallbacks(timerTask);
		if (pictureBitmap != null) {
			pictureBitmap.recycle();
			pictureBitmap = null;
		}
		examDb.close();
		super.onDestroy();
	}
	
	  @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Most finish items open quit dialog 6. The test opens finish dialog 4, and the clear
	        // items open 2, 3, 9 or 10.
	        switch(item.getItemId()) {
	        case Menu_ExitLearnExam:
				showDialog(6);
	        	break;
	        case Menu_FinishTestExam:
	        	showDialog(4);
	        	break;
	        case Menu_FinishChapterExam:
				showDialog(6);
	        	break;
	        case Menu_FinishWrongExam:
				showDialog(6);
	        	break;
	        case Menu_ClearWrongQuestion:
				showDialog(2);
	        	break;
	        case Menu_ClearAllWrongQuestion:
				showDialog(3);
	        	break;
	        case Menu_FinishOrderExam:
				showDialog(6);
	        	break;
	        case Menu_FinishRandomExam:
				showDialog(6);
	        	break;
	        case Menu_FinishViewWrong:
	        	showDialog(6);
	            break;
	        case Menu_FinishPictureExam:
				showDialog(6);
	        	break;
	        case Menu_FinishGestureExam:
				showDialog(6);
	        	break;
	        case Menu_FinishStorageExam:
				showDialog(6);
	        	break;
	        case Menu_ClearStorageQuestion:
				showDialog(9);
	        	break;
	        case Menu_ClearAllStorageQuestion:
				showDialog(10);
	        	break;
	        }
	        return true;
	    }
	  
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		
	  switch (id) {
	  // The cached jump dialog is reset on each showing: maximum from the current list size,
	  // progress back to 0, and the one-based label set to "1".
	  case 8:
			((TextView) dialog.findViewById(R.id.max_index)).setText(questions.size() + "");
			SeekBar seekBar = ((SeekBar) dialog.findViewById(R.id.seekbar));
			seekBar.setMax(questions.size() - 1);
			seekBar.setProgress(0);
			((TextView) dialog.findViewById(R.id.turn_index)).setText("1");
	    break;
	  case 12:
			((EditText) dialog.findViewById(R.id.txtNote)).setText(currentQuestion.getNote());
	    break;
	  }
	  super.onPrepareDialog(id, dialog);
	}

}
