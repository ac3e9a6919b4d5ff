/*
 * Base activity that gives subclasses a banner ad in the protected field adg. The banner is
 * created and started in onCreate, stopped in onPause and restarted in onResume. Subclasses must
 * call super.onCreate before using adg and add it to their own layout.
 */
package jp.co.prinenia.android.blackhole;

import android.app.Activity;
import android.os.Bundle;

import com.socdm.d.adgeneration.ADG;

/**
 * アクティビティ向け広告表示クラス
 */
public class AdActivity extends Activity{

    /**
     * 広告クラス
     */
    protected ADG adg;
    
    /**
     * Init
     */
    @Override   
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        adg = new ADG(this);
        adg.setLocationId("18401");
        // ADGで表示する広告枠の横幅を指定します。
        adg.setAdFrameSize(ADG.AdFrameSize.SP);
        // ADGを開始します。
        adg.start();
    }
    
    /**
     * Resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 一時停止中に止めた広告を再開します。
        adg.start();
    }

    /**
     * Pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 画面が隠れている間は広告を止めます。
        adg.stop();
    }

}
