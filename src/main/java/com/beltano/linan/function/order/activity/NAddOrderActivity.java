/*
 * Lets the user place a transport order against a chosen quote, then routes payment for it. Goods
 * and quote data arrive as JSON in the launching Intent and fill the read-only fields. The user
 * adds contacts, fees and the agreement tick, and a submit click validates these and calls
 * confirmOrder. confirmOrder picks one of four paths: a wallet top-up, a deposit prompt, the
 * wallet-password dialog, or a direct order call, and every order request is sent through
 * getAddOrder. The isRequest flag gates new submissions while a dialog or request is pending, and
 * isPay makes onResume reload goodsInfo once a top-up has been started.
 */
package com.beltano.linan.function.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsQuoteList;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.OrderGoodsInfo;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.DialogNormal;
import com.beltano.linan.widgets.view.TipsDialog;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * getParam, called from initComponent, reads goodsInfo and quoteList data. So
 * receiveDataFromPreActivity must have filled those fields before initComponent runs.
 */
public class NAddOrderActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTransFree)
    TextView tvTransFree;
    @InjectView(R.id.tvLoadStartAddr)
    TextView tvLoadStartAddr;
    @InjectView(R.id.edLoadAddr)
    EditText edLoadAddr;
    @InjectView(R.id.edLoadName)
    EditText edLoadName;
    @InjectView(R.id.edLoadPhone)
    EditText edLoadPhone;
    @InjectView(R.id.ivContact)
    ImageView ivContact;
    @InjectView(R.id.tvLoadEndAddr)
    TextView tvLoadEndAddr;
    @InjectView(R.id.edUploadAddr)
    EditText edUploadAddr;
    @InjectView(R.id.edUpLoadName)
    EditText edUpLoadName;
    @InjectView(R.id.edUploadPhone)
    EditText edUploadPhone;
    @InjectView(R.id.ivUploadContact)
    ImageView ivUploadContact;
    @InjectView(R.id.edIndoFree)
    EditText edIndoFree;
    @InjectView(R.id.tvGoodsLoadTime)
    TextView tvGoodsLoadTime;
    @InjectView(R.id.tvGoodInfo)
    TextView tvGoodInfo;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvCarLenth)
    TextView tvCarLenth;
    @InjectView(R.id.tvPayTypeShow)
    TextView tvPayType;
    @InjectView(R.id.tvIsReceipt)
    TextView tvIsReceipt;
    @InjectView(R.id.tvRemarks)
    TextView tvRemarks;
    @InjectView(R.id.check)
    CheckBox check;
    @InjectView(R.id.tvOrder_agreement)
    TextView tvOrder_agreement;
    @InjectView(R.id.subitOrderBtn)
    Button subitOrderBtn;
    @InjectView(R.id.tvGoodsInfoHint)
    TextView tvGoodsInfoHint;
    @InjectView(R.id.ll_goodsInfo)
    LinearLayout ll_goodsInfo;
    @InjectView(R.id.rl_receiptFree)
    LinearLayout rl_receiptFree;
    @InjectView(R.id.edReceiptFree)
    EditText edReceiptFree;
    /**
     * Defaults to 0 when the launching Intent carries no goodsSourceId extra.
     */
    private long goodsSourceId;
    /**
     * Trimmed fee texts read on each submit click. confirmOrder replaces an empty one with "0"
     * before it is sent.
     */
    private String infoFree;
    private String receiptFree;
    private String loadAddr;
    /**
     * The contact and address values are copied from the inputs on every submit click. Requests
     * sent later, including after the password check, use the values as they were at that click.
     */
    private String loadNamr;
    private String loadPhone;
    private String uploadAddr;
    private String upLoadName;
    private String upLoadPhone;
    /**
     * True means a new submit may proceed. It is cleared when the pay dialog opens or a direct
     * order call starts. It is set back to true on ivCancel, on a dialog cancel, on a failed
     * password check or order call, on a wallet shortfall, and by the deposit prompt's onOkClick.
     */
    private boolean isRequest = true;
    /**
     * Tracks whether the goods-detail section is currently expanded; the tvGoodsInfoHint click
     * flips it.
     */
    private boolean isShow;
    private ProvincesCascade pc;
    private DialogNormal dialogNormal;
    private ListView lvPhone;
    /**
     * Holds the phone numbers of the most recently picked contact. The adapter shows this same
     * list object, so it must be cleared and refilled rather than replaced.
     */
    private List<String> phoneNums;
    private ArrayAdapter<String> adapter;
    private GoodsQuoteList.QuoteList quoteList;
    private OrderGoodsInfo goodsInfo;
    private Dialog dialog;
    private TextView tvPayInfo;
    private TextView tvPayMothed;
    private TextView tvAccount;
    private EditText edWalletPass;
    private ImageView ivCancel;
    private Button subitPayBtn;
    private String walletPwd;
    /**
     * Set to 1 when a wallet top-up is started. From then on, every onResume reloads goodsInfo
     * from the server.
     */
    private int isPay = 0;
    private int contactRequestCode;


    @Override
    protected void receiveDataFromPreActivity() {
        // The two JSON extras are parsed into the quote and goods objects that getParam and the
        // order calls read.
        goodsSourceId = getIntent().getLongExtra("goodsSourceId",0);
        quoteList = JsonUtil.fromJson(getIntent().getStringExtra("goodsQuoteList"), GoodsQuoteList.QuoteList.class);
        goodsInfo = JsonUtil.fromJson(getIntent().getStringExtra("goodsInfo"), OrderGoodsInfo.class);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_nadd_order);
        setToolbar(toolbar);
        pc = ProvincesCascade.newInstance(this);
        phoneNums = new ArrayList<String>();
        // The ArrayAdapter wraps phoneNums itself. Refilling that list and calling
        // notifyDataSetChanged is enough to update the phone picker.
        adapter = new ArrayAdapter<>(this, R.layout.dialog_list_item_left, phoneNums);
        getParam();
    }

    private void getParam() {
        // Shows the quoted amount with a currency sign prefixed.
        tvTransFree.setText("￥" + goodsInfo.getQuotedAmount());
        if (!StringUtil.isEmpty(goodsInfo.getStartDetailAddress())) {
            edLoadAddr.setText(goodsInfo.getStartDetailAddress());
        }
        if (!StringUtil.isEmpty(goodsInfo.getDestDetailAddress())) {
            edUploadAddr.setText(goodsInfo.getDestDetailAddress());
        }
        // Region names are looked up from the province, city and area codes through
        // ProvincesCascade, then passed through substringCity before display.
        String startAddr = pc.getPositionNameById(goodsInfo.getStartProvinceCode(), goodsInfo.getStartCityCode(), goodsInfo.getStartAreaCode());
        String endAddr = pc.getPositionNameById(goodsInfo.getDestProvinceCode(), goodsInfo.getDestCityCode(), goodsInfo.getDestAreaCode());
        tvLoadStartAddr.setText(pc.substringCity(startAddr));
        tvLoadEndAddr.setText(pc.substringCity(endAddr));
        String despatchDate = goodsInfo.getDespatchDate();
        // For a value shaped like yyyy-MM-dd HH:mm:ss (19 characters), the text runs from just
        // after the first '-' up to index 16. That gives MM-dd HH:mm, dropping the year and
        // seconds. A value of 16 characters or fewer keeps everything after the first '-'.
        if (!StringUtil.isEmpty(despatchDate) && despatchDate.length() > 16) {
            tvGoodsLoadTime.setText(despatchDate.substring(despatchDate.indexOf("-") + 1, 16));
        } else if (!StringUtil.isEmpty(despatchDate)) {
            tvGoodsLoadTime.setText(despatchDate.substring(despatchDate.indexOf("-") + 1, despatchDate.length()));
        }
        // Weight and volume are appended only when they are non-zero. For example, a weight of 5
        // and a volume of 0 yield the name followed by ", 5吨" and no volume part.
        tvGoodInfo.setText(goodsInfo.getGoodsName() + (goodsInfo.getGoodsWeight() == 0 ? "" : ", " + goodsInfo.getGoodsWeight() + "吨") + (goodsInfo.getGoodsVolume() == 0 ? "" : ", " + goodsInfo.getGoodsVolume() + "方"));
        tvCarLenth.setText(linanUtil.getVehicleLong(goodsInfo.getVehicleLong()));
        tvCarType.setText(linanUtil.getVehicleType(goodsInfo.getVehicleType()));
        // payMethod 1 shows the online-payment label; any other value shows the pay-on-delivery
        // label.
        tvPayType.setText(goodsInfo.getPayMethod() == 1 ? "在线支付" : "运费到付");
        tvIsReceipt.setText(goodsInfo.getIsReceipt() == 1 ? "需要" : "不需要");
        // The receipt-fee input is shown only when payMethod is 1 and isReceipt is 1. These are
        // the same two conditions under which submit requires and checks that fee.
        rl_receiptFree.setVisibility(goodsInfo.getPayMethod() == 1 && goodsInfo.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
        tvRemarks.setText(goodsInfo.getRemark());
        // confirmOrder only tests whether this value is empty, to decide whether the user has a
        // wallet password at all.
        walletPwd = goodsInfo.getWalletPwd();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. It replaces goodsInfo, whose wallet balance confirmOrder
        // compares, when returning from a started top-up.
        if (isPay == 1) {
            getWaybillOrder();
        }
        super.onResume();
    }

    @Override
    protected void initListener() {
        // ivCancel and subitPayBtn are not registered here. payDialog attaches this listener to
        // them each time it builds the pay dialog.
        tvOrder_agreement.setOnClickListener(this);
        subitOrderBtn.setOnClickListener(this);
        tvGoodsInfoHint.setOnClickListener(this);
        ivContact.setOnClickListener(this);
        ivUploadContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // dismiss does not fire the dialog's cancel listener, so isRequest is restored here
            // explicitly.
            case R.id.ivCancel:
                isRequest = true;
                dialog.dismiss();
                break;
            case R.id.ivContact:
                // The picked contact comes back in onActivityResult under this request code.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI),
                        56);
                break;
            case R.id.ivUploadContact:
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI),
                        57);
                break;
            case R.id.tvGoodsInfoHint:
                // setCompoundDrawables uses the drawable's existing bounds, so setBounds must be
                // called first or the arrow would not be drawn at its size. The down arrow marks
                // the expanded state.
                if (!isShow) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.order_btn_down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvGoodsInfoHint.setCompoundDrawables(null, null, nav_up, null);
                    ll_goodsInfo.setVisibility(View.VISIBLE);
                    isShow = true;
                } else {
                    Drawable nav_up = getResources().getDrawable(R.drawable.order_btn_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvGoodsInfoHint.setCompoundDrawables(null, null, nav_up, null);
                    ll_goodsInfo.setVisibility(View.GONE);
                    isShow = false;
                }
                break;
            case R.id.tvOrder_agreement:
                linanUtil.openHtml(this, "下订单交易协议", "dingdan_rule.html");
                break;
            case R.id.subitOrderBtn:
                // All inputs are captured before validation, so confirmOrder and the later
                // password step see the same values.
                loadNamr = edLoadName.getText().toString().trim();
                loadPhone = edLoadPhone.getText().toString().trim();
                loadAddr = edLoadAddr.getText().toString().trim();
                upLoadName = edUpLoadName.getText().toString().trim();
                upLoadPhone = edUploadPhone.getText().toString().trim();
                uploadAddr = edUploadAddr.getText().toString().trim();
                infoFree = edIndoFree.getText().toString().trim();
                receiptFree = edReceiptFree.getText().toString().trim();
                // Checks run in order: agreement ticked, then the receipt fee required and
                // compared only when payMethod and isReceipt are both 1. For example, a fee of
                // "600" against a quoted amount of 500 shows the over-limit toast and sends
                // nothing.
                if (!check.isChecked()) {
                    showToast("请勾选同意交易规则和平台担保规则协议");
                } else if (goodsInfo.getPayMethod() == 1 && goodsInfo.getIsReceipt() == 1 && StringUtil.isEmpty(receiptFree)) {
                    showToast("请输入回单款");
                } else if (goodsInfo.getPayMethod() == 1 && goodsInfo.getIsReceipt() == 1 && Integer.parseInt(receiptFree) > goodsInfo.getQuotedAmount()) {
                    showToast("回单款金额不能超过运费");
                } else {
                    confirmOrder();//下单
                }
                break;
            case R.id.subitPayBtn:
                // The password is verified by the server in checkWalletPwd before any order is
                // sent.
                String walletPsd = edWalletPass.getText().toString().trim();
                if (StringUtil.isEmpty(walletPsd)) {
                    showToast("请输入钱包密码");
                } else {
                    checkWalletPwd(walletPsd);
                }
                break;
        }
    }

    private void confirmOrder() {
        Log.i("lina",  "----fffff----");
        // Records an analytics event for every confirm attempt that passed validation, before any
        // branch is taken.
        MobclickAgent.onEvent(this, "20");
        // Empty fees become "0" so that the order request always carries a numeric text.
        infoFree = StringUtil.isEmpty(infoFree) ? "0" : infoFree;
        receiptFree = StringUtil.isEmpty(receiptFree) ? "0" : receiptFree;
        // Two shortfall cases stop the order. The first is online payment with a balance below the
        // quoted amount. The second is pay-on-delivery by a non-VIP whose balance is below the
        // guarantee amount.
        if ((goodsInfo.getPayMethod() == 1 && goodsInfo.getWalletBalanceAmount() < goodsInfo.getQuotedAmount()) ||
                (goodsInfo.getPayMethod() == 2 && goodsInfo.getIsVip() == 0 && goodsInfo.getWalletBalanceAmount() < goodsInfo.getGuaranteeAmount())) {
            // No request is sent on this path, so submit stays enabled for a retry after topping
            // up.
            isRequest = true;
            if (goodsInfo.getPayMethod() == 1 && goodsInfo.getWalletBalanceAmount() < goodsInfo.getQuotedAmount()) {
                this.isPay = 1;
                // The top-up covers only the gap. For example, a quoted amount of 500 and a
                // balance of 200 request "300".
                getSerialNumber(String.valueOf(goodsInfo.getQuotedAmount() - goodsInfo.getWalletBalanceAmount()));//下单充值
            } else if (goodsInfo.getPayMethod() == 2 && goodsInfo.getIsVip() == 0 && goodsInfo.getWalletBalanceAmount() < goodsInfo.getGuaranteeAmount()) {
                getIsVip(1);
            }
        } else if (StringUtil.isEmpty(walletPwd)) {
            showToast("如果您还没设置钱包密码，请点击【我的】-【我的钱包】-【设置钱包密码】");
        } else {
            // For payMethod 2, a VIP goes straight to getAddOrder without the password dialog. A
            // non-VIP whose balance covers the guarantee is shown the deposit prompt with pay 2,
            // which leads to payDialog. Any other payMethod opens payDialog directly.
            if (goodsInfo.getPayMethod() == 2) {
                if (isRequest) {
                    isRequest = false;
                    if (goodsInfo.getIsVip() == 1) {
                        getAddOrder(goodsSourceId, goodsInfo.getQuotedAmount(), infoFree, loadAddr, loadNamr, loadPhone,
                                uploadAddr, upLoadName, upLoadPhone, goodsInfo.getIsReceipt(), goodsInfo.getPayMethod(), quoteList.getCustomerId(), quoteList.getCustomerRole(),
                                goodsInfo.getIsVip(), goodsInfo.getGuaranteeAmount());
                    } else {
                        getIsVip(2);
                    }
                } else {
                    showToast("请求已发送，请稍后再试");
                }
            } else {
                if (isRequest) {
                    isRequest = false;
                    payDialog();
                } else {
                    showToast("请求已发送，请稍后再试");
                }
            }
        }
    }

    /**
     * Verifies the wallet password on the server. On success it closes the pay dialog and sends
     * the order. On failure the dialog stays open with the server's message shown, and submit is
     * re-enabled.
     */
    private void checkWalletPwd(String walletPsd) {
        showLoadingDialog();
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                dialog.dismiss();
                getAddOrder(goodsSourceId, goodsInfo.getQuotedAmount(), infoFree, loadAddr, loadNamr, loadPhone,
                        uploadAddr, upLoadName, upLoadPhone, goodsInfo.getIsReceipt(), goodsInfo.getPayMethod(), quoteList.getCustomerId(), quoteList.getCustomerRole(),
                        goodsInfo.getIsVip(), goodsInfo.getGuaranteeAmount());
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast(String.valueOf(response.getMessage()));
                hideLoadingDialog();
                isRequest = true;
            }
        });


    }

    /**
     * Besides its parameters, the request also carries the quote id from quoteList and the
     * receiptFree field. After success, customer role 3 opens InforUserOrderActivity with no
     * extras; any other role opens GoodsOrderActivity with flag 1. A failure re-enables submit.
     */
    private void getAddOrder(long goodsSourceId, int totalFreight, String informationCost, String loadDetailAddress, String loadName, String loadMobile,
                             String unloadDetailAddress, String unloadName, String unloadMobile, int isReceipt, int payMethod, long quotedCustomerId, int quotedCustomerRole, int isVip, int guaranteeAmount) {
        showLoadingDialog();
        TransOrderAPI.getInstance().getAddOrder(goodsSourceId, totalFreight, informationCost, loadDetailAddress, loadName, loadMobile,
                unloadDetailAddress, unloadName, unloadMobile, isReceipt, payMethod, quotedCustomerId, quotedCustomerRole, isVip, guaranteeAmount, quoteList.getQuotedId(), receiptFree, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        showToast("下单成功");
                        Bundle bundle = new Bundle();
                        if (quoteList.getCustomerRole() == 3) {
                            openActivity(InforUserOrderActivity.class, null);//转入信息跳转
                        } else {
                            bundle.putInt("flag", 1);
                            openActivity(GoodsOrderActivity.class, bundle);
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        showToast(String.valueOf(response.getMessage()));
                        hideLoadingDialog();
                        isRequest = true;
                    }
                });
    }

    /**
     * Only the goodsInfo field is replaced, and only on success; the fields already on screen are
     * not rewritten. On failure the previous goodsInfo is kept.
     */
    private void getWaybillOrder() {
        showLoadingDialog();
        TransOrderAPI.getInstance().getWaybillOrder(goodsSourceId, quoteList.getQuotedId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                goodsInfo = response.getData(OrderGoodsInfo.class);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast(String.valueOf(response.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**
     * Requests a serial number for a top-up of money. When the response has an ORDERID, the
     * payment SDK's server URL is set to the returned URL plus "/RMobPay/", and control passes to
     * SwtActivity.next. Without an ORDERID, only a toast is shown.
     */
    private void getSerialNumber(String money) {
        showLoadingDialog();
        MineAPI.getInstance().getSerialNumber(money, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LineNumber serialNumber = response.getData(LineNumber.class);
                if (!CheckUtil.isNull(serialNumber.getORDERID())) {
                    InitMacauPay.setServerUrl(serialNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(NAddOrderActivity.this).next(NAddOrderActivity.this, serialNumber, 0);
                } else {
                    showToast("订单号获取失败");
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * Builds a new pay dialog and rebinds its view fields on every call. The label and amount
     * follow payMethod: the quoted amount for 1, otherwise the guarantee amount. It is shown full
     * width at the bottom of the screen.
     */
    private void payDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
        if (goodsInfo.getPayMethod() == 1) {
            tvPayInfo.setText("货物运费");
        } else {
            tvPayInfo.setText("质保金");
        }
        tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("余额支付");
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        tvAccount.setText(goodsInfo.getPayMethod() == 1 ? "￥" + goodsInfo.getQuotedAmount() : "￥" + goodsInfo.getGuaranteeAmount());
        edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        // Outside touches do not close it. ivCancel or the back key closes it and restores
        // isRequest.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isRequest = true;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        // 设置宽高
        wml.width = WindowManager.LayoutParams.MATCH_PARENT;
        wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.BOTTOM;
        dialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 56: loading contact picked, 57: unloading contact picked
        if ((requestCode == 56 || requestCode == 57) && resultCode == Activity.RESULT_OK) {
            // Looks the contact up through the returned URI, then queries its phone rows by
            // contact id.
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // A null or empty cursor is reported as a permission refusal and ends the handling
            // before any field changes.
            if (cursor == null || cursor.getCount() < 1) {
                showToast("您已拒绝获取联系人，请先开启此功能权限");
                return;
            }
            cursor.moveToFirst();
            // Only the first row is used. The display name is put into the name field.
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{contactId}, null);//获取手机联系人
            // The picked contact's display name fills the name field of the side given by the
            // request code.
            if (requestCode == 56) {
                edLoadName.setText(username);
            } else if (requestCode == 57) {
                edUpLoadName.setText(username);
            }
            phoneNums.clear();
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Spaces, dashes and a +86 prefix are removed in that order. For example, "+86 12
                // 34-56" becomes "+861234-56", then "+86123456", then "123456".
                usernumber = usernumber.replace(" ", "");
                usernumber = usernumber.replace("-", "");
                usernumber = usernumber.replace("+86", "");
                phoneNums.add(usernumber);
            }
            phone.close();
            // One number fills the phone field directly, and several open a picker. With no
            // numbers, the phone field is left unchanged.
            if (phoneNums.size() == 1) {
                if (requestCode == 56) {
                    edLoadPhone.setText(phoneNums.get(0));
                } else if (requestCode == 57) {
                    edUploadPhone.setText(phoneNums.get(0));
                }
            } else if (phoneNums.size() > 1) {
                // the list listener is created only once, so it reads the current request from a field
                contactRequestCode = requestCode;
                // The picker dialog and its list are created once and reused on later picks.
                if (dialogNormal == null) {
                    dialogNormal = new DialogNormal(this, R.layout.phone_list);
                    lvPhone = (ListView) dialogNormal.findViewById(R.id.lv);
                    lvPhone.setAdapter(adapter);
                    lvPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (contactRequestCode == 56) {
                                edLoadPhone.setText(phoneNums.get(position));
                            } else if (contactRequestCode == 57) {
                                edUploadPhone.setText(phoneNums.get(position));
                            }
                            dialogNormal.dismiss();
                        }
                    });
                }
                // phoneNums was rebuilt above, so the list must be refreshed before the dialog
                // shows.
                adapter.notifyDataSetChanged();
                dialogNormal.show();
            }
        }
        // Every result, handled or not, is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the deposit prompt, with the guarantee amount replacing each "X" in the message
     * resource. onOkClick re-enables submit. With pay 1, onCancelClick starts a top-up of
     * guarantee minus balance; for example, 1000 minus 400 gives "600". With pay 2, it opens
     * payDialog.
     */
    private void getIsVip(final int pay) {
        TipsDialog.makeDialog(this, "您尚未缴纳保证金",
                getString(R.string.order_isVip).replaceAll("X", String.valueOf(goodsInfo.getGuaranteeAmount())), "再等等", "缴纳",
                new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {
                        isRequest = true;
                    }

                    @Override
                    public void onCancelClick() {
                        switch (pay) {
                            case 1:
                                isPay = 1;
                                getSerialNumber(String.valueOf(goodsInfo.getGuaranteeAmount() - goodsInfo.getWalletBalanceAmount()));//下单充值
                                break;
                            case 2:
                                payDialog();
                                break;
                        }
                    }
                }).show();
    }

}
