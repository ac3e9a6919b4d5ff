/*
 * Robolectric tests of the ranking screen. The first starts stubs/RankingServer.java in a separate
 * Java process on the port of R.string.ranking_url. It seeds two scores through HttpUtil, then
 * opens AC_Result with 500 and follows its ranking button. The second has no server, so the fetch
 * fails. await idles the main looper until the progress dialog closes.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the ranking, against the stand-in server of stubs/ started as the README says. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	private Process server;

	@After
	public void stopServer() throws InterruptedException {
		// null when the test started no process. waitFor makes sure the process has ended before
		// the next test.
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	public void listIsSortedAndASentHighScoreComesBackWithItsRank() throws Exception {
		AC_Title title = App.title();
		int port = new URL(title.getString(R.string.ranking_url)).getPort();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RankingServer.java",
				String.valueOf(port)).redirectErrorStream(true).start();
		// Reading one line blocks until the process prints, so no request is sent before it has
		// started.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		HttpUtil.sendRanking(title, new InfoRanking(0, "Amy", 300)).close();
		HttpUtil.sendRanking(title, new InfoRanking(0, "Bob", 900)).close();

		// a new high score of 500 allows one send
		AC_Result result = Robolectric.buildActivity(AC_Result.class, new Intent().putExtra(AC_Result.KEY_SCORE, 500)).setup().get();
		// With no saved score, 500 is a new high score, and the result screen allows one send.
		result.findViewById(R.id.ac_result_btn_ranking).performClick();
		AC_Ranking ranking = App.follow(result, AC_Ranking.class);
		await(ranking);
		// Sorted by score, highest first: Bob 900 before Amy 300.
		assertEquals("Bob", entry(ranking, 0).name);
		assertEquals("Amy", entry(ranking, 1).name);
		View send = ranking.findViewById(R.id.ac_ranking_btn_send);
		assertEquals(View.VISIBLE, send.getVisibility());

		send.performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText name = (EditText) shadowOf(ask).getView();
		// Typed one character at a time so the field's input handling applies; the 9 is dropped.
		for (char c : "Cid9".toCharArray()) name.append(String.valueOf(c));
		assertEquals("Cid", name.getText().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(ranking);
		// Cid's 500 falls between 900 and 300. Afterwards the button hides and the saved
		// permission is cleared, so only one send is allowed.
		assertEquals("Cid", entry(ranking, 1).name);
		assertEquals(500, entry(ranking, 1).score);
		assertEquals(View.INVISIBLE, send.getVisibility());
		assertFalse(PrefUtil.getRankingSend());
		assertEquals(ranking.getString(R.string.ac_ranking_msg_send_ok), ShadowToast.getTextOfLatestToast());

		// The dialog after sending names the rank, and its positive button opens the store URL
		// with ACTION_VIEW once the looper idles.
		AlertDialog review = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("You are No. 2!", shadowOf(review).getTitle().toString());
		review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(ranking).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(ranking.getString(R.string.store_url), store.getDataString());
	}

	@Test
	public void unreachableServerGivesTheFailureToast() throws Exception {
		AC_Title title = App.title();
		title.findViewById(R.id.ac_menu_btn_ranking).performClick();
		AC_Ranking ranking = App.follow(title, AC_Ranking.class);
		await(ranking);
		// Nothing listens on the port, so the connection fails and sendRanking returns null. The
		// screen then shows the failure toast and keeps send hidden.
		assertEquals(ranking.getString(R.string.ac_ranking_msg_send_ng), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, ranking.findViewById(R.id.ac_ranking_btn_send).getVisibility());
	}

	private static InfoRanking entry(AC_Ranking ranking, int position) {
		return (InfoRanking) ((ListView) ranking.findViewById(R.id.ac_ranking_listView)).getAdapter().getItem(position);
	}

	/** Until the task has run in the background and its result has reached the screen. */
	private static void await(AC_Ranking ranking) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// Bounded at 400 waits of 50 ms, about 20 seconds, so a stuck task fails the test.
		for (int i = 0; i < 400 && ranking.progressDialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ranking.progressDialog.isShowing());
	}
}
