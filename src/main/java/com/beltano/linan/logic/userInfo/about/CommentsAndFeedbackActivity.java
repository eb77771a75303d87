/*
 * Collects free-text feedback and posts it, together with the user's id, to the feedback endpoint
 * through the base activity's httpRequest. The base activity's progress dialog is shown when the
 * request starts. On status 1 the screen thanks the user and closes; otherwise it shows the
 * server's description. Progress is dismissed on failure and in both success branches.
 */
package com.beltano.linan.logic.userInfo.about;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;

import org.json.JSONObject;

@TargetApi(9)
public class CommentsAndFeedbackActivity extends BaseActivity
implements View.OnClickListener{
	private TextView title;
	private Button bt_commit;
	private EditText ed_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见与反馈");
		setContentView(R.layout.comments_and_feedback);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initUI(){
		ed_content=(EditText) findViewById(R.id.ed_comments);
		bt_commit=(Button) findViewById(R.id.bt_commit);
		bt_commit.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key; any other key returns false without
		// calling super.
		boolean key=false;
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			CommentsAndFeedbackActivity.this.finish();
			key=true;
		}
		return key;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_commit:
			// Trimming means whitespace-only input counts as empty; the early return sends no
			// request and leaves the screen open.
			if (ed_content.getText().toString().trim().isEmpty()) {
				this.show("请输入您的宝贵意见");
				return;
			} else {
				getData();
			}
			break;

		default:
			break;
		}
	}
	
	public void getData() {
		HashMap<String, Object> urlParamas=new HashMap<>();
		urlParamas.put("userId", userInfo.getWjId().toString());
		// The same trimmed text that passed the emptiness check is what gets submitted.
		urlParamas.put("content", ed_content.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.feedBack, urlParamas, new LARequestCallBack<String>() {
			@Override
			public void onFailure(String str) {
				CommentsAndFeedbackActivity.this.laPro.dismiss();
				CommentsAndFeedbackActivity.this.show(str);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0, String str,
					JSONObject json) {
				JsonResolver ja=new JsonResolver();
				ja.autoParse(str);
				// The unpacked "status" value is parsed as an integer; 1 means success, and any
				// other number takes the else branch.
				if (Integer.parseInt(ja.getUnpackMap().get("status").toString())==1) {
					CommentsAndFeedbackActivity.this.show("提交成功，谢谢你的支持，我们会尽快处理");
					// Progress is dismissed before finish so the dialog does not outlive the
					// screen.
					CommentsAndFeedbackActivity.this.laPro.dismiss();
					CommentsAndFeedbackActivity.this.finish();
					
				} else {
					CommentsAndFeedbackActivity.this.show(ja.getUnpackMap().get("description").toString());
					CommentsAndFeedbackActivity.this.laPro.dismiss();
				}
			}
			@Override
			public void onStart() {
				// onStart sets the progress title and shows it; each path in onFailure and
				// onSuccess later dismisses it.
				CommentsAndFeedbackActivity.this.laPro.setTitle("正在提交数据......");
				CommentsAndFeedbackActivity.this.laPro.show();
				super.onStart();
			}
		});
	}

}
