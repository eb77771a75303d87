/*
 * A dialog-style activity with three buttons: call the goods owner, apply for notarization, or
 * close. initData reads the owner's mobile number and a goods source id from the launching intent,
 * and the click handler uses them for the call or for the notarization request. The request shows
 * a loading dialog. On success it opens NotarizationRequestByMeActivity; on failure it shows the
 * server message in a tips dialog whose OK button closes this screen.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.TipsDialog;
import com.umeng.analytics.MobclickAgent;

public class FailOrderDialogActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.telBtn_order)
    TextView telBtn_order;
    @BindView(R.id.failBtn_order)
    TextView failBtn_order;
    @BindView(R.id.ivCancelFail)
    ImageView ivCancelFail;

    private String mobile;
    private int goodsSourceId;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            // Without extras, mobile stays null and goodsSourceId stays 0; if the bundle exists
            // but lacks the key, getInt also returns the default 0.
            goodsSourceId = bundle.getInt("goodsSourceId", 0);
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.dialog_fail_order);
    }

    @Override
    protected void initListener() {
        telBtn_order.setOnClickListener(this);
        failBtn_order.setOnClickListener(this);
        ivCancelFail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancelFail:
                MobclickAgent.onEvent(this, "7");
                finish();
                break;
            case R.id.telBtn_order:/*拨打物主号码*/
                // The dial happens only when getReviewStatus returns true, but the screen closes
                // either way.
                if (getReviewStatus()) {
                    telPhone(mobile);
                }
                finish();
                break;
            case R.id.failBtn_order:/*申请公证*/
                MobclickAgent.onEvent(this, "5");
                // Unlike the other two buttons, this one does not call finish; the screen closes
                // only through the failure dialog's OK.
                getApplyFair();
                break;
        }
    }

    //申请公证
    private void getApplyFair() {
        showLoadingDialog();
        OrderAPI.getInstance().getApplyFair(goodsSourceId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The loading dialog is hidden first on both outcomes, so it never stays up after
                // a reply.
                hideLoadingDialog();
                showToast("申请公证成功");
                openActivity(NotarizationRequestByMeActivity.class, null);

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showFair(String.valueOf(jsonResponse.getMessage()));
            }
        });
    }

    //提示对话框
    private void showFair(String str) {
        TipsDialog.makeDialog(this, "提示", str, "确定", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        }).show();
    }
}
