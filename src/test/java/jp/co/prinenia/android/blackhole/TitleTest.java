/*
 * Stores a high score, brings the title screen through its lifecycle under Robolectric, and checks
 * what it shows and has loaded. Then each menu button is clicked in turn, and the screen it starts
 * is compared with the expected activity.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the title screen. Also the app's start under Robolectric (README). */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Test
	public void titleLoadsTheGameAndOpensEachScreen() {
		// Preferences are set up on the application before the score is written, so the setup
		// below finds 1200 to show.
		PrefUtil.initPref(RuntimeEnvironment.getApplication());
		PrefUtil.setScore(1200);
		ActivityController<AC_Title> c = Robolectric.buildActivity(AC_Title.class).setup();
		AC_Title title = c.get();
		c.windowFocusChanged(true);

		assertEquals("High score 1200pts", ((TextView) title.findViewById(R.id.menu_hiscore)).getText().toString());
		assertTrue(title.findViewById(R.id.ac_menu_iv_bh).getAnimation() instanceof RotateAnimation);
		// the catalogue: nine entries, the rocket known from the start
		assertEquals(9, ResUtil.arrDetail.size());
		assertEquals("starNormal", ResUtil.arrDetail.get(0).id);
		assertEquals("100", ResUtil.arrDetail.get(0).point);
		assertTrue(ResUtil.arrDetail.get(8).completed);

		// Buttons and screens are paired by index: the first button must open AC_Main, and the
		// fourth must open AC_Help.
		int[] buttons = { R.id.menu_btn_1, R.id.ac_menu_btn_ranking, R.id.ac_menu_btn_book, R.id.menu_btn_3 };
		Class<?>[] screens = { AC_Main.class, AC_Ranking.class, AC_Book.class, AC_Help.class };
		for (int i = 0; i < 4; i++) {
			title.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the oldest pending intent off the queue, so each click
			// is checked against the activity it started.
			assertEquals(screens[i].getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
