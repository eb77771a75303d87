/*
 * Shows the app version, starts an update check on request, and submits typed feedback to the
 * server. onClick tells apart the two registered views by id. The check_update text hands off to
 * UpdateUtil, and the ok button validates the feedback text before sending it behind a loading
 * dialog.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UpdateUtil;

/**
 * 关于我们: 当前版本、检查更新、意见反馈
 */
public class MineAboutUsActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.check_update)
    TextView mCheckUpdate;
    @BindView(R.id.feedback)
    EditText mFeedback;
    @BindView(R.id.ok)
    Button mOkBtn;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_about_us);
        setToolbar(mToolbar);
        // linanUtil comes from the base class, and its version name is appended to the fixed
        // label.
        mVersion.setText("当前版本 " + linanUtil.getVersionName());
    }

    @Override
    protected void initListener() {
        mCheckUpdate.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_update:
                // A fresh UpdateUtil is built for this activity on each tap.
                new UpdateUtil(this).checkUpdate(true);
                break;
            case R.id.ok:
                // The text is trimmed first, so input of only spaces counts as empty and is
                // rejected below without sending a request.
                String content = mFeedback.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    break;
                }
                showLoadingDialog();
                MineAPI.getInstance().FeedbackInformation(content, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        // The field is cleared only on success, so feedback that failed to send
                        // stays in the box for another try. The dialog is hidden in both
                        // callbacks.
                        mFeedback.setText("");
                        showToast("感谢您的反馈");
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
                break;
        }
    }
}
