/*
 * Models a star that grows in from size zero and full transparency, stays alive for a fixed number
 * of frames, and when absorbed spirals into the screen centre. Each move method sets the next
 * state itself: moveNew leads to STATE_LIFE, moveLife to STATE_DEAD, and moveAbsorbed (after
 * onStateAbsorbed) to STATE_DEAD_ABSORBED. onStateDeadAbsorbed then adds the score to the shared
 * GameView and advances the combo.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;
import android.graphics.Color;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * 通常の星
 *
 */
public class StarNormal extends GameObject {
	int absorbedCnt = 0;
	// 吸い込みパターン用
	public int r = 100;
	int score = 0;
	int lifeCnt = 0;
	// 回転半径、角度 の減少値(Update値)
	int rD = 0; // Radius Del 回転半径の減少数
	int rotateD = 0; // 回転角度の減少数
	
	public StarNormal(GameView view,Dimension2 loc, Dimension2 size) {
		super(view,loc, size);

		score = 100;
		rD = -8; // Radius Del 回転半径の減少数
		rotateD = 10; // 回転角度の減少数

		// 出現時はサイズ0・透明から始める
		this.size.x = 0;
		this.size.y = 0;
		alpha = 0;
	}

	/**
	 * Each call grows width and height by 3 and fades in by 10, so a 30-wide star reaches
	 * STATE_LIFE after 10 frames; only size.x is tested, so sizeOrg.y is snapped to at the same
	 * moment.
	 */
	public void moveNew() {
		size.x = size.x + 3;
		size.y = size.y + 3;
		rotate += 10;
		alpha += 10;
		if (alpha > 255) {
			alpha = 255;
		}
		if (size.x >= sizeOrg.x) {
			size.x = sizeOrg.x;
			size.y = sizeOrg.y;
			rotate = 0;
			alpha = 255;
			state = GameObject.STATE_LIFE; // 生存状態へ
		}
	}

	public void moveLife() {
		lifeCnt++;
		// Ends in STATE_DEAD after 200 frames alive.
		if (lifeCnt > 200) {
			state = GameObject.STATE_DEAD; // 消滅
		}
	}
	public void onLife(){}
	
	/**
	 * Converts the current position to polar form around the screen centre so moveAbsorbed
	 * continues from where the star is. atan2 keeps the quadrant, e.g. dx=-30, dy=0 gives 180
	 * degrees rather than 0.
	 */
	public void onStateAbsorbed(){
		int dx = loc.x - gameView.screen_width / 2;
		int dy = loc.y - gameView.screen_height / 2;
		r = (int) Math.sqrt(dx * dx + dy * dy);
		rotate = (int) Math.toDegrees(Math.atan2(dy, dx));
		// 開始時の象限が重要
	}
	
	/**
	 * rD is negative, so r shrinks each frame while the angle advances by rotateD, and the star is
	 * re-placed on that circle. From r=100 with rD=-8 it takes 12 frames to fall below 5
	 * (100-96=4).
	 */
	public void moveAbsorbed() {
		r += rD; // 減らす
		rotate += rotateD;

		double degree = Math.PI * rotate / 180;
		loc.x = (int) (r * Math.cos(degree) + gameView.screen_width / 2);
		loc.y = (int) (r * Math.sin(degree) + gameView.screen_height / 2);

		if (r < 5) {
			state = GameObject.STATE_DEAD_ABSORBED; // 吸い込まれて消滅
		}
	}

	public void onStateDead(){}
	public void onStateDeadAbsorbed() {
		gameView.arrScore.add(new TextScore(gameView, new Dimension2(gameView.screen_width / 2,
				gameView.screen_height / 2), String.valueOf(score), Color.rgb(
				0, 255, 127), 60));
		gameView.totalScore = gameView.totalScore + score;
		// ここでpulsarのコマ数をUPする
		// コンボ数が10の倍数になるたびに1つ増える
		gameView.combo = gameView.combo + 1;
		if (gameView.combo != 0) {
			if (gameView.combo % 10 == 0) {
				gameView.pulsar_num = gameView.pulsar_num + 1;
				gameView.updatePulsarNum();
			}
		}
	}

	public void onSelfDraw(Canvas cv) {
		DrawUtil.drawGameObject(cv, ResUtil.bmStar, this);
	}
	
	@Override
	public String getDetailId() {
		return ConvertTable.ID_STAR_NORMAL;
	}
}
