/*
 * Entry screen shown before login: a carousel of four bundled images plus controls leading to
 * login, password recovery, registration, a phone call and a help page. initComponent inflates the
 * layout and feeds the carousel. onClick dispatches on the clicked view's id. onResume and onPause
 * restart and stop the carousel, so it only runs while the screen is in front.
 */
package com.beltano.linan.function.auth.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.view.ImageCarouselView;
import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录导向界面
 */

public class LoginGuideActivity extends FrameActivity implements View.OnClickListener {
    /**首页轮播*/
    @InjectView(R.id.image_carounsel_view)
    ImageCarouselView imageCarouselView;
    /**登录按钮*/
    @InjectView(R.id.loginBtn)
    Button loginBtn;
    /**忘记密码*/
    @InjectView(R.id.login_forget_pwd)
    TextView login_forget_pwd;
    /**注册按钮*/
    @InjectView(R.id.login_register)
    TextView login_register;
    /**
     * The two rows rlTel and rlQuestion act as buttons for the phone call and the help page; both
     * are wired in initListener.
     */
    @InjectView(R.id.rlTel)
    RelativeLayout rlTel;
    @InjectView(R.id.rlQuestion)
    RelativeLayout rlQuestion;
    @InjectView(R.id.rl_ffff)
    RelativeLayout rl_ffff;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_login_guide);
        // The list is built with four entries in a fixed order, and setData also receives
        // login_img1 on its own as a second argument.
        List<String> imgUrls = new ArrayList<>();
        // 轮播图片为资源id的字符串形式
        imgUrls.add(String.valueOf(R.drawable.login_img1));
        imgUrls.add(String.valueOf(R.drawable.login_img2));
        imgUrls.add(String.valueOf(R.drawable.login_img3));
        imgUrls.add(String.valueOf(R.drawable.login_img4));
        imageCarouselView.setData(imgUrls, R.drawable.login_img1);
    }

    @Override
    protected void initListener() {
        loginBtn.setOnClickListener(this);
        login_forget_pwd.setOnClickListener(this);
        login_register.setOnClickListener(this);
        rlTel.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginBtn:
                // Login uses a plain Intent so that the flip animation can be applied.
                // overridePendingTransition has to come right after startActivity to affect this
                // transition.
                Intent loginIntent = new Intent(LoginGuideActivity.this,LoginActivity.class);
                startActivity(loginIntent);
                overridePendingTransition(R.anim.flip_horizontal_in,R.anim.flip_horizontal_out);
                break;
            case R.id.login_forget_pwd:
                // Both links pass no Bundle, since ForgetPwd1Activity and Register1Activity read
                // nothing in receiveDataFromPreActivity.
                openActivityNotClose(ForgetPwd1Activity.class,null);
                break;
            case R.id.login_register:
                openActivityNotClose(Register1Activity.class,null);
                break;
            case R.id.rlTel:
                // ACTION_CALL starts the call directly instead of opening the dialer, which on
                // Android requires the CALL_PHONE permission.
                Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.rlQuestion:
                // The help page opens in a web view with a title and a fixed query string; the
                // last argument is passed empty.
                ZenlelinUtil.openWebViewActivity(this,"查看帮助",
                        "http://help.example:8086/front/help/helpList.android?device=2"+"&category=1"+"&userType=0","");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        imageCarouselView.reStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        imageCarouselView.stop();
    }
}
