/*
 * Compound form view that inflates the cargo insurance layout, binds its child views through
 * ButterKnife, and lets the host read and fill goods name, value, weight with unit, package code,
 * rate and premium. The rate is kept both in a field and as text, while the premium lives only in
 * its TextView. The unit and package rows open list dialogs that write the picked text back into
 * their views, and the confirm button hands control to the host's commitInsurance. validationData
 * checks fields in a fixed order, toasts the first problem and stores the parsed goods value only
 * when every check passes.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.activity.WebViewActivity;
import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.find.activity.PiccActivity;
import com.beltano.linan.utils.LinanUtil;

import java.text.DecimalFormat;

/**
 * 保险信息填写界面
 */

public class InsuranceInfoView extends RelativeLayout implements View.OnClickListener {
    public String TAG = InsuranceInfoView.class.getSimpleName();
    private Unbinder unbinder;
    //商品价值
    @BindView(R.id.value_goods)
    EditText mValueGoods;
    //保险费率
    @BindView(R.id.insurance_premium_rate)
    TextView mInsurancePremiumRate;
    //保费单位
    @BindView(R.id.premium_unit)
    TextView mPremiumUnit;
    //保费
    @BindView(R.id.Premium)
    TextView mPremium;

    //货物名称
    @BindView(R.id.goods_name)
    EditText mGoodsName;
    //保险条款
    @BindView(R.id.check)
    CheckBox mCheck;
    @BindView(R.id.picc_agreement)
    TextView mPiccAgreement;
    //确认按钮
    @BindView(R.id.ok)
    Button mOk;

    /**
     * Two decimals with at least one integer digit, so 0.5 formats as "0.50" and 1234 as
     * "1234.00".
     */
    private DecimalFormat moneyFormat;
    /**
     * Set only through setInsuranceRate and reset to 0 at construction; getInsuranceRate returns
     * this field, not the displayed text.
     */
    private double insuranceRate;
    /**
     * Assigned only by a successful validationData call, so it stays 0 until the form first
     * validates.
     */
    private double goodsValue;
    private double insuranceCost;

    @BindView(R.id.value_goodsName)
    EditText value_goodsName;//货物重量

    @BindView(R.id.value_goodsName_unit)
    TextView value_goodsName_unit;//重量单位

    @BindView(R.id.value_package)
    TextView value_package;//货物包装

    @BindView(R.id.rl_package)
    RelativeLayout rl_package;//货物包装

    private LinanUtil linanUtil;
    private Context context;

    public InsuranceInfoView(Context context) {
        this(context, null);
    }

    public InsuranceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuranceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, the returned view is this layout itself, so binding against it
        // finds the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_picc_insurance_info, this, true);
        linanUtil = LinanUtil.getInstance(context);
        // Must precede initListener, which calls methods on the bound fields and would fail on
        // nulls otherwise.
        unbinder = ButterKnife.bind(this, view);
        moneyFormat = new DecimalFormat("##0.00");
        initListener();
        insuranceRate = 0;
    }

    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Trimmed amount and unit text are joined with no separator, e.g. "20" and "kg" give "20kg";
     * the unit text is whatever the unit dialog last wrote.
     */
    public String getGoodsWegiht() {
        return value_goodsName.getText().toString().trim() + value_goodsName_unit.getText().toString();
    }

    public String getPackageCode() {
        return value_package.getText().toString().trim();
    }


    public void setGoodsName(String goodsName) {
        mGoodsName.setText(goodsName);
    }

    public String getGoodsName() {
        return mGoodsName.getText().toString();
    }

    public String getGoodsValue() {
        return mValueGoods.getText().toString();
    }

    public double getInsuranceRate() {
        return insuranceRate;
    }

    /**
     * The premium is held only as this text; getInsuranceCost reads the same view back and
     * validationData requires it to be non-empty.
     */
    public void setInsuranceCost(String insuranceCost) {
        mPremium.setText(insuranceCost);
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
        // Displays the double's default string plus a per-mille sign, e.g. 0.3 shows as "0.3 ‰".
        mInsurancePremiumRate.setText(insuranceRate + " ‰");
    }

    public String getInsuranceCost() {
        return mPremium.getText().toString();
    }

    /**
     * 校验录入的数据
     */
    public boolean validationData() {
        // Checks run in order and stop at the first failure, which is the only one toasted; the
        // result stays false unless the final branch is reached.
        boolean validation = false;
        if (CheckUtil.isNull(mGoodsName.getText().toString())) {
            showToast("货物名称不能为空");
        } else if (CheckUtil.isNull(mValueGoods.getText().toString())) {
            showToast("货物价值不能为空");
        } else if (CheckUtil.isNull(value_goodsName.getText().toString().trim())) {
            showToast("货物数量不能为空");
        } else if (CheckUtil.isNull(value_package.getText().toString().trim())) {
            showToast("包装代码不能为空");
        } else if (!mCheck.isChecked()) {
            showToast("请勾选我已阅读并同意（国内货运保险条款)");
        } else if (CheckUtil.isNull(mInsurancePremiumRate.getText().toString()) || CheckUtil.isNull(mPremium.getText().toString())) {
            showToast("请重新输入货物价值，以便获取费率和保费");
        } else {
            // Parsed only after all checks pass, e.g. "1200.5" becomes 1200.5.
            goodsValue = Double.valueOf(mValueGoods.getText().toString());
            validation = true;
        }

        return validation;
    }

    private void initListener() {
        // Each registered view routes to onClick below, which tells them apart by view id.
        mPiccAgreement.setOnClickListener(this);
        mOk.setOnClickListener(this);
        value_goodsName_unit.setOnClickListener(this);
        rl_package.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The context is cast to PiccActivity, so this view must be hosted by that activity or
            // the click throws ClassCastException.
            case R.id.ok:
                ((PiccActivity) context).commitInsurance();
                break;
            case R.id.value_goodsName_unit:
                // The chosen item's text replaces the unit label, which getGoodsWegiht then
                // appends to the amount.
                linanUtil.showListDialogWithHot(context, R.array.weight_unit, "请选择货物单位", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        value_goodsName_unit.setText(content);
                    }
                });
                break;
            case R.id.rl_package:
                // The chosen code is written into value_package, which getPackageCode returns and
                // validationData requires to be non-empty.
                linanUtil.showListDialogWithHot(context, R.array.package_code, "请选择包装代码", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        value_package.setText(content);
                    }
                });
                break;
            case R.id.picc_agreement:
                // The title and url extras are passed to WebViewActivity to show the insurance
                // terms page.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "国内货运保险条款");
                intent.putExtra("url", "http://www.carrier.example/protocol/insurance/premiumExplainApp.html");
                context.startActivity(intent);
                break;
        }
    }
}
