/*
 * Shows one entry of ResUtil.arrDetail, chosen by the "index" extra that AC_Book sends. A
 * completed entry shows its bitmap and all its fields. Otherwise every field but encount is
 * replaced with the unknown string, and the image with the shared unknown bitmap. The close button
 * only finishes, which hands control back to AC_Book's onActivityResult.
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

public class AC_Detail extends AdActivity {
	private TextView tvNumber;
	private TextView tvName;
	private TextView tvType;
	private TextView tvLife;
	private TextView tvEncount;
	private TextView tvScore;
	private TextView tvDetail;
	private ImageView ivIcon;
	private Button btnClose;
	private LinearLayout ll_ad;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_detail);

        Intent i = getIntent();
        // Falls back to entry 0 when the extra is missing.
        int index = i.getIntExtra("index", 0);
        
        DetailObject detailObject = ResUtil.arrDetail.get(index);

        tvNumber = (TextView)findViewById(R.id.ac_detail_tv_number);
        tvName = (TextView)findViewById(R.id.ac_detail_tv_name);
        tvType = (TextView)findViewById(R.id.ac_detail_tv_type);
        tvLife = (TextView)findViewById(R.id.ac_detail_tv_life);
        tvEncount = (TextView)findViewById(R.id.ac_detail_tv_encount);
        tvScore = (TextView)findViewById(R.id.ac_detail_tv_score);
        tvDetail = (TextView)findViewById(R.id.ac_detail_tv_detail);
        ivIcon = (ImageView)findViewById(R.id.ac_detail_iv_icon);
        btnClose = (Button)findViewById(R.id.ac_detail_btn_close);
        
        btnClose.setOnClickListener( new OnClickListener() {
			public void onClick( View v ) {
				AC_Detail.this.finish();
			}
        });

        // Both branches fill the same views, so a new field needs a line in each.
        if (detailObject.completed) {
            ivIcon.setImageBitmap(detailObject.b);
            tvName.setText(detailObject.name);
            tvType.setText(detailObject.type);
            tvEncount.setText(detailObject.encount);
            tvScore.setText(detailObject.point);
            tvLife.setText(detailObject.life);
            tvDetail.setText(detailObject.detail);
        } else {
            ivIcon.setImageBitmap(ResUtil.bmUnknown);
            tvName.setText(R.string.unknown);
            tvType.setText(R.string.unknown);
            // encount is shown even for entries that are not yet completed.
            tvEncount.setText(detailObject.encount);
            tvLife.setText(R.string.unknown);
            tvScore.setText(R.string.unknown);
            tvDetail.setText(R.string.unknown);
        }
        
        overridePendingTransition(R.anim.act_open_anim, R.anim.act_open_anim);
        
        ll_ad = (LinearLayout)findViewById(R.id.ac_detail_ll_ad);
		// Same ad setup as AC_Book: the inherited adg view is added to this screen's container and
		// pinned to the top.
		ll_ad.addView(adg);
		ll_ad.setGravity(Gravity.TOP);
    }
}
