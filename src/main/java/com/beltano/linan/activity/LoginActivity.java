/*
 * Collects a username and password, posts them with the device ID to the server's ValidateUser
 * endpoint on a worker thread, and passes the reply string to LoginHandler on the UI thread. On
 * success the handler saves the profile and credentials in the "login" shared preferences, starts
 * two services, replaces the static heartbeat thread, and opens the main menu unless a caller
 * started this screen for a result. The remember checkbox decides whether the saved credentials
 * refill the fields in onCreate. Up to five recent usernames are written to account.obj in
 * onDestroy and read back by initMemo to fill a dropdown under the username field.
 */
package com.beltano.linan.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.service.ComplainGoodsService;
import com.beltano.linan.service.LocationReportService2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 * 
 */
@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity implements AdapterView.OnItemClickListener,PopupWindow.OnDismissListener{
	private EditText ed_username,ed_password;
	private CheckBox rememberCheckBox;
	private Button login_btn, register_btn, btn_getPassword,title_back;
	private ProgressDialog progressDialog;
	private TextView title;
	public String up_line;
	/**
	 * Created during field initialisation on the thread that builds the activity, so handleMessage
	 * runs there and may touch the views.
	 */
	private LoginHandler myhaHandler = new LoginHandler();// 处理登录结果
	private String IMEI;
	/**
	 * Set true on a successful login and read by the heartbeat loop; the loop clears it when the
	 * server reports the account offline.
	 */
	private boolean run = false;
	/**
	 * Static so a login from a new instance of this activity can reach the previous thread: it is
	 * interrupted, and once this field points elsewhere the old loop exits.
	 */
	private static volatile Thread heartBeatThread;// 当前登录的心跳线程，再次登录时换下旧的
	private String username = "";
	/**
	 * Milliseconds between heartbeats: 300000 ms is five minutes.
	 */
	private int HeartBeat = 300000;
	protected static final String INTENT_DATA_USER_NAME ="userName";
	private ListView mListView;
	private ArrayAdapter<String> mAdapter;
	private ArrayList<String> mList = new ArrayList<String>();
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	private PopupWindow mPopup;
	/**
	 * mInitPopup makes sure the popup is built only once; mShowing tracks whether it is visible
	 * and is cleared in onDismiss.
	 */
	private boolean mInitPopup;
	private boolean mShowing;
	//下拉列表按钮
	private ImageView mImageView;
	String heveMoney;
	public Intent locationServiceIntent2;//上传经纬度
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set after it.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.login);
		win.setFeatureInt(Window. FEATURE_CUSTOM_TITLE, R.layout.button_title);
		//左上角的自定义话头
		title = (TextView) findViewById(R.id.title);
		register_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 获取手机IMEI
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Sent as the "mac" parameter in both the login request and the heartbeat.
		IMEI = telephonyManager.getDeviceId();
		title.setText("用户登陆");
		register_btn.setText("注册");
		
		// 设置网络选择框
		HTTPUtil.checkNetWorkStatus(LoginActivity.this);

		// 所有控件的初始化工作
		initial();
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is built on the first click, after layout, so the username field's
				// width is known; with no saved accounts mPopup stays null and the click does
				// nothing.
				if (mList != null && mList.size() > 0 && !mInitPopup) {
					mInitPopup = true;
					initPopup();
				}
				
				if (mPopup != null) {
					if (!mShowing) {
						mPopup.showAsDropDown(ed_username, 0, -5);
						mShowing = true;
					}else {
						// Dismissing fires onDismiss, which resets mShowing, so the next click
						// shows the list again.
						mPopup.dismiss();
					}
				}
			}
		});
		
		//自动登录
		rememberCheckBox.setOnClickListener(new View.OnClickListener() {//设置监听器,缺漏此步，则默认是否选中--游标一直为未选中状态
			
			
			@Override
			public void onClick(View v) {
				// Each click saves the flag at once; the next onCreate reads it to decide whether
				// to refill the fields.
				SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
				if(rememberCheckBox.isChecked()){
					sp.edit().putBoolean("remember_loginState", true).commit();
				}else{
					sp.edit().putBoolean("remember_loginState", false).commit();
				}
				
			}
			
		});
	
		// User_name and password are written by LoginHandler after a successful login. Both
		// branches overwrite the username initMemo set, so with remember off the field starts
		// empty.
		SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
		if (sp.getBoolean("remember_loginState", false) == true) {
			ed_username.setText(sp.getString("User_name", ""));
			ed_password.setText(sp.getString("password", ""));
			rememberCheckBox.setChecked(true);//游标（小勾）未选中（false）时 界面登陆框没有内容，如果选中（true）时，界面登陆框内容为：上次登陆成功的信息
		} else {
			ed_username.setText("");
			ed_password.setText("");
		}
		//自动登录---外加的内容
		if(rememberCheckBox.isChecked()){ //判断“小勾”是否被点击
			sp.edit().putBoolean("remember_loginState", true).commit();
		}else{
			sp.edit().putBoolean("remember_loginState", false).commit();
		}

		// 登录按钮
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in a field because the heartbeat thread builds its URL from it after this
				// activity may have finished.
				username = ed_username.getText().toString();
				if (ed_username.getText().toString().equals("")) {
					Toast.makeText(LoginActivity.this,"请输入用户名", Toast.LENGTH_SHORT).show();
				} else if (ed_password.getText().toString().equals("")) {
					Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog.setMessage("正在登录...");
					progressDialog.show();
					// 启动线程
					if (HTTPUtil.checkNetWorkStatus2(LoginActivity.this)) {
						// The request runs off the UI thread, and its result goes back through
						// myhaHandler; the handler treats an empty string as a timeout.
						new Thread() {
							@Override
							public void run() {
								super.run();
								List<NameValuePair> params = new ArrayList<NameValuePair>();
								// The username is trimmed for the request, but the saved User_name
								// and the heartbeat use the untrimmed field text.
								params.add(new BasicNameValuePair("username", ed_username.getText().toString().trim()));
								params.add(new BasicNameValuePair("password", ed_password.getText().toString()));
								params.add(new BasicNameValuePair("mac", IMEI));
								// 使用网络传送
								String returnStr = HTTPUtil.postData(getText(R.string.server_url) + "/WjUser/ValidateUser",params);
								Message message = Message.obtain();
								message.obj = returnStr;
								myhaHandler.sendMessage(message);
							}
						}.start();

					} else {
						Toast toast = Toast.makeText(LoginActivity.this,"请检查你的网络连接状况",Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			}
		});

		// 注册按钮
		register_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, Register.class);
				startActivity(intent);
			}
		});
		// A launch from registration carries the new account; this runs after the remembered
		// values, so it replaces them.
		Intent intent = getIntent();
		if(intent.getBooleanExtra("IsRegister", false)){
			ed_username.setText(intent.getStringExtra(INTENT_DATA_USER_NAME));
			ed_password.setText(intent.getStringExtra("passWord"));
		}
	}

	/**
	 * Binds the views and loads the saved accounts; onCreate calls it before attaching listeners
	 * to mImageView and rememberCheckBox, which are only assigned here.
	 */
	public void initial() {
		login_btn = (Button) findViewById(R.id.login_btn);
		ed_username = (EditText) findViewById(R.id.ed_userName);
		ed_password = (EditText) findViewById(R.id.ed_password);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember_check);
		mImageView = (ImageView) findViewById(R.id.image_memo);
		// Must come after ed_username is bound, because it writes the most recent account into
		// that field.
		initMemo();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		Intent it = getIntent();
		Boolean isRegister = it.getBooleanExtra("IsRegister", false);
		if(isRegister){
			String userName = it.getStringExtra(INTENT_DATA_USER_NAME).trim();
			if(!userName.equals("")){
				ed_username.setText(userName);
			}
		}

		// 忘记密码按钮初始化
		btn_getPassword = (Button) findViewById(R.id.btn_getPassword);
		btn_getPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, GetPasswordActivity.class);
				startActivity(intent);
			}
		});
		
		//监听用户名，用户名清空时同时清空密码
		ed_username.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs for text set in code too, so onCreate's setText("") clears the password as
				// well.
				if (ed_username.getText().toString().equals("")) {
					ed_password.setText("");
				}
			}
		});
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so a "userName" extra overwrites whatever was typed
		// meanwhile.
		if (getIntent().getStringExtra("userName")!=null)
			ed_username.setText(getIntent().getStringExtra("userName"));

	}

	/**
	 * Posted under the fixed ID 1001, so a later call replaces the earlier notice; tapping it
	 * opens a new login screen. Called from the heartbeat thread.
	 */
	private void showNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.logo_new;
		CharSequence tickerText = "已经下线";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		// number starts at 0 on a new Notification, so it is always 1 here.
		notification.number += 1;
		Context context = this;
		CharSequence contentTitle = "下线通知";
		CharSequence contentText = "您的账号已经在别处登陆！";
		Intent notificationIntent = new Intent(this, LoginActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);
		notificationManager.notify(1001, notification);
	}
	
	// 读取保存过的账号列表，并填入最近一次的账号
	private void initMemo() {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(openFileInput("account.obj"));
			mList = (ArrayList<String>) in.readObject();
			if (mList.size() > 0) {
				ed_username.setText(mList.get(mList.size() - 1));
			}
		} catch (Exception e) {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 保存最近使用的最多5个账号
		String input = ed_username.getText().toString();
		if (!input.equals("")) {
			mList.remove(input);
			mList.add(input);
		}
		// One name is added per run at most, so removing a single entry brings a list of five back
		// to five.
		if (mList.size() > 5) {
			mList.remove(0);
		}
		
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(openFileOutput("account.obj",MODE_PRIVATE));
			out.writeObject(mList);
		} catch (Exception e) {
			
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The adapter is backed by mList itself, so a list position is also an index into mList. The
	 * popup is as wide as the username field.
	 */
	private void initPopup() {
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mList);
		mListView = new ListView(this);
	    Button button = new Button(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		int width = ed_username.getWidth();
		// Focusable, together with setOutsideTouchable, lets a touch outside the list close the
		// popup.
		mPopup = new PopupWindow(mListView, width, height, true);

		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.listview_item_white));
		mPopup.setOnDismissListener(this);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ed_username.setText(mList.get(position));
		ed_password.setText("");
		ed_password.requestFocus();
		mPopup.dismiss();
	}

	@Override
	public void onDismiss() {
		// Fires whether the popup closes through the toggle, an item click or an outside touch, so
		// mShowing stays accurate.
		mShowing = false;
	}
	class LoginHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();// 获取handler中的字符串信息
			// 登录失败
			if (returnStr.equals("")) {
				progressDialog.dismiss();
				Toast.makeText(LoginActivity.this, "网络请求超时，稍后再试！",Toast.LENGTH_SHORT).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(returnStr);// 将返回数据转换为对象
				// 登录成功
				if (jsonObject.getString("Success").equals("1")) {
					SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
					sp.edit().putString("user_ID",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("Id")).commit();// 第二个是Id参数 为 user_ID
					// getString turns a JSON null into the text "null", and replace removes it;
					// replace also removes that text wherever it occurs in a value.
					sp.edit().putString("UserName",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("UserName").replace("null", "")).commit(); 
					sp.edit().putString("Real_Name",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("RealName").replace("null", "")).commit();
					sp.edit().putString("Mobile",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("Mobile").replace("null", "")).commit();
					sp.edit().putString("Company_Name",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("CompanyName").replace("null", "")).commit();
					sp.edit().putString("Phone",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("Phone").replace("null", "")).commit();
					// The heartbeat loop checks this flag on every pass, so clearing it from any
					// code stops the loop.
					sp.edit().putBoolean("login_state", true).commit();//登陆状态
					sp.edit().putString("IdentityCard",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("IdentityCard").replace("null", "")).commit();// 身份证号
					sp.edit().putString("User_name",ed_username.getText().toString()).commit();
					sp.edit().putString("password",ed_password.getText().toString()).commit();
					// A null balance is stored as "0" rather than an empty string.
					sp.edit().putString("haveMoney",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("HaveMoney").replace("null", "0")).commit();// 当前余额
					sp.edit().putString("userCheck",jsonObject.getJSONObject("Model").getJSONObject("Message").getString("Checked").replace("null", "")).commit();// 是否认证
					progressDialog.dismiss();
					Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
					//上传经纬度
					locationServiceIntent2 = new Intent(LoginActivity.this,LocationReportService2.class);
					startService(locationServiceIntent2);
					//货物投诉
	                Intent intent = new Intent(LoginActivity.this,ComplainGoodsService.class);//货物投诉
	                startService(intent);//货物投诉
					run = true;
					// 心跳线程，检测账号是否在别处登陆；再次登录或退出登录后停止
					if (heartBeatThread != null) heartBeatThread.interrupt();
					heartBeatThread = new Thread() {
						@Override
						public void run() {
							String url = getText(R.string.server_url).toString();
							super.run();
							// The loop sleeps first, so the first heartbeat goes out five minutes
							// after login. An InterruptedException is caught, so an interrupt only
							// ends the sleep early.
							while (run) {
								try {
									Thread.sleep(HeartBeat);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (heartBeatThread != this || !getSharedPreferences("login", MODE_PRIVATE).getBoolean("login_state", false)) break;
								String rs;
								try {
									// The username is URL-encoded; the device ID is appended as it
									// is.
									rs = HTTPUtil.getJSONData(url+"/member/HeartBeat?username="+ URLEncoder.encode(username, "UTF-8") + "&mac=" + IMEI);
									if (!rs.equals("")) {
										// The reply "0\n" ends the session: login_state is
										// cleared, the user is notified, UpLineActivity is opened
										// and the loop stops. Any other non-empty reply keeps the
										// loop running.
										if (rs.equals("0\n")) {
											SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
											sp.edit().putBoolean("login_state", false).commit();
											//发通知
											showNotification();
											Intent upLineIntent = new Intent();
											upLineIntent.setClass(LoginActivity.this,UpLineActivity.class);
											startActivity(upLineIntent);
											run = false;
										}
									}
								} catch (ClientProtocolException e1) {
									e1.printStackTrace();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						};
					};
					heartBeatThread.start();
					// 向调用mainmenu的intent发送登陆成功返回值
					setResult(RESULT_OK);
					Intent it = new Intent();
					it.setClass(LoginActivity.this, MainMenuActivity.class);
					if (getCallingActivity() == null) startActivity(it);
					finish();
				} else {
					// On failure the server's ErrorMessage is shown and the user stays on this
					// screen.
					String strToast = jsonObject.getString("ErrorMessage").toString();
					Toast.makeText(LoginActivity.this, strToast, Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
