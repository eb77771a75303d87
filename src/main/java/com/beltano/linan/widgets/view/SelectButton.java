/*
 * A plain View that acts as a two-state toggle. It starts unselected with the off drawable and
 * registers itself as its own click listener. Each click flips the stored flag and swaps the
 * background between the on and off drawables, and isSelected reports that flag.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltano.linan.R;

/**
 * 选择按钮
 */
public class SelectButton extends View implements View.OnClickListener {

  //是否被选中
  private boolean selected = false;

  public SelectButton(Context context) {
    this(context, null);
  }

  public SelectButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // selected is always false at this point, so a new button always shows the off drawable.
    if (!selected) {
      setBackgroundResource(R.drawable.public_select_btn_off);
    } else {
      setBackgroundResource(R.drawable.public_select_btn_on);
    }
    setOnClickListener(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }


  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void onClick(View v) {
    selected = !selected; // 切换选中或不选中状态
    if (selected) {
      setBackgroundResource(R.drawable.public_select_btn_on);
    } else {
      setBackgroundResource(R.drawable.public_select_btn_off);
    }
  }
}
