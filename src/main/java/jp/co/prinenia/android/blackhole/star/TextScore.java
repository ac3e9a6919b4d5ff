/*
 * A text popup that rises 5 pixels per frame while fading, turns back once it is more than 50
 * pixels above its start, then falls and dies on returning to its starting y.
 */
package jp.co.prinenia.android.blackhole.star;

import jp.co.prinenia.android.blackhole.GameView;

/**
 * 星が消えてもスコアはでる
 *
 */
public class TextScore extends GameText {

	boolean flag = true;

	// ↑　↓ する時の基準点
	Dimension2 locBase = new Dimension2(0, 0);

	public TextScore(GameView gameView,Dimension2 loc, String text, int color, int textSize) {
		super(gameView,loc, text, color, textSize);

		locBase.x = loc.x;
		locBase.y = loc.y;

	}

	public void moveLife() {
		if (flag) {
			// ↑
			loc.y = loc.y - 5;
			alpha = alpha - 2;

			// The rise ends after 11 frames (55 pixels). The fall of 11 steps of 5 then lands
			// exactly on locBase.y, which the descent's equality test needs. Alpha drops 2 per
			// frame, 44 in total.
			if (locBase.y - loc.y > 50) {
				flag = false;
			}
		} else {
			// ↓
			loc.y = loc.y + 5;
			alpha = alpha - 2;

			if (locBase.y == loc.y) {
				// 基準点に戻ったら消滅
				state = GameObject.STATE_DEAD;
			}
		}
	}
}
