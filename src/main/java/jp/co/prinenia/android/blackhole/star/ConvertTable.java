/*
 * Maps detail id strings to the bitmaps ResUtil has decoded. The ids are compared by exact,
 * case-sensitive equals against the id attribute values that parse reads, and game objects report
 * the same constants from getDetailId.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Bitmap;

import jp.co.prinenia.android.blackhole.ResUtil;

public class ConvertTable
{

	public final static String ID_STAR_NORMAL = "starNormal";
	public final static String ID_STAR_SUGAR_GREEN = "starSugarGreen";
	public final static String ID_STAR_DONUT = "starDonut";
	public final static String ID_STAR_MELON = "starMelon";
	public final static String ID_STAR_COOKIE = "starCookie";
	public final static String ID_STAR_UNI = "starUni";
	public final static String ID_STAR_UME = "starUme";
	public final static String ID_STAR_DANGO = "starDango";
	public final static String ID_STAR_DECO = "starDeco";
	public final static String ID_ROCKET = "rocket";

	/**
	 * An unmatched id, including starCookie, returns the plain star bitmap. A null id throws
	 * NullPointerException.
	 */
	public static Bitmap getDetailBitmap(String id)
	{
		// The ResUtil fields are null until ResUtil.init decodes them, so an earlier call returns
		// null for every id; init calls this only after decoding.
		Bitmap bmStar = ResUtil.bmStar;
		if (id.equals(ID_STAR_NORMAL)) {
			bmStar = ResUtil.bmStar;

		} else if (id.equals(ID_STAR_SUGAR_GREEN)) {
			bmStar = ResUtil.bmStarSugarGreen;

		} else if (id.equals(ID_STAR_MELON)) {
			bmStar = ResUtil.bmStarMelon;

		} else if (id.equals(ID_STAR_DONUT)) {
			bmStar = ResUtil.bmStarDonut;

		} else if (id.equals(ID_STAR_UME)) {
			bmStar = ResUtil.bmStarUme;

		} else if (id.equals(ID_STAR_DANGO)) {
			bmStar = ResUtil.bmStarDango;

		} else if (id.equals(ID_STAR_UNI)) {
			bmStar = ResUtil.bmStarUni;

		} else if (id.equals(ID_STAR_DECO)) {
			bmStar = ResUtil.bmStarDeco;

		} else if (id.equals(ID_ROCKET)) {
			bmStar = ResUtil.bmRocket;

		}


		return bmStar;


	}

}
