/*
 * Shows a read-only summary of an insurance order held in an InsuranceUpdataDataEven, then pays
 * for it from the user's wallet. The event arrives through onEventMainThread and is kept in the
 * event field. initComponent reads that field to fill the views, and the payment steps read it and
 * add the entered password to it. Pressing submit runs getMyWallet, whose reply leads to a
 * password-setup prompt, a recharge prompt or the pay dialog. Confirming the pay dialog calls
 * submitNewInsureance, whose reply shows a success dialog or, for one status, lets the user try
 * the password again.
 */
package com.beltano.linan.function.find.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.activity.WebViewActivity;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.InsuranceUpdataDataEven;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceActivity;
import com.beltano.linan.function.mine.activity.MineWalletFindPwd1Activity;
import com.beltano.linan.function.mine.activity.MineWalletPasswordActivity;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.utils.OpenPayUtil;
import com.beltano.linan.widgets.view.TipsDialog;

/**
 * The activity is its own click listener, so one onClick handles the clause link, the back text
 * and the submit button.
 */
public class AffirmInsuranceActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_insurance)
    TextView mInsuranceExplain;
    @BindView(R.id.text_back)
    TextView mBack;
    @BindView(R.id.text_insuranceSubmit)
    Button mSumbmit;

    @BindView(R.id.text_name)
    TextView mName;
    @BindView(R.id.text_phone)
    TextView mPhone;
    @BindView(R.id.text_startAddress)
    TextView mStartAddress;
    @BindView(R.id.text_endAddress)
    TextView mEndAddress;
    @BindView(R.id.text_time)
    TextView mTime;
    @BindView(R.id.text_plateNumber)
    TextView mPlateNumber;
    @BindView(R.id.text_goodsName)
    TextView mGoodsName;
    @BindView(R.id.text_goodsValue)
    TextView mGoodsValue;
    @BindView(R.id.text_rate)
    TextView mRate;
    @BindView(R.id.text_premium)
    TextView mPremium;
    @BindView(R.id.text_goodsNumber)
    TextView mGoodsNumber;
    @BindView(R.id.text_packageCode)
    TextView mPackageCode;
    @BindView(R.id.text_idCard)
    TextView mIdCard;

    @BindView(R.id.tvIdCarhint)
    TextView tvIdCarhint;

    /**
     * Balance formatted by StringUtil.to2Decimal in getMyWallet and shown by setPasswordDilag; it
     * is set only after a wallet reply passes the password-set check.
     */
    private String _walletBalance;
    /**
     * Order data shared by the whole screen: stored by onEventMainThread, shown by initComponent,
     * given a password in the pay dialog and sent as the request by submitNewInsureance. It stays
     * null until an event is stored.
     */
    InsuranceUpdataDataEven event;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    public void onEventMainThread(InsuranceUpdataDataEven event) {
        // Null events, and events that arrive while finishing, are dropped; otherwise a later
        // event replaces the earlier one.
        if (isFinishing() || event == null) {
            return;
        } else {
            this.event = event;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_affirm_insurance);
        setToolbar(mToolbar);

        // Every line below reads event, so an event must already be stored when this runs.
        mName.setText(event.getInsuranceName());
        mPhone.setText(event.getLinkMobile());
        mStartAddress.setText(event.getStartDestination());
        mEndAddress.setText(event.getEndDestination());
        mTime.setText(event.getStartTime());
        mPlateNumber.setText(event.getLicensePlate());
        mGoodsName.setText(event.getGoodsName());
        // Goods value gets a yuan suffix, the premium a yuan-sign prefix and the rate a per-mille
        // sign, e.g. a rate of 0.5 shows as "0.5‰".
        mGoodsValue.setText(event.getGoodsValue()+"元");
        mPremium.setText("￥"+event.getInsuranceCost());
        mRate.setText(event.getInsuranceRate()+"‰");
        mGoodsNumber.setText(event.getGoodsUnit());
        mPackageCode.setText(event.getPackCode());
        // Both this label and the number below test the same condition, so they stay matched: a
        // non-empty licence shows the licence label and number, otherwise the ID-card label and ID
        // number.
        tvIdCarhint.setText(StringUtil.isEmpty(event.getInsurantLicence())?"身份证号":"营业执照号码");

        mIdCard.setText(StringUtil.isEmpty(event.getInsurantLicence())?event.getInsurantIdNumber():event.getInsurantLicence());
    }

    @Override
    protected void initListener() {
        mSumbmit.setOnClickListener(this);
        mInsuranceExplain.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_insurance:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "保费说明");
                // Opens the clause page in WebViewActivity, which takes the "title" and "url"
                // extras.
                intent.putExtra("url", "http://www.freight-portal.example/protocol/insurance/insuranceClauseApp.html");
                startActivity(intent);
                break;
            case R.id.text_back:
                finish();
                break;
            case R.id.text_insuranceSubmit:
                // Submit does not send the order yet; it checks the wallet first.
                getMyWallet();
                break;
        }
    }

    /**
     * Builds the pay dialog with the stored balance and the premium, then waits for the password.
     * The failure path of submitNewInsureance reopens it, still showing the balance from the
     * earlier wallet check.
     */
    private void setPasswordDilag() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_password, null);

        TextView balanceText = (TextView) view.findViewById(R.id.text_balance);
        balanceText.setText(_walletBalance);

        TextView payAmountText = (TextView) view.findViewById(R.id.text_payAmount);
        payAmountText.setText(event.getInsuranceCost());

        final EditText payPwd = (EditText) view.findViewById(R.id.edt_payPassword);
        Button ok = (Button) view.findViewById(R.id.btn_pay);
        ImageButton delectBtn = (ImageButton) view.findViewById(R.id.imageBtn_delect);

        final Dialog dialog = new Dialog(context);
        dialog.show();
        Window window = dialog.getWindow();
        // The dialog is shown before its window is styled and given the view. ColorDrawable(0) is
        // transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only entry only shows a toast, and the dialog stays open.
                if (CheckUtil.isNull(payPwd.getText().toString().trim())) {
                    showToast("请输入支付密码");
                } else {
                    // The trimmed password goes onto event before submitting, because the whole
                    // event is the request body.
                    event.setPassword(payPwd.getText().toString().trim());
                    submitNewInsureance();
                    dialog.dismiss();
                }
            }
        });

        delectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses the dialog without submitting.
                dialog.dismiss();
            }
        });
    }

    /**
     * 钱包账户余额不足进行充值
     */
    private void setPayBalancedInsufficientDilag() {
        TipsDialog.makeDialog(this, "提示", "获取钱包余额不足，请先进行充值", "充值", "取消", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                // Opens the recharge screen for a result with request code OpenPayUtil.PAYREQUEST;
                // cancelling instead closes this screen.
                startForResult(null, OpenPayUtil.PAYREQUEST, MineWalletRechargeActivity.class);
            }

            @Override
            public void onCancelClick() {
                finish();
            }
        }).show();
    }

    /**
     * 设置钱包密码
     */
    private void setPayPasswordDilag() {
        TipsDialog.makeDialog(this, "提示", "请先设置钱包密码", "设置", "取消", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                // Opens password setup while keeping this screen open; cancelling closes it.
                openActivityNotClose(MineWalletPasswordActivity.class, null);
            }

            @Override
            public void onCancelClick() {
                finish();
            }
        }).show();
    }

    /**
     * Fetches the wallet and picks the next step: a missing password leads to the setup prompt, a
     * premium above the balance to the recharge prompt, and anything else to the pay dialog.
     */
    public void getMyWallet() {

        showLoadingDialog();
        MineAPI.getInstance().getMyWallet(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {

                hideLoadingDialog();
                WalletInfo walletInfo = jsonResponse.getData(WalletInfo.class);
                // If the activity is finishing or the reply has no data, the flow stops silently,
                // after the loading dialog has already been hidden.
                if (isFinishing() || walletInfo == null) {
                    return;
                }
                if (!walletInfo.isHasSetPwd()) {
                    setPayPasswordDilag();
                    return;
                }
                // The balance is stored only on the paths that can reach the pay dialog.
                _walletBalance = StringUtil.to2Decimal(walletInfo.getBalance());

                // The premium string is parsed as a double. A compare result above zero means the
                // cost exceeds the balance: for example, a cost of 12.50 against a balance of
                // 10.00 leads to recharge, while 10.00 against 10.00 opens the pay dialog.
                double _insuranceCost = Double.parseDouble(event.getInsuranceCost());
                System.out.println("StringUtil.to2Decimal(walletInfo.getBalance()):  " + StringUtil.to2Decimal(walletInfo.getBalance()));
                System.out.println("比较：" + Double.compare(_insuranceCost, walletInfo.getBalance()));
                System.out.println("event.getInsuranceCost()：" + event.getInsuranceCost());
                if (Double.compare(_insuranceCost, walletInfo.getBalance()) > 0) {
                    setPayBalancedInsufficientDilag();

                } else {
                    setPasswordDilag();
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();

                // On failure, the retry button calls getMyWallet again and cancel closes the
                // screen.
                TipsDialog.makeDialog(AffirmInsuranceActivity.this, "提示", "获取钱包余额失败", "重新获取", "取消", new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {
                        getMyWallet();
                    }

                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                }).show();
            }

        });
    }

    /**
     * Sends event, which now carries the password, through FindAPI.addInsurance, with a loading
     * dialog shown until the reply arrives.
     */
    private void submitNewInsureance() {
        System.out.println("event: " + event);
        showLoadingDialog();

        FindAPI.getInstance().addInsurance(event, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // On success, the OK button opens MainActivity through openActivity, and the
                // cancel button opens the insurance list while keeping this screen.
                TipsDialog.makeDialog(AffirmInsuranceActivity.this, "投保成功", "稍后将发电子投保单，如需纸质保单请至恒通各连锁园区信息大厅公证处办理", "返回首页", "查看投保单",
                        new TipsDialog.onDialogListener() {
                            @Override
                            public void onOkClick() {
                                openActivity(MainActivity.class, null);
                            }

                            @Override
                            public void onCancelClick() {
                                openActivityNotClose(MineInsuranceActivity.class, null);
                            }
                        }).show();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();

                // Status 5003000 is the only one offering another attempt, either reopening
                // setPasswordDilag or opening password recovery; every other failure goes to
                // showRequestToast.
                if (jsonResponse.getStatus().equals("5003000")) {
                    TipsDialog.makeDialog(AffirmInsuranceActivity.this, "提示", jsonResponse.getMessage(), "重新输入", "找回密码", new TipsDialog.onDialogListener() {
                        @Override
                        public void onOkClick() {
                            setPasswordDilag();
                        }

                        @Override
                        public void onCancelClick() {
                            openActivityNotClose(MineWalletFindPwd1Activity.class, null);
                        }
                    }).show();

                } else {
                    showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                }
            }
        });
    }

}
