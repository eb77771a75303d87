/*
 * Collects the registration form, checks it on the main thread and posts it to the server from a
 * background thread. The result comes back to the main thread through a Handler, which either
 * reports the problem or opens the login screen with the new credentials. When the user leaves the
 * user name, ID number, mobile or company name field, a task on an eight-thread pool asks the
 * server whether that value is already taken. A per-check handler then clears the field only if it
 * still holds the value that was checked. The String fields are shared: focus listeners and the
 * submit listener write them, and requestJsonString reads them on the worker thread.
 */
package com.beltano.linan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写注册信息activity
 *
 */
public class Register extends BaseActivity {
    /**
     * Submit button; its listener runs the validation chain and starts the registration request.
     */
    private Button phone_Ok_btn2;
    private EditText ed_name_1, ed_password_1, ed_comfirmPwd_1, ed_real_name,
            ed_companyAddress, ed_companyName, ed_certificate, ed_mobile_num,
            ed_phone_num;
    private CheckBox agreeCheckBox;
    private TextView agreeTextView;
    private TextView textCompanyName, textCompanyAddress, textCompanyMust;
    private RadioGroup checkUserType;
    private RadioButton personal;
    private Button phone_btn;
    private TextView title;
    private Button title_btn, title_back;
    /**
     * Set on each submit to "2" when the personal radio button is checked and "1" otherwise. It is
     * sent as uFlg and decides whether a company name is required.
     */
    private String userType;
    /**
     * Snapshot of the form that requestJsonString reads from another thread. The focus listeners
     * also overwrite userName, certificateId, mobilePhone and companyName whenever focus changes.
     */
    private String userName, password, passwordCmf, realName, sex,
            certificateId, mobilePhone, phone, companyName, companyAddress;
    private ProgressDialog progressDialog;
    private RelativeLayout phoneLayout;
    private Spinner sp_sex;
    /**
     * Filled from the launching Intent's "mobile" extra and used to prefill both the user name and
     * mobile fields.
     */
    private String mobile = "";
    /**
     * The in-flight registration thread, kept so that a second tap while it is still alive does
     * not send a duplicate request.
     */
    Thread mThread;
    /**
     * Created during construction, so this handler and the other field handlers deliver to the
     * thread that built the activity, which is the main thread.
     */
    private Handler checkIdHandler = new CheckIdHandler();
    /**
     * Runs the four existence checks; several can be queued while the user tabs quickly through
     * the fields. It is shut down in onDestroy.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(8);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to come before setContentView, and setFeatureInt after it, or the
        // custom title bar is not applied.
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.register);
        win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
        title = (TextView) findViewById(R.id.title);
        title_btn = (Button) findViewById(R.id.title_btn);
        title_back = (Button) findViewById(R.id.title_back);
        title.setText("填写注册信息");
        title_btn.setText("首页");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Register.this.finish();
            }
        });
        title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Register.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });
        // Must run before the next line, because phone_Ok_btn2 is only assigned inside initWidget;
        // otherwise the setOnClickListener call hits null.
        initWidget();
        phone_Ok_btn2.setOnClickListener(new phone_Ok_btn2_onclick_listener());
        // Company rows are hidden for personal users and shown otherwise. ed_phone_num swaps
        // between the bottom and middle background drawables to match which rows remain visible.
        checkUserType
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == personal.getId()) {
                            ed_companyName.setVisibility(View.GONE);
                            ed_companyAddress.setVisibility(View.GONE);
                            textCompanyName.setVisibility(View.GONE);
                            textCompanyAddress.setVisibility(View.GONE);
                            textCompanyMust.setVisibility(View.GONE);
                            ed_phone_num
                                    .setBackgroundResource(R.drawable.setting_bottom_bg);
                        } else {
                            ed_companyName.setVisibility(View.VISIBLE);
                            ed_companyAddress.setVisibility(View.VISIBLE);
                            textCompanyName.setVisibility(View.VISIBLE);
                            textCompanyAddress.setVisibility(View.VISIBLE);
                            textCompanyMust.setVisibility(View.VISIBLE);
                            ed_phone_num
                                    .setBackgroundResource(R.drawable.setting_middle_bg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // shutdown refuses new checks but lets queued and running ones finish, so their handlers
        // may still receive replies afterwards.
        executorService.shutdown();
        super.onDestroy();
    }

    /**
     * Binds every view, wires the agreement, sex spinner and focus-loss checks, builds the shared
     * progress dialog and prefills fields from the Intent.
     */
    public void initWidget() {
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        ed_name_1 = (EditText) findViewById(R.id.ed_name_1);
        ed_password_1 = (EditText) findViewById(R.id.ed_password_1);
        ed_comfirmPwd_1 = (EditText) findViewById(R.id.ed_comfirmPwd_1);
        ed_real_name = (EditText) findViewById(R.id.ed_real_name);
        sp_sex = (Spinner) findViewById(R.id.sp_sex);
        ed_certificate = (EditText) findViewById(R.id.ed_certificate);
        ed_mobile_num = (EditText) findViewById(R.id.ed_mobile_num);
        ed_phone_num = (EditText) findViewById(R.id.ed_phone_num);
        phone_Ok_btn2 = (Button) findViewById(R.id.phone_Ok_btn2);
        checkUserType = (RadioGroup) findViewById(R.id.check_user_type);
        personal = (RadioButton) findViewById(R.id.personal);
        textCompanyMust = (TextView) findViewById(R.id.tv_companyMust);
        textCompanyName = (TextView) findViewById(R.id.tv_company_name01);
        ed_companyName = (EditText) findViewById(R.id.ed_company_name);
        textCompanyAddress = (TextView) findViewById(R.id.tv_company_address);
        ed_companyAddress = (EditText) findViewById(R.id.ed_company_address);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_cb);
        agreeTextView = (TextView) findViewById(R.id.register_testweb);
        // Html.fromHtml gives the agreement label an underline so it reads as a link.
        agreeTextView.setText(Html.fromHtml("<u>我已阅读并同意相关协议</u>"));
        // Gray when unchecked and blue when checked. The color only changes on a toggle, so the
        // starting color comes from the layout.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (!agreeCheckBox.isChecked()) {
                    agreeTextView.setTextColor(Color.GRAY);
                } else {
                    agreeTextView.setTextColor(Color.BLUE);
                }
            }
        });
        // Tapping the label, not the checkbox, opens the agreement screen. Agreeing still requires
        // checking the box.
        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register.this, XieYiActivity.class);
                startActivity(intent);
            }
        });

        // Spinner entries come from R.array.sex; the chosen entry's toString() becomes the sex
        // parameter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.sex));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_sex.setAdapter(adapter);
        // One dialog is reused for every submit; its message is set just before each show().
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("请稍等");
        ed_name_1.requestFocus();
        // Each listener acts only when its field loses focus and is non-empty, which triggers a
        // server-side duplicate check.
        ed_name_1.setOnFocusChangeListener(new ed_name_textWatch());
        ed_certificate.setOnFocusChangeListener(new IdentityCardCheck());
        ed_mobile_num.setOnFocusChangeListener(new MobilePhoneCheck());
        ed_companyName.setOnFocusChangeListener(new CompanyNameCheck());

        // The same extra seeds both the login name and the mobile number.
        mobile = getIntent().getStringExtra("mobile");
        ed_name_1.setText(mobile);
        ed_mobile_num.setText(mobile);
    }

    /**
     * Highlights phone_btn with the clicked drawable and white text and reveals phoneLayout;
     * email_btn_onclick_listener below reverses both.
     */
    class phone_btn_onclick_listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            phone_btn.setBackgroundResource(R.drawable.l_register_click);
            phone_btn.setTextColor(Color.parseColor("#ffffff"));
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }

    class email_btn_onclick_listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            phone_btn.setBackgroundResource(R.drawable.l_register);
            phone_btn.setTextColor(Color.parseColor("#808a87"));
            phoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, usually moving
     * focus to the offending field. Only when every check passes does it start the request.
     */
    class phone_Ok_btn2_onclick_listener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // The user type is recomputed on every tap, so switching the radio group after a
            // failed attempt is reflected on retry.
            if (checkUserType.getCheckedRadioButtonId() == personal.getId()) {
                userType = "2";
            } else {
                userType = "1";
            }
            userName = ed_name_1.getText().toString().trim();
            password = ed_password_1.getText().toString().trim();
            passwordCmf = ed_comfirmPwd_1.getText().toString().trim();
            realName = ed_real_name.getText().toString().trim();
            // replace removes every occurrence of the substring "null", not just an exact match.
            sex = sp_sex.getSelectedItem().toString().replace("null", "");
            certificateId = ed_certificate.getText().toString().trim();
            mobilePhone = ed_mobile_num.getText().toString().trim();
            phone = ed_phone_num.getText().toString().trim();
            // For example, a company entry of "nullCo" becomes "Co" after trimming and replacing;
            // an entry of only "null" becomes "".
            companyName = ed_companyName.getText().toString().trim().replace(
                    "null", "");
            companyAddress = ed_companyAddress.getText().toString().trim()
                    .replace("null", "");

            if (userName.equals("")) {
                Toast.makeText(Register.this, "请输入用户名", Toast.LENGTH_SHORT)
                        .show();
                ed_name_1.requestFocus();
                return;
            }
            if (password.equals("")) {
                Toast.makeText(Register.this, "请输入密码", Toast.LENGTH_SHORT)
                        .show();
                ed_password_1.requestFocus();
                return;
            }
            // Length is measured after trim, so the accepted range is 6 to 16 characters
            // inclusive: 5 is rejected, 6 and 16 pass, 17 is rejected.
            if (password.length() < 6) {
                Toast.makeText(Register.this, "密码不能小于6个字符！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (password.length() > 16) {
                Toast.makeText(Register.this, "密码长度不能超过16个字符！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (passwordCmf.equals("")) {
                Toast.makeText(Register.this, "请再次输入密码", Toast.LENGTH_SHORT)
                        .show();
                ed_comfirmPwd_1.requestFocus();
                return;
            }
            // On mismatch both password fields are cleared so the user re-enters them together
            // rather than patching one.
            if (!password.equals(passwordCmf)) {
                Toast.makeText(Register.this, "两次密码不一致", Toast.LENGTH_SHORT)
                        .show();
                ed_password_1.setText("");
                ed_comfirmPwd_1.setText("");
                ed_password_1.requestFocus();
                return;
            }
            if (realName.equals("")) {
                Toast.makeText(Register.this, "请输入真实姓名，有效展开业务",
                        Toast.LENGTH_SHORT).show();
                ed_real_name.requestFocus();
                return;
            }
            // The whole name must be 2 to 15 characters from U+4E00 to U+9FA5. One such character
            // fails, as does 16, and any Latin letter or space fails.
            if (!realName.matches("^[\\u4e00-\\u9fa5]{2,15}+$")) { // 检验
                // 输入的姓名是否全部是汉字
                Toast.makeText(Register.this, "真实姓名必须是2到15个汉字!",
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (certificateId.equals("")) {
                Toast.makeText(Register.this, "请输入身份证号码,有效展开业务",
                        Toast.LENGTH_SHORT).show();
                ed_certificate.requestFocus();
                return;
            }
            // Three accepted shapes: 18 digits, 17 digits followed by a digit or x/X, or 15
            // digits. A 16-digit entry matches none of them and clears the field.
            if (!certificateId
                    .matches("(^\\d{18}$)|(^\\d{17}(\\d|x|X)$)|(^\\d{15}$)")) { // 检验
                // 输入的身份证号码是否正确
                Toast.makeText(Register.this, "请输入正确的身份证号码！", Toast.LENGTH_LONG)
                        .show();
                ed_certificate.setText("");
                ed_certificate.requestFocus();
                return;
            }
            if (mobilePhone.equals("")) {
                Toast.makeText(Register.this, "请输入手机号码,有效展开业务",
                        Toast.LENGTH_SHORT).show();
                ed_mobile_num.requestFocus();
                return;
            }
            // Requires exactly 11 characters: one of the listed three-character prefixes starting
            // with 13, 14, 15 or 18, then eight digits. A failing number is cleared and refocused.
            if (!mobilePhone
                    .matches("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$")) { // 检验
                // 输入的手机号码是否正确
                Toast.makeText(Register.this, "请输入正确的手机号码,有效展开业务",
                        Toast.LENGTH_SHORT).show();
                ed_mobile_num.setText("");
                ed_mobile_num.requestFocus();
                return;
            }
            // A company name is mandatory only for user type "1"; a personal registration skips
            // this check and sends whatever the company fields hold.
            if (userType.equals("1")) {
                if (companyName.equals("")) {
                    Toast.makeText(Register.this, "请输入公司名称",
                            Toast.LENGTH_SHORT).show();
                    ed_companyName.requestFocus();
                    return;
                }
            }
            // The agreement check comes last, so field errors are reported before the agreement
            // reminder.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(Register.this, "请先同意协议", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // A request runs only if no earlier registration thread is alive; taps during a
            // pending request do nothing, and the dialog stays up until hander dismisses it.
            if (mThread == null || !mThread.isAlive()) {
                progressDialog.setMessage("正在注册...");
                progressDialog.show();
                mThread = new Thread() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        // The blocking POST runs here, off the main thread. Its reply string is
                        // handed to hander, which touches views on the main thread.
                        message.obj = requestJsonString();
                        hander.sendMessage(message);
                    }
                };
                mThread.start();
            }
        }
    }

    // 业务处理
    public String requestJsonString() {
        // Parameters are read from the fields the submit listener filled just before starting the
        // thread, so the values sent match the values validated.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uFlg", userType));
        params.add(new BasicNameValuePair("wj_User".trim(), userName));
        params.add(new BasicNameValuePair("wj_UserPwd".trim(), password));
        params.add(new BasicNameValuePair("link", realName));
        params.add(new BasicNameValuePair("wj_Sex".trim(), sex));
        params.add(new BasicNameValuePair("idcard".trim(), certificateId));
        params.add(new BasicNameValuePair("wj_Mobile".trim(), mobilePhone));
        params.add(new BasicNameValuePair("wj_Phone".trim(), phone));
        params.add(new BasicNameValuePair("wj_CompanyName".trim(), companyName));
        params.add(new BasicNameValuePair("wj_Address".trim(), companyAddress));
        // The endpoint is the server_url string resource plus the register path. The call blocks
        // until the reply arrives, which is why callers run it on a worker thread.
        return HTTPUtil.postData(getText(R.string.server_url)
                + "/WjUser/RegisterUser", params);
    }

    // 处理注册结果
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returnStr = msg.obj.toString();
            // An empty reply is reported as a network timeout and leaves the form unchanged for a
            // retry.
            if (returnStr.equals("")) {
                Toast.makeText(Register.this, "网络连接超时，请检查您的网络！",
                        Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(returnStr);
                // Success "1" means the request was processed. Model.IsExist then separates an
                // already-taken name ("1") from a fresh registration. Any other Success value is
                // shown as a timeout message.
                if (jsonObject.getString("Success").equals("1")) {
                    String user = jsonObject.getJSONObject("Model").getString(
                            "IsExist");
                    if (user.equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(Register.this, "该用户已经被注册",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Register.this, "注册成功！",
                                Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        Intent it = new Intent();
                        // The login screen receives a flag plus the name and password just
                        // registered.
                        it.putExtra("IsRegister", true);
                        it.putExtra("userName", userName);
                        it.putExtra("passWord", password);
                        it.setClass(Register.this,
                                LoginActivity.class);
                        startActivity(it);
                        // Finishing removes the form from the back stack, so Back from login does
                        // not return here.
                        finish();
                    }
                } else {
                    Toast.makeText(Register.this, "请求服务器超时,请检查你的网络状态！",
                            Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(Register.this, "注册失败，请稍后再试！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 检查用户名是否存在
    class ed_name_textWatch implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // userName is refreshed on both focus gain and loss, but the server is asked only on
            // loss with a non-empty value.
            userName = ed_name_1.getText().toString().trim();
            if (!hasFocus && !userName.equals("")) {
                // The checked value is captured and sent back in the Message, so the handler can
                // tell whether the field has changed since.
                final String checkedName = userName;
                executorService.submit(new Thread() {
                    @Override
                    public void run() {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("userName", checkedName));
                        String returnString = HTTPUtil.postData(
                                getText(R.string.server_url)
                                        + "/Member/UserIsExist", params);
                        Message message = Message.obtain();
                        message.obj = returnString;
                        // The name travels in the Message's data Bundle under "userName", which
                        // userNameHander compares with the field's current text.
                        Bundle data = new Bundle();
                        data.putString("userName", checkedName);
                        message.setData(data);
                        userNameHander.sendMessage(message);
                    }
                });
            }
        }
    }

    // 检查公司名称是否存在
    class CompanyNameCheck implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            companyName = ed_companyName.getText().toString().trim();
            if (!hasFocus && !companyName.equals("")) {
                final String checkedCompany = companyName;
                executorService.submit(new Thread() {
                    @Override
                    public void run() {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("company", checkedCompany));
                        String returnString = HTTPUtil.postData(
                                getText(R.string.server_url) + "/WjUser/ExistsCompany", params);
                        Message message = Message.obtain();
                        message.obj = returnString;
                        message.getData().putString("company", checkedCompany);
                        checkCompanyNameHandler.sendMessage(message);
                    }
                });
            }
        }
    }

    /**
     * Clears the user name only when the server reports IsExist "1" and the field still equals the
     * name that was checked. A reply for an outdated value is ignored.
     */
    private Handler userNameHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returnStr = msg.obj.toString();
            // After the timeout toast the empty string still goes to the JSON parser. The
            // resulting JSONException is caught, so nothing else happens.
            if (returnStr.equals("")) {
                Toast.makeText(Register.this, "请求服务超时，请检查你的网络状况或稍后再试！",
                        Toast.LENGTH_SHORT).show();
            }
            try {
                JSONObject jsonObject = new JSONObject(returnStr);
                String user = jsonObject.getString("IsExist");
                if (user.equals("1") && ed_name_1.getText().toString().trim()
                        .equals(msg.getData().getString("userName"))) {
                    Toast.makeText(Register.this, "该用户已经被注册",
                            Toast.LENGTH_LONG).show();
                    // Waits one second before clearing the field and returning focus to it.
                    Thread.sleep(1000);
                    ed_name_1.setText("");
                    ed_name_1.requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 检查公司名称是否已被使用
     */
    private Handler checkCompanyNameHandler = new Handler() {
        // Same pattern as the user-name check, keyed on "company". There is no separate
        // empty-reply message; an empty or malformed reply ends in the caught JSONException.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returString = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(returString);
                String idcard = jsonObject.getString("IsExist");
                if (idcard.equals("1") && ed_companyName.getText().toString().trim()
                        .equals(msg.getData().getString("company"))) {
                    Toast.makeText(Register.this, "该公司名称已经被注册！如有疑问请咨询林安呼叫中心",
                            Toast.LENGTH_LONG).show();
                    Thread.sleep(1000);
                    ed_companyName.setText("");
                    ed_companyName.requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 检查手机号码是否已被使用
     */
    private Handler checkMobilePhoneHandler = new Handler() {
        // Matches the reply to the mobile field through the "mobile" key written by
        // MobilePhoneCheck.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returString = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(returString);
                String idcard = jsonObject.getString("IsExist");
                if (idcard.equals("1") && ed_mobile_num.getText().toString().trim()
                        .equals(msg.getData().getString("mobile"))) {
                    Toast.makeText(Register.this, "该电话号码已经被注册！如有疑问请咨询林安呼叫中心",
                            Toast.LENGTH_LONG).show();
                    Thread.sleep(1000);
                    ed_mobile_num.setText("");
                    ed_mobile_num.requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On focus loss with a non-empty value, queues a check of the mobile number sent as wj_Mobile.
     * It refreshes mobilePhone even when focus is gained.
     */
    class MobilePhoneCheck implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mobilePhone = ed_mobile_num.getText().toString().trim();
            if (!hasFocus && !mobilePhone.equals("")) {
                final String checkedMobile = mobilePhone;
                executorService.submit(new Thread() {
                    @Override
                    public void run() {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("wj_Mobile", checkedMobile));
                        String returnString = HTTPUtil.postData(
                                getText(R.string.server_url) + "/WjUser/ExistsWj_Mobile", params);
                        Message message = Message.obtain();
                        message.obj = returnString;
                        // getData() creates the Bundle when none is attached, so the "mobile" key
                        // is always present for the handler to compare.
                        message.getData().putString("mobile", checkedMobile);
                        checkMobilePhoneHandler.sendMessage(message);
                    }
                });
            }
        }
    }

    /**
     * Queues an ID-number existence check when the field loses focus with a non-empty value. It
     * runs before and independently of the format check done on submit.
     */
    class IdentityCardCheck implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            certificateId = ed_certificate.getText().toString().trim();
            if (!hasFocus && !certificateId.equals("")) {
                final String checkedId = certificateId;
                executorService.submit(new Thread() {
                    @Override
                    public void run() {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("idcard", checkedId));
                        String returnString = HTTPUtil.postData(
                                getText(R.string.server_url) + "/WjUser/ExistsIdcard", params);
                        Message message = Message.obtain();
                        message.obj = returnString;
                        // The "idcard" key lets CheckIdHandler confirm the reply still matches the
                        // field before clearing it.
                        message.getData().putString("idcard", checkedId);
                        checkIdHandler.sendMessage(message);
                    }
                });
            }
        }
    }

    /**
     * Handles ID-number check replies. It clears and refocuses ed_certificate only when IsExist is
     * "1" and the field still holds the checked number. Parse failures are caught and nothing is
     * shown.
     */
    class CheckIdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returString = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(returString);
                String idcard = jsonObject.getString("IsExist");
                if (idcard.equals("1") && ed_certificate.getText().toString().trim()
                        .equals(msg.getData().getString("idcard"))) {
                    Toast.makeText(Register.this, "您的身份证号码已经被注册！如有疑问请咨询林安呼叫中心",
                            Toast.LENGTH_LONG).show();
                    Thread.sleep(1000);
                    ed_certificate.setText("");
                    ed_certificate.requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
