/*
 * Base for everything that moves on the game screen. It holds position, per-frame step, current
 * and original size, rotation, alpha and a STATE_ value that starts at STATE_NEW. Subclasses
 * supply one move or on method per state plus their own drawing. The shown subclasses set
 * STATE_LIFE from moveNew and STATE_DEAD or STATE_DEAD_ABSORBED from their move methods.
 */
package jp.co.prinenia.android.blackhole.star;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import jp.co.prinenia.android.blackhole.GameView;

/**
 * ゲーム中に出現するオブジェクトの情報を保持しているクラス。
 *
 */
public abstract class GameObject
{
	public static final int STATE_LIFE				= 0;	//生存
	public static final int STATE_ABSORBED		= 1;	//吸い取り
	public static final int STATE_DEAD				= 2;	//終了(画面外とか
	public static final int STATE_DEAD_ABSORBED	= 3;	//終了(吸い込まれて
	public static final int STATE_NEW				= 4;	//出現

	public Dimension2 loc;		//座標値
	public Dimension2 locD;	//差分値
	public Dimension2 size;	//サイズ
	public Dimension2 sizeOrg;	//元のサイズ
	public int rotate = 0;
	public int rotateD = 0;
	public int state;
	public Bitmap b;

	public int alpha = 0xFF;

	GameView gameView;

	/**
	 * コンストラクタ。
	 * 状態は出現(STATE_NEW)から始まる。
	 */
	public GameObject(GameView gameView, Dimension2 loc, Dimension2 size)
	{
		this.gameView = gameView;
		// loc is kept by reference, so moving the object also changes the Dimension2 the caller
		// passed in.
		this.loc = loc;
		state = GameObject.STATE_NEW;
		locD = new Dimension2(0,0);
		// size is copied into two new objects, so subclasses can grow or shrink size and later
		// restore it from sizeOrg without touching the caller's value.
		this.size = new Dimension2(size.x, size.y);
		this.sizeOrg = new Dimension2(size.x, size.y);
		rotate = 0;
		rotateD = 0;
	}

	/**
	 * 出現動作中の挙動。状態がここにきたときは、このメソッドで処理する
	 */
	public abstract void moveNew();

	/**
	 * 生存状態を処理する箇所。ここで動作して死んだ時には state = GameObject.STATE_DEADをしておくこと。
	 */
	public abstract void moveLife();
	
	/**
	 * 生存状態を処理する箇所。
	 */
	public abstract void onLife();
	
	/**
	 * 独自の描画処理です。
	 */
	public abstract void onSelfDraw(Canvas canvas);

	/**
	 * 吸い取られた時の初期化します。
	 */
	public abstract void onStateAbsorbed();

	/**
	 * 吸い取られた状態の動作を処理します。
	 */
	public abstract void moveAbsorbed();

	/**
	 * デッド処理の初期化を行う時
	 */
	public abstract void onStateDead();

	/**
	 * 吸い込まれて終了した時の初期化を行います。
	 */
	public abstract void onStateDeadAbsorbed();

	/**
	 * 対応する文字列(detail.xml)を取得します。
	 * @return 詳細のID
	 */
	public abstract String getDetailId();
}
