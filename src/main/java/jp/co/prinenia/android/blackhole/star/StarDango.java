/*
 * StarNormal variant worth 5000 points that moves diagonally at a fixed step and sets STATE_DEAD
 * once it leaves the screen.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * ダンゴ
 * 常に一定で移動し、画面外へ出ると消える
 * 
 */
public class StarDango extends StarNormal
{

	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public StarDango(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		super(gameView, loc, size);
		// Each step component is 10 to 19 pixels.
		locD.x = (int)(Math.random() * 10) + 10;
		locD.y = (int)(Math.random() * 10) + 10;
		
		// A start exactly on the right or bottom edge reverses that step component, so the object
		// heads into the screen.
		if (loc.x == gameView.screen_width) locD.x *= -1;
		if (loc.y == gameView.screen_height) locD.y *= -1;

		// Faces the travel direction in degrees; a step of (15, -15) gives -45.
		rotate = (int)Math.toDegrees(Math.atan2(locD.y, locD.x));
		this.score = 5000;
	}

	/**
	 * 出現動作中の挙動。すぐに生存状態に移行する。
	 */
	@Override
	public void moveNew()
	{
		// Restores the original size and full alpha before going live, undoing any change made
		// since construction.
		size.x = sizeOrg.x;
		size.y = sizeOrg.y;
		alpha = 0xFF;
		state = GameObject.STATE_LIFE;
	}

	
	/**
	 * 生存状態を処理する箇所。ここで動作して死んだ時には state = GameObject.STATE_DEADをしておくこと
	 */
	public void moveLife()
	{
		loc.x += locD.x;
		loc.y += locD.y;

		//画面外なら死亡
		if (loc.x < 0 || loc.x > gameView.screen_width || loc.y < 0 || loc.y > gameView.screen_height) {
			state = GameObject.STATE_DEAD;
		}
		
	}
	
	
	
	/**
	 * 独自の描画処理です。
	 */
	@Override
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmStarDango, this);
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public String getDetailId()
	{
		return ConvertTable.ID_STAR_DANGO;
	}
}
