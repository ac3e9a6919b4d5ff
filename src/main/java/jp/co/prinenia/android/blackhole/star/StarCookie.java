/*
 * StarNormal variant worth 1000 points, drawn with the sugar-green bitmap and reporting the cookie
 * detail id. Its movement and absorption come from StarNormal.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * 緑砂糖菓子
 * 
 */
public class StarCookie extends StarNormal
{

	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public StarCookie(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		super(gameView, loc, size);
		this.score = 1000;
	}
	
	/**
	 * 独自の描画処理です。
	 */
	@Override
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmStarSugarGreen, this);
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public String getDetailId()
	{
		return ConvertTable.ID_STAR_COOKIE;
	}
}
