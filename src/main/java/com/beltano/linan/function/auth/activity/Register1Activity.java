/*
 * First registration step: the user enters a phone number and picks a member type from a list
 * dialog built from UserType. The server then checks the number before Register2Activity opens
 * with both values. userType starts at -1, is set by the dialog to the picked position, and
 * checkRquire refuses to continue while it is still -1. The success callback of checkMobile is the
 * only path to the next screen.
 */
package com.beltano.linan.function.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.DialogWithList;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页第一步
 */
public class Register1Activity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**手机号*/
    @InjectView(R.id.phone)
    EditText mPhoneEt;

    /**用户类型*/
    @InjectView(R.id.user_type)
    TextView mUserTypeTv;


   /**确定*/
    @InjectView(R.id.ok)
    Button mOkBtn;

    /**
     * Holds the position picked in the user-type dialog, or -1 before any choice.
     */
    private int userType;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // -1 is the value checkRquire treats as "no type chosen", so it must be set before the
        // first click on ok.
        userType=-1;
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_register1);
        setToolbar(mToolbar);
        mOkBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        mUserTypeTv.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok:
                checkRquire();
                break;
            case R.id.user_type:
                showUserTypeDialog();
                break;
        }
    }

    private void checkRquire() {
        final String phone=mPhoneEt.getText().toString();
        // The phone format is checked before the type, so with an invalid number and no type
        // chosen only the phone message appears. No request is sent until both checks pass.
        if(!StringUtil.isMobile(phone)){
            showToast("手机号格式不正确");
            return;
        }
        if(userType==-1){
            showToast("请选择用户类型");
            return;
        }
        checkMobile(phone);
    }

    private void checkMobile(final String phone) {
        showLoadingDialog();
        AuthAPI.getInstance().checkMobile(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg","checkMobile1---"+response.toString());
                mOkBtn.setClickable(true);
                Bundle bdl=new Bundle();
                bdl.putString("phone",phone);
                // user_type carries the dialog position stored in userType, and Register2Activity
                // must read it under this key with getInt.
                bdl.putInt("user_type",userType);
                openActivityNotClose(Register2Activity.class,bdl);
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
                LogUtil.i("msg","checkMobile0---"+response.toString());
            }
        });
    }

    /**
     * 显示用户类型对话框
     */
    private void showUserTypeDialog() {
        final List<String> items = new ArrayList<>();
        // items follows the declaration order of UserType. The dialog's position is stored as
        // userType, so reordering the enum changes the value sent as user_type.
        for (UserType u : UserType.values()) {
            items.add(u.getType());
        }
        linanUtil.showListDialog(this, items,"请选择会员类型",new DialogWithList.OnSelectedListener() {
            @Override
            public void setOnSelectedListener(int position, String content) {
                // The chosen label is shown in the field, and its position becomes userType,
                // replacing the -1 or any earlier choice.
                mUserTypeTv.setText(content);
                userType = position;
            }
        });
    }
}
