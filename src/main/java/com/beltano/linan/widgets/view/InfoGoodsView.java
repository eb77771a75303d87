/*
 * A RelativeLayout holding a goods-name EditText. Callers read the name with getGoodsName and
 * check it with validationData, which shows a short toast and returns false when CheckUtil.isNull
 * accepts the text.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;

public class InfoGoodsView extends RelativeLayout {

    private Context context;
    private Unbinder unbinder;
    public String TAG = "InfoGoodsView";

    @BindView(R.id.goods_name)
    EditText mGoodsName;

    /**
     * The shorter constructors delegate here; attachToRoot true inflates the layout as this view's
     * children so ButterKnife can bind goods_name.
     */
    public InfoGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.module_picc_info_goods, this, true);
        unbinder = ButterKnife.bind(this, v);
    }

    public InfoGoodsView(Context context) {
        this(context, null);
    }

    public InfoGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getGoodsName() {
        // Returns the text as typed, with no trimming or check.
        return mGoodsName.getText().toString();
    }

    /**
     * 校验货物名称是否已填写
     */
    public boolean validationData() {
        // Only one field is checked, so at most one toast appears per call.
        boolean validation = true;
        if (CheckUtil.isNull(mGoodsName.getText().toString())) {
            showToast("货物名称不能为空");
            validation = false;
        }
        return validation;
    }

    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

}
