/*
 * Shows the frozen deposit amount passed in by the caller and lets the user ask the server to
 * unfreeze it. The amount comes from the extras, is shown with its unit, and is sent as-is in the
 * unfreeze request. A zero amount is refused locally with a toast. A successful request closes the
 * screen, and a failed one shows the server's message and keeps the screen open.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;

public class MineWalletDepositActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.bond)
    TextView mBondTv;

    @BindView(R.id.applyThaw)
    Button btnApplyThaw;

    /**
     * The frozen amount in yuan, read once from the extras and used both for the label and for the
     * unfreeze request.
     */
    double bond;

    @Override
    protected void receiveDataFromPreActivity() {
        // Requires extras; without any, getExtras returns null and this line throws.
        bond = getIntent().getExtras().getDouble("bond");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_deposit);
        setToolbar(mToolbar);
        mBondTv.setText("冻结金额：" + StringUtil.toString(bond) + "元");
    }

    @Override
    protected void initListener() {
        btnApplyThaw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applyThaw:
                // An exact zero check: only an amount of precisely 0.0 is refused, and any other
                // value, negative included, is sent.
                if (bond == 0) {
                    showToast("质保金为0，不能解冻");
                } else {
                    getApplyThaw();
                }
                break;
        }

    }

    /**
     * 申请解冻
     */
    private void getApplyThaw() {
        // The loading dialog depends on the showDialog flag, but hideLoadingDialog is called in
        // both outcomes either way.
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getApplyThaw(bond, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast("提交申请成功");
                // The screen closes after a successful request, so the user cannot apply twice
                // from the same screen.
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }
}
