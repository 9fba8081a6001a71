/*
 * Drives the question screen as a user reaches it, by starting the app, picking area position 1 in
 * chooser(1), tapping a function tile and, for chapter modes, a chapter row. Each test then acts
 * only through views, dialog buttons and menu picks from Screens, and reads the outcome from
 * texts, toasts, drawables and the ExamDao database. Managed dialogs run under
 * ManagedDialogShadow, so a dialog shown again is prepared again. Steps must follow the screen's
 * order: press() and dialog() act on the latest dialog, so each press must follow the click that
 * opened that dialog.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.valnetix.exam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-11 and 18: each tile of the function chooser reaches a working question screen, used as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogShadow.class)
public class QuestionJobsTest {

	/** Taps a row of the chapter list and returns the question screen it opens. */
	static QuestionActivity chapter(Activity chapters, int row) {
		// populateItems must run first, because performItemClick on the shadow list needs the
		// adapter's rows laid out as item views.
		ListView list = chapters.findViewById(R.id.chapter_list);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
		// Duration.ZERO only drains tasks already due, then builds whichever activity the tapped
		// row asked for.
		return (QuestionActivity) StartApp.next(chapters, Duration.ZERO);
	}

	/** Quits the question screen through dialog 6, with its remember box as given. */
	static void quit(QuestionActivity q, boolean remember) {
		// Back opens the quit dialog, whose remember box sets whether the screen keeps its place
		// for the next visit.
		q.onBackPressed();
		((CheckBox) dialog().findViewById(R.id.remember_checkBox)).setChecked(remember);
		press(BUTTON_POSITIVE);
		// The positive button must end the screen, or the reopening steps in the callers would
		// find it still running.
		assertTrue(q.isFinishing());
	}

	@Test
	public void learnByChapterShowsTheAnswerAndReopensTheRememberedQuestion() {
		FunctionChooseActivity chooser = chooser(1);
		Activity chapters = tile(chooser, 0);
		// Chapter mode opens the chapter list first, and this area's list holds 14 rows.
		assertEquals(14, ((ListView) chapters.findViewById(R.id.chapter_list)).getCount());
		QuestionActivity q = chapter(chapters, 2);
		assertEquals("第一节 驾驶证和机动车管理规定", text(q, R.id.title_text));
		assertEquals("共22题", text(q, R.id.tv_total_question));
		assertEquals("B", text(q, R.id.tv_right_answer));
		assertEquals("解析：初次申领机动车驾驶证后的12个月为实习期。", text(q, R.id.tv_explain));
		// Its texts read on the screen's cream background (contrast at least 4.5:1).
		float cream = Color.luminance(((BitmapDrawable) q.getWindow().getDecorView().getBackground()).getBitmap().getPixel(0, 0));
		// Each text is checked with the ratio (Lcream + 0.05) / (Ltext + 0.05). For example, cream
		// at 0.9 and text at 0.1 give 0.95 / 0.15, about 6.3, which passes. The background's pixel
		// at (0, 0) stands for the whole cream bitmap, and the view's entry name labels any
		// failure.
		for (int id : new int[] { R.id.tv_current_question, R.id.tv_total_question, R.id.tv_time, R.id.tv_question_title,
				R.id.tv_your_answer_label, R.id.tv_your_answer, R.id.tv_right_answer_label, R.id.tv_right_answer,
				R.id.tv_note, R.id.tv_explain, R.id.radio_A, R.id.radio_right, R.id.checkbox_a }) {
			float text = Color.luminance(((TextView) q.findViewById(id)).getCurrentTextColor());
			assertTrue(q.getResources().getResourceEntryName(id), (cream + 0.05f) / (text + 0.05f) >= 4.5f);
		}
		// Moving one question ahead before quitting with remember is what later makes the reopened
		// chapter show question 2.
		click(q, R.id.btn_next_question);
		quit(q, true);

		// The chapter list is not tapped here, so the question screen comes straight from the
		// list's own start request for the remembered chapter.
		q = (QuestionActivity) StartApp.next(tile(chooser, 0), Duration.ZERO);
		assertEquals("第一节 驾驶证和机动车管理规定", text(q, R.id.title_text));
		assertEquals("第2题", text(q, R.id.tv_current_question));
	}

	@Test
	public void testExamScoresTheAnswersAndShowsTheWrongOnes() {
		// Tile 1 opens the question screen at once, with a start dialog whose positive button
		// begins the exam.
		QuestionActivity q = (QuestionActivity) tile(chooser(1), 1);
		assertEquals("模拟考试 北京", shadowOf(dialog()).getTitle());
		press(BUTTON_POSITIVE);
		assertEquals("共100题", text(q, R.id.tv_total_question));
		// choices counts single-choice questions (type 1), and wrongId keeps the question answered
		// wrongly on purpose.
		int choices = 0;
		int wrongId = 0;
		for (int i = 0; i < 100; i++) {
			assertEquals("第" + (i + 1) + "题", text(q, R.id.tv_current_question));
			Question shown = q.currentQuestion;
			choices += shown.getType() == 1 ? 1 : 0;
			if (i == 0) {
				wrongId = shown.getId();
				// For a right code of 1 to 4, code % 2 + 1 gives 2, 1, 2, 1, so it never matches.
				// For example, a right answer of 3 is answered as 2.
				answer(q, shown.getAnswer() % 2 + 1);
			} else if (i != 50) {
				answer(q, shown.getAnswer());
			}
			// The last question has no next step, so the loop stops clicking at i == 99.
			if (i < 99) {
				click(q, R.id.btn_next_question);
			}
		}
		// Of the 100 exam questions, 60 are single-choice.
		assertEquals(60, choices);
		click(q, R.id.finishExam);
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE); // dialog 7: check the unanswered question
		// Checking the unanswered question jumps straight to question 51.
		assertEquals("第51题", text(q, R.id.tv_current_question));
		answer(q, q.currentQuestion.getAnswer());
		click(q, R.id.finishExam);
		press(BUTTON_POSITIVE);
		// With 99 of 100 answered right, the score dialog shows 99.
		assertEquals("99", text(dialog(), R.id.txtv_score));
		press(BUTTON_POSITIVE); // view the wrong answers
		// The wrong-answer review holds only the one missed question.
		assertEquals("共1题", text(q, R.id.tv_total_question));
		assertEquals(wrongId, q.currentQuestion.getId());
		// The shown "your answer" is rebuilt with the same % 2 + 1 rule used when answering.
		assertEquals(answerText(q, q.currentQuestion.getAnswer() % 2 + 1), text(q, R.id.tv_your_answer));
		assertEquals(answerText(q, q.currentQuestion.getAnswer()), text(q, R.id.tv_right_answer));
		// The wrong answer is also stored, and it comes first in the database's wrong list.
		assertEquals(wrongId, ((Question) new ExamDao(q).open().getWrongQuestions().get(0)).getId());
	}

	/** The label a choice (1-4 gives A-D) or true/false (1 right, 2 wrong) answer code is shown with. */
	private static String answerText(QuestionActivity q, int code) {
		int type = q.currentQuestion.getType();
		// Type 1 picks A to D by code - 1, so code 3 gives R.string.C. Any other type maps 1 to
		// right and every other code to wrong.
		return q.getString(type == 1 ? new int[] { R.string.A, R.string.B, R.string.C, R.string.D }[code - 1]
				: code == 1 ? R.string.right : R.string.wrong);
	}

	@Test
	public void testExamQuitWithRememberResumesTheSameQuestionsAndAnswers() {
		FunctionChooseActivity chooser = chooser(1);
		QuestionActivity q = (QuestionActivity) tile(chooser, 1);
		press(BUTTON_POSITIVE);
		// Answers 2 and then 1 to the first two questions, so the resumed exam has answers to
		// compare.
		answer(q, 2);
		click(q, R.id.btn_next_question);
		answer(q, 1);
		quit(q, true);

		tap(chooser, 1);
		// With a remembered exam, tapping the tile asks first, through a dialog carrying the
		// old-exam hint, instead of opening at once.
		assertEquals(chooser.getString(R.string.old_test_exam_hint), shadowOf(dialog()).getMessage());
		QuestionActivity resumed = (QuestionActivity) open(chooser, BUTTON_POSITIVE);
		// encodeAnswers of both screens must match, so the same questions come back with the same
		// answers.
		assertEquals(q.encodeAnswers(), resumed.encodeAnswers());
		assertEquals("第2题", text(resumed, R.id.tv_current_question));
		// Question 2 was answered with code 1, which is radio_A for a choice question and
		// radio_right for true/false.
		int answered = resumed.currentQuestion.getType() == 1 ? R.id.radio_A : R.id.radio_right;
		assertTrue(((CompoundButton) resumed.findViewById(answered)).isChecked());

		tap(chooser, 1);
		// The negative button throws the remembered exam away. The new exam shows the start dialog
		// again, and its first question is unanswered (0).
		QuestionActivity fresh = (QuestionActivity) open(chooser, BUTTON_NEGATIVE);
		assertEquals("模拟考试 北京", shadowOf(dialog()).getTitle());
		assertEquals(0, ((Question) fresh.questions.get(0)).getUserAnswer());
	}

	@Test
	public void chapterPracticeMarksTheRightOption() {
		QuestionActivity q = chapter(tile(chooser(1), 2), 2);
		assertEquals("共22题", text(q, R.id.tv_total_question));
		// Chapter practice marks option B with the right image and A with the wrong one before any
		// answer is given.
		assertSame(q.rightBgB, q.radioB.getButtonDrawable());
		assertSame(q.wrongBgA, q.radioA.getButtonDrawable());
		answer(q, 2);
		assertEquals("解析：初次申领机动车驾驶证后的12个月为实习期。", text(q, R.id.tv_explain));
	}

	@Test
	public void wrongQuestionsAreReviewedAndRemoved() {
		FunctionChooseActivity chooser = chooser(1);
		// Seeds the wrong-question list with ids 3 and 5, passed as one comma-separated string, so
		// tile 3 opens with two questions.
		new ExamDao(chooser).open().insertWrongQuestions("3,5");
		removeOneThenAll(chooser, 3, R.string.clear_all_wrong_question, R.string.no_wrong_question);
	}

	@Test
	public void favouritesAreAddedOnceReviewedAndRemoved() {
		FunctionChooseActivity chooser = chooser(1);
		QuestionActivity q = (QuestionActivity) tile(chooser, 5);
		click(q, R.id.btn_storage);
		press(BUTTON_POSITIVE);
		assertEquals(q.getString(R.string.insert_storage_success), ShadowToast.getTextOfLatestToast());
		click(q, R.id.btn_storage);
		// A second add of the same question shows the fail toast at once, without a confirming
		// dialog.
		assertEquals(q.getString(R.string.insert_storage_fail), ShadowToast.getTextOfLatestToast());
		click(q, R.id.btn_next_question);
		click(q, R.id.btn_storage);
		press(BUTTON_POSITIVE);
		// The screen is finished by hand before the favourites tile is opened again.
		q.finish();
		removeOneThenAll(chooser, 4, R.string.clear_all_storage_question, R.string.no_storage_question);
	}

	/**
	 * Opens the list tile holding two questions, removes the shown one through the menu, reopens
	 * it, clears the rest and reopens it empty.
	 */
	private static void removeOneThenAll(FunctionChooseActivity chooser, int tile, int clearAll, int empty) {
		QuestionActivity q = (QuestionActivity) tile(chooser, tile);
		assertEquals("共2题", text(q, R.id.tv_total_question));
		// A list with questions offers 3 menu items, and an empty one offers 1.
		assertEquals(3, menu(q).size());
		// The second id is kept because removing the shown first question should leave it first.
		int second = ((Question) q.questions.get(1)).getId();
		// Both lists use the item titled clear_wrong_question to remove one question.
		pick(q, R.string.clear_wrong_question);
		press(BUTTON_POSITIVE);
		assertEquals(q.getString(R.string.clear_wrong_question_success), ShadowToast.getTextOfLatestToast());
		// Removing a question closes the screen, so the tile is tapped again to see the rest.
		assertTrue(q.isFinishing());
		q = (QuestionActivity) tile(chooser, tile);
		assertEquals(second, q.currentQuestion.getId());
		pick(q, clearAll);
		press(BUTTON_POSITIVE);
		q = (QuestionActivity) tile(chooser, tile);
		// An empty list puts the empty-list text where the question title goes.
		assertEquals(q.getString(empty), text(q, R.id.tv_question_title));
		assertEquals(1, menu(q).size());
	}

	@Test
	public void orderedPracticeResumesAtTheRememberedQuestion() {
		FunctionChooseActivity chooser = chooser(1);
		QuestionActivity q = (QuestionActivity) tile(chooser, 5);
		click(q, R.id.btn_next_question);
		click(q, R.id.btn_next_question);
		quit(q, true);
		q = (QuestionActivity) tile(chooser, 5);
		// Reopening a remembered place shows the remember hint toast, then question 3, after the
		// two next clicks.
		assertEquals(q.getString(R.string.remember_hint), ShadowToast.getTextOfLatestToast());
		assertEquals("第3题", text(q, R.id.tv_current_question));
	}

	@Test
	public void randomPracticeHoldsEveryQuestion() {
		QuestionActivity q = (QuestionActivity) tile(chooser(1), 6);
		Set<Integer> ids = new HashSet<Integer>();
		for (Object each : q.questions) {
			ids.add(((Question) each).getId());
		}
		// The set drops repeated ids, so 145 counts distinct questions; a repeat would lower the
		// count.
		assertEquals(145, ids.size());
	}

	@Test
	public void pictureQuestionsOpenTheirVideoAndPicture() {
		QuestionActivity q = (QuestionActivity) tile(chooser(1), 7);
		assertEquals("共6题", text(q, R.id.tv_total_question));
		// Picture mode hides the "your answer" label.
		assertEquals(View.INVISIBLE, q.findViewById(R.id.tv_your_answer_label).getVisibility());
		assertViewed(q, "video/*");
		click(q, R.id.btn_next_question);
		click(q, R.id.btn_next_question);
		// The third question carries a picture bitmap, while the first opens a video.
		assertNotNull(q.pictureBitmap);
		assertViewed(q, "image/*");
	}

	private static void assertViewed(QuestionActivity q, String type) {
		click(q, R.id.imgv_picture);
		Intent view = shadowOf(q).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(type, view.getType());
		// The file at the intent's path must be non-empty, so the media was written out before the
		// viewer was asked for.
		assertTrue(new File(view.getData().getPath()).length() > 0);
	}

	@Test
	public void questionToolsMoveJumpKeepNotesTimeAndQuit() {
		QuestionActivity q = chapter(tile(chooser(1), 0), 2);
		// On the first question, previous is off.
		assertFalse(q.prevButton.isEnabled());
		click(q, R.id.btn_next_question);
		assertTrue(q.prevButton.isEnabled());
		click(q, R.id.btn_turn_to);
		((SeekBar) dialog().findViewById(R.id.seekbar)).setProgress(21);
		press(BUTTON_POSITIVE);
		assertEquals("第22题", text(q, R.id.tv_current_question));
		assertFalse(q.nextButton.isEnabled());

		click(q, R.id.note);
		((android.widget.EditText) dialog().findViewById(R.id.txtNote)).setText("看清题目");
		press(BUTTON_POSITIVE);
		assertEquals(q.getString(R.string.save_note_success), ShadowToast.getTextOfLatestToast());
		// Going back and forward again redraws question 22, which shows the saved note in its note
		// line.
		click(q, R.id.btn_prev_question);
		click(q, R.id.btn_next_question);
		assertEquals("笔记：看清题目", text(q, R.id.tv_note));
		// The note is stored under question id "22", as read back from the database.
		assertEquals("看清题目", new ExamDao(q).open().loadQuestion("22").getNote());

		// Two idle seconds let the timer tick, so the time view shows a two-digit minutes:seconds
		// value.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(text(q, R.id.tv_time).matches("\\d\\d:\\d\\d"));
		pick(q, R.string.finish_learn_exam);
		assertEquals(q.getString(R.string.dialog_learn_quit_title), text(dialog(), R.id.remember_title));
		// The negative button of the learn quit dialog keeps the screen open.
		press(BUTTON_NEGATIVE);
		assertFalse(q.isFinishing());
	}
}
