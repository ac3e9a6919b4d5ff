/*
 * StarNormal variant worth 3000 points that stays in place while alive and expires after a fixed
 * count of life steps. When absorbed it spirals into the center faster than StarDeco.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * ドーナツほし
 * 
 */
public class StarDonut extends StarNormal
{

	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public StarDonut(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		super(gameView, loc, size);
		this.score = 3000;
	}


	/**
	 * 生存状態を処理する箇所。ここで動作して死んだ時には state = GameObject.STATE_DEADをしておくこと
	 */
	public void moveLife()
	{
		// Counting from 0, the 101st call makes lifeCnt 101 and sets STATE_DEAD; position is not
		// changed here.
		lifeCnt++;
		
		if (lifeCnt > 100) state = GameObject.STATE_DEAD;
	}

	/**
	 * 吸い取られたときのみに呼ばれる。
	 */
	public void moveAbsorbed()
	{
		// The radius drops by 2 and the angle rises by 5 degrees per call; from r = 20 it reaches
		// 4 after 8 calls.
		r-=2;
		rotate+=5;
		double s = rotate * Math.PI / 180.0;
		loc.x = (int)(r * Math.cos(s) + gameView.screen_width / 2);
		loc.y = (int)(r * Math.sin(s) + gameView.screen_height / 2);
		
		if (r < 5) state = GameObject.STATE_DEAD_ABSORBED;
	}

	@Override
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmStarDonut, this);
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public String getDetailId()
	{
		return ConvertTable.ID_STAR_DONUT;
	}
}
