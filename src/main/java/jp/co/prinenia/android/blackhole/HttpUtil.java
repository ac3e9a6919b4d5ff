package jp.co.prinenia.android.blackhole;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * ランキングサーバとの通信
 */
public class HttpUtil
{
	/**
	 * With a null info it only asks for the list; otherwise it sends name and score first. The
	 * server (R.string.ranking_url) answers with the list as Ranking elements.
	 * @return the response body, or null when the server can't be reached or answers an error
	 */
	public static InputStream sendRanking(Context context, InfoRanking info)
	{
		try {
			URL url = new URL(context.getString(R.string.ranking_url));
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			if (info != null) {
				byte[] body = ("name=" + URLEncoder.encode(info.name, "UTF-8") + "&score=" + info.score).getBytes("UTF-8");
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = con.getOutputStream();
				os.write(body);
				os.close();
			}
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return con.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}
}
