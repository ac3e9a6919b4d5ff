/*
 * Robolectric tests of the book and detail screens. Each starts at AC_Title, clicks the book
 * button and follows the started intent, so the screens get the intent a user's tap gives. Cells
 * are found by index in the base layout, as row index/3 and column index%3.
 */
package jp.co.prinenia.android.blackhole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 5 and 6: the book, opened from the title, and the detail of one entry. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
	@Test
	public void gridShowsKnownPicturesAndOpensEachCell() {
		AC_Book book = openBook();
		ViewGroup base = book.findViewById(R.id.ac_book_ll_base);
		// Three rows, with three cells each by the indexing in cell, give entries 0 to 8.
		assertEquals(3, base.getChildCount());
		assertSame(ResUtil.bmUnknown, picture(cell(book, 0)));
		// The grid draws from ResUtil.arrDetail by the same index, with bmUnknown where the entry
		// is not shown.
		assertSame(ResUtil.arrDetail.get(8).b, picture(cell(book, 8)));

		cell(book, 4).findViewById(R.id.view_btn_btn).performClick();
		assertEquals(4, shadowOf(book).getNextStartedActivity().getIntExtra("index", -1));
		// a second tap before the detail returns opens nothing
		cell(book, 5).findViewById(R.id.view_btn_btn).performClick();
		// The first intent was taken at the earlier check, so null here means the second click
		// started nothing.
		assertNull(shadowOf(book).getNextStartedActivity());

		book.findViewById(R.id.ac_book_btn_close).performClick();
		assertTrue(book.isFinishing());
	}

	@Test
	public void detailShowsACompletedEntryOrUnknown() {
		AC_Book book = openBook();
		cell(book, 8).findViewById(R.id.view_btn_btn).performClick();
		AC_Detail rocket = App.follow(book, AC_Detail.class);
		assertEquals("Rocket", text(rocket, R.id.ac_detail_tv_name));
		assertEquals("Danger", text(rocket, R.id.ac_detail_tv_type));
		assertEquals("0", text(rocket, R.id.ac_detail_tv_score));
		assertSame(ResUtil.bmRocket, ((BitmapDrawable) ((ImageView) rocket.findViewById(R.id.ac_detail_iv_icon)).getDrawable()).getBitmap());

		// Delivering the detail's result ends the one-open-at-a-time guard; without it the next
		// click would be ignored.
		shadowOf(book).receiveResult(rocket.getIntent(), 0, null);
		cell(book, 0).findViewById(R.id.view_btn_btn).performClick();
		AC_Detail star = App.follow(book, AC_Detail.class);
		// Entry 0 is not completed in a fresh run, so name and detail are hidden while the
		// encounter text still shows.
		assertEquals("???", text(star, R.id.ac_detail_tv_name));
		assertEquals("???", text(star, R.id.ac_detail_tv_detail));
		assertEquals("Often", text(star, R.id.ac_detail_tv_encount));

		star.findViewById(R.id.ac_detail_btn_close).performClick();
		assertTrue(star.isFinishing());
	}

	@Test
	public void bannerStopsWhileTheScreenIsPaused() {
		AC_Title title = App.title();
		title.findViewById(R.id.ac_menu_btn_book).performClick();
		ActivityController<AC_Book> book = Robolectric.buildActivity(AC_Book.class, shadowOf(title).getNextStartedActivity()).setup();
		// The banner runs after setup, stops on pause and starts again on resume.
		assertTrue(book.get().adg.isStarted());
		book.pause();
		assertFalse(book.get().adg.isStarted());
		book.resume();
		assertTrue(book.get().adg.isStarted());
	}

	private static AC_Book openBook() {
		AC_Title title = App.title();
		title.findViewById(R.id.ac_menu_btn_book).performClick();
		return App.follow(title, AC_Book.class);
	}

	private static View cell(AC_Book book, int index) {
		// Example: index 4 is row 1, column 1, and index 8 is row 2, column 2.
		ViewGroup row = (ViewGroup) ((ViewGroup) book.findViewById(R.id.ac_book_ll_base)).getChildAt(index / 3);
		return row.getChildAt(index % 3);
	}

	private static Object picture(View cell) {
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.view_btn_img)).getDrawable()).getBitmap();
	}

	private static String text(AC_Detail d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
