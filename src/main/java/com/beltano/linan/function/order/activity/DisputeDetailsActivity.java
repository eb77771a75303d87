/*
 * Shows one dispute for an order and lets the user send a request tied to that dispute record
 * through applyBtn, or phone support. The order id arrives in the launching Intent. initComponent
 * sets the layout and at once requests the dispute detail. The success callback fills the text
 * views and decides whether applyBtn may be used. The fetched details object is the shared state:
 * the apply action reads its dispute id and does nothing until it is set.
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

public class DisputeDetailsActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvApplyState)
    TextView tvApplyState;
    @InjectView(R.id.applyBtn)
    Button applyBtn;
    @InjectView(R.id.tvSelect)
    TextView tvSelect;
    @InjectView(R.id.applyTime)
    TextView applyTime;
    @InjectView(R.id.applyNumber)
    TextView applyNumber;
    @InjectView(R.id.telBtn)
    Button telBtn;
    @InjectView(R.id.tvReason)
    TextView tvReason;
    @InjectView(R.id.rl_disputeOrder)
    LinearLayout rl_disputeOrder;
    @InjectView(R.id.tvDisputeOrder)
    TextView tvDisputeOrder;

    private long orderId;
    private DisputeDetails details;

    @Override
    protected void receiveDataFromPreActivity() {
        // A missing extra leaves orderId at 0, and that value is still sent in the detail request.
        orderId = getIntent().getLongExtra("orderId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_dispute_details);
        setToolbar(toolbar);
        // The detail request is sent as soon as the layout and toolbar are set, so the loading
        // dialog covers the screen until a response arrives.
        getDputeDetail();
    }

    @Override
    protected void initListener() {
        tvSelect.setOnClickListener(this);
        telBtn.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.applyBtn:
                getDputeTag();
                break;
            case R.id.tvSelect:
                break;
            case R.id.telBtn:
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
        }
    }

    private void getDputeTag() {
        // Only a successful detail response sets details, so a tap that comes before it arrives,
        // or after it failed, is ignored without any feedback.
        if (details == null) {
            return;
        }
        showLoadingDialog();
        TransOrderAPI.getInstance().getDputeTag(details.getApplyDisputeOrderId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(final JsonResponse response) {
                showToast("申请成功，等待处理");
                hideLoadingDialog();
                // The screen closes on success; on failure it stays open and the button can be
                // tapped again.
                DisputeDetailsActivity.this.finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast(response.getMessage() + "");
                hideLoadingDialog();
            }
        });
    }


    private void getDputeDetail() {
        showLoadingDialog();
        TransOrderAPI.getInstance().getDputeDetail(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(final JsonResponse response) {
                details = response.getData(DisputeDetails.class);
                tvReason.setText(details.getDisputeReason());
                // Keeps at most the first 19 characters of the creation time: a 23-character value
                // is cut to 19, an 18-character one is shown whole, and an empty value is passed
                // through unchanged.
                applyTime.setText(StringUtil.isEmpty(details.getCreateTime())?details.getCreateTime():details.getCreateTime().length()>=19?details.getCreateTime().substring(0,19):details.getCreateTime());
                applyNumber.setText(details.getDisputeNo());
                // The handling result row is hidden when there is no result text.
                rl_disputeOrder.setVisibility(StringUtil.isEmpty(details.getHandlerResult())?View.GONE:View.VISIBLE);
                tvDisputeOrder.setText(details.getHandlerResult());
                if(details.getIsUrgent()==1||details.getHandlerStatus()==2)
                {
                    applyBtn.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
                }
                // isUrgent equal to 1 or handlerStatus equal to 2 leaves the button gray and
                // unclickable; any other combination keeps its default look and stays clickable.
                applyBtn.setClickable(!(details.getIsUrgent() == 1 || details.getHandlerStatus() == 2));
                // Status values other than 0, 1 and 2 leave tvApplyState's text as it was.
                switch (details.getHandlerStatus()) {
                    case 0:
                        tvApplyState.setText("纠纷处理");
                        break;
                    case 1:
                        tvApplyState.setText("纠纷处理中");
                        break;
                    case 2:
                        tvApplyState.setText("纠纷处理完成");
                        break;
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast(response.getMessage() + "");
                hideLoadingDialog();
            }
        });
    }
}
