/*
 * Builds a 3x3 picture-book grid from the first nine entries of ResUtil.arrDetail, showing each
 * entry's own bitmap once it is completed and a shared unknown image otherwise. Tapping a cell
 * opens AC_Detail with that cell's index, and flagClicked blocks further launches until
 * onActivityResult reports that the detail screen has closed. The cells are collected in arrBtn
 * first and then handed out three per row in list order, so a cell's index matches its position in
 * the grid.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;

public class AC_Book extends AdActivity {
	private LinearLayout ll_base;
	private LinearLayout ll_ad;
	private Button btnClose;
	private Button btnPrev;
	private Button btnNext;
	
	private ArrayList<View> arrBtn = new ArrayList<View>();
	/**
	 * Set on the first tap of any cell and cleared only in onActivityResult, so rapid taps start a
	 * single detail screen.
	 */
	private boolean flagClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_book);
		
		ll_base = (LinearLayout)findViewById(R.id.ac_book_ll_base);
		
		btnClose = (Button)findViewById(R.id.ac_book_btn_close);
		btnClose.setOnClickListener( new OnClickListener() {
			public void onClick( View v ) {
				finish();
			}
		});

		btnPrev = (Button)findViewById(R.id.ac_book_btn_prev);
		
		btnNext = (Button)findViewById(R.id.ac_book_btn_next);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
        // Requires ResUtil.arrDetail to hold at least nine entries.
        for(int i = 0; i < 9; i++) {
        	final DetailObject detailObject = ResUtil.arrDetail.get(i);
        	View v = inflater.inflate(R.layout.view_btn, null);
        	
        	ImageView iv = (ImageView)v.findViewById(R.id.view_btn_img); 
        	if (detailObject.completed) {
        		iv.setImageBitmap(detailObject.b);
        	} else {
        		iv.setImageBitmap(ResUtil.bmUnknown);
        	}
        	
        	Button btn = (Button)v.findViewById(R.id.view_btn_btn);
        	// Copied into a final local so each listener keeps its own cell number rather than the
        	// loop variable.
        	final int index = i;
			btn.setOnClickListener( new OnClickListener() {
				public void onClick( View v ) {
					if (!flagClicked) {
						flagClicked = true;
						Intent i = new Intent(AC_Book.this, AC_Detail.class);
						i.putExtra("index", index);
						startActivityForResult(i, 0);
					}
				}
			});
			
			// Equal weight 1.0 gives each of the three cells in a row the same share of the width.
			LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
			v.setLayoutParams(params);
			
			arrBtn.add(v);
        }

        // Walks arrBtn in order: row 0 takes cells 0-2, row 1 takes 3-5 and row 2 takes 6-8.
        int a = 0;
        for(int i = 0; i < 3; i++) {
        	LinearLayout ll = new LinearLayout(this);
    		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
    		ll.setLayoutParams(params);
    		ll.setGravity( Gravity.CENTER );
        	for(int j = 0; j < 3; j++) {
        		//追加する
        		View v = arrBtn.get(a);
        		ll.addView(v);
        		a++;
        	}
        	ll_base.addView(ll);
        }
        
        overridePendingTransition(R.anim.act_open_anim, R.anim.act_open_anim);
        ll_ad = (LinearLayout)findViewById(R.id.ac_book_ll_ad);
		ll_ad.addView(adg);
		ll_ad.setGravity(Gravity.TOP);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the grid whatever result the detail screen returns.
        flagClicked = false;
    }
    
    public void loadPage() {
    	
    }

}
