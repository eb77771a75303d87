/*
 * Collects a dispute reason for an order and submits it. The reason comes either from one of six
 * radio buttons, whose label is copied into disputeReason, or from the free-text field, which is
 * disabled once a preset reason is picked. onClick checks that one of them is present, prefers the
 * preset, and hands it to getAppalyDpute. isRequest blocks repeat taps until a failure re-enables
 * them.
 */
package com.beltano.linan.function.order.activity;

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

/**
 * Describe:纠纷申请
 */
public class DisputeDisposalActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.dispute_radioGroup)
    RadioGroup radioGroup;
    @InjectView(R.id.rb_dispute1)
    RadioButton rbReason1;
    @InjectView(R.id.rb_dispute2)
    RadioButton rbReason2;
    @InjectView(R.id.rb_dispute3)
    RadioButton rbReason3;
    @InjectView(R.id.rb_dispute4)
    RadioButton rbReason4;
    @InjectView(R.id.rb_dispute5)
    RadioButton rbReason5;
    @InjectView(R.id.rb_dispute6)
    RadioButton rbReason6;
    @InjectView(R.id.ed_reason)
    EditText edReason;
    @InjectView(R.id.disputeBtn)
    Button disputeBtn;

    /**
     * Starts empty so that, with nothing checked, only the typed text can satisfy the check in
     * onClick.
     */
    private String disputeReason = "";
    private long orderId;
    /**
     * True means a new submission may be sent; onClick sets it to false before sending, and only
     * the failure callback sets it back.
     */
    private boolean isRequest = true;

    @Override
    protected void receiveDataFromPreActivity() {
        // Without the extra, orderId is 0, and that value is what gets submitted.
        orderId = getIntent().getLongExtra("orderId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_dispute_disposal);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        disputeBtn.setOnClickListener(this);
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener
            = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id that matches no case leaves the previous reason in place.
            switch (checkedId) {
                case R.id.rb_dispute1:
                    disputeReason = rbReason1.getText().toString().trim();
                    break;
                case R.id.rb_dispute2:
                    disputeReason = rbReason2.getText().toString().trim();
                    break;
                case R.id.rb_dispute3:
                    disputeReason = rbReason3.getText().toString().trim();
                    break;
                case R.id.rb_dispute4:
                    disputeReason = rbReason4.getText().toString().trim();
                    break;
                case R.id.rb_dispute5:
                    disputeReason = rbReason5.getText().toString().trim();
                    break;
                case R.id.rb_dispute6:
                    disputeReason = rbReason6.getText().toString().trim();
                    break;
            }

            // Picking a preset reason locks the text field, so the user cannot type a second
            // reason that would not be sent.
            if(!StringUtil.isEmpty(disputeReason))
            {
                edReason.setEnabled(false);
            }else{
                edReason.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        String reason = edReason.getText().toString();
        if(StringUtil.isEmpty(disputeReason)&&StringUtil.isEmpty(reason))
        {
            showToast("请选择或输入纠纷的原因");
            return;
        }
       if(isRequest)
       {
           isRequest=false;
           // The preset wins: if a button is checked and text was typed too, only the button's
           // label is sent. The typed text is sent only when no preset was chosen.
           getAppalyDpute(StringUtil.isEmpty(disputeReason) ? reason : disputeReason);
       }else{
           showToast("请求已发送，请稍后再试");
       }
    }

    private void getAppalyDpute(String disputeReason) {
        showLoadingDialog();
        TransOrderAPI.getInstance().getAppalyDpute(orderId, disputeReason, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(final JsonResponse response) {
                showToast("申请纠纷成功");
                hideLoadingDialog();
                // isRequest is not reset on success because the screen closes here.
                DisputeDisposalActivity.this.finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast(response.getMessage() + "");
                hideLoadingDialog();
                isRequest=true;
            }
        });
    }
}
