/*
 * A form screen for goods name, weight and volume (方数) that returns its values to the screen that
 * opened it. receiveDataFromPreActivity keeps the incoming extras, and initComponent prefills the
 * three fields from the keys goodsName, weight and party when extras exist. Pressing save runs
 * validationData and, if it passes, sends the trimmed values back under those same keys as a
 * RESULT_OK result and finishes. The toolbar home button leaves at once when the name field is
 * empty, and otherwise asks through a TipsDialog before unsaved input is discarded.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.TipsDialog;

public class NGoodsInfoActivity extends FrameActivity implements View.OnClickListener{

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.edt_goodsName)
    EditText mGoodsName;   //货物名称
    @InjectView(R.id.edt_goodsWeight)
    EditText mGoodsWeight; //货物重量
    @InjectView(R.id.edt_goodsParty)
    EditText mParty; //货物方数
    @InjectView(R.id.btn_save)
    Button mSave;
    /**
     * Holds the caller's extras. It stays null when the intent carried none, and initComponent
     * then leaves the fields blank. Prefilling only works if receiveDataFromPreActivity runs
     * before initComponent.
     */
    private Bundle bundle =  null;

    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()){
            case android.R.id.home:
                // Only the name field decides whether to warn. Text in weight or volume with an
                // empty name still leaves without asking. The raw, untrimmed text is checked here,
                // unlike in validationData.
                if(CheckUtil.isNull(mGoodsName.getText().toString())){
                    finish();
                }else{
                    compileSaveShow();
                }
                // Returning true marks the home press as handled, so the superclass does not also
                // act on it.
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }
    private void compileSaveShow(){
        // The cancel callback finishes the screen and drops the input. The ok callback does
        // nothing, which leaves the form open for saving.
        TipsDialog.makeDialog(this, "提示","填写数据尚未保存，请先保存数据。", "继续","离开",new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {
                finish();
            }

        }).show();


    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_goods_info);
        setToolbar(mToolbar);
        if(bundle!= null){
            mGoodsName.setText(bundle.getString("goodsName"));
            mGoodsWeight.setText(bundle.getString("weight"));
            mParty.setText(bundle.getString("party"));
        }
    }

    @Override
    protected void initListener() {
        mSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until validation passes, nothing is returned and the screen stays open. Values go back
        // trimmed, so a weight typed as " 12 " returns as "12".
        if(validationData()){
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("goodsName",getGoodsName());
            mBundle.putString("weight",getGoodsWeight());
            mBundle.putString("party",getGoodsParty());
            intent.putExtras(mBundle);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 数据校验：货物名称必填，重量和方数至少填写一项
     */
    private boolean validationData(){
        boolean b;
        if(CheckUtil.isNull(getGoodsName())){
            b = false;
            showToast("货物名称不能为空");
        }
        else if(CheckUtil.isNull(getGoodsWeight()) && CheckUtil.isNull(getGoodsParty())) {
            b = false;
            showToast("货物“吨/方”必填一项");
        } else{
            b = true;
        }
        return b;
    }

    private String getGoodsName(){
        return mGoodsName.getText().toString().trim();
    }

    private String getGoodsWeight(){
        return mGoodsWeight.getText().toString().trim();
    }

    private String getGoodsParty(){
      return   mParty.getText().toString().trim();
    }
}
