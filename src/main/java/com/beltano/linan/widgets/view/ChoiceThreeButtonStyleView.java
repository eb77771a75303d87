/*
 * A three-tab selector with left, middle and right TextViews inside a LinearLayout whose
 * background drawable shows which tab is selected. The constructor inflates the layout, reads the
 * optional labels from the ChoiceView styleable, applies the non-empty ones and registers this
 * view as the click handler for all three tabs. It sets no selection itself, so the starting look
 * comes from the layout. A tap restyles all three tabs and swaps the background, then notifies the
 * listener if one is set. The set*Status methods apply the same look without any callback.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;

public class ChoiceThreeButtonStyleView extends LinearLayout implements View.OnClickListener {
    public String TAG = "ChoiceView";
    //定义监听接口
    private onTabClickListener listener;
    private LinearLayout mChoiceView;
    private TextView mTabLeft;
    private TextView mTabRight;
    private TextView mTabMiddle;

    private String mLeftText;
    private String mRightText;
    private String mMiddleText;

    /**
     * Both colours go through Color.parseColor on every restyle, so they must stay in #RRGGBB or
     * #AARRGGBB form or parseColor throws IllegalArgumentException.
     */
    private String mSelectTextColor = "#FFFFFF";
    private String mUnSelectTextColor = "#1C9F26";

    public ChoiceThreeButtonStyleView(Context context) {
        this(context, null);
    }

    public ChoiceThreeButtonStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceThreeButtonStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_choice_three_button_style, this, true);
        // initView must run first, because setView and initListener use the views it finds.
        initView(context, attrs);
        setView();
        initListener();
    }

    protected void initView(Context context, AttributeSet attrs) {
        mChoiceView = (LinearLayout) findViewById(R.id.choice_view_ll);
        mTabLeft = (TextView) findViewById(R.id.tab_left);
        mTabRight = (TextView) findViewById(R.id.tab_right);
        mTabMiddle = (TextView) findViewById(R.id.tab_middle);

        // Reuses the ChoiceView styleable. Indices 0, 1 and 2 are positions in that styleable's
        // attribute array, so they depend on the order in which its attributes are declared.
        // getString returns null for an attribute that is not set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChoiceView);
        try {
            this.mLeftText = array.getString(0);
            this.mRightText = array.getString(1);
            this.mMiddleText = array.getString(2);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            array.recycle();
        }
    }

    protected void setView() {
        // Null or empty labels are skipped, so the layout's own text stays.
        if (mLeftText != null && !mLeftText.equals("")) {
            mTabLeft.setText(mLeftText);
        }
        if (mRightText != null && !mRightText.equals("")) {
            mTabRight.setText(mRightText);
        }
        if (!TextUtils.isEmpty(mMiddleText)) {
            mTabMiddle.setText(mMiddleText);
        }
    }

    /**
     * Unlike setView, this sets all three labels unconditionally; a null argument shows as empty
     * text.
     */
    public void setText(String leftText, String rightText, String middleText) {
        mTabLeft.setText(leftText);
        mTabRight.setText(rightText);
        mTabMiddle.setText(middleText);
    }

    protected void initListener() {
        mTabLeft.setOnClickListener(this);
        mTabRight.setOnClickListener(this);
        mTabMiddle.setOnClickListener(this);
    }

    /**
     * A null listener is allowed; onClick checks before each callback.
     */
    public void setOnTabClickListener(onTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each branch recolours all three tabs, so only one looks selected at a time. Backgrounds
        // map left to title_bg01, middle to title_bg02 and right to title_bg03.
        if (v.getId() == R.id.tab_left) {
            mTabLeft.setTextColor(Color.parseColor(mSelectTextColor));
            mTabMiddle.setTextColor(Color.parseColor(mUnSelectTextColor));
            mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
            mChoiceView.setBackgroundResource(R.drawable.title_bg01);
            if (listener != null)
                listener.onLeftClick();
        } else if (v.getId() == R.id.tab_right) {
            mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
            mTabRight.setTextColor(Color.parseColor(mSelectTextColor));
            mTabMiddle.setTextColor(Color.parseColor(mUnSelectTextColor));
            mChoiceView.setBackgroundResource(R.drawable.title_bg03);
            if (listener != null)
                listener.onRightClick();
        } else if (v.getId() == R.id.tab_middle) {
            mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
            mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
            mTabMiddle.setTextColor(Color.parseColor(mSelectTextColor));
            mChoiceView.setBackgroundResource(R.drawable.title_bg02);
            if (listener != null)
                listener.onMiddleClick();
        }
    }

    /**
     * Same look as tapping the left tab, but the listener is not called, so it suits restoring a
     * selection in code.
     */
    public void setLeftStatus() {
        mTabLeft.setTextColor(Color.parseColor(mSelectTextColor));
        mTabMiddle.setTextColor(Color.parseColor(mUnSelectTextColor));
        mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
        mChoiceView.setBackgroundResource(R.drawable.title_bg01);
    }

    public void setRightStatus() {
        mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
        mTabRight.setTextColor(Color.parseColor(mSelectTextColor));
        mTabMiddle.setTextColor(Color.parseColor(mUnSelectTextColor));
        mChoiceView.setBackgroundResource(R.drawable.title_bg03);
    }

    public void setMiddleStatus() {
        mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
        mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
        mTabMiddle.setTextColor(Color.parseColor(mSelectTextColor));
        mChoiceView.setBackgroundResource(R.drawable.title_bg02);
    }

    //    将左中右监听定义见接口
    public interface onTabClickListener {
        /**
         * Called after the left tab has been restyled as selected.
         */
        void onLeftClick();

        void onRightClick();

        void onMiddleClick();
    }


}
