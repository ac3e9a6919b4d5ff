/*
 * StarNormal variant worth 1000 points that appears at double size and spins while shrinking back
 * to its original size before going live.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * メロンほし
 * 
 */
public class StarMelon extends StarNormal
{

	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public StarMelon(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		super(gameView, loc, size);
		this.score = 1000;
		// Starts at twice sizeOrg so that moveNew can shrink it back.
		this.size.x = sizeOrg.x * 2;
		this.size.y = sizeOrg.y * 2;
	}


	/**
	 * 出現動作中の挙動。状態がここにきたときは、このメソッドで処理する
	 * (大きい方でまわりながら出現する)
	 */
	public void moveNew()
	{
		size.x-=3;
		size.y-=3;
		rotate += 10;
		alpha += 10;
		// Only the width is tested. With sizeOrg 30, the width falls 60, 57, and so on down to 30
		// over 10 calls. Then size, rotation and alpha are pinned and the state turns to
		// STATE_LIFE.
		if (size.x <= sizeOrg.x) {
			size.x = sizeOrg.x;
			size.y = sizeOrg.y;
			rotate = 0;
			alpha = 0xFF;
			state = GameObject.STATE_LIFE;
		}
	}
	
	@Override
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmStarMelon, this);
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public String getDetailId()
	{
		return ConvertTable.ID_STAR_MELON;
	}
}
