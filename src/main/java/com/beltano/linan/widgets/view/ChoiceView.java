/*
 * A two-tab selector with left and right TextViews inside a LinearLayout whose background drawable
 * marks the selected side. The constructor inflates the layout, reads the two optional labels from
 * the ChoiceView styleable, applies the non-empty ones and registers click handling. initView also
 * gives the left tab the selected text colour and sets both tabs to size 16. A tap restyles both
 * tabs and the background, then notifies the listener if one is set; setLeftStatus and
 * setRightStatus restyle without a callback.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;

public class ChoiceView extends LinearLayout implements View.OnClickListener {
  public String TAG = ChoiceView.class.getSimpleName();

  //定义监听接口
  private onTabClickListener listener;

  private LinearLayout mChoiceView;
  private TextView mTabLeft;
  private TextView mTabRight;


  private String mLeftText;
  private String mRightText;
  private String mSelectTextColor = "#379909";
  private String mUnSelectTextColor = "#333333";

  public ChoiceView(Context context) {
    this(context, null);
  }

  public ChoiceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_choice, this, true);
    initView(context, attrs);
    setView();
    initListener();
  }

  protected void initView(Context context, AttributeSet attrs) {
    mChoiceView = (LinearLayout) findViewById(R.id.choice_view_ll);
    mTabLeft = (TextView) findViewById(R.id.tab_left);
    mTabRight = (TextView) findViewById(R.id.tab_right);

    // Indices 0 and 1 are positions in the styleable's attribute array; an unset attribute reads
    // as null.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChoiceView);
    try {
      this.mLeftText = array.getString(0);
      this.mRightText = array.getString(1);
    } finally {
      array.recycle();
    }

    // Only the left text colour is set here. The background stays as the layout defines it until
    // the first tap or set*Status call.
    mTabLeft.setTextColor(Color.parseColor(mSelectTextColor));
    // setTextSize(float) takes scaled pixels (sp).
    mTabLeft.setTextSize(16);
    mTabRight.setTextSize(16);
  }

  protected void setView() {
    // Null or empty labels keep the layout's text.
    if (mLeftText != null && !mLeftText.equals("")) {
      mTabLeft.setText(mLeftText);
    }
    if (mRightText != null && !mRightText.equals("")) {
      mTabRight.setText(mRightText);
    }
  }

  public void setText(String leftText, String rightText) {
    mTabLeft.setText(leftText);
    mTabRight.setText(rightText);
  }

  protected void initListener() {
    mTabLeft.setOnClickListener(this);
    mTabRight.setOnClickListener(this);
  }

  public void setOnTabClickListener(onTabClickListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    // Each branch sets both colours and the background together, so exactly one side looks
    // selected.
    if (v.getId() == R.id.tab_left) {
      mTabLeft.setTextColor(Color.parseColor(mSelectTextColor));
      mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
      mChoiceView.setBackgroundResource(R.drawable.tab_left);
      if (listener != null)
        listener.onLeftClick();
    } else if (v.getId() == R.id.tab_right) {
      mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
      mTabRight.setTextColor(Color.parseColor(mSelectTextColor));
      mChoiceView.setBackgroundResource(R.drawable.tab_right);
      if (listener != null)
        listener.onRightClick();
    }
  }

  /**
   * Restyles like a left tap but does not call the listener.
   */
  public void setLeftStatus() {
    mTabLeft.setTextColor(Color.parseColor(mSelectTextColor));
    mTabRight.setTextColor(Color.parseColor(mUnSelectTextColor));
    mChoiceView.setBackgroundResource(R.drawable.tab_left);
  }

  public void setRightStatus() {
    mTabLeft.setTextColor(Color.parseColor(mUnSelectTextColor));
    mTabRight.setTextColor(Color.parseColor(mSelectTextColor));
    mChoiceView.setBackgroundResource(R.drawable.tab_right);
  }

  //    将左右监听定义见接口
  public interface onTabClickListener {
    void onLeftClick();

    void onRightClick();
  }


}
