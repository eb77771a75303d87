/*
 * Handles push broadcasts by the integer "action" extra. Action 10001 carries a byte payload that
 * is parsed as JSON and handed to SelectType to post a notification. Action 10002 carries a client
 * id that is passed to SharedPreference with CLIENTID_FILE. Any other action is ignored.
 */
package com.beltano.linan.logic.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beltano.linan.util.SharedPreference;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	
	/** 用来保存个推SDK返回的clientID */
	public static final String CLIENTID_FILE = "clientID_file";

	/**
	 * Holds the most recently parsed payload and is overwritten by each new message.
	 */
	private JSONObject jo;
	private String data;
	

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			
			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				
				Log.i("Main", "Got Payload:" + data);
				
				//解析json，并显示在通知栏上 ，jo中包含了：简介、标题和type。 type主要决定跳转界面、更新提示界面等。 
				try {
					jo = new JSONObject(data);
					// getInt throws if "type" is missing or not a number; the catch below then
					// swallows it, and no notification is posted.
					int type = jo.getInt("type");
					//根据接收的type，跳转不同的界面或者提示框
					selectType(context, jo, type);					
				} catch (Exception e) {
					e.printStackTrace();
				}						
			}
			break;
			
		//获取ClientID(CID)
		case 10002:
			
			String cid = bundle.getString("clientid");
			SharedPreference.writeSPstr(context, CLIENTID_FILE, cid);
			Log.i("Main", "广播收到clientID:" + cid);
			break;
			
		
		default:
			break;
		}
	}
	
	
	/**
	 * 根据不同的type来做不同的事情，协议如下
	 * type--------
	 * 
	 * 1      点击提示框，跳转至车主信息发布页 
	 * 
	 * 2      点击提示框，跳转至会员信息发布页面
	 * 
	 * 3      点击提示框，跳转至会员信息详情页面
	 * 
	 * 4      点击提示框，跳转至车主信息详情页面
	 * 
	 * 其他   点击提示框，跳转至“我要物流”页面
	 * @param type
	 */
	@SuppressWarnings("deprecation")
	public void selectType(Context context, JSONObject json, int type){
				
		// Example: type 2 goes to selectType1and2, 4 goes to selectType3and4, and 0, 5, -1 or any
		// other value goes to selectType5to12.
		if (type==1||type==2) {
			SelectType.selectType1and2(context, json, type);
		}else if (type==3||type==4) {
			SelectType.selectType3and4(context, json, type);
		}else {
			SelectType.selectType5to12(context, json, type);
		}
		
	}	
	
	
}
