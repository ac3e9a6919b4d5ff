/*
 * Shows an online score ranking and lets the player submit a name along with the score stored by
 * PrefUtil. On create, DownloadRankingTask runs with myInfoRanking still null. After the player
 * confirms a name it runs again carrying that entry, and each run shows a progress dialog that
 * onPostExecute dismisses. A successful run replaces arrRankingInfo, sorts it by score in
 * descending order and rebuilds the adapter. If an entry was sent, it also hides the send button,
 * clears the send flag and offers a store link once the player's row is found.
 */
package jp.co.prinenia.android.blackhole;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AC_Ranking extends AdActivity {
	private RankingAdapter adapter;
	private ArrayList<InfoRanking> arrRankingInfo = new ArrayList<InfoRanking>();
	/**
	 * Replaced by each showProgressDialogServer call, and onPostExecute dismisses whichever one is
	 * current.
	 */
	ProgressDialog progressDialog;

	private LinearLayout ll_ad;
	private Button btnSend;
	private ListView listView;
	/**
	 * Stays null until the player confirms a name, and onPostExecute treats non-null as a sign
	 * that the run was a submission.
	 */
	InfoRanking myInfoRanking = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_ranking);
		listView = (ListView) findViewById(R.id.ac_ranking_listView);
		// A zero cache color hint keeps the list from painting a solid background while it
		// scrolls.
		listView.setCacheColorHint(0);
		adapter = new RankingAdapter(this, R.layout.item_ranking, arrRankingInfo);
		listView.setAdapter(adapter);
		listView.setClickable(false);
		
		btnSend = (Button) findViewById(R.id.ac_ranking_btn_send);
		// The send button shows only while PrefUtil allows sending, and a successful submission
		// turns that off.
		if (!PrefUtil.getRankingSend()) {
			btnSend.setVisibility(View.INVISIBLE);
		}
		btnSend.setOnClickListener( new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				showEditDialog();
			}
		});
		
		DownloadRankingTask d = new DownloadRankingTask();
		d.execute(new String[] { "" });
		
		showProgressDialogServer();
		
        ll_ad = (LinearLayout)findViewById(R.id.ac_ranking_ll_ad);
		ll_ad.addView(adg);
		ll_ad.setGravity(Gravity.TOP);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    /**
     * Linear scan for the first row whose score and name both equal the values saved in PrefUtil.
     * It returns a 1-based rank, so a match at index 2 gives 3, and it returns -1 when no row
     * matches.
     */
    public int searchRanking() {
		int i = 0;
		for (; i < arrRankingInfo.size(); i++) {
			InfoRanking info = arrRankingInfo.get(i);
			if (info.score == PrefUtil.getScore() && info.name.equals(PrefUtil.getRankingName())) {
				break;
			}
		}
		return (i == arrRankingInfo.size())? -1 : i + 1;
    }
    
    public void showReviewDialog() {
		int r = searchRanking();
		// A found rank is at least 1, so the dialog is skipped only when searchRanking returns -1.
		if (r >= 0) {
			new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(getString(R.string.msg_review_title, searchRanking()))
				.setMessage(R.string.msg_review)
				.setPositiveButton(R.string.ac_ranking_msg_btn_ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
				    	Uri uri = Uri.parse(getString(R.string.store_url));
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						AC_Ranking.this.startActivity(i);
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.ac_ranking_msg_btn_cancel, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.show();
		}
    }
    
    public void showEditDialog() {
		InputFilter[] inputFilter = new InputFilter[] {
		        new InputFilter.LengthFilter(8),
		        new InputFilter() {
		            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		            	// matches needs the whole chunk to be one ASCII letter: a typed "a"
		            	// passes, while "1", a space or a pasted "ab" becomes nothing.
		            	return (!source.toString().matches("^[a-zA-Z]")) ? "" : source;
		            }
		    }
		};

		final EditText editView = new EditText(this);
		editView.setText(PrefUtil.getRankingName());
		editView.setFilters(inputFilter);

    	new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon)
			.setTitle(R.string.ac_ranking_btn_send)
			.setMessage(R.string.ac_ranking_msg_confirm)
			.setView(editView)
	    	.setPositiveButton(R.string.ac_ranking_msg_btn_ok, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					String name = editView.getText().toString();
					int score = PrefUtil.getScore();
					// The name is saved before the request so that searchRanking can match it once
					// the reply arrives.
					PrefUtil.setRankingName(name);
					myInfoRanking = new InfoRanking(0, name, score);

					DownloadRankingTask d = new DownloadRankingTask();
					d.execute(new String[] { "" });

					showProgressDialogServer();
					dialog.dismiss();
				}
			})
	    	.setNegativeButton(R.string.ac_ranking_msg_btn_cancel, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.show();
	}
    
    public void showProgressDialogServer() {
		progressDialog = new ProgressDialog(AC_Ranking.this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.ac_ranking_msg_connect));
		progressDialog.show();
    }
    
	private class DownloadRankingTask extends AsyncTask<String, Integer, Long> {
		protected Long doInBackground(String... urls) {
			// The result is 1 only when a stream comes back and XmlUtil parses it to a non-null
			// list. arrRankingInfo is swapped only in that case, so a failure keeps the previous
			// rows.
			InputStream is = HttpUtil.sendRanking(AC_Ranking.this, myInfoRanking);
			if (is != null) {
				ArrayList<InfoRanking> tmp = XmlUtil.parseRanking(is);
				if (tmp != null) {
					arrRankingInfo = tmp;
					return 1L;
				}
			}
			return 0L;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(Long result) {
			progressDialog.dismiss();
			if (result == 1) {
				// The adapter is rebuilt because arrRankingInfo now refers to a new list that the
				// old adapter does not hold.
				Collections.sort(arrRankingInfo, new InfoRankingComparator());
				adapter = new RankingAdapter(AC_Ranking.this, R.layout.item_ranking, arrRankingInfo);
				listView.setAdapter(adapter);
				if (myInfoRanking != null) {
					PrefUtil.setRankingSend(false);
					btnSend.setVisibility(View.INVISIBLE);
					Toast.makeText(AC_Ranking.this, R.string.ac_ranking_msg_send_ok, Toast.LENGTH_LONG).show();
					showReviewDialog();
				}
			} else {
				// This message appears for any failed run, including the first plain fetch.
				Toast.makeText(AC_Ranking.this, R.string.ac_ranking_msg_send_ng, Toast.LENGTH_LONG).show();
			}
		}
	}

	public class InfoRankingComparator implements Comparator<InfoRanking> {
		public int compare(final InfoRanking r1, final InfoRanking r2) {
			// Higher scores come first and equal scores compare as 0. Collections.sort is stable,
			// so ties keep the server's order.
			return (r1.score > r2.score) ? -1 : ((r1.score < r2.score) ? 1 : 0);
		}
	}

	public class RankingAdapter extends ArrayAdapter<InfoRanking> {
		private List<InfoRanking> items;
		private LayoutInflater inflater;

		public RankingAdapter(Context context, int textViewResourceId, List<InfoRanking> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list offers one and inflates a new one otherwise.
			// Every field is set again below, so old content never shows.
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.item_ranking, null);
			}
			
			InfoRanking info = items.get(position);
			TextView tvRanking = (TextView) v.findViewById(R.id.item_ranking_tv_rank);
			// The rank text comes from the row position, not from the data, so it matches the
			// score order only after the list is sorted.
			tvRanking.setText(String.valueOf(position + 1));

			TextView tvName = (TextView) v.findViewById(R.id.item_ranking_tv_name);
			tvName.setText(info.name);

			TextView tvScore = (TextView) v.findViewById(R.id.item_ranking_tv_score);
			tvScore.setText(String.valueOf(info.score));

			// Fades from white toward blue by 5 per row: row 0 gets 255 and row 10 gets 205.
			// From row 51 on, red and green stay at 0.
			int color = Math.max(0, 255 - position*5);
			tvRanking.setTextColor(Color.argb(255, color, color, 255));
			tvName.setTextColor(Color.argb(255, color, color, 255));
			tvScore.setTextColor(Color.argb(255, color, color, 255));
			
			return v;
		}
	}

}
