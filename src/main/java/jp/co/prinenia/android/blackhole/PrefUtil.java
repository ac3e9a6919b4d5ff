/*
 * Static access to one private SharedPreferences file holding the high score, ranking send
 * permission and name, and per-entry book flags. initPref must run first, because every method
 * reads pref, which stays null until then. Setters use apply, so later reads see the new value at
 * once.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 設定(ハイスコア、ランキング、図鑑の取得フラグ)を保存するところ。
 */
public class PrefUtil
{
	private static SharedPreferences pref;

	/**
	 * 初期化。ほかのメソッドより先に呼ぶこと
	 */
	public static void initPref(Context context)
	{
		pref = context.getSharedPreferences("blackhole", Context.MODE_PRIVATE);
	}

	public static int getScore()
	{
		return pref.getInt("score", 0);
	}

	public static void setScore(int score)
	{
		pref.edit().putInt("score", score).apply();
	}

	/**
	 * ランキングへ送信できるか(ハイスコア更新後のみ)
	 */
	public static boolean getRankingSend()
	{
		return pref.getBoolean("rankingSend", false);
	}

	public static void setRankingSend(boolean send)
	{
		pref.edit().putBoolean("rankingSend", send).apply();
	}

	public static String getRankingName()
	{
		return pref.getString("rankingName", "");
	}

	public static void setRankingName(String name)
	{
		pref.edit().putString("rankingName", name).apply();
	}

	/**
	 * 図鑑の取得フラグ
	 * @param id 詳細のID
	 */
	public static boolean getStarFlag(String id)
	{
		// The key is "star_" plus id, and an id never saved reads false.
		return pref.getBoolean("star_" + id, false);
	}

	public static void setStarFlag(String id, boolean flag)
	{
		pref.edit().putBoolean("star_" + id, flag).apply();
	}
}
