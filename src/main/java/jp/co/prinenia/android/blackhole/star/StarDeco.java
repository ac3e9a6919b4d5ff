/*
 * StarNormal variant worth 30000 points; when absorbed it spirals slowly into the screen center.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * デコレーションケーキほし
 * 
 */
public class StarDeco extends StarNormal
{

	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public StarDeco(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		super(gameView, loc, size);
		this.score = 30000;
	}

	/**
	 * 吸い取られたときのみに呼ばれる。
	 */
	public void moveAbsorbed()
	{
		// Shrinks the radius r by 1 and turns 2 degrees per call, placing loc on that circle
		// around the screen center. From r = 20 it takes 16 calls to reach 4 and end as
		// STATE_DEAD_ABSORBED.
		r--;
		rotate+=2;
		double s = rotate * Math.PI / 180.0;
		loc.x = (int)(r * Math.cos(s) + gameView.screen_width / 2);
		loc.y = (int)(r * Math.sin(s) + gameView.screen_height / 2);
		
		if (r < 5) state = GameObject.STATE_DEAD_ABSORBED;
	}
	
	@Override
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmStarDeco, this);
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public String getDetailId()
	{
		return ConvertTable.ID_STAR_DECO;
	}
}
