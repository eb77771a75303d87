/*
 * Lets the user cancel an order by choosing or typing a reason and choosing whether to apply for a
 * fee, then sends one cancel request. Both radio groups feed a single listener that records the
 * chosen reason text in cancelReason and the fee choice in isFee. onClick validates these and
 * sends the request through TransOrderAPI. The response callbacks either finish the screen or
 * allow another attempt, and isRequest is the shared flag that blocks a second send while one is
 * pending.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.umeng.analytics.MobclickAgent;

public class NCancelOrderActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.rg_free)
    RadioGroup rg_free;
    @InjectView(R.id.cancleOrder_radioGroup)
    RadioGroup radioGroup;
    @InjectView(R.id.rb_reason1)
    RadioButton rbReason1;
    @InjectView(R.id.rb_reason2)
    RadioButton rbReason2;
    @InjectView(R.id.rb_reason3)
    RadioButton rbReason3;
    @InjectView(R.id.rb_reason4)
    RadioButton rbReason4;
    @InjectView(R.id.rb_reason5)
    RadioButton rbReason5;
    @InjectView(R.id.rb_reason6)
    RadioButton rbReason6;
    @InjectView(R.id.ed_reason)
    EditText edReason;
    @InjectView(R.id.cancelBtn)
    Button cancelBtn;

    private long orderId;
    private String cancelReason = null;
    /**
     * Set to "0" or "1" once a fee button is checked. It stays null until then, and onClick
     * rejects that.
     */
    private String isFee = null;
    /**
     * True while no cancel request is pending. It is cleared before sending and restored only on
     * failure, because success finishes the activity.
     */
    private boolean isRequest = true;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // Requires the launching intent to carry extras. getLong returns 0 when orderId itself is
        // absent.
        orderId = getIntent().getExtras().getLong("orderId");
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_ncancel_order);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        rg_free.setOnCheckedChangeListener(onCheckedChangeListener);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                MobclickAgent.onEvent(this, "31");
                String reason = edReason.getText().toString();
                // Either a preset reason or typed text passes this check. The fee choice is
                // checked only after a reason exists.
                if (StringUtil.isEmpty(cancelReason) && StringUtil.isEmpty(reason)) {
                    showToast("请选择或输入取消运单的原因");
                } else if (StringUtil.isEmpty(isFee)) {
                    showToast("请选择是否申请空车费");
                } else {
                    if (isRequest) {
                        isRequest = false;
                        MobclickAgent.onEvent(this, "32");
                        // A preset reason takes priority over typed text. The text box content is
                        // sent only when no radio reason has been stored.
                        cancelOrder1Reason(orderId, isFee, StringUtil.isEmpty(cancelReason) ? reason : cancelReason);
                    } else {
                        showToast("请求已发送，请稍后再试");
                    }
                }
        }
    }

    /**
     * Shared by both groups, so checkedId can come from either one. Ids outside the listed cases
     * change neither field but still reach the enable check below.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_reason1:
                    cancelReason = rbReason1.getText().toString().trim();
                    break;
                case R.id.rb_reason2:
                    cancelReason = rbReason2.getText().toString().trim();
                    break;
                case R.id.rb_reason3:
                    cancelReason = rbReason3.getText().toString().trim();
                    break;
                case R.id.rb_reason4:
                    cancelReason = rbReason4.getText().toString().trim();
                    break;
                case R.id.rb_reason5:
                    cancelReason = rbReason5.getText().toString().trim();
                    break;
                case R.id.rb_reason6:
                    cancelReason = rbReason6.getText().toString().trim();
                    break;
                case R.id.noNeedFreeBtn:
                    isFee = "0";
                    break;
                case R.id.needFreeBtn:
                    isFee = "1";
                    break;
            }
            // The free-text box is usable only while no preset reason is stored, so a typed reason
            // cannot compete with a chosen one. A fee change also runs this check.
            if (!StringUtil.isEmpty(cancelReason)) {
                edReason.setEnabled(false);
            } else {
                edReason.setEnabled(true);
            }
        }

    };

    /**
     * 取消运单 有一条原因
     */
    private void cancelOrder1Reason(long orderId, String isFee, String applyReason) {
        showLoadingDialog();
        // Both callbacks hide the loading dialog. On success the activity finishes. On failure the
        // server status and message are shown, and isRequest is set back so the button can send
        // again.
        TransOrderAPI.getInstance().getDriverCancelOrder(orderId, isFee, applyReason, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                showToast("取消运单成功");
                hideLoadingDialog();
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
                isRequest = true;
            }
        });

    }
}
