/*
 * Parses an XML fee table from a stream into a list of items, then answers lookups by id, or by id
 * and price, with a linear scan.
 */
package com.lanreLio;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/** Fee items: {@code <item id=".." price=".." code=".." desc=".."/>}. */
public class FeeInfo
{
	public static class FeeItem
	{
		private int id;
		private int price;
		private String code;
		private String desc;

		public int getPrice() { return price; }

		public String getCode() { return code; }

		public String getDesc() { return desc; }
	}

	private final ArrayList<FeeItem> mItems = new ArrayList<>();

	public FeeInfo(InputStream in) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
		{
			// Only start tags named item are read. Other elements are ignored, so items may sit at
			// any depth.
			if (event == XmlPullParser.START_TAG && parser.getName().equals("item"))
			{
				FeeItem item = new FeeItem();
				// A missing or non-numeric id or price makes parseInt throw, which aborts the
				// whole parse.
				item.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
				item.price = Integer.parseInt(parser.getAttributeValue(null, "price"));
				// code and desc stay null when those attributes are absent.
				item.code = parser.getAttributeValue(null, "code");
				item.desc = parser.getAttributeValue(null, "desc");
				mItems.add(item);
			}
		}
	}

	public FeeItem getFeeItem(int id)
	{
		for (FeeItem item : mItems)
		{
			// If two items share an id, the first one listed wins. No match returns null.
			if (item.id == id) return item;
		}
		return null;
	}

	public FeeItem getFeeItem(int id, int price)
	{
		for (FeeItem item : mItems)
		{
			if (item.id == id && item.price == price) return item;
		}
		return null;
	}
}
