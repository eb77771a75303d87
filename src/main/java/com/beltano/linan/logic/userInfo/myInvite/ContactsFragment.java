/*
 * Shows the phone's contacts in a lettered list and lets the user invite a typed number by SMS.
 * initUI finds views through the activity and starts ContactsAsyncTask, whose messages reach
 * handler, which adds each contact and re-sorts. An invite goes from the button's pattern check to
 * a confirmation dialog, then to the server, and on status 1 to an SMS composer prefilled with a
 * download link. The count views and the input field are static so the task and the static invite
 * methods can reach them without a fragment instance.
 */
package com.beltano.linan.logic.userInfo.myInvite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.myInvite.adapter.ContactsAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;
import la.framework.widget.LetterIndexView;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ContactsFragment extends Fragment {


	/**
	 * Same values as ContactsAsyncTask's codes; the handler below switches on these.
	 */
	public static final int Contact_SUCCEED = 0x000;   //获取联系人成功
	public static final int Contact_FAIL = -1;      //获取联系人失败
	
	/**
	 * Static and public so ContactsAsyncTask can write the counts; they point at the views found
	 * by the most recent initUI.
	 */
	public static TextView tv_count = null;  //邀请人数
	public static TextView tv_number = null; //成功人数
	
	/**
	 * Static so the static addInvite can clear it after opening the SMS composer.
	 */
	private static EditText ed_contact = null;  //输入手机号
	private ArrayAdapter<String> searchAdapter = null;
	private ListView contactList = null;
	private ContactsAdapter adapter = null;
	private LetterIndexView letterIndex = null;
	private PinyinComparator pinyin = null;
	private Button btn_invite = null; 
	private TextView  tv_tabTitle = null;//标题
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			 
			if(!s.equals("")){
				if (RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", s.toString())) {
					
					for (int j = 0; j < adapter.getCount(); j++) {
						SortModel sortModel = (SortModel) adapter.getItem(j);
						HashMap<String, String> map = sortModel.getData();
						if (map.get("mobile").contentEquals(s)) {
							return;
						}
    				}	
			
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_contacts, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI looks views up through the activity, which finds them only once the layout from
		// onCreateView is attached; onActivityCreated runs after that.
		initUI();		
	}
	
	private void initUI(){
		

		 this.tv_tabTitle = (TextView) getActivity().findViewById(R.id.tv_tabTitle);
		 this.tv_tabTitle.setText("邀请");

		ContactsFragment.tv_count = (TextView) getActivity().findViewById(R.id.tv_count);
		ContactsFragment.tv_number = (TextView) getActivity().findViewById(R.id.tv_number);
		 
		searchAdapter = new ArrayAdapter<String>(getActivity(),R.layout.contacts_hint,new ArrayList<String>());
		adapter = new ContactsAdapter(getActivity());
		contactList = (ListView) getActivity().findViewById(R.id.Contacts_List);
		contactList.setAdapter(adapter);
		letterIndex = (LetterIndexView) getActivity().findViewById(R.id.Contacts_Index);
		letterIndex.setOnTouchListener(onLetterTouchListener);
		 
		ContactsFragment.ed_contact = (EditText) getActivity().findViewById(R.id.et_contact_search);
		
		btn_invite = (Button) getActivity().findViewById(R.id.btn_contact_search);
		btn_invite.setOnClickListener(onClickListener);
		pinyin = new PinyinComparator();
		// Starts the scan last, after adapter, list and handler exist, since its messages go
		// straight into them.
		new ContactsAsyncTask(getActivity(), adapter, searchAdapter,handler).execute();
	}
	
	private  View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Empty input and input failing the phone pattern each put an error on the field and
			// focus it; a valid number goes to the confirmation dialog with the fixed name "自定义".
			String contactPhone = ContactsFragment.ed_contact.getText().toString().trim();
			if (!StringUtils.isEmpty(contactPhone)) {
				if (RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", contactPhone)) {
					
					String recomName = "自定义";
					
					ContactsFragment.sendRecomMsg(getActivity(), contactPhone,recomName);
							
				}else {
					ContactsFragment.ed_contact.setError(ContactsFragment.this.getString(R.string.telphone_error));
					ContactsFragment.ed_contact.requestFocus();
				}
			}else {
				ContactsFragment.ed_contact.setError("请输入手机号码");
				ContactsFragment.ed_contact.requestFocus();
			}

		}
	};
	
	private LetterIndexView.OnLetterTouchListener onLetterTouchListener = new LetterIndexView.OnLetterTouchListener() {
		@Override
		public void onTouchEvent(View view, String s) { 
			// Jumps to the first row whose sort letter equals the touched letter; if none matches,
			// the list stays where it is.
			for(int i = 0 ; i < adapter.getCount() ; i++){ 
				if(((SortModel) adapter.getItem(i)).getSortLetters().equals(s)){ 
					contactList.setSelection(i); 
					return; 
				} 
			} 
		}
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {	
			String value = searchAdapter.getItem(position); //在手机联系人中查找
			for (int i = 0; i < adapter.getCount(); i++) {
				if (value.contains(((SortModel) adapter.getItem(i)).getData().get("mobile"))) {
					contactList.setSelection(i);
					return;
				}
			}
		}
	};
	
	/**
	 * Static so any screen can start an invite, but context must be a BaseActivity because
	 * addInvite casts it to reach httpRequest. Cancelling only closes the dialog; confirming sends
	 * the invite to the server before any SMS.
	 */
	public static void sendRecomMsg( final Context context, final String phoneNumber, final String name) {
		
		new AlertDialog.Builder(context).setTitle("提示").setMessage("邀请功能会产生短信费用，资费价格以移动运营商短信费为准，由移动运营商收取，是否邀请？")
		.setNeutralButton("取消", null)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
							
				addInvite(context,name,phoneNumber);		
		
							
			}
		}).show();
	}

	private static void addInvite(final Context context,final String name,final String mobile){
		
		final WjUser userInfo = UserManage.newInstance().getWjUser(context);
    	HashMap<String, Object> params = new  HashMap<String, Object>();
    	// userId comes from the stored WjUser, and the fixed content text is sent along with the
    	// invitee's name and mobile.
    	params.put("userId", userInfo.getWjId().toString());
    	params.put("content", "推荐您免费安装我要物流交易手机软件，快速找车找货定位.");
    	params.put("coverInvitationName",name);
    	params.put("coverInvitationMobile",mobile);
    	
    	((BaseActivity)context).httpRequest.httpPost(HttpRequest.addInvite, params, new LARequestCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
				JsonResolver json = new JsonResolver();
				json.autoParse(dataStr);
				
	        	// Only status 1 continues to the SMS step; any other status, like onFailure, ends
	        	// with nothing shown.
	        	int status = Integer.parseInt(json.getUnpackMap().get("status").toString());
	        	if (status == 1) {
					
	        		TelephonyManager telMana = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        		// With no SIM only a toast appears, although the server has already answered
	        		// status 1 for this invite.
	        		if (telMana.getSimState()==TelephonyManager.SIM_STATE_ABSENT) {
	        			Toast.makeText(context, "您的手机未装电话卡!", Toast.LENGTH_SHORT).show();
	        		}else {
	        			
	        			// The up parameter is the invitee's mobile directly followed by the user's
	        			// account. For example, 13800138000 and 13900139000 give
	        			// "?up=1380013800013900139000".
	        			String url_parse  = "?up="+mobile + userInfo.getMoblieAccount();
	        			
	        			StringBuffer strBuf = new StringBuffer();
	        			strBuf.append(userInfo.getRealName());
	    				strBuf.append(context.getResources().getString(R.string.FriendMessage));
	    				strBuf.append(HttpRequest.DOOWNOAD_APK + url_parse);
	    				Uri smsToUri = Uri.parse("smsto:" + mobile);
	    				// ACTION_SENDTO with an smsto: URI opens a messaging app with number and
	    				// body filled in; the user still has to send it.
	    				Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
	    				intent.putExtra("sms_body", strBuf.toString());
	    				context.startActivity(intent);    				
	    				// Clears the static input field once the composer has been opened.
	    				ed_contact.setText("");
	    				
					}
				}				
			}
			
			@Override
			public void onFailure(String arg1) {
			
			}
		});
    	
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case Contact_SUCCEED:
				
				// Runs on the main thread. Each contact is added, then the list from getData() is
				// re-sorted with PinyinComparator, so n contacts mean n sorts.
				adapter.addItem((SortModel)msg.obj);
				Collections.sort(adapter.getData(), pinyin);
	
				break;
				
			case Contact_FAIL:
				
				// getActivity() is null once the fragment is detached, so failure messages
				// arriving after that show nothing.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

}
