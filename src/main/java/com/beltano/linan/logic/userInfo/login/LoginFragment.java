/*
 * Runs the login form and handles what happens after a login. onActivityCreated calls initUI,
 * which binds the views, shows the stored head photo and hooks the buttons to one shared click
 * listener. A valid submit calls execute, which posts the credentials. requestCallBack then shows
 * the progress bar. On status 1 it writes the user profile to sp and the head photo URL to sp_1,
 * requests the searchhuanxin account and opens MainTabActivity. The username and password fields
 * are set at click time and read back inside the callback. onResume pre-fills the account after a
 * registration or a password reset.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.util.NETUtil;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.MuInputEditText;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.network.NetworkUtils;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONObject;

/**
 * 登录
 */
@SuppressLint("UseValueOf")
@TargetApi(11)
public class LoginFragment extends Fragment {

    /**
     * FIELD
     */
    // 系统参数
    private SharedPreferences sp;
    /**
     * A separate preferences file that holds only the head photo URL, read in initUI so the last
     * user's photo shows before any login.
     */
    private SharedPreferences sp_1;
    // UI
    private RoundImageView userHeadPhotoImg;
    private MuInputEditText wjUser;
    private MuInputEditText wjUserPwd;
    private Button login_submit;
    private Button getPassWordBtn;
    private Button registBtn;
    /**
     * Created in initUI, shown from the callback's onStart and dismissed in both onSuccess and
     * onFailure.
     */
    private LAProgressBar proBar;
    //登陆信息
    private String username, password, hxUsername;
    /**
     * Filled in initUI from the device's network state; these are separate statics from
     * LoginActivity's fields with the same names.
     */
    public static String hostip, hostmac; //本机的ip和mac地址

    /**
     * Every view field starts null and is bound only in initUI, after the host activity exists.
     */
    public LoginFragment() {
        wjUser = null;
        wjUserPwd = null;
        login_submit = null;
        getPassWordBtn = null;
        registBtn = null;
        proBar = null;
        hxUsername = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.login_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle("登录");
        // Runs here rather than in onCreateView because initUI uses getView() and the activity's
        // view tree, and both need the inflated layout to be attached.
        initUI();
    }

    /**
     * @Title: initUI
     * @Description: 初始化界面控件，方法，参数
     * @return void
     */
    private void initUI() {
        // 系统参数
        sp = getActivity().getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE);
        sp_1 = getActivity().getSharedPreferences("userHeaderPhoto_spfile", Context.MODE_PRIVATE);
        // 初始化界面控件，方法，参数
        userHeadPhotoImg = (RoundImageView) getActivity().findViewById(R.id.userHeadImg);
        // The default is "" when no photo URL has been saved yet, for example before the first
        // successful login.
        String userPhoteUrl = sp_1.getString("userHeaderPhoto", "");
        Constant.loadImg(userPhoteUrl, userHeadPhotoImg, getActivity(), 1);
        wjUser = (MuInputEditText) getView().findViewById(R.id.wjUser);
        wjUser.requestFocus();
        wjUserPwd = (MuInputEditText) getView().findViewById(R.id.wjUserPwd);

        login_submit = (Button) getView().findViewById(R.id.login_submit);
        login_submit.setOnClickListener(onClickListener);

        // getPassWordBtn and registBtn are looked up through the activity, while the other views
        // use getView(); both work because the fragment view is already part of the activity's
        // hierarchy.
        getPassWordBtn = (Button) getActivity().findViewById(R.id.getPassWordBtn);
        getPassWordBtn.setOnClickListener(onClickListener);

        registBtn = (Button) getActivity().findViewById(R.id.registBtn);
        registBtn.setOnClickListener(onClickListener);

        proBar = new LAProgressBar(getActivity());

