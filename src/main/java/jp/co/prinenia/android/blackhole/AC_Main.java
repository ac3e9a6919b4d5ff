/*
 * Hosts the game: a GameView fills main_fl_base, with a help overlay, a plasma button and counter,
 * a telescope button to the picture book, and an ad. Telescope pauses play, saves the book data
 * and opens AC_Book, and game over opens AC_Result with the score. When the book returns,
 * onActivityResult resumes play. When the result returns, it either swaps in a fresh GameView for
 * a retry or finishes. flagClicked and flagDialogShowed stop a screen from being launched twice,
 * and both are cleared whenever a child screen returns.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Locale;

public class AC_Main extends AdActivity implements OnClickListener {
	FrameLayout flBase;
	private LinearLayout llHelp;
	private FrameLayout flMain;
    private GameView gameView;
    public Button btnPlasma;
    private Button btnTelescope;
    private TextView tvPlasma;
    private ImageView ivHelp;
    private boolean flagClicked = false;
	private boolean flagDialogShowed = false;
	private Handler mHandler;

	/**
	 * Request codes that let onActivityResult tell which screen came back.
	 */
	static final int GO_BOOK = 0;
	static final int GO_RESULT = 1;
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_main);
        
		gameView = new GameView(this);
		flBase = (FrameLayout)findViewById(R.id.main_fl_base);
		flBase.addView(gameView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        btnTelescope = (Button)findViewById(R.id.ac_main_btn_telescope);
        btnTelescope.setOnClickListener(this);
        
        btnPlasma = (Button)findViewById(R.id.ac_main_btn_plasma);
        btnPlasma.setOnClickListener(this);
        
        flMain = (FrameLayout)findViewById(R.id.main_fl_main);
        
		ivHelp = (ImageView)findViewById(R.id.ac_main_iv_help);
		// The int overload of ImageView.setAlpha takes 0-255, so 200 leaves the help image partly
		// see-through.
		ivHelp.setAlpha(200);
        
        tvPlasma = (TextView)findViewById(R.id.ac_main_tv_plasma);
        tvPlasma.setText("x"+gameView.pulsar_num);

		if (Locale.JAPAN.equals(Locale.getDefault())) {
			ivHelp.setImageResource(R.drawable.help_jp);
		} else {
			ivHelp.setImageResource(R.drawable.help_en);
		}
        
        llHelp = (LinearLayout)findViewById(R.id.ac_main_ll_help);
        llHelp.setOnClickListener( new OnClickListener() {
        	public void onClick( View v) {
        		// Tapping anywhere on the overlay removes it for the rest of this activity.
        		flMain.removeView(llHelp);
        	}
        });
        
        LinearLayout ad_container = (LinearLayout)findViewById(R.id.ac_main_ad);
		ad_container.addView(adg);
		
		// Created on the main thread, so updatePulsarNum can post TextView updates to it from any
		// thread.
		mHandler = new Handler();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // データベースの保存
        ResUtil.saveDetailObject();
    }

    /**
     * flagDialogShowed lets only the first call start AC_Result. Later calls do nothing until
     * onActivityResult clears the flag.
     */
    public void showDialogGameover(String msg) {
    	if (!flagDialogShowed) {
    		flagDialogShowed = true;
    		Intent i =new Intent(AC_Main.this, AC_Result.class);
    		i.putExtra(AC_Result.KEY_SCORE, gameView.totalScore);
    		i.putExtra(AC_Result.KEY_UPDATE, gameView.flagUpdateBook);
	    	startActivityForResult(i, GO_RESULT);
    	}
    }

	public void onClick(View v) {
		if (!flagClicked) {
			flagClicked = true;
	        if (v == btnTelescope) {
	        	gameView.setFlagPlay(false);
	        	ResUtil.saveDetailObject();
	    		Intent i =new Intent(AC_Main.this, AC_Book.class);
		    	startActivityForResult(i, GO_BOOK);
	        } else if (v == btnPlasma) {
	        	// The plasma branch clears flagClicked at once, so it can be tapped again and
	        	// again, while telescope stays locked until AC_Book returns.
	        	gameView.pulsar_num--;
	        	updatePulsarNum();
	        	gameView.makeShockWave();
	        	gameView.flagPulsar = true;
	    		flagClicked = false;
	        }
		}
	}

	public void updatePulsarNum() {
		// pulsar_num is read inside the posted Runnable, so the label shows the value at the
		// moment it runs on the main thread.
		mHandler.post(new Runnable() {
			public void run() {
				tvPlasma.setText("x"+gameView.pulsar_num);
			}
		});

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		flagClicked = false;
		flagDialogShowed = false;
		if (requestCode == GO_BOOK) {
			// 図鑑から戻ってきた場合
        	gameView.setFlagPlay(true);
		} else if (requestCode == GO_RESULT) {
			// ゲームオーバー後の遷移
			if (resultCode == AC_Result.RES_RETRY) {
				// リトライ
				flBase.removeView(gameView);
				// The old view is removed and a newly constructed one is added in its place, so a
				// retry starts from fresh game state instead of resetting the old object.
				gameView = new GameView(this);
				flBase = (FrameLayout)findViewById(R.id.main_fl_base);
				flBase.addView(gameView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			} else if (resultCode == AC_Result.RES_FINISH) {
				// 終了
				finish();
			}
		}
	}
    
}
