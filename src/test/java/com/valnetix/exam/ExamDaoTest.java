/*
 * Tests ExamDao on the database from Screens.database: remembered answer state keyed by mode, area
 * and location, the wrong-question list, the order of media questions, and notes. state builds an
 * ExamResult from the five fields the DAO stores.
 */
package com.valnetix.exam;

import com.valnetix.exam.database.ExamDao;
import com.valnetix.exam.model.ExamResult;
import com.valnetix.exam.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.valnetix.exam.Screens.database;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The question database's rules under the question screen: remembered state, the wrong list, media order and notes. */
@RunWith(RobolectricTestRunner.class)
public class ExamDaoTest {

	private static ExamResult state(int mode, int area, int location, int index, String answers) {
		ExamResult state = new ExamResult();
		state.mode = mode;
		state.area = area;
		state.location = location;
		state.questionIndex = index;
		state.answers = answers;
		return state;
	}

	@Test
	public void rememberedStateIsKeyedByAreaAndByLocationOnlyWhereAnAreaHasLocations() {
		ExamDao dao = database();
		dao.saveRememberState(state(1, 0, 1, 4, "1,2"));
		// Location 2 differs from the saved 1, and mode 4 from the saved 1, so both lookups miss.
		assertNull(dao.loadRememberState(1, 0, 2));
		assertNull(dao.loadRememberState(4, 0, 1));
		assertEquals("1,2", dao.loadRememberState(1, 0, 1).answers);
		// A second save under the same key replaces the first, empty answers included.
		dao.saveRememberState(state(1, 0, 1, 7, ""));
		assertEquals(7, dao.loadRememberState(1, 0, 1).questionIndex);
		assertEquals("", dao.loadRememberState(1, 0, 1).answers);

		dao.saveRememberState(state(4, 1, 3, 9, null));
		// Saved with location 3 and found with 0: for area 1 the location is not part of the key.
		assertEquals(9, dao.loadRememberState(4, 1, 0).questionIndex);

		dao.setRememberSetting(4, 0);
		assertFalse(dao.isSettingOn(4));
		dao.setRememberSetting(5, 1);
		// Both settings read as off, including the one set to 1 for mode 5.
		assertFalse(dao.isSettingOn(5));
	}

	@Test
	public void wrongListSkipsKnownIds() {
		ExamDao dao = database();
		// "5,3,5" holds a repeat and "3" an id already listed; both calls report true, yet the
		// list ends with two entries.
		assertTrue(dao.insertWrongQuestions("5,3,5"));
		assertTrue(dao.insertWrongQuestions("3"));
		List wrong = dao.getWrongQuestions();
		assertEquals(2, wrong.size());
		assertEquals(3, ((Question) wrong.get(0)).getId());
		assertEquals(2, ((Question) wrong.get(1)).getIndex());
		assertTrue(dao.deleteWrongQuestion("3"));
		// Deleting or clearing again reports false once nothing is left to remove.
		assertFalse(dao.deleteWrongQuestion("3"));
		assertTrue(dao.clearWrongQuestions());
		assertFalse(dao.clearWrongQuestions());
	}

	@Test
	public void mediaQuestionsAreOrderedAndNotesKept() {
		ExamDao dao = database();
		List media = dao.getMediaQuestions();
		// Media type 2 comes before type 1 in this list.
		assertEquals(2, ((Question) media.get(0)).getMediaType());
		assertEquals(1, ((Question) media.get(5)).getMediaType());
		Question question = dao.loadQuestion("89");
		assertTrue(question.getMedia().length > 0);
		assertTrue(question.getContent().contains("\nA、"));
		assertEquals(1, dao.updateNote(question, "红灯停"));
		assertEquals("红灯停", dao.loadQuestion("89").getNote());
		// A Question with nothing set updates no row.
		assertEquals(0, dao.updateNote(new Question(), "x"));
	}
}
