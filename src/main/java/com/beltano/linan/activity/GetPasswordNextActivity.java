/*
 * Second step of password recovery: the user types a new password twice, and after local checks it
 * is posted to the server's /user/updatePassword endpoint along with the userName extra from the
 * launching intent. The click listener validates both fields, then calls resetPasswordSubmit. That
 * method shows a progress dialog, runs the HTTP post on a new thread and passes the reply string
 * back through a Handler. The handler parses the JSON reply: status code 1001 opens LoginActivity
 * with the same userName, and any other code or an unparsable reply shows a toast.
 */
package com.beltano.linan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPasswordNextActivity extends BaseActivity {
	
	private EditText newPasswordEdt,newPassword2Edt;
	private Button submitBtn;
	
	private TextView title;//中间显示文字
	private Button title_btn;//右边按钮
	private Button title_back;//返回按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_get_password_next);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView) findViewById(R.id.title);																						
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				GetPasswordNextActivity.this.finish();
			}
		});
		title.setText("设置新密码");
		// INVISIBLE hides the right button but keeps its space in the title layout.
		title_btn.setVisibility(View.INVISIBLE);
		initView();
	}
	
	private void initView(){
		newPasswordEdt = (EditText) findViewById(R.id.reset_newPassword_edt);
		newPassword2Edt = (EditText) findViewById(R.id.reset_newPassword2_edt);
		submitBtn = (Button) findViewById(R.id.reset_submit_btn);
		submitBtn.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.reset_submit_btn){
				String newPasswordStr = newPasswordEdt.getText().toString().trim();
				String newPasswordStr2 = newPassword2Edt.getText().toString().trim();
				// The empty check runs first, so an all-space entry such as "   " trims to "" and
				// stops here, even if the second field is also empty.
				if(newPasswordStr.equals("")){
					newPasswordEdt.setError("请输入新密码");
					newPasswordEdt.requestFocus();
				}else{
					// The comparison is exact after trimming: "abc " and "abc" match, but "abc"
					// and "Abc" do not. On a mismatch only the confirmation field is cleared.
					if(!newPasswordStr.equals(newPasswordStr2)){
						newPassword2Edt.setError("您输入的前后密码不一致！");
						newPassword2Edt.setText("");
						newPassword2Edt.requestFocus();
					}else{
						resetPasswordSubmit(newPasswordStr);
					}
				}
			}
		}
	};
	
	protected void resetPasswordSubmit(final String newPasswordStr) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在修改中……");
		progressDialog.show();
		// The Handler is created on the calling UI thread, so handleMessage runs there and may
		// show toasts and start activities while the network call runs on the worker thread.
		Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String returnStr = msg.obj.toString();
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					int statusCode = jsonObject.getInt("statusCode");
					// Only 1001 counts as success; userName is forwarded so the login screen gets
					// the account that was just reset.
					if(statusCode == 1001){
						Intent intent = new Intent();
						intent.putExtra("userName", getIntent().getStringExtra("userName"));
						intent.setClass(GetPasswordNextActivity.this, LoginActivity.class);
						startActivity(intent);
					}else{
						showMess("密码修改失败");
					}
					
				} catch (JSONException e) {
					showMess("程序出错");
					e.printStackTrace();
				}finally{
					// The dialog is dismissed after a success, a non-1001 code or a JSON parse
					// error alike.
					progressDialog.dismiss();
				}
			}

			private void showMess(String mess) {
				Toast.makeText(GetPasswordNextActivity.this, mess, Toast.LENGTH_SHORT).show();
			}
			
		};
		new Thread(){
			public void run() {
				super.run();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userName", getIntent().getStringExtra("userName")));
				params.add(new BasicNameValuePair("password", newPasswordStr));
				// postData blocks until the reply arrives, which is why it runs on this thread.
				// The address is the trimmed server_url3 string plus /user/updatePassword.
				String returnString = HTTPUtil.
						postData(getString(R.string.server_url3).trim()+
								"/user/updatePassword", params);
				// obtainMessage binds the message to handler, so sendToTarget delivers the reply
				// string to handleMessage on the UI thread.
				Message msg = handler.obtainMessage();
				msg.obj = returnString;
				msg.sendToTarget();
			};
		}.start();
	};
}
