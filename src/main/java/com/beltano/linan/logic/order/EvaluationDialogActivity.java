/*
 * Lets the user rate an order as good, middle or bad, write a comment and post both to the server.
 * initView reads the order and the rated person from the intent extras, loads the logged-in user
 * and wires the buttons to onClick. The rating clicks only set levelcount and the highlight. The
 * submit click checks its inputs and calls addComment, which posts the form; the orderComment
 * callback then shows progress and closes the dialog only when the server reports status 1.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * 评论页面
 */
@SuppressLint("UseValueOf")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class EvaluationDialogActivity extends Activity implements View.OnClickListener {
	
	/**好评，中评，差评的单选按钮,填写内容，提交按钮**/
	private DrawableButton btn_good=null,btn_middle=null,btn_bad=null;
	private EditText ed_content=null;
	private Button btn_submit=null;
	
	/**等级 3-好评；2中评；1差评；0未选择**/
	private int levelcount=0;
	/**
	 * orderId, userId and realName come from the intent extras; userId and realName describe the
	 * person being rated and are sent as beUser_id and beUser_realName. An absent extra leaves the
	 * field null, and that null goes into the request as is.
	 */
	private String orderId=null;
	private String userId=null;
	private String realName=null;
	
	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	/**
	 * laPro is the progress indicator that the submit callback shows and dismisses.
	 */
	public LAProgressBar laPro = null;
	public HttpRequest httpRequest = null;
	public UserManage userApp = null;
	public WjUser userInfo = null;
	private Intent intent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_evaluation);
		initView();
	}
	
	private void initView()
	{
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width and is
		// only as tall as its content.
		this.getWindow().setLayout(-1, -2);
		
		/**获取userId**/
		userApp = UserManage.newInstance();
		// Read once at start; addComment takes the rater's id, name and role type from this
		// object.
		userInfo = userApp.getWjUser(this);
		
		/**获得传来的订单ID和useId**/
		intent = getIntent();
		this.orderId=intent.getStringExtra("orderId");
		this.userId=intent.getStringExtra("userId");
		this.realName=intent.getStringExtra("realName");
		
		/**获得评论的三个按钮的ID**/
		btn_good=(DrawableButton) findViewById(R.id.DialogEvaluation_MyComm_btn_good);
		btn_good.setOnClickListener(this);
		
		btn_middle=(DrawableButton) findViewById(R.id.DialogEvaluation_MyComm_btn_middle);
		btn_middle.setOnClickListener(this);
		
		btn_bad=(DrawableButton) findViewById(R.id.DialogEvaluation_MyComm_btn_bad);
		btn_bad.setOnClickListener(this);
		
		/**用户填写的评论内容**/
		ed_content=(EditText) findViewById(R.id.DialogEvaluation_MyComm_content);
		
		/**提交按钮**/
		btn_submit=(Button) findViewById(R.id.DialogEvaluation_MyComm_submit_btn);
		btn_submit.setOnClickListener(this);
		
		httpRequest = new HttpRequest(this);
		lAProgressDialo = new LAProgressDialog(this);
		laAlertDialog = new LAAlertDialog(this);
		laPro = new LAProgressBar(this);
	}
	
	@Override
	public void onClick(View view) 
	{
		switch(view.getId())
		{
		/**点击好评按钮**/
		case R.id.DialogEvaluation_MyComm_btn_good:
			
			// The chosen button gets the highlight colour and the other two go back to white, so
			// only the last choice looks selected.
			btn_good.setBackgroundColor(getResources().getColor(R.color.my_wallet_line));
			btn_middle.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_bad.setBackgroundColor(Color.parseColor("#ffffff"));
			Toast.makeText(this, "您选择了好评！", Toast.LENGTH_SHORT).show();
			
			// 3 = good, 2 = middle, 1 = bad; 0 means nothing chosen yet and blocks submission.
			levelcount=3;
			break;
		/**点击中评按钮**/
		case R.id.DialogEvaluation_MyComm_btn_middle:
			
			btn_middle.setBackgroundColor(getResources().getColor(R.color.my_wallet_line));
			btn_good.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_bad.setBackgroundColor(Color.parseColor("#ffffff"));
			Toast.makeText(this, "您选择了中评！", Toast.LENGTH_SHORT).show();
			
			levelcount=2;
			break;
		
			
		/**点击差评按钮**/
		case R.id.DialogEvaluation_MyComm_btn_bad:
			
			btn_bad.setBackgroundColor(getResources().getColor(R.color.my_wallet_line));
			btn_good.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_middle.setBackgroundColor(Color.parseColor("#ffffff"));
			Toast.makeText(this, "您选择了差评！", Toast.LENGTH_SHORT).show();
			
			levelcount=1;
			break;
			
		/**点击提交按钮**/
		case R.id.DialogEvaluation_MyComm_submit_btn:
			
			// Content is checked before the level, so with both missing only the content prompt
			// appears; text of only spaces counts as empty because of trim().
			if(ed_content.getText().toString().trim().isEmpty()){
				Toast.makeText(this, "请填写您的评价内容", Toast.LENGTH_SHORT).show();
			}
			
			else if(levelcount==0){
				Toast.makeText(this, "请选择您的评价等级", Toast.LENGTH_SHORT).show();
			}
			
			else{
				// Reached only with non-blank content and a level of 1 to 3.
				addComment();
			}
			break;
		}
	}
	
	/**向后台提交评论**/
	public void addComment(){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		// The rater's fields come from the stored user, while the beUser_* fields come from the
		// intent.
		param.put("user_id", String.valueOf(userInfo.getWjId()));
		param.put("user_realName", String.valueOf(userInfo.getRealName()));
		param.put("beUser_id", userId);
		param.put("beUser_realName", realName);
		param.put("roleType", userInfo.getWjType());
		// Trimmed the same way as in the submit check, so the text sent is never blank.
		param.put("content", ed_content.getText().toString().trim());
		param.put("level", levelcount);
		
		// The post is asynchronous; onStart, onSuccess or onFailure of orderComment report its
		// outcome.
		httpRequest.httpPost(HttpRequest.addOrderComment, param, orderComment);
	}
	
	/**网络请求返回的数据**/
	private LARequestCallBack<String> orderComment = new LARequestCallBack<String>() {
		
		@Override
		public void onStart() {
			// Shown before the request goes out and dismissed in both onSuccess and onFailure.
			laPro.setTitle("正在提交评论......");
			laPro.show();
			super.onStart();
		}
		
        @Override
        public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) 
        {
        	JsonResolver json = new JsonResolver();
		    json.autoParse(dataStr);
        	// A missing status falls back to 0, so only an explicit status of 1 counts as success.
        	Integer status = JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0));
        	if(status == 1)
			{
        		Toast.makeText(EvaluationDialogActivity.this, "评论提交成功", Toast.LENGTH_SHORT).show();
        		laPro.dismiss();
        		// Closing the activity returns the user to the screen that opened it; on any other
        		// status the dialog stays open with the input kept, so the user can resubmit.
        		finish();
			} else {
				// Shows the server's description text as the reason.
				Toast.makeText(EvaluationDialogActivity.this, json.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
				laPro.dismiss();
			}
        }

		/**访问网络失败**/
		@Override
		public void onFailure(String message) {
			// A network failure keeps the chosen level and text, so pressing submit again resends
			// the same form.
			laPro.dismiss();
			Toast.makeText(EvaluationDialogActivity.this, message, Toast.LENGTH_SHORT).show();
		}
    };
}
