/*
 * Two-page help viewer that picks Japanese or English manual images by the default locale. Prev
 * and Next move pageIndex and reload the image. settingBtn then clamps the index to 0..1 and hides
 * whichever button would leave that range.
 */
package jp.co.prinenia.android.blackhole;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Locale;

public class AC_Help extends Activity implements OnClickListener {
	private ImageView ivManual;
	private Button btnClose;
	private Button btnPrev;
	private Button btnNext;
	private int pageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_help);
		ivManual = (ImageView)findViewById(R.id.help_iv_manual);
		btnClose = (Button)findViewById(R.id.help_btn_close);
		btnClose.setOnClickListener(this);
		btnPrev = (Button)findViewById(R.id.ac_help_btn_prev);
		btnPrev.setOnClickListener(this);
		btnNext = (Button)findViewById(R.id.ac_help_btn_next);
		btnNext.setOnClickListener(this);
		
        overridePendingTransition(R.anim.act_open_anim, R.anim.act_open_anim);
        
		loadPage();
	}
	
	public void loadPage() {
		if (pageIndex == 0) {
			// Locale.JAPAN equals only the exact ja_JP locale, so other Japanese variants get the
			// English images.
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				ivManual.setImageResource(R.drawable.help_jp);
			} else {
				ivManual.setImageResource(R.drawable.help_en);
			}
		} else if (pageIndex == 1) {
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				ivManual.setImageResource(R.drawable.help_jp_02);
			} else {
				ivManual.setImageResource(R.drawable.help_en_02);
			}
		}
		
		settingBtn();
	}

	/**
	 * Example: on page 1, Next is hidden. Prev sets pageIndex to 0, loadPage shows help_jp or
	 * help_en, and then Prev is hidden while Next is shown again.
	 */
	public void settingBtn() {
		btnPrev.setVisibility(View.VISIBLE);
		btnNext.setVisibility(View.VISIBLE);
		if (pageIndex <= 0) {
			pageIndex = 0;
			btnPrev.setVisibility(View.INVISIBLE);
		} else if (pageIndex >= 1) {
			pageIndex = 1;
			btnNext.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The three buttons share this listener, so they are told apart by identity.
	 */
	public void onClick(View v) {
		if (btnClose == v) {
			finish();
		} else if (btnPrev == v) {
			pageIndex--;
			loadPage();
		} else if (btnNext == v) {
			pageIndex++;
			loadPage();
		}
	}
}
