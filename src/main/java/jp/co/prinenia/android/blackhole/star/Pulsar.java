/*
 * Game object that travels in a straight line from its start point. On each life step it grows
 * five percent and toggles between invisible and opaque. It sets STATE_DEAD once it leaves the
 * screen, and it has no detail id.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.DrawUtil;
import jp.co.prinenia.android.blackhole.GameView;
import jp.co.prinenia.android.blackhole.ResUtil;

/**
 * パルサー。
 * 点滅しながら広がって画面外へ移動する。
 * 
 */
public class Pulsar extends GameObject
{

	int baseRotate = 0;
	boolean turn = true;
	
	/**
	 * コンストラクタ。
	 * 出現の init部分
	 */
	public Pulsar(GameView gameView, Dimension2 loc, Dimension2 size, int rotate)
	{
		super(gameView, loc, size);
		// The step is 30 pixels along cos and sin of the rotate argument, truncated to int; rotate
		// 0 gives (30, 0).
		locD.x = (int)(Math.cos(rotate) * 30);
		locD.y = (int)(Math.sin(rotate) * 30);
		
		baseRotate = rotate;
		// The drawn angle is random and separate from the travel direction kept in baseRotate.
		this.rotate = (int)(Math.random() * 360);
	}

	/**
	 * 出現動作中の挙動。
	 * ここではなにもしない
	 */
	public void moveNew()
	{
		

	}

	
	/**
	 * 生存状態を処理する箇所。ここで動作して死んだ時には state = GameObject.STATE_DEADをしておくこと
	 */
	public void moveLife()
	{
		rotate += 20;
		loc.x += locD.x;
		loc.y += locD.y;
		
		// The compound assignment truncates back to int. A size of 40 grows to 42, but 10 stays 10
		// because 10.5 truncates.
		size.x *= 1.05;
		size.y *= 1.05;
		
		//画面外ならDEAD
		if (loc.x < 0 || loc.x > gameView.screen_width || loc.y < 0 || loc.y > gameView.screen_height) {
			// The method continues after this, so the alpha toggle still runs on the step that
			// marks the pulsar dead.
			state = GameObject.STATE_DEAD;
		}
		
		// Alternates between 0 and 0xFF each call, starting invisible, which makes it blink.
		if (turn) {
			alpha = 0;
		} else {
			alpha = 0xFF;
		}
		turn = !turn;
	}
	
	/**
	 * 生存状態を処理する箇所。
	 * ここでの処理項目はなにもないです。
	 */
	public void onLife()
	{
		
	}
	
	
	/**
	 * 吸い取られた時の初期化します。
	 */
	public void onStateAbsorbed()
	{
		
	}
	
	/**
	 * 独自の描画処理です。
	 */
	public void onSelfDraw(Canvas canvas)
	{
		DrawUtil.drawGameObject(canvas, ResUtil.bmPulsar, this);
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
