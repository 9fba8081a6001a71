/*
 * Drives QuestionActivity through the Screens helpers, with ManagedDialogShadow installed for its
 * dialogs. The tests cover how answer codes become labels and checkbox states, how a drawn test is
 * scored and its wrong ids added to the wrong list, and how a kept "userAnswer" string rebuilds a
 * test without the start dialog and encodes back to itself.
 */
package com.valnetix.exam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valnetix.exam.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.valnetix.exam.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the question screen's jobs rest on: answer codes and labels, scoring and the wrong list, kept answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogShadow.class)
public class ExamTest {

	@Test
	public void rightAnswersAreLabelledByQuestionType() {
		QuestionActivity q = question(QuestionActivity.Flag_Learn, "questionlabel", "0");
		// Sized so any index up to 144 fits; only the five indexes looped over get labels.
		String[] labels = new String[145];
		for (int index : new int[] { 1, 14, 21, 91, 127 }) {
			q.jumpToQuestion(index);
			labels[index] = text(q, R.id.tv_right_answer);
		}
		assertEquals("B", labels[1]); // choice 2
		assertEquals("错误", labels[14]); // true or false 2
		assertEquals("ABC", labels[21]); // multi 123
		assertEquals("正确", labels[91]); // true or false 1
		assertEquals("ABD", labels[127]); // multi 124
	}

	@Test
	public void checkedBoxesAreKeptAsAscendingDigitsAndCheckedAgainOnReturn() {
		QuestionActivity q = question(QuestionActivity.Flag_Chapter, "questionlabel", "1-1");
		q.jumpToQuestion(21);
		assertEquals(3, q.currentQuestion.getType());
		click(q, R.id.checkbox_d);
		click(q, R.id.checkbox_b);
		// Checking D then B gives 24: the digits are kept in ascending order, not in click order.
		assertEquals(24, q.currentQuestion.getUserAnswer());
		click(q, R.id.btn_prev_question);
		click(q, R.id.btn_next_question);
		assertFalse(((CheckBox) q.findViewById(R.id.checkbox_a)).isChecked());
		assertTrue(((CheckBox) q.findViewById(R.id.checkbox_b)).isChecked());
		assertTrue(((CheckBox) q.findViewById(R.id.checkbox_d)).isChecked());
		click(q, R.id.checkbox_d);
		// Unchecking D and checking C and A leaves A, B and C, code 123, which is this question's
		// answer.
		click(q, R.id.checkbox_c);
		click(q, R.id.checkbox_a);
		assertEquals(q.currentQuestion.getAnswer(), q.currentQuestion.getUserAnswer());
	}

	/** A drawn test with every question answered by its code, started and finished through dialogs 1 and 4. */
	private static QuestionActivity finishedTest(int wrong, int unanswered) {
		QuestionActivity q = question(QuestionActivity.Flag_Exam);
		press(BUTTON_POSITIVE);
		for (int i = 0; i < q.questions.size(); i++) {
			Question each = (Question) q.questions.get(i);
			// answer % 2 + 1 is 2 for an odd code and 1 for an even one, so it never equals the
			// answer: 1 becomes 2, 2 becomes 1, 123 becomes 2. An index of -1 picks no question.
			each.setUserAnswer(i == wrong ? each.getAnswer() % 2 + 1 : i == unanswered ? 0 : each.getAnswer());
		}
		click(q, R.id.finishExam);
		press(BUTTON_POSITIVE);
		return q;
	}

	@Test
	public void anAllRightTestScoresFullAndOffersNoWrongAnswers() {
		QuestionActivity q = finishedTest(-1, -1);
		assertEquals("100", text(dialog(), R.id.txtv_score));
		assertEquals(View.GONE, dialog().getButton(BUTTON_POSITIVE).getVisibility());
		assertEquals(q.getString(R.string.dialog_ok), dialog().getButton(BUTTON_NEGATIVE).getText());
		assertEquals(0, q.examDb.getWrongQuestions().size());
		// Finishing clears the kept answers for mode 1, area 0, location 0.
		assertEquals("", q.examDb.loadRememberState(1, 0, 0).answers);
		press(BUTTON_NEGATIVE);
		assertTrue(q.isFinishing());
	}

	@Test
	public void finishingAnywayScoresUnansweredAsWrongAndAddsEachWrongIdOnce() {
		QuestionActivity q = finishedTest(0, 1);
		assertEquals(q.getString(R.string.no_finish_test_exam), shadowOf(dialog()).getMessage());
		press(BUTTON_NEGATIVE); // finish anyway
		// Two drawn questions are missed, one wrong and one unanswered: 100 minus 2 gives 98.
		assertEquals("98", text(dialog(), R.id.txtv_score));
		List<Integer> wrongIds = new ArrayList<Integer>();
		for (Object each : q.examDb.getWrongQuestions()) {
			wrongIds.add(((Question) each).getId());
		}
		int first = ((Question) q.questions.get(0)).getId();
		int second = ((Question) q.questions.get(1)).getId();
		assertEquals(2, wrongIds.size());
		// The wrong and the unanswered question both reach the wrong list, each id once.
		assertTrue(wrongIds.contains(first) && wrongIds.contains(second));
		// After the positive button the screen holds only the two wrong questions; the second, the
		// unanswered one, shows an empty answer.
		press(BUTTON_POSITIVE);
		assertEquals("共2题", text(q, R.id.tv_total_question));
		click(q, R.id.btn_next_question);
		assertEquals("第2题", text(q, R.id.tv_current_question));
		assertEquals("", text(q, R.id.tv_your_answer));
	}

	@Test
	public void keptAnswersRebuildTheTestWithoutTheStartDialog() {
		// "5,2#9#" holds one entry per question, split on '#': question 5 with code 2, shown as
		// radio B, then an entry with no code, read as 0.
		QuestionActivity q = question(QuestionActivity.Flag_Exam, "userAnswer", "5,2#9#");
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("共2题", text(q, R.id.tv_total_question));
		assertEquals(5, q.currentQuestion.getId());
		assertTrue(((CompoundButton) q.findViewById(R.id.radio_B)).isChecked());
		assertEquals("5,2#9#", q.encodeAnswers());
		click(q, R.id.btn_next_question);
		assertEquals("第2题", text(q, R.id.tv_current_question));
		assertEquals(0, q.currentQuestion.getUserAnswer());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// After one second of looper time the timer shows two digits, a colon and two digits.
		assertTrue(text(q, R.id.tv_time).matches("\\d\\d:\\d\\d"));

		String drawn = question(QuestionActivity.Flag_Exam).encodeAnswers();
		// 99 separators and no trailing '#' mean 100 entries in a drawn test.
		assertEquals(99, drawn.split("#").length - 1);
		assertFalse(drawn.endsWith("#"));
	}
}
