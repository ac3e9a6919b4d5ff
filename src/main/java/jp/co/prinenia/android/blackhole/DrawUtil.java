package jp.co.prinenia.android.blackhole;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;

import jp.co.prinenia.android.blackhole.star.GameObject;

/**
 * 描画用ユーティリティクラス
 */
public class DrawUtil {

	/**
	 * ペイント
	 */
	static Paint paintOrg;

	/**
	 * 初期化
	 */
	public static void init() {
		// A single shared Paint is used. Its alpha carries over from one drawGameObject call to
		// the next.
		paintOrg = new Paint();
	}
	
	/**
	 * ビットマップを矩形に合わせて描画
	 * @param canvas  Canvas
	 * @param bitmap  ビットマップ
	 * @param rect  位置サイズ
	 * @param myPaint  Paint 
	 */
    public static void drawBitmapInRect(Canvas canvas,Bitmap bitmap,Rect rect,Paint myPaint)
    {
        int srcW = bitmap.getWidth() ;
        int srcH = bitmap.getHeight() ;
        // The whole bitmap is scaled to fill rect.
        Rect src = new Rect(0,0,srcW,srcH) ;
        canvas.drawBitmap(bitmap,src,rect,myPaint) ;
    }
    
    /**
     * 回転して描画
     * @param canvas  Canvas
     * @param bitmap  ビットマップ
     * @param gameObj  ゲームオブジェクト
     */
    public static void drawGameObject(Canvas canvas,Bitmap bitmap,GameObject gameObj) {
        // Saving and restoring keeps the rotation from affecting later draws on the canvas.
        canvas.save();
        canvas.rotate(gameObj.rotate,gameObj.loc.x,gameObj.loc.y);
        paintOrg.setAlpha(gameObj.alpha);

        // The rect is centred on loc and uses integer halves. For example, size 31 gives a
        // 30-pixel-wide rect.
        Rect rect = new Rect(gameObj.loc.x - gameObj.size.x / 2,gameObj.loc.y - gameObj.size.y / 2, gameObj.loc.x + gameObj.size.x / 2,gameObj.loc.y + gameObj.size.y / 2);
        drawBitmapInRect(canvas,bitmap,rect,paintOrg);
        canvas.restore();
    }
    
    /**
     * テキストを中央&9パッチで書く
     * @param cnv  Canvas
     * @param msg  文字列
     * @param cx Center x
     * @param cy  Center y
     * @param pnt Paint
     */
    public static void drawMsgText(Canvas cnv,String msg,int cx,int cy,Paint pnt) {
        // フォントメトリクスオブジェクト
        FontMetrics fontMetrics = pnt.getFontMetrics();
        // 描画文字列の横幅
        float strWidth = pnt.measureText(msg);
        // 中央の描画位置から描画開始位置を求める
        float ofsX = cx - (strWidth / 2.0f);
        // Ascent is negative and descent positive, so this centres the glyphs on cy. For example,
        // with ascent -20, descent 5 and cy 100, the baseline is at 107.5.
        float ofsY = cy - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f);
        float l = ofsX;
        float r = ofsX + strWidth;
        float t = ofsY + fontMetrics.ascent;
        float b = ofsY + fontMetrics.descent;
        
        // There is 15 px of padding around the text box on every side.
        int margin = 15;
        // The 9-patch is drawn before the text so the text lands on top of it.
        ResUtil.bmBtn9.setBounds(new Rect((int)l-margin,(int)t-margin,(int)r+margin,(int)b+margin));
        ResUtil.bmBtn9.draw(cnv);
        
        cnv.drawText(msg, ofsX, ofsY, pnt);
    }
}
