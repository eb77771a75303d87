/*
 * Reads the phone's contacts on a background thread, keeps those whose cleaned number matches the
 * mobile pattern, and then asks the server which were invited. Each kept contact becomes a
 * SortModel posted to the caller's Handler, and a "name : number" line goes into the search
 * adapter. After the scan, onPostExecute posts the user's id and writes the invite and success
 * counts into ContactsFragment's static views. It then sets select to false on every contact whose
 * mobile equals a success record.
 */
package com.beltano.linan.logic.userInfo.myInvite;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.myInvite.adapter.ContactsAdapter;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.CharacterParser;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ContactsAsyncTask extends AsyncTask<Void, Void, Void>{

	/**
	 * Must equal the codes ContactsFragment's handler switches on, since that handler reads these
	 * messages with its own constants.
	 */
	public static final int Contact_SUCCEED = 0x000;   //获取联系人成功
	public static final int Contact_FAIL = -1;      //获取联系人失败

	
	/**
	 * Static, so the raw count strings from the last response outlive the task.
	 */
	public static String invite = null;      //邀请数
	public static String inSuccess = null;  //成功数
	
	private Context context = null;
	private ContactsAdapter friendAdapter = null;
	private Handler handler = null;
	
	private ArrayAdapter<String> searchAdapter = null;
	private StringBuffer uploadPhone = null;
	private CharacterParser parser = null;
	private String phone = null;
	
	
	public ContactsAsyncTask(Context context,ContactsAdapter friendAdapter, ArrayAdapter<String> searchAdapter,
			Handler handler) {
		super();
		this.context = context;
		this.searchAdapter = searchAdapter;
		this.handler = handler;
		this.friendAdapter = friendAdapter;
		this.parser = CharacterParser.getInstance();
		this.uploadPhone = new StringBuffer();
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// Only name and number are projected, so they are columns 0 and 1; a contact with
			// several numbers gives one row per number.
			cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			if (cursor != null && cursor.getCount() >= 1) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					phone = cursor.getString(1);
					// For example, "+86 138-0013-8000" loses "+86", then spaces, then dashes,
					// leaving "13800138000" for the pattern.
					phone = phone.replace("+86","");
					phone = phone.replace(" ",""); 
					phone = phone.replace("-", "");
					
					// Only eleven-character strings starting with a listed prefix pass; others are
					// neither shown nor uploaded.
					if (RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phone)) {
						searchAdapter.add(name + " : "+ phone);
						uploadPhone.append(phone+",");								
						// Upper-cased first character of what CharacterParser returns for the
						// name; anything outside A-Z is grouped under "#".
						String first = parser.getSelling(name).substring(0, 1).toUpperCase();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", name);
						map.put("mobile", phone);
						map.put("select", "true");
						SortModel sm = new SortModel();
						sm.setData(map);
						if (first.matches("[A-Z]")) {
							sm.setSortLetters(first);
		   						
	   					} else {
	   						sm.setSortLetters("#");
	   						
	   					}
						// Posted one contact at a time, so the list fills while the scan runs.
						handler.sendMessage(handler.obtainMessage(Contact_SUCCEED, sm));
	   					
					}
				}
				uploadPhone = uploadPhone.deleteCharAt(uploadPhone.length() - 1);
				cursor.close();
			} else {
				cursor.close();
				handler.sendMessage(handler.obtainMessage(Contact_FAIL, "未获取到联系人"));			
			}
		} catch (Exception e) {
			// Any exception in the scan ends in the same failure message as an empty result.
			handler.sendMessage(handler.obtainMessage(Contact_FAIL, "未获取到联系人"));
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}		
		return null;
	}

	
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after doInBackground, whether the scan found contacts or not;
		// context must be a BaseActivity for the cast below.
		super.onPostExecute(result);
		
    	UserManage userManage = UserManage.newInstance();
    	WjUser useInfo = userManage.getWjUser(context);
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	params.put("userId", useInfo.getWjId().toString());
    	((BaseActivity)context).httpRequest.httpPost(HttpRequest.myInvite, params, new LARequestCallBack<String>() {
    		
			@Override
			public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
				JSONObject    jsonObj  = null;
	        	JSONObject	  body = null;
	        	
	        	try {
					jsonObj = new JSONObject(dataStr);
				} catch (Exception e) {
					return;
				}
	        	
	        	try {	
	        		if (jsonObj.optInt("status") == 1) {
	        			body  = jsonObj.getJSONObject("body");
	        			
	        			// A missing key makes these calls throw; the empty catch then stops the
	        			// update, keeping whatever was already set.
	        			JSONObject cover = body.getJSONObject("invite");
	        			invite = cover.getString("count");
	        			if (StringUtils.isEmpty(invite)) {
	        				ContactsFragment.tv_count.setText("0");
						}else {
							ContactsFragment.tv_count.setText(invite);
						}
	        			
	        			cover = body.getJSONObject("invite_success");
	        			JSONArray records = cover.getJSONArray("records");  //获取邀请成功的手机号
	        			inSuccess = cover.getString("count");
	        			if (StringUtils.isEmpty(inSuccess)) {  //设置成功的人数
	        				ContactsFragment.tv_number.setText("0");
						}else {
							ContactsFragment.tv_number.setText(inSuccess);
						}
	        			
	        			// Each record is compared with each contact, so all rows sharing a
	        			// successful number are marked. For example, record 13800138000 flips
	        			// select on every contact whose mobile is exactly 13800138000.
	        			for (int i = 0; i < records.length(); i++) {
	        				
	        				//外层循环，手机号
	        				JSONObject record = records.getJSONObject(i);
	        			
	        				String numberPhone = record.optString("coverInvitationMobile");
	        				
	        				//内层循环，遍历手机联系人
	        				for (int j = 0; j < friendAdapter.getCount(); j++) {
	        					SortModel sortModel = (SortModel) friendAdapter.getItem(j);
	        					HashMap<String, String> map = sortModel.getData();
	        					if (numberPhone.equals(map.get("mobile"))) {
	        						map.put("select", "false");
	        					}
            				}
	        				
						}
	        			// Needed because only the maps changed, not the adapter's list.
	        			friendAdapter.notifyDataSetChanged(); 
	        		}
				} catch (Exception e) {
				} 
        	
			}

			@Override
			public void onFailure(String arg1) {

			}
		});
	}
}
