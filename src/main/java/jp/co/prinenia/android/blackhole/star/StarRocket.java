/*
 * A rocket that appears at full size at once and flies straight at a random speed until it leaves
 * the screen. While the pulsar flag is set it blinks in place instead of moving. When absorbed it
 * spirals in more slowly than a normal star. Both off-screen death and absorption decrement the
 * GameView's rocket count, and absorption adds no score or combo.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * ロケット
 *
 */
public class StarRocket extends StarNormal {

	int baseRotate = 0;
	boolean turn = true;

	public StarRocket(GameView view,Dimension2 loc, Dimension2 size) {
		super(view,loc, size);

		// Each speed component is 1, 2 or 3. A rocket placed exactly on the right or bottom edge
		// has that component negated so it heads into the screen, and its heading is kept in
		// baseRotate for drawing.
		locD.x = (int) (Math.random() * 3) + 1;
		locD.y = (int) (Math.random() * 3) + 1;
		if (loc.x == gameView.screen_width) {
			locD.x = locD.x * -1;
		}
		if (loc.y == gameView.screen_height) {
			locD.y = locD.y * -1;
		}
		rotate = (int) Math.toDegrees(Math.atan2(locD.y, locD.x));
		baseRotate = rotate;
	}

	public void moveNew() {
		size.x = sizeOrg.x;
		size.y = sizeOrg.y;
		alpha = 255;
		state = GameObject.STATE_LIFE; // 生存状態へ
	}

	public void moveLife() {
		if (gameView.flagPulsar) {
			// パルサー中は点滅して停止
			if (turn) {
				alpha = 0;
			} else {
				alpha = 255;
			}
			// Flipping each frame alternates alpha between 0 and 255 while the position is left
			// unchanged.
			turn = !turn;
		} else {
			alpha = 255;
			loc.x += locD.x;
			loc.y += locD.y;
			if (loc.x < 0 || loc.x > gameView.screen_width) {
				state = GameObject.STATE_DEAD; // 画面外で消滅
			} else if (loc.y < 0 || loc.y > gameView.screen_height) {
				state = GameObject.STATE_DEAD; // 画面外で消滅
			}
		}
	}
	public void onStateAbsorbed() {
		alpha = 255;
		int dx = loc.x - gameView.screen_width / 2;
		int dy = loc.y - gameView.screen_height / 2;
		r = (int) Math.sqrt(dx * dx + dy * dy);
		rotate = (int) Math.toDegrees(Math.atan2(dy, dx));
		// 開始時の象限が重要
	}
	/**
	 * The spiral step is 2 pixels and 3 degrees per frame, so from r=100 it takes 48 frames to
	 * fall below 5.
	 */
	public void moveAbsorbed() {
		alpha = 255;
		r = r - 2; // 減らす
		rotate = rotate + 3;

		double degree = Math.PI * rotate / 180;
		loc.x = (int) (r * Math.cos(degree) + gameView.screen_width / 2);
		loc.y = (int) (r * Math.sin(degree) + gameView.screen_height / 2);

		if (r < 5) {
			state = GameObject.STATE_DEAD_ABSORBED; // 吸い込まれて消滅
		}
	}
	public void onLife() {
		rotate = baseRotate;
	}
	public void onStateDead() {
		gameView.rocket_num = gameView.rocket_num - 1;
	}
	/**
	 * While alive, the fire sprite is drawn with the current rotate. In every other state, rotate
	 * is swapped to baseRotate only for the draw so the sprite keeps its flight heading, then
	 * restored so the spiral angle used by moveAbsorbed is unchanged.
	 */
	public void onSelfDraw(Canvas cv) {
		if (state == GameObject.STATE_LIFE) {
			DrawUtil.drawGameObject(cv, ResUtil.bmRocketFire, this);
		} else {
			// 進行方向の角度で描画する
			int rotateB = rotate;
			rotate = baseRotate;
			DrawUtil.drawGameObject(cv, ResUtil.bmRocket, this);
			rotate = rotateB;
		}
	}
	public void onStateDeadAbsorbed() {
		gameView.rocket_num = gameView.rocket_num - 1;
	}
	public String getDetailId() {
		return ConvertTable.ID_ROCKET;
	}
}
