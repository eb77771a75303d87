/*
 * Shows one vehicle owner's entry from the online garage. It reads the owner id, distance, vehicle
 * length, member flag and customer id from the launching intent's extras, shows the distance and
 * length at once, and then asks HomeAPI for the remaining details. On success it fills the text
 * views and stores the result in details, which every click handler needs. Chat opens a
 * conversation through getInfoByHid when the owner has a chat id and the "hlogin" preference is
 * set; otherwise it offers a call or SMS dialog. initComponent reads the fields that
 * receiveDataFromPreActivity sets.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.OnlineGarageDetails;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.widgets.view.TipsDialog;

public class OnlineGarageDetailsActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.detail_auth)  TextView tvAuth;
    @InjectView(R.id.detail_chat)  Button btnChat;
    @InjectView(R.id.detail_sms)  Button btnSms;
    @InjectView(R.id.toolbar)  Toolbar toolbar;
    @InjectView(R.id.detail_loction) TextView tvLoction;
    @InjectView(R.id.detail_distance) TextView tvDistance;
    @InjectView(R.id.detail_transport) TextView tvTransport;
    @InjectView(R.id.detail_cars) TextView tvCarType;
    @InjectView(R.id.detail_carsLenth) TextView tvCarLenth;
    @InjectView(R.id.detail_carNumber) TextView tvCarNumber;
    @InjectView(R.id.detail_name) TextView tvName;
    @InjectView(R.id.detail_tel) TextView tvTel;
    @InjectView(R.id.detail_history) TextView tvHistory;
    /**
     * id is sent as the first argument of the detail request and customerId as the second;
     * distance and carLenth are only displayed.
     */
    private String id,distance,carLenth,customerId;
    /**
     * Only the value 1 shows the history link. A missing extra reads as 0, which hides it.
     */
    private int isMember;
    private OnlineGarageDetails details;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle b = getIntent().getExtras();
        // With no extras every field keeps its default (null or 0), so initComponent shows the
        // owner-id error toast and sends no request.
        if (b != null){
            id = b.getString("id");
            distance = b.getString("distance");
            isMember = b.getInt("isMember",0);
            customerId = b.getString("customerId");
            carLenth = b.getString("carLenth");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_online_garage_details);
        setToolbar(toolbar);
        if (!StringUtil.isEmpty(distance)){
            // The HTML font tag colours only the distance value. For a distance of "3km", the
            // fixed prefix stays plain and "3km" is drawn in orange.
            tvDistance.setText(Html.fromHtml("距您<font color=#f79e3c>"+distance+"</font>"));
        }
        if (!StringUtil.isEmpty(carLenth)){
            tvCarLenth.setText(carLenth);
        }
        tvHistory.setVisibility(isMember == 1 ? View.VISIBLE : View.GONE);
        // An empty owner id skips the request, so details stays null and the buttons do nothing.
        if (!StringUtil.isEmpty(id)) {
            onlineCarLibraryDetail(id);
        } else {
            showToast("车主ID错误");
        }
    }

    @Override
    protected void initListener() {
        tvHistory.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        btnSms.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        // Clicks that arrive before the detail response has set details are ignored.
        if (details == null) {
            return;
        }
        switch (view.getId()){
            case R.id.detail_history:
                 Bundle b = new Bundle();
                 b.putString("customerId",details.getCustomerId());
                 openActivityNotClose(TransportRouteActivity.class,b);
                 break;
            case R.id.detail_chat:
                // Chat needs both a non-empty chat id and a true "hlogin" preference; if either is
                // missing, the call/SMS dialog is shown instead.
                if (StringUtil.isEmpty(details.getHuanxi()) || !preference.getBoolean("hlogin")){
                    tipsDialog();
                }else {
                    getInfoByHid();
                }
                break;
            case R.id.detail_sms:
                if (!StringUtil.isEmpty(details.getMobile())){
                    // The smsto URI opens the messaging app addressed to the owner with a
                    // prefilled body; nothing is sent until the user confirms.
                    Uri smsToUri = Uri.parse("smsto:"+details.getMobile());
                    Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);
                    mIntent.putExtra("sms_body","您好，我在【示例货运】在线车库中看见你的车辆信息并很感兴趣，有没兴趣聊聊！");
                    startActivity(mIntent);
                }else {
                    showToast("该车主未提供手机号码");
                }
                break;
        }
    }

    private void tipsDialog() {
        // The dialog is only opened from onClick after its null check, so details is set inside
        // both callbacks. The OK button calls the owner and the cancel button composes an SMS.
        TipsDialog.makeDialog(OnlineGarageDetailsActivity.this, "提示", "车主目前不在线哦！你可以用以下方式联系他", "拨打电话", "短信咨询", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                if (!StringUtil.isEmpty(details.getMobile())){
                    // ACTION_CALL starts the call directly rather than showing the dialer, which
                    // requires the call-phone permission on the device.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + details.getMobile()));
                    startActivity(intent);
                }else {
                    showToast("该司机未提供手机号码");
                }
            }
            @Override
            public void onCancelClick() {
                if (!StringUtil.isEmpty(details.getMobile())){
                    Uri smsToUri = Uri.parse("smsto:"+details.getMobile());
                    Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);
                    mIntent.putExtra("sms_body","您好，我在【示例货运】在线车库中看见你的车辆信息并很感兴趣，有没兴趣聊聊！");
                    startActivity(mIntent);
                }else {
                    showToast("该司机未提供手机号码");
                }
            }
        }).show();
    }
    /**
     * 车库详情
     */
    private void onlineCarLibraryDetail(String customerFId) {
        // The loading dialog shown here is hidden by both callbacks, on success after the views
        // are filled and on failure before the toast.
        showLoadingDialog();
        HomeAPI.getInstance().onlineCarLibraryDetail(customerFId, customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // This is the only place details is assigned. The click handlers and tipsDialog
                // read it; until this response has arrived the clicks do nothing.
                details = jsonResponse.getData(OnlineGarageDetails.class);
                tvTransport.setText(details.getFlowTo());
                tvCarType.setText(details.getCarType());
                tvCarNumber.setText(linanUtil.getLicensePlate(details.getCarNumber()));
                tvName.setText(details.getRealName());
                // Only numbers of at least five characters are passed to parseToLastUnknown with
                // 5. Shorter or empty numbers leave tvTel as the layout defined it.
                if (!StringUtil.isEmpty(details.getMobile()) && details.getMobile().length() >= 5){
                    tvTel.setText(StringUtil.parseToLastUnknown(details.getMobile(),5));
                }
                // A non-empty examine code shows the label: "1" maps to pending, "2" to verified
                // and "3" to rejected. Any other non-empty value reads as unverified, and an empty
                // code hides the label.
                if (!StringUtil.isEmpty(details.getExamine())){
                    tvAuth.setVisibility(View.VISIBLE);
                    if (details.getExamine().equals("1")){
                        tvAuth.setText("待认证");
                    }else if (details.getExamine().equals("2")){
                        tvAuth.setText("已认证");
                    }else if (details.getExamine().equals("3")){
                        tvAuth.setText("认证不通过");
                    }else {
                        tvAuth.setText("未认证");
                    }
                }else {
                    tvAuth.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(details.getAddress())){
                    tvLoction.setText(details.getAddress());
                }else {
                    tvLoction.setText("暂无定位信息");
                }
                hideLoadingDialog();
            }
            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // The failure toast is built from the response's status and message.
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }
    /**
     * 环信账号
     */
    private void getInfoByHid(){
        showLoadingDialog();
        // The owner's chat id from details is looked up to get that user's profile.
        HomeAPI.getInstance().getInfoByHid(details.getHuanxi(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The whole response is converted into a UserInfo, which LinanUtil uses to open
                // the chat screen with that user.
                UserInfo model = JsonUtil.fromObject(jsonResponse,UserInfo.class);
                LinanUtil.getInstance(OnlineGarageDetailsActivity.this).gotoChartActivity(OnlineGarageDetailsActivity.this, model);
                hideLoadingDialog();
            }
            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Any failed lookup is reported as the user not existing, whatever the actual
                // cause.
                showToast("无该用户");
            }
        });
    }
}
