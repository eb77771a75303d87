/*
 * Shows the state of a pending cancel-order request and lets the user call the owner or ask for
 * customer service. initData reads orderId and orderState from the intent. initComponent sets the
 * labels from orderState and loads the request details. The detail response fills the labels,
 * stores the phone number for the call button and starts a countdown within a six-hour window.
 * onDestroy stops that countdown.
 */
package com.beltano.linan.function.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.OrderDisposal;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.TipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消运单审核未通过
 */

public class OrderDisposalActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tvorderState)
    TextView tvorderState;
    @InjectView(R.id.tvTime)
    TextView tvTime;

    @InjectView(R.id.applyFree)
    TextView mFree;
    @InjectView(R.id.applyTime)
    TextView mTime;
    @InjectView(R.id.applyNumber)
    TextView mNumber;
    @InjectView(R.id.contactOwner)
    Button mContactOwner;
    @InjectView(R.id.customerService)
    Button mCustomerService;
    /**
     * Six hours in milliseconds, which is 21,600,000. The countdown shows this window minus the
     * leaveTime from the server.
     */
    private long totalTime = 6 * 60 * 60 * 1000; //6小时
    private MyCount myCount;
    private String gooderMobile;
    private String orderId;
    private int orderState;
    private OrderDisposal orderDisposal;


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when absent. Only the value 7 is tested, so every other state gets the
        // second label and a visible timer.
        orderState = getIntent().getIntExtra("orderState", 0);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_cancel_order_failed);
        setToolbar(mToolbar);
        tvorderState.setText(orderState == 7 ? "客服处理中" : "待货主同意取消");
        tvTime.setVisibility(orderState == 7 ? View.GONE : View.VISIBLE);
        cancelOrderDealDetail();
    }

    @Override
    protected void initListener() {
        mContactOwner.setOnClickListener(this);
        // In state 7 the button gets no click listener and a gray background, so it cannot open
        // the confirmation dialog.
        mCustomerService.setOnClickListener(orderState == 7 ? null : this);
        mCustomerService.setBackgroundResource(orderState == 7 ? R.drawable.shape_with_corner_gray_bg : R.drawable.shape_with_corner_green);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contactOwner:
                // Dials the number stored by the detail response. ACTION_CALL places the call
                // directly and needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + gooderMobile));
                startActivity(intent);
                break;
            case R.id.customerService:
                showLogoutDialog("客服介入", "申请客服介入将由人工处理和跟进此订单，确认要申请客服介入吗？", "再等等", "确定申请");
                break;
        }
    }

    private void showLogoutDialog(String title, String content, String leftBtnContent, String rightBtnContent) {
        TipsDialog.makeDialog(this, title, content, leftBtnContent, rightBtnContent, new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {
                // Only this callback sends the escalation request; onOkClick does nothing.
                cancelOrderAPPLYusit();
            }
        }).show();
    }

    private void cancelOrderDealDetail() {
        showLoadingDialog();
        OrderAPI.getInstance().cancelOrderDealDetail(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // getString and getLong throw when a key is missing, so one failure skips the
                    // remaining fields and the countdown. optString for orderNum yields an empty
                    // string instead.
                    JSONObject jsonObjecta = jsonObject.getJSONObject("detailInfo");
                    mFree.setText(String.valueOf(jsonObjecta.getString("emptyCarMoney")));
                    mNumber.setText(jsonObjecta.optString("orderNum") + "");
                    gooderMobile = String.valueOf(jsonObjecta.getString("mobile"));
                    mTime.setText(linanUtil.getYYMMddHHmmssString(jsonObjecta.getLong("applyEmptyFreeTime")));
                    long leaveTime = jsonObjecta.getLong("leaveTime");
                    // Example: a leaveTime of 3,600,000 gives 21,600,000 - 3,600,000 = 18,000,000
                    // ms, so the timer starts at 05:00:00. A leaveTime of six hours or more gives
                    // a non-positive duration, and the timer finishes at once.
                    long leaveT = totalTime - leaveTime;
                    myCount = new OrderDisposalActivity.MyCount(leaveT, 1000);
                    myCount.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the loading dialog is hidden even when
                // parsing fails.
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    private void cancelOrderAPPLYusit() {
        showLoadingDialog();
        OrderAPI.getInstance().cancelOrderAPPLYusit(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                Toast.makeText(OrderDisposalActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer exists only if the detail response parsed. Cancelling it stops onTick from
        // writing to tvTime after the activity is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so its callbacks can write to the enclosing activity's tvTime.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Days are computed only to subtract them, which keeps hour below 24; the day count
            // itself is never shown. Example: 3,725,000 ms gives hour 1, min 62 - 60 = 2 and s
            // 3,725 - 3,600 - 120 = 5, shown as 01:02:05.
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
            long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // Values below 10 get a leading zero, so each part shows two digits.
            tvTime.setText(new StringBuilder().append(hour < 10 ? "0" + hour : hour).append(":").append(min < 10 ? "0" + min : min)
                    .append(":").append(s < 10 ? "0" + s : s));
        }

        @Override
        public void onFinish() {
            tvTime.setText("00:00:00");
        }

    }
}
