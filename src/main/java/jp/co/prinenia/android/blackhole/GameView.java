/*
 * Runs the game on its own drawing thread, started when the surface is created and stopped when it
 * is destroyed. Each frame locks ResUtil.lockObject, moves every object if play is on, then draws.
 * Touches and makeShockWave take the same lock, so the object lists never change while a frame
 * walks them. Objects live in arrObject and go through states handled in moveAll. Finished ones
 * are removed, and those that end absorbed reach onAbsorbed, which marks book entries and ends the
 * game on a rocket. Every game object is built with this view.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.prinenia.android.blackhole.star.Dimension2;
import jp.co.prinenia.android.blackhole.star.GameObject;
import jp.co.prinenia.android.blackhole.star.GameText;
import jp.co.prinenia.android.blackhole.star.Plasma;
import jp.co.prinenia.android.blackhole.star.Pulsar;
import jp.co.prinenia.android.blackhole.star.StarCookie;
import jp.co.prinenia.android.blackhole.star.StarDango;
import jp.co.prinenia.android.blackhole.star.StarDeco;
import jp.co.prinenia.android.blackhole.star.StarDonut;
import jp.co.prinenia.android.blackhole.star.StarMelon;
import jp.co.prinenia.android.blackhole.star.StarNormal;
import jp.co.prinenia.android.blackhole.star.StarRocket;
import jp.co.prinenia.android.blackhole.star.StarSpine;
import jp.co.prinenia.android.blackhole.star.StarSugarGreen;
import jp.co.prinenia.android.blackhole.star.StarUme;

/**
 * ゲーム画面。
 * 中央のブラックホールへ、タッチした星が吸い込まれる。描画は自前のスレッドで行う。
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	/** 1フレームのミリ秒(約30fps) */
	static final int FRAME_MS = 33;
	/** 星を出す間隔(フレーム数) */
	static final int SPAWN_FRAMES = 15;
	/** 同時に出ている星の上限 */
	static final int STAR_MAX = 10;
	/** 同時に出ているロケットの上限 */
	static final int ROCKET_MAX = 2;
	/** 吸い込んだ後に喜ぶフレーム数 */
	static final int HAPPY_FRAMES = 15;

	/**
	 * Set only in surfaceChanged and 0 until then. All sizes scale from the width: at 320 a star
	 * is 40, a plasma 32 and the black hole radius 53.
	 */
	public int screen_width;
	public int screen_height;

	/** 星、パルサー、プラズマ */
	ArrayList<GameObject> arrObject = new ArrayList<GameObject>();
	/** スコアなどのテキスト */
	public ArrayList<GameText> arrScore = new ArrayList<GameText>();
	/**
	 * Each plasma here is also in arrObject, which moves and draws it. These lists only record
	 * which plasmas to kill when their cause ends.
	 */
	private ArrayList<Plasma> arrPlasmaRed = new ArrayList<Plasma>();
	private ArrayList<Plasma> arrPlasmaBlue = new ArrayList<Plasma>();

	public int totalScore = 0;
	public int combo = 0;
	/**
	 * Starts at 1. refreshBtnPlasma enables the button only while this is above 0.
	 */
	public int pulsar_num = 1;
	/** 出ているロケットの数 */
	public int rocket_num = 0;
	/** 0:通常 1:オーバーヒート */
	public int blackhole_state = 0;
	/**
	 * Counted down once per moved frame while blackhole_state is 1; the state returns to 0 when it
	 * reaches 0 or below.
	 */
	public int blackhole_overheat_cnt = 0;
	/**
	 * move clears this in the first frame with no Pulsar left in arrObject.
	 */
	public boolean flagPulsar = false;
	/**
	 * Set when onAbsorbed completes an entry that was not yet completed; nothing here clears it.
	 */
	public boolean flagUpdateBook = false;
	public SoundUtil soundUtil;

	private AC_Main main;
	/**
	 * run checks this on every loop while surfaceDestroyed writes null from another thread.
	 * volatile makes that write visible, so the loop ends.
	 */
	private volatile Thread thread;
	private boolean flagPlay = true;
	/**
	 * Once true, setFlagPlay can no longer turn play back on.
	 */
	private boolean flagGameover = false;
	private int frameCnt = 0;
	private int happyCnt = 0;
	/**
	 * Degrees, raised by 5 per moved frame and wrapped at 360, so one turn takes 72 frames.
	 */
	private int bhRotate = 0;
	private Paint paint = new Paint();

	public GameView(Context context)
	{
		super(context);
		// The context must be an AC_Main, or this cast throws. It is used for UI-thread posts and
		// the game-over dialog.
		main = (AC_Main) context;
		soundUtil = new SoundUtil(context);
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		// リトライ時もパルサー数の表示とボタンを合わせる
		updatePulsarNum();
		// A new thread starts each time the surface is created. The field names the one live loop,
		// so any older loop stops.
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		screen_width = width;
		screen_height = height;
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Copied before nulling so that join waits for the right thread. The join returns only
		// after the loop has left its current frame, so no canvas is used once the surface is
		// gone.
		Thread t = thread;
		thread = null;
		try {
			t.join();
		} catch (InterruptedException e) {
		}
	}

	public void run()
	{
		SurfaceHolder holder = getHolder();
		while (thread == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			// lockCanvas can return null while the surface is not ready. The frame is then
			// skipped, but the wait below still paces the loop.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				frame(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// Sleeps only for the rest of the 33 ms: a 10 ms frame waits 23 ms, and a 40 ms frame
			// starts the next at once.
			long wait = FRAME_MS - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * 1フレーム分：全部動かしてから描画する
	 */
	void frame(Canvas canvas)
	{
		synchronized (ResUtil.lockObject) {
			if (flagPlay) {
				move();
			}
			// Drawing goes on while paused, so the frozen state stays on screen.
			drawGame(canvas);
		}
	}

	/**
	 * 一時停止(図鑑を開いている間)と再開。ゲームオーバー後は再開しない
	 */
	public void setFlagPlay(boolean flag)
	{
		flagPlay = flag && !flagGameover;
	}

	private void move()
	{
		// Only moved frames are counted, so a pause also delays spawning.
		frameCnt++;
		bhRotate = (bhRotate + 5) % 360;
		// Every 15th moved frame a star spawns if fewer than 10 are out. count uses isInstance, so
		// subclasses of StarNormal count toward the limit.
		if (frameCnt % SPAWN_FRAMES == 0 && count(StarNormal.class) < STAR_MAX) {
			spawnStar();
		}
		moveAll(arrObject);
		moveAll(arrScore);

		// オーバーヒートは時間で冷める
		if (blackhole_state == 1 && --blackhole_overheat_cnt <= 0) {
			blackhole_state = 0;
		}
		// When the last pulsar goes, the flag drops, and showPlasma below kills the blue plasma in
		// the same frame.
		if (flagPulsar && count(Pulsar.class) == 0) {
			flagPulsar = false;
		}
		// Plasma marked dead here is removed by moveAll on the next moved frame, one frame after
		// its cause ends.
		showPlasma(arrPlasmaRed, blackhole_state == 1, Plasma.TYPE_RED);
		showPlasma(arrPlasmaBlue, flagPulsar, Plasma.TYPE_BLUE);
		if (happyCnt > 0) {
			happyCnt--;
		}
	}

	/**
	 * 状態ごとに動かし、終了したものは取り除く
	 */
	private void moveAll(ArrayList<? extends GameObject> list)
	{
		// An explicit iterator is used because it.remove is the only safe way to drop items while
		// walking the list.
		Iterator<? extends GameObject> it = list.iterator();
		while (it.hasNext()) {
			GameObject o = it.next();
			// One step per object per frame. States not listed are left alone. Dead objects are
			// removed one frame after their state is set.
			switch (o.state) {
			case GameObject.STATE_NEW:
				o.moveNew();
				break;
			case GameObject.STATE_LIFE:
				o.moveLife();
				o.onLife();
				break;
			case GameObject.STATE_ABSORBED:
				o.moveAbsorbed();
				break;
			case GameObject.STATE_DEAD:
				o.onStateDead();
				it.remove();
				break;
			case GameObject.STATE_DEAD_ABSORBED:
				o.onStateDeadAbsorbed();
				it.remove();
				// Runs after removal but while the iteration is still going, so the rest of the
				// list is still moved this frame even after a game over.
				onAbsorbed(o);
				break;
			}
		}
	}

	/**
	 * 吸い込み完了：図鑑に登録し、ロケットならゲームオーバー
	 */
	private void onAbsorbed(GameObject o)
	{
		// Every detail with a matching id is marked. The completed check keeps flagUpdateBook for
		// entries that are newly completed.
		for (DetailObject d : ResUtil.arrDetail) {
			if (d.id.equals(o.getDetailId()) && !d.completed) {
				d.completed = true;
				flagUpdateBook = true;
			}
		}
		// This runs on the drawing thread, so the dialog is posted to the UI thread. totalScore is
		// read when that post runs.
		if (o instanceof StarRocket) {
			flagGameover = true;
			flagPlay = false;
			soundUtil.play(SoundUtil.SOUND_GAMEOVER);
			main.runOnUiThread(new Runnable() {
				public void run() {
					main.showDialogGameover(String.valueOf(totalScore));
				}
			});
		} else if (!(o instanceof StarSpine || o instanceof StarUme)) {
			// うにと梅は自分でダメージ音を鳴らす
			soundUtil.play(SoundUtil.SOUND_GET);
			happyCnt = HAPPY_FRAMES;
		}
	}

	/**
	 * 条件の間だけプラズマを出しておく
	 */
	private void showPlasma(ArrayList<Plasma> list, boolean show, int type)
	{
		// Creates plasma only when the list is empty, so calling this every frame adds three once
		// and no more.
		if (show && list.isEmpty()) {
			int s = screen_width / 10;
			for (int i = 0; i < 3; i++) {
				Plasma p = new Plasma(this, new Dimension2(screen_width / 2, screen_height / 2), new Dimension2(s, s), type);
				list.add(p);
				arrObject.add(p);
			}
		} else if (!show) {
			// Marking them dead lets moveAll remove them from arrObject. Clearing the list lets
			// the next show build fresh ones.
			for (Plasma p : list) {
				p.state = GameObject.STATE_DEAD;
			}
			list.clear();
		}
	}

	/**
	 * 指定の種類のオブジェクト数
	 */
	private int count(Class<? extends GameObject> kind)
	{
		int n = 0;
		for (GameObject o : arrObject) {
			if (kind.isInstance(o)) n++;
		}
		return n;
	}

	/**
	 * ランダムな種類の星を出す
	 */
	private void spawnStar()
	{
		int s = screen_width / 8;
		Dimension2 size = new Dimension2(s, s);
		// kind is 0 to 99. Rocket 92 to 99 (8%) while under ROCKET_MAX, else those values fall to
		// dango, giving dango 4% or 12%. Deco 4%, ume, spine, donut, melon and cookie 8% each,
		// sugar green 12%, normal 32%.
		int kind = (int) (Math.random() * 100);
		GameObject o;
		if (kind >= 92 && rocket_num < ROCKET_MAX) {
			// Raised here on each rocket spawn; this class never lowers it.
			rocket_num++;
			o = new StarRocket(this, edgePoint(), size);
		} else if (kind >= 88) {
			o = new StarDango(this, edgePoint(), size);
		} else if (kind >= 84) {
			o = new StarDeco(this, randomPoint(s), size);
		} else if (kind >= 76) {
			o = new StarUme(this, randomPoint(s), size);
		} else if (kind >= 68) {
			o = new StarSpine(this, randomPoint(s), size);
		} else if (kind >= 60) {
			o = new StarDonut(this, randomPoint(s), size);
		} else if (kind >= 52) {
			o = new StarMelon(this, randomPoint(s), size);
		} else if (kind >= 44) {
			o = new StarCookie(this, randomPoint(s), size);
		} else if (kind >= 32) {
			o = new StarSugarGreen(this, randomPoint(s), size);
		} else {
			o = new StarNormal(this, randomPoint(s), size);
		}
		arrObject.add(o);
	}

	/**
	 * 画面内でブラックホールから離れた位置
	 */
	private Dimension2 randomPoint(int s)
	{
		int x, y;
		do {
			// Keeps the star inside the screen and more than width/4 from the center. At 320x480
			// with s=40, x is in 20..299 and y in 20..459, and points within 80 of (160,240) are
			// drawn again.
			x = s / 2 + (int) (Math.random() * (screen_width - s));
			y = s / 2 + (int) (Math.random() * (screen_height - s));
		} while (Math.hypot(x - screen_width / 2, y - screen_height / 2) < screen_width / 4);
		return new Dimension2(x, y);
	}

	/**
	 * 上下左右いずれかの端(右端・下端からは向きを反転して内側へ飛ぶ)
	 */
	private Dimension2 edgePoint()
	{
		// Half the time a left or right edge with random y, otherwise a top or bottom edge with
		// random x.
		if (Math.random() < 0.5) {
			int x = Math.random() < 0.5 ? 0 : screen_width;
			return new Dimension2(x, (int) (Math.random() * screen_height));
		}
		int y = Math.random() < 0.5 ? 0 : screen_height;
		return new Dimension2((int) (Math.random() * screen_width), y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		// MOVE counts as well, so dragging across stars absorbs each one passed.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (ResUtil.lockObject) {
				// Touches do nothing while overheated or paused.
				if (blackhole_state == 0 && flagPlay) {
					for (GameObject o : arrObject) {
						// Hit box is the star's size around its center: a 40-wide star at x=160
						// takes touches from 140 to 180. Every overlapping live star is absorbed,
						// each with its own sound.
						if (o instanceof StarNormal && o.state == GameObject.STATE_LIFE
								&& Math.abs(x - o.loc.x) <= o.size.x / 2 && Math.abs(y - o.loc.y) <= o.size.y / 2) {
							o.state = GameObject.STATE_ABSORBED;
							o.onStateAbsorbed();
							soundUtil.play(SoundUtil.SOUND_FLICK);
						}
					}
				}
			}
		}
		// Returning true keeps the MOVE events of the gesture coming.
		return true;
	}

	/**
	 * パルサー発射：中心から全方向へ
	 */
	public void makeShockWave()
	{
		// Called from the UI thread while the drawing thread walks arrObject, so the same lock is
		// needed.
		synchronized (ResUtil.lockObject) {
			soundUtil.play(SoundUtil.SOUND_PULSAR);
			// i runs from 0 to 6: seven pulsars of fixed size 40, each given its index. pulsar_num
			// is not lowered here.
			for (int i = 0; i <= 6; i++) {
				Pulsar p = new Pulsar(this, new Dimension2(screen_width / 2, screen_height / 2), new Dimension2(40, 40), i);
				// Pulsar.moveNew does nothing: it starts alive
				p.state = GameObject.STATE_LIFE;
				arrObject.add(p);
			}
		}
		refreshBtnPlasma();
	}

	public void updatePulsarNum()
	{
		main.updatePulsarNum();
		refreshBtnPlasma();
	}

	private void refreshBtnPlasma()
	{
		// Posted because views may only be touched on the UI thread. pulsar_num is read when the
		// post runs.
		main.runOnUiThread(new Runnable() {
			public void run() {
				main.btnPlasma.setEnabled(pulsar_num > 0);
			}
		});
	}

	private void drawGame(Canvas canvas)
	{
		int cx = screen_width / 2;
		int cy = screen_height / 2;
		DrawUtil.drawBitmapInRect(canvas, ResUtil.bmBack, new Rect(0, 0, screen_width, screen_height), null);

		int r = screen_width / 6;
		// save and restore keep the rotation to the black hole image. Order sets layering:
		// background, hole, face, objects, score texts, total.
		canvas.save();
		canvas.rotate(bhRotate, cx, cy);
		DrawUtil.drawBitmapInRect(canvas, ResUtil.bmBlackHole, new Rect(cx - r, cy - r, cx + r, cy + r), null);
		canvas.restore();
		DrawUtil.drawBitmapInRect(canvas, face(), new Rect(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2), null);

		for (GameObject o : arrObject) {
			o.onSelfDraw(canvas);
		}
		for (GameText t : arrScore) {
			// setColor also sets alpha, so setAlpha must follow it. The later setColor(WHITE)
			// restores full alpha for the total.
			paint.setColor(t.color);
			paint.setTextSize(t.size);
			paint.setAlpha(t.alpha);
			DrawUtil.drawMsgText(canvas, t.text, t.loc.x, t.loc.y, paint);
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(screen_width / 12);
		DrawUtil.drawMsgText(canvas, totalScore + " " + getContext().getString(R.string.score), cx, screen_width / 8, paint);
	}

	private Bitmap face()
	{
		// Priority: game over, overheat, pulsar, happy, any combo, then the default face.
		if (flagGameover) return ResUtil.bmBhFaceSorry;
		if (blackhole_state == 1) return ResUtil.bmBhFaceOverheat;
		if (flagPulsar) return ResUtil.bmBhFacePulsar;
		if (happyCnt > 0) return ResUtil.bmBhFaceHappy;
		if (combo > 0) return ResUtil.bmBhFaceFine;
		return ResUtil.bmBhFace;
	}
}
