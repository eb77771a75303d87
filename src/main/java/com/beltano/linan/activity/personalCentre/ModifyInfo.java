/*
 * Loads the logged-in user's profile from the server, fills the form with it, checks the user's
 * edits and posts them back. onCreate builds the screen, disables the save button and starts a
 * worker thread that posts the stored user id to /Member/GetUserInfo. The reply string goes to
 * GetInfoHandler, which fills the fields and enables the button. Pressing the button opens a
 * confirmation dialog, runs the checks and posts every field to /Member/Edit on another thread.
 * ModifyHandler then copies some returned values into the "login" preferences and closes the
 * screen on success.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class ModifyInfo extends BaseActivity {

	private Button title_back;
	private Button title_btn;
	private TextView title;

	private EditText ed_mobile_num;
	private EditText ed_phone_num;
	private EditText ed_QQ_num;
	private EditText ed_email;
	private EditText ed_fax;
	private EditText ed_real_name;
	private EditText ed_sex;
	private EditText ed_certificate;
	private EditText ed_company_name;
	private EditText ed_user_type;
	private EditText ed_user_name;

	private Spinner sp_sex;
	private Spinner sp_customer_type;
	private String[] sexArr;
	private String[] customer_type_arr;
	private ArrayAdapter<String> adapter_sex;
	private ArrayAdapter<String> adapter_customer_type;

	private Button btn_modify;
	private ProgressDialog progressDialog;
	/**
	 * Both handlers are built when the activity object is created on the main thread, so their
	 * handleMessage runs there. That is why the worker threads only post the reply string and
	 * leave all view updates to the handlers.
	 */
	private GetInfoHandler getInfoHandler = new GetInfoHandler();
	private ModifyHandler modifyHandler = new ModifyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		// Android requires requestFeature before setContentView, and setFeatureInt for the custom
		// title after it, so these three calls must stay in this order.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.modify_info);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("首页");

		title.setText("修改用户信息");
		// 检查网络状态
		HTTPUtil.checkNetWorkStatus(ModifyInfo.this);
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ModifyInfo.this.finish();
			}
		});
		title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ModifyInfo.this, MainMenuActivity.class);
				// Opens the main menu without finishing this screen, so Back from the menu returns
				// here.
				startActivity(intent);
			}
		});

		sp_sex = (Spinner) findViewById(R.id.sp_sex);
		sp_customer_type = (Spinner) findViewById(R.id.sp_customer_type);
		ed_user_name = (EditText) findViewById(R.id.ed_user_name);
		ed_real_name = (EditText) findViewById(R.id.ed_real_name);
		// ed_sex holds the value that is actually submitted as "Sex". sp_sex only writes its
		// chosen text into it through the listener below.
		ed_sex = (EditText) findViewById(R.id.ed_sex);
		ed_certificate = (EditText) findViewById(R.id.ed_certificate);
		ed_user_type = (EditText) findViewById(R.id.ed_user_type);
		ed_company_name = (EditText) findViewById(R.id.ed_company_name);
		ed_mobile_num = (EditText) findViewById(R.id.ed_mobile_num);
		ed_phone_num = (EditText) findViewById(R.id.ed_phone_num);
		ed_QQ_num = (EditText) findViewById(R.id.ed_QQ_num);
		ed_email = (EditText) findViewById(R.id.ed_email);
		ed_fax = (EditText) findViewById(R.id.ed_fax);

		btn_modify = (Button) findViewById(R.id.btn_modify_info);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");

		// 初始化性别下拉列表
		Resources res = getResources();
		sexArr = res.getStringArray(R.array.sex);
		customer_type_arr = res.getStringArray(R.array.customer_type);

		sp_sex.setPrompt("选择性别");
		adapter_sex = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sexArr);
		adapter_sex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sex.setAdapter(adapter_sex);
		// Hidden until GetInfoHandler has applied the loaded sex. ModifyHandler hides it again
		// after a save that had a sex value.
		sp_sex.setVisibility(View.GONE);
		
		sp_customer_type.setPrompt("选择客户类型");
		adapter_customer_type = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, customer_type_arr);
		adapter_customer_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_customer_type.setAdapter(adapter_customer_type);

		// Only a successful load in GetInfoHandler enables this button. After a failed or
		// unparsable load it stays disabled, so a form that was never filled cannot be saved.
		btn_modify.setEnabled(false);

		progressDialog.setMessage("正在加载信息，请稍候...");
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				SharedPreferences sp = getSharedPreferences("login",
						Context.MODE_PRIVATE);
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				// If no user has been stored under "user_ID", the request is sent with id "0".
				nvps.add(new BasicNameValuePair("Id", sp.getString("user_ID",
						"0")));

				String returnString = HTTPUtil.postData(
						getText(R.string.server_url) + "/Member/GetUserInfo",
						nvps);

				Message message = Message.obtain();
				message.obj = returnString;
				getInfoHandler.sendMessage(message);
			}
		}.start();
		// Each selection copies the chosen text into ed_sex, including selections that
		// GetInfoHandler makes with setSelection. The submitted sex therefore always follows the
		// spinner.
		sp_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ed_sex.setText(sp_sex.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_modify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startModifyThreah();
			}
		});
	}

	/**
	 * Builds the confirmation dialog; the checks and the request only run when the user presses
	 * the positive button. Checks run in order: name present and 2 to 15 CJK characters;
	 * certificate present, at most 18 characters, letters/digits/underscore only; mobile present
	 * and matching the prefix pattern; email valid only if non-empty. The first failure shows a
	 * toast and nothing is sent.
	 */
	void startModifyThreah() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("你确定信息填写无误并保存？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (ed_real_name.getText().toString().trim()
										.equals("")) {
									Toast.makeText(ModifyInfo.this, "请输入真实姓名",
											Toast.LENGTH_SHORT).show();
								} else if (!RegexUtil.Validate(
										"^[\\u4e00-\\u9fa5]{2,15}+$",
										ed_real_name.getText().toString())) {
									Toast.makeText(ModifyInfo.this,
											"真实姓名必须是2到15个汉字!", Toast.LENGTH_SHORT)
											.show();
								} else if (ed_certificate.getText().toString()
										.trim().equals("")) {
									Toast.makeText(ModifyInfo.this, "请输入证件号码",
											Toast.LENGTH_SHORT).show();
								} else if (ed_certificate.getText().toString()
										.length() > 18) {
									Toast.makeText(ModifyInfo.this,
											"证件号码不能超过18个字符！", Toast.LENGTH_SHORT)
											.show();
								} else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$",
										ed_certificate.getText().toString())) {
									Toast.makeText(ModifyInfo.this,
											"证件号码只能是a-z,A-Z,0-9以及_等字符！",
											Toast.LENGTH_SHORT).show();
								} else if (ed_mobile_num.getText().toString()
										.trim().equals("")) {
									Toast.makeText(ModifyInfo.this, "请输入手机号码",
											Toast.LENGTH_SHORT).show();
								} else if (!RegexUtil
										.Validate(
												"^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$",
												ed_mobile_num.getText()
														.toString())) {
									Toast.makeText(ModifyInfo.this,
											"请输入正确的手机号码!", Toast.LENGTH_SHORT)
											.show();
								} else if (ed_email.getText().toString()
										.length() > 0
										&& !RegexUtil
												.Validate(
														"^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
														ed_email.getText()
																.toString())) {
									Toast.makeText(ModifyInfo.this,
											"请输入正确的电子邮箱!", Toast.LENGTH_SHORT)
											.show();
								} else {
									// Reuses the single dialog created in onCreate, only swapping
									// its message. ModifyHandler dismisses it on every path.
									progressDialog.setMessage("正在保存信息，请稍候...");
									progressDialog.show();
									new Thread() {
										@Override
										public void run() {
											super.run();
											SharedPreferences sp = getSharedPreferences(
													"login",
													Context.MODE_PRIVATE);
											// The server's type is 1-based while spinner positions
											// start at 0. For example, position 0 is sent as "1",
											// which mirrors the customerType-1 mapping in
											// GetInfoHandler.
											int costomerType = sp_customer_type.getSelectedItemPosition()+1;
											List<NameValuePair> nvps = new ArrayList<NameValuePair>();
											// Company, phone, fax and QQ are sent without any
											// check. User name and user type are shown but never
											// submitted.
											nvps.add(new BasicNameValuePair(
													"Id", sp.getString(
															"user_ID", "0")));
											nvps.add(new BasicNameValuePair(
													"RealName", ed_real_name
															.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Sex", ed_sex.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Email", ed_email.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"CompanyName", ed_company_name.getText().toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Phone", ed_phone_num.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Mobile", ed_mobile_num.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Fax", ed_fax.getText()
															.toString().trim()));
											
											nvps.add(new BasicNameValuePair(
													"IdentityCard", ed_certificate.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"QQ", ed_QQ_num.getText()
															.toString().trim()));
											nvps.add(new BasicNameValuePair(
													"Type", costomerType+""));
											String returnString = HTTPUtil.postData(
													getText(R.string.server_url)
															+ "/Member/Edit",
													nvps);

											Message message = Message.obtain();
											message.obj = returnString;
											modifyHandler.sendMessage(message);

										}
									}.start();
								}
							}

						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * Runs on the main thread with the reply of GetUserInfo. A "Success" of "1" means the profile
	 * sits under "Model". Fields the server sent as JSON null come back from getString as the text
	 * "null", so that text is removed or tested for before a value is shown.
	 */
	class GetInfoHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnsString = msg.obj.toString();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(returnsString);
				if (jsonObject.getString("Success").equals("1")) {
					ed_user_name.setText(jsonObject.getJSONObject("Model")
							.getString("UserName"));
					// A name that is already on record is shown and locked; only a blank name
					// stays editable.
					if(!jsonObject.getJSONObject("Model").getString("RealName").replace("null", "").equals(""))
					{
						ed_real_name.setText(jsonObject.getJSONObject("Model")
							.getString("RealName"));
						ed_real_name.setEnabled(false);
					}
					
					String sexitem = jsonObject.getJSONObject("Model")
							.getString("Sex");
					if(!sexitem.equals("null"))
					{
						// The loop does not stop at a match, so the last equal entry wins. If
						// nothing matches, the spinner keeps its current selection.
						for (int i = 0; i < sexArr.length; i++) {
							if (sexArr[i].equals(sexitem)) {
								sp_sex.setSelection(i);
							}
						}
					}
					
					String customerTypeStr = jsonObject.getJSONObject("Model")
							.getString("Type").trim().replace("null", "");
					if(!customerTypeStr.equals(""))
					{
						// Type is 1-based. "2" selects index 1, while "0" or a value above the
						// array length falls back to index 0. An empty type leaves the spinner
						// where it was.
						int customerType = Integer.parseInt(customerTypeStr);
						if(customerType<=customer_type_arr.length&&customerType>0)
						{
							sp_customer_type.setSelection(customerType-1);
						}
						else
						{
							sp_customer_type.setSelection(0);
						}
					}
					// The sex spinner becomes visible only after the loaded value has been
					// applied.
					sp_sex.setVisibility(View.VISIBLE);

					if(!jsonObject.getJSONObject("Model").getString("IdentityCard").equals("null"))
					{
						ed_certificate.setText(jsonObject.getJSONObject("Model")
							.getString("IdentityCard").trim());
						
						// The certificate stays editable only when the server returned it blank;
						// once set, it is locked like the real name.
						if (ed_certificate.getText().toString().trim().equals(""))
							ed_certificate.setEnabled(true);
						else
							ed_certificate.setEnabled(false);
					}
					String[] user_type_array = getResources().getStringArray(
							R.array.user_type);
					String user_typeStr = jsonObject.getJSONObject("Model")
							.getString("MemberType").replace("null", "").trim();
					String typeString;
					// MemberType maps to the user_type array the same 1-based way. For example,
					// "3" shows entry 2; empty, "0" or out-of-range values show entry 0.
					if(!user_typeStr.equals("")&&!user_typeStr.equals("0"))
					{
						if (Integer.parseInt(user_typeStr) <= user_type_array.length
								&& Integer.parseInt(user_typeStr) > 0)
							typeString = user_type_array[Integer
									.parseInt(user_typeStr) - 1];
						else
							typeString = user_type_array[0];
					}
					else
					{
						typeString = user_type_array[0];
					}
					ed_user_type.setText(typeString);
					ed_company_name.setText(jsonObject.getJSONObject("Model")
							.getString("CompanyName").trim().replace("null", ""));
					ed_mobile_num.setText(jsonObject.getJSONObject("Model")
							.getString("Mobile").trim().replace("null", ""));
					ed_phone_num.setText(jsonObject.getJSONObject("Model")
							.getString("Phone").trim().replace("null", ""));
					ed_QQ_num.setText(jsonObject.getJSONObject("Model")
							.getString("QQ").trim().replace("null", ""));
					ed_email.setText(jsonObject.getJSONObject("Model")
							.getString("Email").trim().replace("null", ""));
					ed_fax.setText(jsonObject.getJSONObject("Model")
							.getString("Fax").trim().replace("null", ""));
					
					// Reached only when every field above has been read without a JSONException,
					// so a partly parsed reply leaves saving disabled.
					btn_modify.setEnabled(true);

				} else {
					Toast.makeText(ModifyInfo.this, "用户信息获取失败",
							Toast.LENGTH_SHORT).show();
				}

				progressDialog.dismiss();

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Repeated after the try block so the loading dialog also closes when the reply cannot
			// be parsed as JSON.
			progressDialog.dismiss();
		}
	}

	/**
	 * Runs on the main thread with the reply of /Member/Edit. On success it locks the name and
	 * certificate if they were filled in and writes several returned values into the "login"
	 * preferences. It then reports RESULT_OK and closes the screen. An unparsable reply shows a
	 * toast saying the outcome is unknown and leaves the screen open.
	 */
	class ModifyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();
			JSONObject jsonObject;

			try {
				jsonObject = new JSONObject(returnString);
				if (jsonObject.getString("Success").equals("1"))// 保存成功
				{

					SharedPreferences sp = getSharedPreferences("login",
							Context.MODE_PRIVATE);
					// The stored values come from the server's returned Model, not from the form,
					// and each one is committed separately.
					if (!ed_real_name.getText().toString().trim().equals("")) {
						ed_real_name.setEnabled(false);
						sp.edit()
								.putString(
										"Real_Name",
										jsonObject.getJSONObject("Model")
												.getString("RealName")
												.replace("null", "")).commit();
					}
					if (!ed_sex.getText().toString().trim().equals("")) {
						sp_sex.setVisibility(View.GONE);
					}
					if (!ed_certificate.getText().toString().trim().equals("")) {
						ed_certificate.setEnabled(false);
						sp.edit()
								.putString(
										"IdentityCard",
										jsonObject.getJSONObject("Model")
												.getString("IdentityCard")
												.replace("null", "")).commit();
					}
					// The mobile number is stored only when the form had one; the form check above
					// already requires it.
					if (!ed_mobile_num.getText().toString().trim().equals(""))
						sp.edit()
								.putString(
										"Mobile",
										jsonObject.getJSONObject("Model")
												.getString("Mobile")
												.replace("null", "")).commit();

					// Company and phone are always written, so an empty or null value from the
					// server replaces the stored one with "".
					sp.edit()
							.putString(
									"Company_Name",
									jsonObject.getJSONObject("Model")
											.getString("CompanyName")
											.replace("null", "")).commit();
					sp.edit()
							.putString(
									"Phone",
									jsonObject.getJSONObject("Model")
											.getString("Phone")
											.replace("null", "")).commit();
					progressDialog.dismiss();
					Toast.makeText(ModifyInfo.this, "保存成功", Toast.LENGTH_SHORT)
							.show();
					// Set before finish so that a caller that started this screen for a result
					// receives RESULT_OK.
					setResult(RESULT_OK);
					finish();
				} else {
					progressDialog.dismiss();
					Toast.makeText(ModifyInfo.this, "保存失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(ModifyInfo.this, "保存结果无法确认，请重新查看用户信息",
						Toast.LENGTH_SHORT).show();
			}
			// Closes the dialog on every path, including ones where an earlier branch already
			// dismissed it.
			progressDialog.dismiss();
		}
	}
}
