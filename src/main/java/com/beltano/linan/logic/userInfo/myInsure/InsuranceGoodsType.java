/*
 * Reads the asset goodsType.xml once, from the constructor, with a pull parser that fills two
 * lists. Every GoodsType text goes into typeList, and each GoodsList becomes one list of maps with
 * "value", "name" and "code" entries in contentList. The getters hand back those same list
 * objects. Parse and read errors are printed, and the lists keep whatever was read before the
 * failure.
 */
package com.beltano.linan.logic.userInfo.myInsure;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能：解析goodsType.xml,即解析货物类型
 */

public class InsuranceGoodsType {

	private Context context=null;
	private ArrayList<String> typeList=null;
	private ArrayList<ArrayList<HashMap<String, String>>> contentList=null;
	
	public InsuranceGoodsType(Context context){
		this.context=context;
		typeList=new ArrayList<String>();
		contentList=new ArrayList<ArrayList<HashMap<String, String>>>();
		initContent();
	}
	
	/**
	 * Walks the events in document order and relies on the XML shape: GoodsList opens a new list,
	 * GoodsItem opens a new map, and Code adds the current map to the current list, so an item
	 * with no Code is never added.
	 */
	private void initContent() {
		XmlPullParser xmlPar = Xml.newPullParser();
		ArrayList<HashMap<String, String>> list=null;
		HashMap<String, String> map=null;
		InputStream in=null;
		try {
			in=context.getAssets().open("goodsType.xml");
			xmlPar.setInput(in,"UTF-8");
			while (xmlPar.getEventType() != XmlPullParser.END_DOCUMENT) {	
				if (xmlPar.getEventType() == XmlPullParser.START_TAG) {
					String tagName = xmlPar.getName();
					if (tagName.equals("GoodsList")) {
						list=new ArrayList<HashMap<String,String>>();
					} else if (tagName.equals("GoodsType")) {
						// nextText leaves the parser on the element's end tag, so the next() at
						// the bottom of the loop steps past it.
						String goodsType=xmlPar.nextText();
						typeList.add(goodsType);
					} else if(tagName.equals("GoodsItem")){
						map=new HashMap<String, String>();
					} else if(tagName.equals("Value")){
						String value=xmlPar.nextText();
						map.put("value",value);
					} else if(tagName.equals("Name")){
						String name=xmlPar.nextText();
						map.put("name", name);
					} else if(tagName.equals("Code")){
						String code=xmlPar.nextText();
						map.put("code",code);
						list.add(map);
					}
				}else if(xmlPar.getEventType()==XmlPullParser.END_TAG){
					// A list is stored only when its closing tag is reached, so a document cut off
					// inside a GoodsList leaves that list out.
					if (xmlPar.getName().equals("GoodsList")) {
						contentList.add(list);
					}
				}
				xmlPar.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 返回解析goodsType.xml获得的父item的内容
	 */
	public ArrayList<String> goodsType(){
		return typeList;
	}
	
	/**
	 * 返回解析goodsType.xml获得的子item的内容,形式为二维表
	 */
	public ArrayList<ArrayList<HashMap<String,String>>> childGoodsType(){
		return contentList;
	}
	
	/**
	 * 根据链表二维表的索引值返回该链表的某一数据集合
	 */
	public ArrayList<HashMap<String,String>> conentList(int i){
		// Throws IndexOutOfBoundsException for an index outside contentList.
		return contentList.get(i);
	}
	
}
