/*
 * Carries a line of text with a color and size for display. Every state hook is empty, it goes
 * straight to STATE_LIFE, and it has no detail id.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.GameView;

/**
 * インフォメーション用テキストをだす
 */
public class GameText extends GameObject
{
	public String text;
	public int color;
	/**
	 * This int field hides the inherited Dimension2 size, so inside this class size means the text
	 * size.
	 */
	public int size;
	
	/**
	 * コンストラクタ。
	 */
	public GameText(GameView gameView, Dimension2 loc, String text, int color, int size)
	{
		// A 0 by 0 box is passed, since the text has no bitmap size.
		super(gameView, loc,  new Dimension2(0, 0));
		this.text = text;
		this.color = color;
		this.size = size;
	}

	/**
	 * 出現動作。すぐに生存状態に移行する。
	 */
	public void moveNew()
	{
		state = GameObject.STATE_LIFE;
	}

	/**
	 * 生存状態を処理する箇所。
	 * ここではなにもしない
	 */
	public void moveLife()
	{
	}
	
	/**
	 * 生存状態を処理する箇所。
	 * ここではなにもしない
	 */
	public void onLife()
	{
		
	}
	
	/**
	 * 独自の描画処理です。
	 * ここではなにもしない
	 */
	public void onSelfDraw(Canvas canvas)
	{
		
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
