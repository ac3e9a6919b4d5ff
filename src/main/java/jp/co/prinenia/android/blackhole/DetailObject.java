/*
 * Data holder for one book entry: public text fields, a completed flag and a bitmap, all set
 * directly.
 */
package jp.co.prinenia.android.blackhole;

import android.graphics.Bitmap;

/**
 * 図鑑詳細用オブジェクト
 */
public class DetailObject {
	public String id;
	public String name;
	public String encount;
	public String life;
	public String point;
	public String detail;
	public String type;
	public boolean completed;
	public Bitmap b;
}
