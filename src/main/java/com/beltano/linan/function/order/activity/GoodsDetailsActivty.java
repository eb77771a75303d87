/*
 * Shows one goods source's details, loaded from the server by goodsId, and lets the user act on
 * it. The quotedId extra decides the screen: above zero it inflates a layout with a delete-quote
 * button, otherwise one with resend and cancel-quotation buttons. getGoodsDetailData fetches the
 * record, caches it in goodsData and fills the text views through setViewData. On success, each
 * action button's request opens MainActivity and finishes this screen.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsDetails;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.activity.NReleaseGoodsActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.TipsDialog;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * * @类名称 货源详情
 */

public class GoodsDetailsActivty extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tvOrderNum)
    TextView tvOrderNum;

    @InjectView(R.id.tvLoadGoodsAddr)
    TextView tvLoadGoodsAddr;

    @InjectView(R.id.tvUpLoadGoodsAddr)
    TextView tvUpLoadGoodsAddr;

    @InjectView(R.id.tvLoadGoodsTime)
    TextView tvLoadGoodsTime;

    @InjectView(R.id.tvGoodsType)
    TextView tvGoodsType;

    @InjectView(R.id.tvGoodsWeight)
    TextView tvGoodsWeight;

    @InjectView(R.id.tvCarType)
    TextView tvCarType;

    @InjectView(R.id.tvCarLenth)
    TextView tvCarLenth;

    @InjectView(R.id.tvRemark)
    TextView tvRemark;

    @InjectView(R.id.tvPayType)
    TextView tvPayType;

    @InjectView(R.id.tvBackOrder)
    TextView tvBackOrder;
    /**
     * Found with findViewById in initComponent rather than injected, since each button exists in
     * only one of the two layouts. The fields for the layout not inflated stay null.
     */
    Button callPhoneBtn;
    Button cancelBtn;
    Button detelBtn;

    private String goodsId;
    /**
     * Stays 0 when the extra or the whole bundle is absent, which selects the goods-source layout
     * in initComponent.
     */
    private long quotedId = 0;
    private ProvincesCascade pc;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
            quotedId = bundle.getLong("quotedId", 0);
        }
    }

    @Override
    protected void initData() {
        getGoodsDetailData();
    }

    @Override
    protected void initComponent() {
        pc = ProvincesCascade.newInstance(this);
        // Needs quotedId already read from the intent extras. For example, quotedId 12 gives
        // car_find_goods_details with only detelBtn wired, while 0 gives the other layout with
        // callPhoneBtn and cancelBtn.
        if (quotedId > 0) {
            setContentView(R.layout.car_find_goods_details);
            detelBtn = (Button) findViewById(R.id.detelBtn);
            detelBtn.setOnClickListener(this);
        } else {
            setContentView(R.layout.activity_goods_details_activty);
            callPhoneBtn = (Button) findViewById(R.id.detail_callPhone);
            cancelBtn = (Button) findViewById(R.id.detail_cancel_quotation);
            callPhoneBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
        }
        // mToolbar must already be bound by this point, and the injector requires R.id.toolbar in
        // whichever layout was set.
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_callPhone:
                MobclickAgent.onEvent(this, "2");
                // goodsData is null until the detail request succeeds, so a click before then
                // passes a null "resend" extra to NReleaseGoodsActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("resend", goodsData);
                openActivity(NReleaseGoodsActivity.class, bundle);
                break;
            case R.id.detail_cancel_quotation:
                getCancelQuote();
                break;
            case R.id.detelBtn:
                // Deletion runs from onCancelClick; onOkClick does nothing.
                TipsDialog.makeDialog(this, "确定要删除报价", "删除报价后，您的报价将失效，是否确认删除报价？",  "取消","删除", new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        deteleQuote();
                    }
                }).show();
                break;
        }
    }

    private void getCancelQuote() {
        showLoadingDialog();
        // Cancels by goodsId. On success the loading dialog is hidden, MainActivity is opened and
        // this screen finishes. On failure only the dialog is hidden and the screen stays open,
        // with String.valueOf turning a null message into the text "null".
        TransOrderAPI.getInstance().getCancelQuote(goodsId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("取消询价成功");
                hideLoadingDialog();
                openActivityNotClose(MainActivity.class, null);
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    private void deteleQuote() {
        showLoadingDialog();
        // Same flow as getCancelQuote but keyed by quotedId, which is above zero only on the
        // layout that shows detelBtn.
        TransOrderAPI.getInstance().deteleQuote(quotedId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("删除成功");
                hideLoadingDialog();
                openActivityNotClose(MainActivity.class, null);
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**
     * The last loaded detail record, read by the resend action. It is replaced on each successful
     * load, possibly with null, which setViewData tolerates.
     */
    GoodsDetails.DataEntity goodsData;

    private void getGoodsDetailData() {
        showLoadingDialog();
        OrderAPI.getInstance().getGoodsSource(goodsId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The loading dialog is hidden on both paths before anything else is done with the
                // response.
                hideLoadingDialog();
                GoodsDetails.DataEntity data = jsonResponse.getData(GoodsDetails.DataEntity.class);
                goodsData = data;
                setViewData(data);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    private void setViewData(GoodsDetails.DataEntity o) {
        // A null record leaves every view showing its layout text.
        if (o != null) {
            // Province and city ids must be numeric strings, since Long.parseLong rejects anything
            // else; only an empty area falls back to 0. For example, province "11", city "1101"
            // and area "" become ids 11, 1101 and 0 for the lookup.
            String startPlace = pc.getPositionNameById(Long.parseLong(o.getStartProvince()), Long.parseLong(o.getStartCity()), StringUtil.isEmpty(o.getStartArea()) ? 0 : Long.parseLong(o.getStartArea()));
            String endPlace = pc.getPositionNameById(Long.parseLong(o.getDestinationProvince()), Long.parseLong(o.getDestinationCity()), StringUtil.isEmpty(o.getDestinationArea()) ? 0 : Long.parseLong(o.getDestinationArea()));
            tvOrderNum.setText(o.getGoodsSourceNo());
            tvLoadGoodsAddr.setText(startPlace);
            tvUpLoadGoodsAddr.setText(endPlace);
            tvCarType.setText(o.getVehicleType());
            tvGoodsWeight.setText(o.getGoodsWeightVolume());
            tvCarLenth.setText(o.getVehicleLong());
            tvRemark.setText(o.getRemark());
            tvPayType.setText(o.getPayMethod());
            tvGoodsType.setText(o.getGoodsName());
            tvLoadGoodsTime.setText(o.getDespatchDate());
            // Only the exact string "1" shows 需要; any other value shows 不需要.
            if(!CheckUtil.isNull(o.getIsReceipt()) && o.getIsReceipt().equals("1")){
                tvBackOrder.setText("需要");
            }  else {
                tvBackOrder.setText("不需要");
            }
        }
    }
}
