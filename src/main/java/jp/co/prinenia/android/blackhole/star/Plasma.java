/*
 * Game object that jumps to a random screen position and angle on every life step. It draws with
 * the blue or red plasma bitmap according to type. It enters STATE_LIFE on its first moveNew, and
 * its move code never sets a dead state.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * 溶岩的なやつ。
 * 画面内をランダムに移動する。
 * 
 */
public class Plasma extends GameObject
{
	public final static int TYPE_BLUE = 0;
	public final static int TYPE_RED = 1;

	int type = TYPE_BLUE;
	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public Plasma(GameView gameView, Dimension2 loc, Dimension2 size, int type)
	{
		super(gameView, loc, size);
		// The start angle is a random whole degree from 0 to 359.
		rotate = (int)(Math.random() * 360);
		this.type = type;
	}
	
	/**
	 * 出現動作。すぐに生存状態に移行する。
	 */
	public void moveNew()
	{
		state = GameObject.STATE_LIFE;
	}

	
	/**
	 * 生存状態を処理する箇所。ここで動作して死んだ時には state = GameObject.STATE_DEADをしておくこと
	 */
	public void moveLife()
	{
		// Adds up to 359 degrees, and any sum above 360 resets to 0. For example, 300 + 100 = 400
		// becomes 0, while exactly 360 stays.
		rotate += (int)(Math.random() * 360);
		if (rotate > 360) rotate = 0;

		// Each call picks a fresh position anywhere on the screen, so the plasma jumps rather than
		// travels.
		loc.x = (int)(Math.random() * gameView.screen_width);
		loc.y = (int)(Math.random() * gameView.screen_height);

	}
	
	/**
	 * 生存状態を処理する箇所。
	 * ここでの処理項目はなにもないです。
	 */
	public void onLife()
	{
		
	}
	
	/**
	 * 独自の描画処理です。
	 * タイプに応じた画像で描画する
	 */
	public void onSelfDraw(Canvas canvas)
	{
		// Any type other than TYPE_BLUE, not only TYPE_RED, draws the red bitmap.
		if (type == TYPE_BLUE) {
			DrawUtil.drawGameObject(canvas, ResUtil.bmPlasmaBlue, this);
		} else {
			DrawUtil.drawGameObject(canvas, ResUtil.bmPlasmaRed, this);
		}
	}

	/**
	 * 吸い取られた時の初期化。
	 * ここではなにもしない
	 */
	public void onStateAbsorbed()
	{
		
	}
	
	/**
	 * 吸い取られた状態の動作。
	 * ここではなにもしない
	 */
	public void moveAbsorbed()
	{
		
	}

	/**
	 * デッド処理の初期化を行う時
	 */
	public void onStateDead()
	{
		
	}

	/**
	 * 吸い込まれて終了した時の初期化。
	 * ここではなにもしない
	 */
	public void onStateDeadAbsorbed()
	{
		
	}

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細がないのでnull
	 */
	public String getDetailId()
	{
		return null;
	}
}
