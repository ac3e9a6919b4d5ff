/*
 * Turns XML into objects. parse reads the packaged star resource into DetailObject entries, and
 * parseRanking reads a ranking stream into InfoRanking entries through a parser built by
 * streamToParser. Both walk pull-parser events until END_DOCUMENT and act only on start tags of
 * one name, compared case-insensitively. Both answer any exception with null instead of a partial
 * list.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.prinenia.android.blackhole.star.ConvertTable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XMLの内容を各種オブジェクトに展開する
 */
public class XmlUtil
{
	/**
	 * Builds a namespace-aware parser that reads the stream as UTF-8; the stream is not closed
	 * here, so the caller keeps ownership of it.
	 */
	public static XmlPullParser streamToParser(InputStream stream) throws XmlPullParserException
	{
		XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
		pullParserFactory.setNamespaceAware(true);

		XmlPullParser xp = pullParserFactory.newPullParser();
		xp.setInput(stream, "UTF-8");
		return xp;
	}

	public static ArrayList<DetailObject> parse(Context context)
	{
		ArrayList<DetailObject> listDetail = new ArrayList<DetailObject>();
		XmlResourceParser xp = null;

		try
		{
			xp = context.getResources().getXml(R.xml.stars);

			int eventType = xp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					// An attribute missing from the tag reads as null. A missing id then makes
					// getDetailBitmap throw NullPointerException, which the last catch turns into
					// a null result for the whole list.
					if (xp.getName().equalsIgnoreCase("Star")) {
						DetailObject detailObject = new DetailObject();
						detailObject.id = xp.getAttributeValue(null, "id");
						detailObject.name = xp.getAttributeValue(null, "name");
						detailObject.type = xp.getAttributeValue(null, "type");
						detailObject.encount = xp.getAttributeValue(null, "encount");
						detailObject.life = xp.getAttributeValue(null, "life");
						detailObject.point = xp.getAttributeValue(null, "point");
						detailObject.detail = xp.getAttributeValue(null, "detail");
						detailObject.b = ConvertTable.getDetailBitmap(detailObject.id);
						// completed is the saved flag for this id, not an XML attribute.
						detailObject.completed = PrefUtil.getStarFlag(detailObject.id);
						listDetail.add(detailObject);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = xp.next();
			}

		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
			listDetail = null;
		}catch (IOException e)
		{
			e.printStackTrace();
			listDetail = null;

		}catch (Exception e)
		{
			e.printStackTrace();
			listDetail = null;

		}finally
		{
			// Closed in finally so the resource parser is released on success and after every
			// caught failure.
			if (xp != null) {
				xp.close();
			}
		}

		return listDetail;
	}

	/**
	 * ランキング用XMLをパースします。
	 *
	 * @param is ランキングXMLのストリーム
	 * @return なにかエラーを生じたらnullをかえします。
	 */
	public static ArrayList<InfoRanking> parseRanking(InputStream is)
	{
		ArrayList<InfoRanking> arrRanking = new ArrayList<InfoRanking>();

		try
		{
			XmlPullParser xp = streamToParser(is);

			int eventType = xp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					if (xp.getName().equalsIgnoreCase("Ranking")) {
						String name = xp.getAttributeValue(null, "name");
						// A missing or non-numeric score throws NumberFormatException, which is
						// caught below, so one bad entry makes the whole result null.
						int score = Integer.parseInt(xp.getAttributeValue(null, "score"));
						// The first argument is always 0 here; entries keep document order.
						InfoRanking infoRanking = new InfoRanking(0, name, score);

						arrRanking.add(infoRanking);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = xp.next();
			}

		} catch (XmlPullParserException e)
		{
			arrRanking = null;
		}catch (IOException e)
		{
			arrRanking = null;
		}catch (Exception e)
		{
			arrRanking = null;
		}
		return arrRanking;
	}

}
