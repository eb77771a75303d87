/*
 * Lets the user choose a vehicle type and a vehicle length from two SelectInfoView grids and
 * returns the choice to the calling screen. initData loads the first ten labels of each string
 * array, initComponent sets the layout and fills both grids, and initListener routes grid taps to
 * onClickButton and the save button to onClick. onClickButton either records a label with its
 * index or, on the tenth item of a short grid, reloads the whole array. onClick checks both
 * choices and returns four extras under Contants.CAR_INFO, and the toolbar back arrow asks for
 * confirmation once something is chosen.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.CarInfoGridView;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.SelectInfoView;
import com.beltano.linan.widgets.view.TipsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 填写用车需求信息
 */
public class NDemandCarInfor extends FrameActivity implements SelectInfoView.IClickButtonListener, View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.gridview_carType)
    SelectInfoView mCarInfo;
    @InjectView(R.id.gridview_carlenght)
    SelectInfoView mLenghtInfo;
    @InjectView(R.id.btn_save)
    Button mSave;
    /**
     * Full label arrays from the last initAll call; onClickButton uses their size to rebuild a
     * grid with every entry.
     */
    List<String> list = null;
    List<String> lenghtData = null;
    private ArrayList<CarInfoGridView> arrayList, lenghtList;
    //车辆类型，车辆长度，车辆类型数字代表，车辆长度数字代表
    private String carType, lenght;
    /**
     * Index of the picked item in each grid; they stay 0 until a pick, but onClick only sends them
     * once both labels are non-null.
     */
    private int carTypeCode, lenghtCode;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        arrayList = new ArrayList<>();
        lenghtList = new ArrayList<>();
        // Both lists must be filled here before initComponent hands them to the grids, and each
        // array resource must hold at least 10 entries or list.get throws.
        arrayList = initAllCarType(10);
        lenghtList = initAllLenght(10);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean finishActivity = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaves directly only when neither label is set; if either one is picked, the
                // confirmation dialog shows instead.
                if (CheckUtil.isNull(carType) && CheckUtil.isNull(lenght)) {
                    finish();
                } else {
                    compileSaveShow();
                }
                break;
            default:
                finishActivity = super.onOptionsItemSelected(item);
                break;
        }
        // True for the home item, so the arrow is treated as handled.
        return finishActivity;
    }

    private void compileSaveShow() {
        // The positive button runs no code and keeps the screen open; only the negative one
        // finishes it.
        TipsDialog.makeDialog(NDemandCarInfor.this, "提示", "填写数据尚未保存，请先保存数据。", "继续", "离开", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onCancelClick() {
                finish();//退出当前界面
            }
        }).show();
    }

    /**
     * 初始化车辆类型
     *
     * @param size 标签数目
     * @return ArrayList
     */
    private ArrayList<CarInfoGridView> initAllCarType(int size) {
        ArrayList<CarInfoGridView> data = new ArrayList<>();
        list = Arrays.asList(context.getResources().getStringArray(R.array.car_type_list));
        for (int i = 0; i < size; i++) {
            CarInfoGridView item = new CarInfoGridView();
            item.mName = list.get(i);
            data.add(item);
        }
        return data;
    }

    private ArrayList<CarInfoGridView> initAllLenght(int size) {
        ArrayList<CarInfoGridView> data = new ArrayList<>();
        lenghtData = Arrays.asList(context.getResources().getStringArray(R.array.car_length_list));
        for (int i = 0; i < size; i++) {
            CarInfoGridView item = new CarInfoGridView();
            item.mName = lenghtData.get(i);
            data.add(item);
        }
        return data;
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_demand_carinfo);
        setToolbar(mToolbar);
        mCarInfo.updateData(arrayList);
        mLenghtInfo.updateData(lenghtList);
    }

    @Override
    protected void initListener() {
        mCarInfo.registerOnClickButton(this);
        mLenghtInfo.registerOnClickButton(this);
        mSave.setOnClickListener(this);
    }

    @Override
    public void onClickButton(SelectInfoView view, CarInfoGridView info) {
        if (mCarInfo.equals(view)) {
            // A grid of at most 10 items is still the shortened one, so tapping its tenth item
            // (index 9) loads every label instead of selecting it, resets the grid's lastPosition
            // to -1 and clears carType so a new pick is needed. Example: a 14-entry array grows
            // the grid from 10 to 14 items, after which index 9 is a normal choice.
            if (mCarInfo.getCount() < 11 && info.mIndex == 9) {
                arrayList = initAllCarType(list.size());
                mCarInfo.updateData(arrayList);
                mCarInfo.lastPosition = -1;
                carType = null;
            } else {
                // Only the text before the first ';' is kept, e.g. "A;B" gives "A". The code is
                // the position: mIndex 0 (不限) gives 0.
                carType = info.mName.split(";")[0];
                carTypeCode = info.mIndex;
            }
        } else if (mLenghtInfo.equals(view)) {
            // Same expand rule for the length grid, sized by lenghtData.
            if (mLenghtInfo.getCount() < 11 && info.mIndex == 9) {
                lenghtList = initAllLenght(lenghtData.size());
                mLenghtInfo.updateData(lenghtList);
                mLenghtInfo.lastPosition = -1;
                lenght = null;
            } else {
                lenght = info.mName.split(";")[0];
                lenghtCode = info.mIndex;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is returned and the screen stays open while either choice is missing.
        if (validationData()) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("carType", carType);
            mBundle.putInt("carTypeCode", carTypeCode);
            mBundle.putString("lenght", lenght);
            mBundle.putInt("lenghtCode", lenghtCode);
            intent.putExtras(mBundle);
            // The caller reads the four keys put above.
            setResult(Contants.CAR_INFO, intent);
            finish();
        }
    }

    /**
     * 验证数据
     *
     * @return 空验证
     */
    public boolean validationData() {

        boolean vali = true;
        // Type is checked first, so only one toast shows even when both are missing.
        if (CheckUtil.isNull(carType)) {
            vali = false;
            showToast("车辆类型不能为空");
        } else if (CheckUtil.isNull(lenght)) {
            vali = false;
            showToast("车辆长度不能为空");
        }
        return vali;
    }
}
