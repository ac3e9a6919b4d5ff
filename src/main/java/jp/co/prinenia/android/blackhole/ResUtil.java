/*
 * Decodes every game bitmap once into static fields and builds the detail list that the rest of
 * the game reads. init must run before anything reads these fields, because they stay null until
 * then. It decodes all bitmaps first, marks the rocket as obtained, and only then calls
 * XmlUtil.parse, which looks up bitmaps through ConvertTable and flags through PrefUtil.
 * saveDetailObject writes the completed flag of each loaded detail back through PrefUtil.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;

import java.util.ArrayList;

import jp.co.prinenia.android.blackhole.star.ConvertTable;

/**
 * リソースを管理しているところ。
 */
public class ResUtil
{
	/**
	 * Built in init from a nine-patch bitmap and its chunk, with no padding rect and no source
	 * name.
	 */
	public static NinePatchDrawable bmBtn9;

	public static Bitmap bmBhFace;
	public static Bitmap bmBhFaceFine;
	public static Bitmap bmBhFaceOverheat;
	public static Bitmap bmBhFaceHappy;
	public static Bitmap bmBhFaceSorry;
	public static Bitmap bmBhFacePulsar;
	public static Bitmap bmPlasmaRed;
	public static Bitmap bmPlasmaBlue;
	public static Bitmap bmPulsar;

	public static Bitmap bmBlackHole;
	public static Bitmap bmBtn;
	public static Bitmap bmStar;
	public static Bitmap bmStarSugarGreen;
	public static Bitmap bmStarRed;
	public static Bitmap bmStarDonut;
	public static Bitmap bmStarUme;
	public static Bitmap bmStarDango;
	public static Bitmap bmStarUni;
	public static Bitmap bmStarDeco;
	public static Bitmap bmStarMelon;
	public static Bitmap bmRocket;
	public static Bitmap bmRocketFire;
	public static Bitmap bmUnknown;

	public static Bitmap bmBack;

	/**
	 * Only created here; each init call replaces it with a new Object, so code still holding the
	 * old one would lock a different monitor.
	 */
	public static Object lockObject;

	/**
	 * Set from XmlUtil.parse, so it is null when that parse failed.
	 */
	public static ArrayList<DetailObject> arrDetail;


	public static void init(Context context)
	{
		lockObject = new Object();

		bmBack = BitmapFactory.decodeResource(context.getResources(), R.drawable.back);

		bmBlackHole = BitmapFactory.decodeResource(context.getResources(), R.drawable.blackhole3a);
		bmStar = BitmapFactory.decodeResource(context.getResources(), R.drawable.star2);
		bmStarSugarGreen = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_green);
		bmStarRed = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_red);
		bmStarDonut = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_donut);
		bmStarUme = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_ume);
		bmStarDango = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_dango);
		bmStarUni = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_uni);
		bmStarDeco = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_deco);
		bmStarMelon = BitmapFactory.decodeResource(context.getResources(), R.drawable.star_melon);
		bmUnknown = BitmapFactory.decodeResource(context.getResources(), R.drawable.unknown);

		bmBhFace = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face);
		bmBhFaceFine = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face_fine);
		bmBhFaceOverheat = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face_overheat);
		bmBhFaceHappy = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face_happy);
		bmBhFaceSorry = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face_sorry);
		bmBhFacePulsar = BitmapFactory.decodeResource(context.getResources(), R.drawable.bh_face_pulsar);

		bmRocketFire = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocket_fire);
		bmRocket = BitmapFactory.decodeResource(context.getResources(), R.drawable.rocket);

		bmPlasmaBlue = BitmapFactory.decodeResource(context.getResources(), R.drawable.plasma);
		bmPlasmaRed = BitmapFactory.decodeResource(context.getResources(), R.drawable.plasma_red);
		bmPulsar = BitmapFactory.decodeResource(context.getResources(), R.drawable.pulsar);

		bmBtn = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_bmp);

		// Decoded into a local only to build bmBtn9; no static field keeps this bitmap.
		Bitmap bmNine = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_bmp_nine);
		bmBtn9 = new NinePatchDrawable(bmNine, bmNine.getNinePatchChunk(), null, null);

		//ロケットだけ有効にしておく
		PrefUtil.setStarFlag(ConvertTable.ID_ROCKET, true);

		// Must stay last. parse calls ConvertTable.getDetailBitmap, which reads the bitmap fields
		// above. It also reads flags through PrefUtil.getStarFlag, so the rocket flag set just
		// before shows up as completed.
		arrDetail = XmlUtil.parse(context);
	}
	/**
	 * Writes each detail's completed flag under its id. With arrDetail null, as after a failed
	 * parse or before init, the for loop throws NullPointerException.
	 */
	public static void saveDetailObject()
	{
		//各詳細の取得フラグを保存
		for (DetailObject o : arrDetail) {
			PrefUtil.setStarFlag(o.id, o.completed);
		}
	}
}
