/*
 * Reads the bundled city_01.xml asset in one pull-parser pass and builds a list of provinces, each
 * with a name, a value and a list of cities. Locals hold the province, city and city list being
 * built. Start tags open them and end tags attach each one to its parent. Any exception is caught
 * and printed, and the stream is closed in the finally block.
 */
package com.beltano.linan.area;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ChinaArea {
	
	/**
	 * 描述:获取省市
	 * @param context
	 * @return
	 */
	public static List<Provice> getCityAndProvince(Context context){
		Map<String, String>resultMap=new HashMap<String, String>();
		// The list is created on the first parser event, so it stays null if the asset cannot be
		// opened or the input cannot be set; a failure later returns the provinces finished so
		// far.
		List<Provice> proviceList=null;
		AssetManager am=context.getAssets();
		InputStream inStream = null;
	    try {
			inStream = am.open("city_01.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inStream, "UTF-8");
			int eventType=parser.getEventType();
			Provice provice=null;
			City city=null;
			List<City> cityList=null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				
				switch(eventType){
					case XmlPullParser.START_DOCUMENT:
						proviceList=new ArrayList<Provice>();
						break;
					case XmlPullParser.START_TAG:
						Log.i("Log",parser.getName());
						String name=parser.getName();
						if (name.equalsIgnoreCase("element")){//省市
							provice=new Provice();
						}else if(provice!=null){
							
							// A name or value tag counts for the province only while no city is
							// open; inside a child element city is set, so these tags fall through
							// to the city branch below.
							if (name.equalsIgnoreCase("name")&&city==null) {
								provice.setName(parser.nextText());
							}else if (name.equalsIgnoreCase("value")&&city==null) {
								provice.setValue(parser.nextText());
							}else if(name.equalsIgnoreCase("children")){
								cityList=new ArrayList<City>();
							}else if (name.equalsIgnoreCase("child")) {//市区
								city=new City();
							}else if (city!=null) {
								if (name.equalsIgnoreCase("name")) {
									city.setName(parser.nextText());
								}else if (name.equalsIgnoreCase("value")) {
									city.setValue(parser.nextText());
								}
							}
						}
						break;
						
					case XmlPullParser.END_TAG:
						// The finished province is added and cleared, so tags outside an element
						// are ignored until the next element opens one.
						if (parser.getName().equalsIgnoreCase("element")&&provice!=null) {
							proviceList.add(provice);
							provice=null;
						}else if(parser.getName().equalsIgnoreCase("child")&&provice!=null){
							cityList.add(city);
							city=null;
						}else if (parser.getName().equalsIgnoreCase("children")) {
							provice.setChild(cityList);
						}
						break;
				}
				// nextText() in the start-tag branch already moved the parser onto the matching
				// end tag, so the name and value end tags never reach the END_TAG case.
				eventType=parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return proviceList;
	}
}
