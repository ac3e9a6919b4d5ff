/*
 * Shows the end-of-game result screen and reports the player's choice back through the result
 * codes RES_RETRY and RES_FINISH. onCreate reads the score from the launching Intent and compares
 * it with the stored high score. A higher score is saved, a ranking-send flag is set, and an
 * interstitial ad is preloaded and shown as soon as it arrives; otherwise the stored high score is
 * shown. The banner from AdActivity is added to a container, and an AppCCloud instance started in
 * onCreate is finished in finish(). Retry and Finish close the screen, while Tweet and Ranking
 * start other activities and leave it open.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * リザルトアクティビティ
 */
public class AC_Result extends AdActivity implements OnClickListener {

	/**
	 * リターンコード：リトライ
	 */
	public static final int RES_RETRY = 0;
	/**
	 * リターンコード：Finish
	 */
	public static final int RES_FINISH = 1;
	
	/**
	 * Intent：Update
	 */
	public static final String KEY_UPDATE = "update";

	/**
	 * Intent：スコア
	 */
	public static final String KEY_SCORE = "score";

	/**
	 * スコアラベル
	 */
	private TextView tvScore;
	/**
	 * ハイスコアラベル
	 */
	private TextView tvHiScore;
	
	/**
	 * Gets the update message only when the Intent carries KEY_UPDATE as true; otherwise it is set
	 * to empty text.
	 */
	private TextView tvUpdate;

	/**
	 * リトライボタン
	 */
	private Button btnRetry;
	
	private Button btnFinish;
	/**
	 * Tweetボタン
	 */
	private Button btnTweet;
	
	/**
	 * Opens AC_Ranking on top of this screen without finishing it.
	 */
	private Button btnRanking;
	
	/**
	 * Container that receives the inherited banner view adg in onCreate.
	 */
	private LinearLayout ll_ad; 

	/**
	 * スコア
	 */
	private int score;


	/**
	 * Started in onCreate and finished in finish(), so finish() depends on onCreate having reached
	 * that assignment.
	 */
	private AppCCloud appCCloud;
	private ImageView ivOtherApp;

	/**
	 * Stays null unless this result set a new high score.
	 */
	private ADGInterstitial adgInterstitial = null;
	
	
	/**
	 * Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first so AdActivity has created and started adg before it is added to ll_ad
		// below.
		super.onCreate(savedInstanceState);
		// タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// コンテントビュー
		setContentView(R.layout.ac_result);

		
		
		// リトライボタン
		btnRetry = (Button)findViewById(R.id.ac_result_btn_retry);
		btnRetry.setOnClickListener(this);
		// 終了ボタン
		btnFinish = (Button)findViewById(R.id.ac_result_btn_finish);
		btnFinish.setOnClickListener(this);
		// Tweetボタン
		btnTweet = (Button)findViewById(R.id.ac_result_btn_tweet);
		btnTweet.setOnClickListener(this);
		// ランキングボタン
		btnRanking = (Button)findViewById(R.id.ac_result_btn_ranking);
		btnRanking.setOnClickListener(this);
		// スコアラベル
		tvScore = (TextView)findViewById(R.id.ac_result_tv_score);
		// Intentからスコア取得
		score = getIntent().getIntExtra(KEY_SCORE, 0);
		// A missing extra gives 0; for example, score 120 shows "120 " followed by the score
		// string resource.
		tvScore.setText(String.valueOf(score) + " " + getString(R.string.score));
		// ハイスコアラベル
		tvHiScore = (TextView)findViewById(R.id.ac_result_tv_hiscore);
		tvUpdate = (TextView)findViewById(R.id.ac_result_tv_update);

		// ハイスコアチェック
		if(score > PrefUtil.getScore()) {
			// ハイスコア処理
			PrefUtil.setScore(score);
			// Only a strictly greater score gets here, so tying the stored high score saves
			// nothing and preloads no ad.
			PrefUtil.setRankingSend(true);
			tvHiScore.setText(R.string.ac_result_hiscore_update);
			
			adgInterstitial = new ADGInterstitial(this);
	        adgInterstitial.setLocationId("21424");
	        adgInterstitial.setAdListener(new ADGInterstitialListener() {
	            @Override
	            public void onReceiveAd() {
	                // The ad is shown the moment it is received; failure and close are ignored.
	                adgInterstitial.show();
	            }

	            @Override
	            public void onFailedToReceiveAd() {
	            }

	            @Override
	            public void onCloseInterstitial() {
	            }
	        });
	        // Starts the request; the ad appears later, through onReceiveAd.
	        adgInterstitial.preload();
		}else {
			// その他処理
			tvHiScore.setText(getString(R.string.hiscore)+ " " + PrefUtil.getScore());
		}

		// 更新フラグ取得
		if(getIntent().getBooleanExtra(KEY_UPDATE, false)) {
			tvUpdate.setText(R.string.ac_result_tv_update);
		}else {
			tvUpdate.setText("");
		}
		
		// アニメ
		overridePendingTransition(R.anim.act_open_anim, R.anim.act_open_anim);
		
		// 広告設定
		ll_ad = (LinearLayout)findViewById(R.id.ac_result_ll_ad);
		ll_ad.addView(adg);
		ll_ad.setGravity(Gravity.TOP);
		
		// AppCCloudの生成、起動
		appCCloud = new AppCCloud(this).start();

		// Tapping this image opens the AppC web page through the appCCloud started above.
		ivOtherApp = (ImageView)findViewById(R.id.ac_result_iv_otherapp);
		
		ivOtherApp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// AppCについて
				appCCloud.Ad.callWebActivity();
			}
		});
	}
	
	

	/**
	 * Click
	 */
	public void onClick(View v) {
		// Views are matched by reference against the fields assigned in onCreate.
		if(btnRetry == v) {
			// リトライ
			setResult(RES_RETRY);
			finish();
		}else if(btnFinish == v) {
			// Finish
			setResult(RES_FINISH);
			finish();
		}else if(btnTweet == v) {
			// ツイート
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The score is formatted into the message resource, and ACTION_SEND with text/plain
			// lets the system offer any app that accepts shared text.
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ac_result_tweet_msg, score));
			startActivity(intent);
		}else if(btnRanking == v) {
			// ランキングボタン
			Intent i = new Intent(this, AC_Ranking.class);
			startActivity(i);
		}
	}
	
	/**
	 * Finish
	 */
	public void finish() {
		// Overridden so that AppCCloud is finished on both the Retry and Finish paths and on any
		// other finish call.
		super.finish();
		appCCloud.finish();
	}
}
