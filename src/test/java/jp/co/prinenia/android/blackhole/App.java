package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Starts the app as its users do: the launcher AC_Title first, then the screens it opens.
 */
class App {
	static AC_Title title() {
		return Robolectric.buildActivity(AC_Title.class).setup().get();
	}

	/** The activity that {@code from} started last, checked and started in turn. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}
}
