/*
 * Settings screen with rows for message settings, password change, the about page and logout. One
 * onClick dispatches on view id. The three rows open their screens with openActivityNotClose, so
 * this screen stays on the back stack. The logout button first shows a confirmation dialog. On
 * success the logout request resets stored preferences while keeping a fixed set of keys, opens
 * LoginActivity and closes this screen.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.TipsDialog;

public class MineSettingActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.modify)
    TextView mModify;
    @BindView(R.id.aboutUs)
    TextView mAboutUs;
    @BindView(R.id.logout)
    Button mLogout;


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_setting);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        // All four views share this activity as listener, so any new clickable view also needs a
        // case in onClick.
        mModify.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mAboutUs.setOnClickListener(this);
        mMessage.setOnClickListener(this);
    }

    private void logout() {
        showLoadingDialog();
        AuthAPI.getInstance().logout(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Preferences are trimmed before LoginActivity opens, so the stored state is
                // already reset when the login screen starts.
                savaData();
                openActivity(LoginActivity.class, null);
                close();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // On failure the user stays on this screen and the stored preferences are left
                // untouched.
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    private void savaData() {
        // 记录状态
        boolean first_in = preference.getBoolean("first_in");
        String account = preference.getString("account");
        String avatar = preference.getString("avatar");
        boolean homeShow = preference.getBoolean("homeShow");
        boolean mineShow = preference.getBoolean("intentionAgent");
        boolean orderShow = preference.getBoolean("congirmOrder");
        boolean tradeCarShow = preference.getBoolean("waiteAgentOk");
        boolean tradeGoodsShow = preference.getBoolean("subscrible");
        boolean carShow = preference.getBoolean("carShow");
        boolean loadGoods=preference.getBoolean("loadGoods");
        // Every other key is removed here. A key that was absent before is written back with
        // whatever default the getter returned, so afterwards all ten keys exist.
        preference.clearData();
        preference.putString("account", account);
        preference.putString("avatar", avatar);
        preference.putBoolean("first_in", first_in);
        preference.putBoolean("homeShow", homeShow);
        preference.putBoolean("intentionAgent", mineShow);
        preference.putBoolean("congirmOrder", orderShow);
        preference.putBoolean("waiteAgentOk", tradeCarShow);
        preference.putBoolean("subscrible", tradeGoodsShow);
        preference.putBoolean("carShow", carShow);
        preference.putBoolean("loadGoods",loadGoods);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message:
                openActivityNotClose(MessageSetActivity.class, null);
                break;
            case R.id.modify:
                openActivityNotClose(ModifyLoginPsw.class, null);
                break;
            case R.id.aboutUs:
                openActivityNotClose(MineAboutUsActivity.class, null);
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        TipsDialog.makeDialog(this, "提示", "是否要退出登录？", "否", "是",
                new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        // Logout runs from onCancelClick, while onOkClick is empty, so leaving the
                        // dialog through the other callback keeps the session.
                        logout();
                    }
                })
                .show();
    }


}