        // Read once each time the fragment's activity is created, not refreshed on later resumes.
        hostip = NETUtil.getLocalIpAddress(getActivity());
        hostmac = NETUtil.getLocalMacAddress(getActivity());
    }

    @Override
    public void onResume() {
        // The pre-fill runs on every resume because the launching intent keeps its extras for as
        // long as this activity lives.
        super.onResume();

        // 注册成功，填入注册的账号
        if (getActivity().getIntent().getBooleanExtra("regSuccess", false)) {
            wjUser.setText(getActivity().getIntent().getStringExtra(RegisterNextActivity.class.getSimpleName()));
            // Focus moves to the password field, since the account is already filled in.
            wjUserPwd.requestFocus();
        }
        //重置密码成功，获取重置密码的用户名
        else if (getActivity().getIntent().getBooleanExtra("resetPWSuccess", false)) {
            wjUser.setText(getActivity().getIntent().getStringExtra(ResetPWEndActivity.class.getSimpleName()));
            wjUserPwd.requestFocus();
        }
    }

    /**
     * @Fields onClickListener : 点击listener
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_submit: // 登录
                    // Trimming means input made only of spaces counts as empty and fails the
                    // checks below.
                    username = wjUser.getText().toString().trim();
                    password = wjUserPwd.getText().toString().trim();

                    // The username is checked first, so at most one error is shown per click and
                    // execute runs only when both fields are non-empty.
                    if (StringUtils.isEmpty(username)) {
                        wjUser.setError("账号不能为空");
                        wjUser.requestFocus();
                    } else if (StringUtils.isEmpty(password)) {
                        wjUserPwd.setError("密码不能为空");
                        wjUserPwd.requestFocus();
                    } else {
                        execute();
                    }
                    break;
                case R.id.getPassWordBtn: // 获取密码
                    Intent it = new Intent();
                    // The extra keyed "ResetPWEndActivity" is set to true, and the origin
                    // activity's simple name is passed as getPWfromWhere before
                    // RegisterAuthCodeActivity opens.
                    it.putExtra(ResetPWEndActivity.class.getSimpleName(), true);
                    it.putExtra("getPWfromWhere", getActivity().getClass().getSimpleName());
                    it.setClass(getActivity(), RegisterAuthCodeActivity.class);
                    startActivity(it);
                    break;
                case R.id.registBtn: // 注册
                    Intent intent = new Intent();
                    // The key and the value are both the host activity's simple name, for example
                    // "LoginActivity" → "LoginActivity".
                    intent.putExtra(getActivity().getClass().getSimpleName(), getActivity().getClass().getSimpleName());
                    intent.setClass(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 发送登录请求
     */
    private void execute() {
        // Besides the credentials, the request carries the clientID stored in "clientID_file", the
        // device IP and the fixed system code "android".
        String clientID = SharedPreference.readSPstr(getActivity(), "clientID_file");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", username);
        params.put("password", password);
        params.put("ip", NetworkUtils.getIP());
        params.put("systemCode", "android");
        params.put("clientID", clientID);

        ((BaseActivity) getActivity()).httpRequest.httpPost(HttpRequest.login, params, requestCallBack);
    }

    /**
     * @Fields requestCallBack : 请求回调
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {

            // The reply counts as a success only when status equals 1; a missing status defaults
            // to 0 and goes to the error branch.
            JsonResolver json = new JsonResolver();
            json.autoParse(dataStr);
            if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {

                // userType decides which extra fields are saved below: 1 saves the car and driving
                // fields, 2 saves the company fields, and any other value saves neither.
                int userType = Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String()));
                //用户ID
                @SuppressWarnings("unused")
                int userId = !JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()).isEmpty() || JsonResolver.getValue(json.getUnpackMap().get("id"), new String()) != null ?
                        Integer.parseInt(json.getUnpackMap().get("userId").toString()) : 0;
                //租赁状态
                @SuppressWarnings("unused")
                int rentStatus = JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()).isEmpty() ?
                        0 : Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()));
                //品牌状态 true存为1，否则存为0
                String brandStatusStr = JsonResolver.getValue(json.getUnpackMap().get("brandStatus"), new String());
                // Only the exact string "true" becomes "1". An empty value, "false" or "TRUE" all
                // become "0".
                String brandStatus = "0";
                if (!StringUtils.isEmpty(brandStatusStr) && brandStatusStr.equals("true")) {
                    brandStatus = "1";
                } else {
                    brandStatus = "0";
                }
                // Saves the profile in one commit. The password stored is the one typed into the
                // form, and RENT_STATRS is written as the constant 1.
                sp.edit()
                        .putInt(UserManage.WJ_ID, Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String())))
                        .putString(UserManage.USER_NAME, JsonResolver.getValue(json.getUnpackMap().get("userName"), new String()))
                        .putString(UserManage.REAL_NAME, JsonResolver.getValue(json.getUnpackMap().get("realName"), new String()))
                        .putInt(UserManage.USER_TYPE, Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String())))
                        .putString(UserManage.ID_CAR_NO, JsonResolver.getValue(json.getUnpackMap().get("idCardNo"), new String()))
                        .putString(UserManage.MOBILE, JsonResolver.getValue(json.getUnpackMap().get("mobile"), new String()))
                        .putString(UserManage.HEAD_PHOTO, JsonResolver.getValue(json.getUnpackMap().get("head"), new String()))
                        .putString(UserManage.WJ_USER_PWD, password)
                        .putString(UserManage.MOBILE_ACCUNT, JsonResolver.getValue(json.getUnpackMap().get("moblieAccount"), new String()))
                        .putString(UserManage.USER_CREDIT_LEVEL, JsonResolver.getValue(json.getUnpackMap().get("userCreditLevel"), new String()))
                        .putInt(UserManage.RENT_STATRS, 1)
                        .putString(UserManage.BRAND_STATETUS, brandStatus)
                        .putString(UserManage.AUDIT_STATUE, JsonResolver.getValue(json.getUnpackMap().get("auditStatus"), new String()))
                        .commit();

                // The type-specific fields go in a second commit that runs after the common
                // profile is written.
                if (userType == 1)
                {
                    sp.edit()
                            .putString(UserManage.CAR_AUDIT_STATUS, JsonResolver.getValue(json.getUnpackMap().get("carAuditStatus"), new String()))
                            .putString(UserManage.DRIVING_LICENCE_TYPE, JsonResolver.getValue(json.getUnpackMap().get("drivingLicenceType"), new String()))
                            .putString(UserManage.DRIVING_YEARS, JsonResolver.getValue(json.getUnpackMap().get("drivingYears"), new String()))
                            .commit();
                } else if (userType == 2)
                {
                    sp.edit()
                            .putString(UserManage.COMAUDIT_STATUS, JsonResolver.getValue(json.getUnpackMap().get("comAuditStatus"), new String()))
                            .putString(UserManage.COMPANY_NAME, JsonResolver.getValue(json.getUnpackMap().get("companyName"), new String()))
                            .commit();
                }
                //保存头像
                sp_1.edit()
                        .putString("userHeaderPhoto", JsonResolver.getValue(json.getUnpackMap().get("head"), new String()))
                        .commit();

                // 设置返回结果
                if (getActivity() instanceof LoginActivity) {
                    // A RESULT_OK with an empty intent is set only when the host is LoginActivity,
                    // so the caller is told the login went through.
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }

                Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();

                //请求保存本地环信账户
                searchHuanXin(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()));

                // MainTabActivity receives isSocketLogin = true, and the host activity is then
                // finished.
                Intent i = new Intent(getActivity(), MainTabActivity.class);
                i.putExtra("isSocketLogin", true);
                startActivity(i);
                getActivity().finish();
            } else {
                // On rejection the server's description text is shown through the host activity,
                // and the user stays on the form.
                if (((BaseActivity) getActivity()) != null) {
                    ((BaseActivity) getActivity()).show(json.getUnpackMap().get("description").toString());
                }
            }

            // Runs after both branches, including after finish() on success, so the dialog never
            // stays on screen.
            proBar.dismiss();
        }

        @Override
        public void onFailure(String error) {
            // A transport failure only hides the progress bar and shows a toast; no preferences
            // are written.
            proBar.dismiss();
            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            // The callback's onStart is invoked when the request begins, so the progress bar
            // appears before any reply arrives.
            proBar.setTitle("正在登录......");
            proBar.show();
            super.onStart();
        }
    };

    //保存本地环信用户名
    private void searchHuanXin(String userId) {
        // The application context is captured now, because the host activity is finished right
        // after this call while the reply is still pending.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Id", userId);
        final Context appContext = getActivity().getApplicationContext();
        ((BaseActivity) getActivity()).httpRequest.httpPost("searchhuanxin", params, new LARequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
                JsonResolver json = new JsonResolver();
                json.autoParse(dataStr);
                // The list is read before status is checked. When status is 1, each entry
                // overwrites hxUsername, so the last entry wins and an empty list writes nothing.
                ArrayList<HashMap<String, Object>> list = json.getUnpackList();
                if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {
                    for(HashMap<String,Object> hashMap : list) {
                        hxUsername = String.valueOf(hashMap.get("Username"));
                        SharedPreference.writeSPstr(appContext,"hxUsername",hxUsername);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The toast uses the application context, so it can still be shown after the login
                // screen has closed.
                Toast.makeText(appContext,msg ,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
