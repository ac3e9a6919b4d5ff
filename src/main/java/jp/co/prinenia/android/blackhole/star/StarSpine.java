/*
 * A penalty star worth -1000 that appears by overshooting to 1.5 times its size and then shrinking
 * back while spinning. It lives 70 frames, or less if the pulsar starts. If absorbed, it subtracts
 * its score, sets the black hole's overheat counter to 80 and its state to 1, plays the damage
 * sound and resets the combo.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;
import android.graphics.Color;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.R;
import jp.co.prinenia.android.blackhole.ResUtil;
import jp.co.prinenia.android.blackhole.SoundUtil;

/**
 * ウニ。つまみ、通常弾消し
 *
 */
public class StarSpine extends StarNormal {

	public StarSpine(GameView view,Dimension2 loc, Dimension2 size) {
		super(view,loc, size);
		// 拡大→反転1.5、縮小
		// 回転、まわり見ながらとじる

		score = -1000;
	}

	boolean flagNewStep1 = false;

	public void moveNew() {
		// Step one can push alpha past 255, so the clamp is applied at the start of the following
		// frame.
		if (alpha > 255) {
			alpha = 255;
		}

		// Growth is 10 per frame until width reaches 1.5 times sizeOrg.x. flagNewStep1 then
		// latches so the shrink phase keeps going after width drops back under the threshold. For
		// sizeOrg 40 this means 0 to 60 in 6 frames, then 60 to 40 in 7 frames of 3.
		if (!flagNewStep1 && !(size.x >= sizeOrg.x * 1.5)) {
			size.x = size.x + 10;
			size.y = size.y + 10;
			alpha += 10;
		} else {
			flagNewStep1 = true;
			size.x = size.x - 3;
			size.y = size.y - 3;
			rotate += 10;

			if (size.x <= sizeOrg.x) {
				size.x = sizeOrg.x;
				size.y = sizeOrg.y;
				rotate = 0;
				alpha = 255;

				state = GameObject.STATE_LIFE; // 生存状態へ
			}
		}

	}
	public void moveLife() {
		lifeCnt++;
		if (lifeCnt > 70) {
			state = GameObject.STATE_DEAD; // 消滅
		}

		// パルサーが起動すると消滅
		if (gameView.flagPulsar) {
			state = GameObject.STATE_DEAD;
		}
	}
	public void moveAbsorbed() {
		r -= 8; // 減らす
		rotate += 10;

		double degree = Math.PI * rotate / 180;
		loc.x = (int) (r * Math.cos(degree) + gameView.screen_width / 2);
		loc.y = (int) (r * Math.sin(degree) + gameView.screen_height / 2);

		if (r < 5) {
			state = GameObject.STATE_DEAD_ABSORBED; // 吸い込まれて消滅
		}
	}
	public void onStateDeadAbsorbed() {
		gameView.arrScore.add(new TextScore(gameView, new Dimension2(gameView.screen_width / 2,
				gameView.screen_height / 2),
				gameView.getContext().getString(R.string.bh_msg_uni) + " "
						+ String.valueOf(score), Color.rgb(255, 0, 0), 40));
		gameView.totalScore += score;

		// 制動
		gameView.blackhole_overheat_cnt = 80;
		gameView.blackhole_state = 1;
		gameView.soundUtil.play(SoundUtil.SOUND_DAMAGE);
		// コンボ数リセット
		gameView.combo = 0;
	}
	public void onSelfDraw(Canvas cv) {
		DrawUtil.drawGameObject(cv, ResUtil.bmStarUni, this);
	}

	public String getDetailId() {
		return ConvertTable.ID_STAR_UNI;
	}
}
