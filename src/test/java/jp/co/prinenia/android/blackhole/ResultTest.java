/*
 * Robolectric tests of the result screen, started directly with the score and update extras that
 * AC_Main passes at game over. The title is built first, and the later PrefUtil calls need
 * initPref to have run. Each test checks the texts, the saved high score and send permission, and
 * the result code from the closing buttons.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the result, opened as AC_Main opens it at game over. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	@Test
	public void newHighScoreIsSavedAndEachButtonWorks() {
		App.title();
		// No score is saved yet, so 500 is stored and a ranking send is allowed.
		AC_Result r = result(500, true);
		assertEquals("500 pts", text(r, R.id.ac_result_tv_score));
		assertEquals("New high score!", text(r, R.id.ac_result_tv_hiscore));
		assertEquals("Book updated!", text(r, R.id.ac_result_tv_update));
		assertEquals(500, PrefUtil.getScore());
		assertTrue(PrefUtil.getRankingSend());

		r.findViewById(R.id.ac_result_btn_tweet).performClick();
		Intent tweet = shadowOf(r).getNextStartedActivity();
		// Sharing is a plain-text ACTION_SEND whose text contains the score.
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("text/plain", tweet.getType());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("500"));
		r.findViewById(R.id.ac_result_btn_ranking).performClick();
		assertEquals(AC_Ranking.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		// Clicked only to show the tap goes through; nothing is checked for it.
		r.findViewById(R.id.ac_result_iv_otherapp).performClick();

		r.findViewById(R.id.ac_result_btn_retry).performClick();
		assertEquals(AC_Result.RES_RETRY, shadowOf(r).getResultCode());
		assertTrue(r.isFinishing());
	}

	@Test
	public void lowerScoreKeepsTheHighScoreAndFinishLeaves() {
		App.title();
		// A saved 900 makes 500 lower, so nothing is stored and sending stays off.
		PrefUtil.setScore(900);
		AC_Result r = result(500, false);
		assertEquals("High score 900", text(r, R.id.ac_result_tv_hiscore));
		// With the update extra false, the book line is empty.
		assertEquals("", text(r, R.id.ac_result_tv_update));
		assertEquals(900, PrefUtil.getScore());
		assertFalse(PrefUtil.getRankingSend());

		r.findViewById(R.id.ac_result_btn_finish).performClick();
		assertEquals(AC_Result.RES_FINISH, shadowOf(r).getResultCode());
		assertTrue(r.isFinishing());
	}

	private static AC_Result result(int score, boolean update) {
		Intent i = new Intent().putExtra(AC_Result.KEY_SCORE, score).putExtra(AC_Result.KEY_UPDATE, update);
		return Robolectric.buildActivity(AC_Result.class, i).setup().get();
	}

	private static String text(AC_Result r, int id) {
		return ((TextView) r.findViewById(id)).getText().toString();
	}
}
