/*
 * Collects remark options from four check boxes, one radio group and a free-text field, and
 * returns them to the caller as one comma-separated string. onCheckedChanged keeps the checked
 * radio button's label, and save runs validationData to fill list and getRemark to join it, then
 * sets the result under Contants.GOODS_REMARK and finishes. list is shared state: it is filled on
 * save and emptied in onStop.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 备注
 */
public class NRemarkActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.group_remark)
    RadioGroup mGroup;
    @InjectView(R.id.chb_no)
    CheckBox mNo;
    @InjectView(R.id.chb_waterproof)
    CheckBox mWaterproof;
    @InjectView(R.id.chb_truck)
    CheckBox mTruck;
    @InjectView(R.id.chb_return)
    CheckBox mReturn;
    @InjectView(R.id.remark)
    EditText mRemark;
    @InjectView(R.id.btn_save)
    Button mSave;
    ArrayList<String> list;
    /**
     * Labels of the last checked boxes and radio button; each is null until its control is used.
     */
    private String radioNo, radioRetur, radioTruck, radioWaterproof, radioNumber;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_remark);
        setToolbar(mToolbar);
        list = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        mGroup.setOnCheckedChangeListener(this);
        mSave.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton btn = (RadioButton) findViewById(checkedId);
        // Only the latest radio choice is kept; earlier ones are overwritten.
        radioNumber = btn.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Save never blocks: the result is always set, with an empty remark when nothing is chosen
        // or typed.
        validationData();
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("remark", getRemark());
        intent.putExtras(mBundle);
        // The remark goes back under the key "remark".
        setResult(Contants.GOODS_REMARK, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // validationData appends on every call and never clears, so this is the only place list is
        // emptied.
        list.clear();
    }

    private void validationData() {
        // The order of these checks fixes the order in the result: the mNo, mTruck, mWaterproof
        // and mReturn labels, then free text, then the radio label. Removing a null or absent
        // label leaves list unchanged.
        if (mNo.isChecked()) {
            radioNo = mNo.getText().toString();
            list.add(radioNo);
        } else {
            list.remove(radioNo);
        }
        if (mTruck.isChecked()) {
            radioTruck = mTruck.getText().toString();
            list.add(radioTruck);
        } else {
            list.remove(radioTruck);
        }
        if (mWaterproof.isChecked()) {
            radioWaterproof = mWaterproof.getText().toString();
            list.add(radioWaterproof);
        } else {
            list.remove(radioWaterproof);
        }
        if (mReturn.isChecked()) {
            radioRetur = mReturn.getText().toString();
            list.add(radioRetur);
        } else {
            list.remove(radioRetur);
        }
        // Free text counts only when it has non-space characters, but it is stored untrimmed so
        // getRemark can match it against mRemark's text and leave it unquoted.
        if (!CheckUtil.isNull(mRemark.getText().toString().trim())) {
            list.add(mRemark.getText().toString());
        } else {
            list.remove(mRemark.getText().toString());
        }
        if (!CheckUtil.isNull(radioNumber)) {
            list.add(radioNumber);
        }

    }

    public String getRemark() {
        String subStr = "";
        if (list.size() > 0) {
            // Quotes every single character that stands alone between word boundaries in each item
            // except the free text: "x, ab" becomes "'x', ab". Java's \w is ASCII-only here, so
            // other scripts count as non-word characters.
            ArrayList<String> quoted = new ArrayList<>();
            for (String item : list) {
                quoted.add(item.equals(mRemark.getText().toString()) ? item
                        : Pattern.compile("\\b([\\w\\W])\\b").matcher(item).replaceAll("'$1'"));
            }
            // Drops the brackets of ArrayList.toString, leaving items joined by ", ": [ab, cd]
            // gives "ab, cd". An empty list skips this and returns "".
            subStr = quoted.toString().substring(1, quoted.toString().length() - 1);

        }
        return subStr;
    }

}
