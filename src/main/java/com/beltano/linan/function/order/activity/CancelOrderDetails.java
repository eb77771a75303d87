/*
 * Shows the state of a cancellation request for an order. It also lets the user phone the mobile
 * number from the loaded details or submit a cancel request. initComponent sets the layout and
 * immediately asks TransOrderAPI for the cancellation details of orderId. The success callback
 * keeps the result in details and fills the text views, the handler-result panel, and the apply
 * button's background and clickability. Both buttons depend on details: the call button dials
 * details.getMobile(), the apply button posts details.getApplyCancelOrderId(), and each does
 * nothing while details is still null.
 */
package com.beltano.linan.function.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.DisputeDetails;
import com.beltano.linan.function.base.FrameActivity;

public class CancelOrderDetails extends FrameActivity implements View.OnClickListener {


    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvApplyState)
    TextView tvApplyState;

    @InjectView(R.id.tvIsFree)
    TextView tvIsFree;

    @InjectView(R.id.tvReason)
    TextView tvReason;

    @InjectView(R.id.tvCancelTime)
    TextView tvCancelTime;

    @InjectView(R.id.tvCancelNumber)
    TextView tvCancelNumber;

    @InjectView(R.id.telBtn)
    Button telBtn;

    @InjectView(R.id.applyBtn)
    Button applyBtn;
    @InjectView(R.id.rl_CancelOrder)
    LinearLayout rl_CancelOrder;
    @InjectView(R.id.tvCancelOrder)
    TextView tvCancelOrder;

    /**
     * Read as a long extra. It is 0 when the intent carries no orderId, and that 0 is still sent
     * with the details request.
     */
    private long orderId;
    /**
     * Null until the details request succeeds; both click paths check it before use.
     */
    private DisputeDetails details;


    @Override
    protected void receiveDataFromPreActivity() {
        orderId = getIntent().getLongExtra("orderId", 0);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_cancel_order_details);
        setToolbar(toolbar);
        // Loading starts once the layout and toolbar are in place. Until its success callback
        // runs, details is null and both buttons do nothing.
        getDriverCancelOrder();
    }

    @Override
    protected void initListener() {
        telBtn.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.telBtn:
                if (details == null) {
                    break;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + details.getMobile()));
                startActivity(intent);
                break;

            case R.id.applyBtn: //申请取消
                getCancelOrderTag();
                break;
        }
    }


    private void getDriverCancelOrder() {
        showLoadingDialog();
        TransOrderAPI.getInstance().getCancelOrderDetails(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                details = jsonResponse.getData(DisputeDetails.class);
                tvIsFree.setText(details.getIsFee() == 0 ? "不需要" : "需要");
                tvReason.setText(details.getApplyReason());
                // Keeps at most the first 19 characters. A 23-character value loses its last 4,
                // while a value of 19 or fewer characters, an empty one, or null is shown as
                // given.
                if (!StringUtil.isEmpty(details.getCreateTime()) && details.getCreateTime().length() > 19) {
                    tvCancelTime.setText(details.getCreateTime().substring(0, 19));
                } else {
                    tvCancelTime.setText(details.getCreateTime());
                }
                //如果处理结果不为空
                rl_CancelOrder.setVisibility(StringUtil.isEmpty(details.getHandlerResult()) ? View.GONE : View.VISIBLE);
                tvCancelOrder.setText(details.getHandlerResult());

                tvCancelNumber.setText(details.getApplyNo());
                // An urgent request (isUrgent 1) or a finished one (handlerStatus 2) greys the
                // button and makes it unclickable. Otherwise the background keeps its layout value
                // and the button stays clickable.
                if (details.getIsUrgent() == 1 || details.getHandlerStatus() == 2) {
                    applyBtn.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
                }
                applyBtn.setClickable(!(details.getIsUrgent() == 1 || details.getHandlerStatus() == 2));
                // Statuses 0 and 1 both read as in progress, and 2 reads as cancelled. Any other
                // value leaves tvApplyState with its layout text.
                switch (details.getHandlerStatus()) {
                    case 0:
                        tvApplyState.setText("取消处理中");
                        break;
                    case 1:
                        tvApplyState.setText("取消处理中");
                        break;
                    case 2:
                        tvApplyState.setText("已取消");
                        break;
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // On failure details stays null, so both buttons keep doing nothing and no view is
                // filled.
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }


    //申请取消
    private void getCancelOrderTag() {
        // Returns at once until the details have loaded, since the request key comes from them.
        if (details == null) {
            return;
        }
        showLoadingDialog();
        // The request is keyed by the application id taken from details, not by orderId.
        TransOrderAPI.getInstance().getCancelOrderTag(details.getApplyCancelOrderId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("申请成功，等待处理");
                finish();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // The screen stays open with the loaded details still shown, so the user can tap
                // apply again.
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }


}
