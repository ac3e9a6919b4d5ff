/*
 * A 500-point star that otherwise behaves like StarNormal, except its spiral radius shrinks by 6
 * instead of 8 per frame. From r=100 it therefore circles 16 frames instead of 12 before being
 * absorbed.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * 角砂糖っぽいやつ
 *
 */
public class StarSugarGreen extends StarNormal {

	public StarSugarGreen(GameView gameView,Dimension2 loc, Dimension2 size) {
		super(gameView,loc, size);

		score = 500;
		// 回転半径、角度 の減少値(Update値)
		rD = -6; // Radius Del 回転半径の減少数
		rotateD = 10; // 回転角度の減少数
	}

	/**
	 * This only delegates; the slower spiral comes entirely from the rD set in the constructor.
	 */
	public void moveAbsorbed() {
		super.moveAbsorbed();
	}

	public void onSelfDraw(Canvas cv) {
		DrawUtil.drawGameObject(cv, ResUtil.bmStarSugarGreen, this);
	}

	public String getDetailId() {
		return ConvertTable.ID_STAR_SUGAR_GREEN;
	}
}
