/*
 * Robolectric tests of the game screen reached through the title's start button. Before each test
 * the surface callbacks are fired by hand and the surface is sized 320x480, which starts
 * GameView's thread; surfaceDestroyed after each test stops it. Tests step the game by calling
 * frame with a blank Canvas. Helpers add a star, wait for it to come alive, touch it and wait for
 * its removal, so the effects of absorption can be checked.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.prinenia.android.blackhole.star.Dimension2;
import jp.co.prinenia.android.blackhole.star.GameObject;
import jp.co.prinenia.android.blackhole.star.Plasma;
import jp.co.prinenia.android.blackhole.star.Pulsar;
import jp.co.prinenia.android.blackhole.star.StarDango;
import jp.co.prinenia.android.blackhole.star.StarNormal;
import jp.co.prinenia.android.blackhole.star.StarRocket;
import jp.co.prinenia.android.blackhole.star.StarSugarGreen;
import jp.co.prinenia.android.blackhole.star.StarUme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/** Job 2: play, through AC_Main as AC_Title's Start opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private AC_Main main;
	private GameView view;
	private FakeSurfaceHolder holder;

	@Before
	public void start() {
		AC_Title title = App.title();
		title.findViewById(R.id.menu_btn_1).performClick();
		main = App.follow(title, AC_Main.class);
		view = gameView();
		// the host's part: the surface is created and sized
		holder = shadowOf(view).getFakeSurfaceHolder();
		// Fires surfaceCreated on every registered callback, GameView's among them;
		// emitSurfaceChanged then sets screen_width and screen_height.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 480);
	}

	@After
	public void stop() {
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
	}

	@Test
	public void touchedStarsScoreAndARocketEndsTheGame() {
		swallow(new StarNormal(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		assertEquals(100, view.totalScore);
		assertEquals(1, view.combo);
		assertEquals("100", view.arrScore.get(0).text);
		assertTrue(ResUtil.arrDetail.get(0).completed);

		// The rocket is added by hand, not through spawnStar, so the count spawnStar would have
		// made is raised here.
		view.rocket_num++;
		swallow(new StarRocket(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals(AC_Result.class.getName(), result.getComponent().getClassName());
		assertEquals(100, result.getIntExtra(AC_Result.KEY_SCORE, -1));
		// The update extra is true because the star above newly completed book entry 0.
		assertTrue(result.getBooleanExtra(AC_Result.KEY_UPDATE, false));

		// play stopped; Retry starts a new game
		StarNormal late = add(new StarNormal(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		frames(3);
		// With play stopped after game over, move no longer runs, so a star added now stays at
		// size 0.
		assertEquals(0, late.size.x);
		shadowOf(main).receiveResult(result, AC_Result.RES_RETRY, null);
		assertNotSame(view, gameView());
		assertEquals(0, gameView().totalScore);
	}

	@Test
	public void overheatBlocksTouchesUntilItCools() {
		// Combo is set above 0 so the test can see the ume reset it.
		view.combo = 5;
		// The shadow records which sound resources were played.
		ShadowSoundPool sounds = shadowOf(view.soundUtil.mSoundPool);
		swallow(new StarUme(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		// the damage sound alone
		assertTrue(sounds.wasResourcePlayed(R.raw.damage));
		// onAbsorbed skips the get sound for ume, leaving only its own damage sound.
		assertFalse(sounds.wasResourcePlayed(R.raw.get));
		assertEquals(1, view.blackhole_state);
		assertEquals(0, view.combo);
		assertEquals(0, view.totalScore);

		StarNormal star = add(new StarNormal(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		frames(14);
		touch(star);
		assertEquals(GameObject.STATE_LIFE, star.state);
		assertEquals(3, count(Plasma.class));

		// The test expects overheat to end within 50 frames in all. Its red plasma, marked dead
		// then, is gone one frame later.
		frames(50 - 14);
		assertEquals(0, view.blackhole_state);
		frames(1);
		assertEquals(0, count(Plasma.class));
		touch(star);
		assertEquals(GameObject.STATE_ABSORBED, star.state);
	}

	@Test
	public void pulsarFiresEndsAndIsEarnedEveryTenthCombo() {
		main.btnPlasma.performClick();
		// Idling runs the UI posts from refreshBtnPlasma, so the button state can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, view.pulsar_num);
		assertEquals("x0", ((TextView) main.findViewById(R.id.ac_main_tv_plasma)).getText().toString());
		assertFalse(main.btnPlasma.isEnabled());
		assertTrue(view.flagPulsar);
		assertEquals(7, count(Pulsar.class));

		// The 100-frame bound stops the test from hanging if a pulsar never leaves.
		for (int i = 0; i < 100 && count(Pulsar.class) > 0; i++) frames(1);
		assertFalse(view.flagPulsar);
		frames(1);
		assertEquals(0, count(Plasma.class));

		// At 9, one more star brings the combo to 10, and one pulsar is expected to be earned.
		view.combo = 9;
		swallow(new StarNormal(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, view.pulsar_num);
		assertEquals("x1", ((TextView) main.findViewById(R.id.ac_main_tv_plasma)).getText().toString());
		assertTrue(main.btnPlasma.isEnabled());
	}

	@Test
	public void telescopePausesAndSavesTheBookHelpClosesFinishLeaves() {
		main.findViewById(R.id.ac_main_ll_help).performClick();
		assertNull(main.findViewById(R.id.ac_main_ll_help));

		swallow(new StarSugarGreen(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		StarNormal star = add(new StarNormal(view, new Dimension2(160, 180), new Dimension2(40, 40)));
		main.findViewById(R.id.ac_main_btn_telescope).performClick();
		assertTrue(PrefUtil.getStarFlag("starSugarGreen"));
		Intent book = shadowOf(main).getNextStartedActivity();
		assertEquals(AC_Book.class.getName(), book.getComponent().getClassName());
		// Opening the book pauses play, so the star keeps size 0; after the book returns, one
		// frame grows it to 3.
		frames(3);
		assertEquals(0, star.size.x);
		shadowOf(main).receiveResult(book, Activity.RESULT_CANCELED, null);
		frames(1);
		assertEquals(3, star.size.x);

		// An empty score string still opens the result screen, and RES_FINISH from it finishes
		// AC_Main.
		main.showDialogGameover("");
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), AC_Result.RES_FINISH, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void starsOfEveryKindSpawnWithinTheLimits() {
		Set<Class<?>> kinds = new HashSet<Class<?>>();
		Map<GameObject, Boolean> flyers = new IdentityHashMap<GameObject, Boolean>();
		Set<String> edges = new HashSet<String>();
		// 6000 frames allow up to 400 spawn chances, enough to meet kinds as rare as 4%.
		for (int f = 0; f < 6000; f++) {
			frames(1);
			for (GameObject o : view.arrObject) {
				kinds.add(o.getClass());
				// put returns non-null for an object already seen, so each rocket or dango is
				// checked only in its first frame.
				if (!(o instanceof StarRocket || o instanceof StarDango) || flyers.put(o, true) != null) continue;
				// a rocket or dango enters from any edge and flies inward
				if (o.loc.x == 0 || o.loc.x == 320) {
					edges.add("x" + o.loc.x);
					// At the low edge the speed must be positive and at the far edge negative, so
					// both point inward.
					assertEquals(o.loc.x == 0, o.locD.x > 0);
				}
				if (o.loc.y == 0 || o.loc.y == 480) {
					edges.add("y" + o.loc.y);
					assertEquals(o.loc.y == 0, o.locD.y > 0);
				}
			}
			assertTrue(count(StarNormal.class) <= 10);
			assertEquals(count(StarRocket.class), view.rocket_num);
			assertTrue(view.rocket_num <= 2);
		}
		// ten kinds of star, no pulsar or plasma without a cause
		assertEquals(10, kinds.size());
		assertEquals(4, edges.size());
	}

	private GameView gameView() {
		return (GameView) ((FrameLayout) main.findViewById(R.id.main_fl_base)).getChildAt(0);
	}

	private <T extends GameObject> T add(T o) {
		view.arrObject.add(o);
		return o;
	}

	private void frames(int n) {
		// Runs frame on the test thread under the same lock the game thread uses.
		for (int i = 0; i < n; i++) view.frame(new Canvas());
	}

	private int count(Class<?> kind) {
		int n = 0;
		for (GameObject o : view.arrObject) if (kind.isInstance(o)) n++;
		return n;
	}

	/** Touches the star alone: stars spawned meanwhile are taken away first. */
	private void touch(GameObject star) {
		// Other stars spawned meanwhile could cover the same point and be absorbed too, so they
		// are removed first.
		view.arrObject.removeIf(o -> o instanceof StarNormal && o != star);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star.loc.x, star.loc.y, 0));
	}

	private void swallow(GameObject star) {
		add(star);
		// Waits at most 100 frames for the star to come alive, then at most 200 for its removal.
		for (int i = 0; i < 100 && star.state != GameObject.STATE_LIFE; i++) frames(1);
		touch(star);
		assertEquals(GameObject.STATE_ABSORBED, star.state);
		for (int i = 0; i < 200 && view.arrObject.contains(star); i++) frames(1);
		assertFalse(view.arrObject.contains(star));
	}
}
