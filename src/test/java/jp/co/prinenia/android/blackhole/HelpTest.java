/*
 * Robolectric test of the two-page help reached through the title's menu_btn_3. Prev is hidden on
 * the first page and next on the last, and close finishes the activity. Pages are told apart by
 * the resource id their drawable was made from.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the help, opened from the title. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void twoPagesWithPrevAndNextOnlyWhereTheyLead() {
		AC_Title title = App.title();
		title.findViewById(R.id.menu_btn_3).performClick();
		AC_Help help = App.follow(title, AC_Help.class);
		View prev = help.findViewById(R.id.ac_help_btn_prev);
		View next = help.findViewById(R.id.ac_help_btn_next);
		assertEquals(R.drawable.help_en, page(help));
		assertEquals(View.INVISIBLE, prev.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());

		next.performClick();
		assertEquals(R.drawable.help_en_02, page(help));
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertEquals(View.INVISIBLE, next.getVisibility());

		prev.performClick();
		assertEquals(R.drawable.help_en, page(help));
		help.findViewById(R.id.help_btn_close).performClick();
		assertTrue(help.isFinishing());
	}

	private static int page(AC_Help help) {
		// The Robolectric shadow supplies the resource id, which a Drawable does not expose.
		return shadowOf(((ImageView) help.findViewById(R.id.help_iv_manual)).getDrawable()).getCreatedFromResId();
	}
}
