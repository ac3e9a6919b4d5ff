/*
 * A hazard star that lives 70 frames or dies as soon as the pulsar starts, and spirals in at 5
 * pixels and 8 degrees per frame. On absorption it shows a message, sets the overheat counter to
 * 50 and the black hole state to 1, plays the damage sound and resets the combo. Its absorption
 * adds nothing to totalScore or pulsar progress.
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
 * 梅丼サイクロン
 * 
 *
 */
public class StarUme extends StarNormal {

	public StarUme(GameView gameView,Dimension2 loc, Dimension2 size) {
		super(gameView,loc, size);
		
		//コンボなし　通常より小さな反転
	}

	public void onStateDeadAbsorbed() {
		gameView.arrScore.add(new TextScore(gameView, new Dimension2(gameView.screen_width / 2,
				gameView.screen_height / 2),
				gameView.getContext().getString(R.string.bh_msg_ume), Color
						.rgb(255, 0, 0), 60));
		// メッセージ表示(制動)
		gameView.blackhole_overheat_cnt = 50;
		gameView.blackhole_state = 1;

		gameView.soundUtil.play(SoundUtil.SOUND_DAMAGE);
		// コンボ数リセット
		gameView.combo = 0;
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

	/**
	 * From r=100 this takes 20 frames to fall below 5, because after 19 frames r is exactly 5,
	 * which does not yet pass the test.
	 */
	public void moveAbsorbed() {
		r -= 5; // 減らす
		rotate += 8;

		double degree = Math.PI * rotate / 180;
		loc.x = (int) (r * Math.cos(degree) + gameView.screen_width / 2);
		loc.y = (int) (r * Math.sin(degree) + gameView.screen_height / 2);

		if (r < 5) {
			state = GameObject.STATE_DEAD_ABSORBED; // 吸い込まれて消滅
		}
	}
	public void onSelfDraw(Canvas cv) {
		DrawUtil.drawGameObject(cv, ResUtil.bmStarUme, this);
	}

	public String getDetailId() {
		return ConvertTable.ID_STAR_UME;
	}
}
