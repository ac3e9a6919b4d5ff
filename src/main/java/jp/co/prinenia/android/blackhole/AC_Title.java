/*
 * Main menu screen that prepares the shared static helpers, opens the other screens and keeps the
 * high-score label current. onCreate initializes PrefUtil, ResUtil and DrawUtil and wires four
 * buttons to the game, ranking, book and help activities. It also preloads an interstitial ad that
 * is shown as soon as it is received. onResume rereads the stored high score every time the menu
 * returns to the front, so a score saved by the result screen appears here. onWindowFocusChanged
 * keeps the black-hole image spinning endlessly around its centre.
 */
package jp.co.prinenia.android.blackhole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;

/**
 * メニューアクティビティ
 */
public class AC_Title extends Activity implements OnClickListener {
    static final int GO_BOOK = 0;

    private Button btnStart;

    private Button btnRanking;

    private Button btnBook;

    private Button btnHelp;

    private TextView tvHiscore;

    private LinearLayout ll_btn01;

    private LinearLayout ll_btn02;

    /**
     * The image rotated in onWindowFocusChanged.
     */
    private ImageView ivBh;

    private LinearLayout ll_ad;

    private ADGInterstitial adgInterstitial = null;

    /**
     * Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the three init calls below matters. PrefUtil must be ready before onResume
        // reads the score, and DrawUtil.init creates the Paint that DrawUtil.drawGameObject uses.
        super.onCreate(savedInstanceState);

        // タイトルバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // コンテントビュー
        setContentView(R.layout.ac_menu);

        // 設定の初期化
        PrefUtil.initPref(this);

        // 画像等のリソースの初期化
        ResUtil.init(this);

        // 描画関連の初期化
        DrawUtil.init();

        // ゲーム開始ボタン
        btnStart = (Button) findViewById(R.id.menu_btn_1);
        // All four buttons share this activity as their listener, and onClick tells them apart.
        btnStart.setOnClickListener(this);
        // ランキングボタン
        btnRanking = (Button) findViewById(R.id.ac_menu_btn_ranking);
        btnRanking.setOnClickListener(this);
        // ブラックホール図鑑
        btnBook = (Button) findViewById(R.id.ac_menu_btn_book);
        btnBook.setOnClickListener(this);
        // ヘルプボタン
        btnHelp = (Button) findViewById(R.id.menu_btn_3);
        btnHelp.setOnClickListener(this);
        // ハイスコアラベル
        tvHiscore = (TextView) findViewById(R.id.menu_hiscore);

        ll_btn01 = (LinearLayout) findViewById(R.id.ac_menu_ll_btn01);
        ll_btn02 = (LinearLayout) findViewById(R.id.ac_menu_ll_btn);
        // ブラックホールイメージ
        ivBh = (ImageView) findViewById(R.id.ac_menu_iv_bh);

        // インタースティシャル広告を取得
        adgInterstitial = new ADGInterstitial(this);
        // LocationIdを設定
        adgInterstitial.setLocationId("21424");
        // AdListenerを設定
        adgInterstitial.setAdListener(new ADGInterstitialListener() {
            // The ad is displayed immediately on arrival rather than on user action; failure and
            // close do nothing.
            @Override
            public void onReceiveAd() {/* 広告配信処理 */
                // 広告を表示
                adgInterstitial.show();
            }

            @Override
            public void onFailedToReceiveAd() {/* 広告配信失敗処理 */
            }

            @Override
            public void onCloseInterstitial() {/* インタースティシャル時の処理 */
            }
        });
        // Runs once per onCreate, so a new interstitial request is made each time this activity is
        // created.
        adgInterstitial.preload();
    }

    /**
     * Resume
     */
    @Override
    protected void onResume() {
        // Runs on every return to the menu, so the label reflects scores saved while other screens
        // were open.
        super.onResume();
        // ハイスコア更新
        tvHiscore.setText(getString(R.string.hiscore) + " " + PrefUtil.getScore() + getString(R.string.score));
        
    }

    /**
     * フォーカス
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Called on both gaining and losing focus, and each call starts a new RotateAnimation that
        // replaces the running one. The size is read here because the view has been laid out by
        // then; for example, a 200x200 image pivots at (100,100) and turns once every 3000 ms.
        super.onWindowFocusChanged(hasFocus);
        // 回転アニメーション
        // ビットマップの半径を軸に
        RotateAnimation rotate = new RotateAnimation(0, 360, ivBh.getWidth() / 2, ivBh.getHeight() / 2);
        // 実行時間をミリ秒単位で設定
        rotate.setDuration(3000);
        // Animation中の動作を設定
        // LinearInterpolatorで等速と指定
        rotate.setInterpolator(new LinearInterpolator());
        // 繰り返し回数をセット（無限）
        rotate.setRepeatCount(Animation.INFINITE);
        // アニメーション開始
        ivBh.startAnimation(rotate);
    }

    /**
     * On Click
     */
    @Override
    public void onClick(View v) {
        // Each branch starts its activity above the menu without expecting a result and without
        // finishing the menu.
        if (btnStart == v) { // ゲーム・スタート
            Intent i = new Intent(this, AC_Main.class);
            startActivity(i);
        } else if (btnRanking == v) { // ランキング
            Intent i = new Intent(this, AC_Ranking.class);
            startActivity(i);
        } else if (btnBook == v) {
            Intent i = new Intent(this, AC_Book.class);
            startActivity(i);
        } else if (btnHelp == v) {
            Intent i = new Intent(this, AC_Help.class);
            startActivity(i);
        }
    }

}
