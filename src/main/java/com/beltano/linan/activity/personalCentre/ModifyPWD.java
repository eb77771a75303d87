/*
 * Lets the logged-in user change their password. A click on the modify button checks the three
 * fields in turn. Only when every check passes does it show a spinner and post the stored user
 * name with the old and new passwords from a background thread. The reply comes back as a Message
 * to ModifyPWDHandler, which parses the JSON and then either clears the fields or closes the
 * screen. init() has to run before the listener is attached, because it creates the fields and the
 * dialog that the listener uses.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码类
 * 
 */
public class ModifyPWD extends BaseActivity {
	// 原密码
	private EditText ed_oldPWD;
	// 新密码
	private EditText ed_newPWD;
	// 确认密码
	private EditText ed_comfirmPWD;
	// 修改按钮
	private Button btn_modify;
	// 提交信息对话框
	private ProgressDialog progressDialog;

	// 标题
	private TextView title;
	private Button title_btn;
	private Button title_back;

	// 线程相关
	private ModifyPWDHandler handler = new ModifyPWDHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题设置
		Window win = this.getWindow();
		// 使用自定义标题
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		// The custom-title feature is requested before this call because Android rejects
		// requestFeature once content has been set, and the title layout can only be applied after
		// it.
		setContentView(R.layout.modify_password);

		// 加载标题布局
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("首页");
		title.setText("修改密码");
		// 初始化组件
		init();
		// 检测网络状态
		HTTPUtil.checkNetWorkStatus(this);

		// 设置修改按钮监听
		btn_modify.setOnClickListener(modifyListener);
		title_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ModifyPWD.this.finish();
			}
		});
		title_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the main menu on top without finishing this activity.
				Intent intent = new Intent();
            	intent.setClass(ModifyPWD.this, MainMenuActivity.class);
        		startActivity(intent);
			}
		});
	}

	// 对输入的密码进行验证并提交数据
	private OnClickListener modifyListener = new OnClickListener() {

		// The checks run in order and stop at the first failure, each with its own toast: empty
		// old, new or confirm field, then new differing from confirm, then old equal to new, then
		// length. For example old "abc123", new "abc124" and confirm "abc124" pass every check and
		// are submitted.
		@Override
		public void onClick(View v) {
			// 验证输入不为空
			if (ed_oldPWD.getText().toString().equals("")) {
				Toast.makeText(ModifyPWD.this, "请输入原始密码", Toast.LENGTH_SHORT)
						.show();
			} else if (ed_newPWD.getText().toString().equals("")) {
				Toast.makeText(ModifyPWD.this, "请输入新密码", Toast.LENGTH_SHORT)
						.show();
			} else if (ed_comfirmPWD.getText().toString().equals("")) {
				Toast.makeText(ModifyPWD.this, "请输入确认密码", Toast.LENGTH_SHORT)
						.show();
			}
			// 验证两次输入的密码一致
			else if (!ed_newPWD.getText().toString()
					.equals(ed_comfirmPWD.getText().toString())) {
				Toast.makeText(ModifyPWD.this, "两次输入的密码不一致",
						Toast.LENGTH_SHORT).show();
			}
			// 新旧密码是否相同
			else if (ed_oldPWD.getText().toString().trim().equals(ed_newPWD.getText().toString())){
				Toast.makeText(ModifyPWD.this, "原密码与新密码不能相同",
						Toast.LENGTH_SHORT).show();
			}
			// 验证新密码长度为6-32位
			else {
				// The trimmed new password is checked against a pattern of any 6 to 32 characters,
				// so surrounding spaces do not count toward the length.
				boolean b = RegexUtil.Validate(".{6,32}", ed_newPWD.getText().toString().trim());
				if (b==false){
					Toast.makeText(ModifyPWD.this, "请输入6-32位的密码!", Toast.LENGTH_SHORT).show();
				}
				else{
						// 显示提交信息对话框
						progressDialog.show();
						// The post runs on its own thread so the network call does not block the
						// screen. The dialog shown just before stays up until the handler
						// dismisses it.
						new Thread() {
							@Override
							public void run() {
								SharedPreferences preferences=getSharedPreferences("login", MODE_PRIVATE);
								// An empty string is sent as the user name if no "UserName" was
								// saved in the "login" preferences.
								String userName=preferences.getString("UserName", "");
								String oldPWD = ed_oldPWD.getText().toString().trim();
								String newPWD = ed_newPWD.getText().toString().trim();
								List<NameValuePair> params = new ArrayList<NameValuePair>();
								params.add(new BasicNameValuePair("userName", userName));
								params.add(new BasicNameValuePair("oldPassword", oldPWD));
								params.add(new BasicNameValuePair("newPassword", newPWD));
								// 访问地址
								String returnString = HTTPUtil.postData(
										getText(R.string.server_url)
												+ "/Member/ChangePWD", params);
								// The reply travels to ModifyPWDHandler in msg.obj, and the
								// handler treats a blank reply as a timeout.
								Message msg = handler.obtainMessage();
								msg.obj = returnString;
								msg.sendToTarget();
								super.run();
							}
						}.start();
				}
			}
		}
	};

	/**
	 * 初始化组件信息
	 */
	public void init() {
		// The click listener reads these fields and shows the dialog built below, so this must run
		// before any click.
		ed_oldPWD = (EditText) findViewById(R.id.ed_oldPWD);
		ed_newPWD = (EditText) findViewById(R.id.ed_newPWD);
		ed_comfirmPWD = (EditText) findViewById(R.id.ed_comfirm_password);
		btn_modify = (Button) findViewById(R.id.btn_modifyPWD);
		// 提交对话框
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在提交信息...");
	}

	/**
	 * 处理修改密码请求结果
	 */
	class ModifyPWDHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The handler was created when the activity was constructed, so this runs on the UI
			// thread and may touch views and show toasts.
			super.handleMessage(msg);
			// 获取返回的json字符串
			String returnString = msg.obj.toString();
			// 处理数据
			if (returnString.trim().equals("")) {
				Toast.makeText(ModifyPWD.this, "网络请求超时，请检查您的网络状态！",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(returnString);
					// A Success of 0 means the server refused the change, and any other integer
					// counts as success. A missing or non-integer Success throws JSONException and
					// lands in the catch below.
					int success = jsonObject.getInt("Success");
					if (success == 0) {
						Toast.makeText(ModifyPWD.this, "用户名或密码错误，请重新输入",
								Toast.LENGTH_SHORT).show();
						// Clearing all three fields makes the user re-enter everything before
						// retrying.
						ed_oldPWD.setText("");
						ed_newPWD.setText("");
						ed_comfirmPWD.setText("");
					} else {
						Toast.makeText(ModifyPWD.this, "密码修改成功",
								Toast.LENGTH_SHORT).show();
						finish();
					}
					// Each branch, including the catch and the blank-reply case, dismisses the
					// dialog so the spinner never stays on screen.
					progressDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ModifyPWD.this, "服务器返回数据异常，请稍后重试",
							Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
			}
		}
	}
}
