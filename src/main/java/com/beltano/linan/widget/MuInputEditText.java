/*
 * An EditText that changes its background on focus according to its place in a group and shows a
 * clear icon at its right end while it has text. It also enables or disables a linked view as text
 * appears or is cleared. The class is its own TextWatcher: afterTextChanged drives both the icon
 * and the linked view, and the touch listener clears the text when the icon area is tapped.
 */
package com.beltano.linan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;

public class MuInputEditText extends EditText implements TextWatcher {
	
	
/**
 * 0表示不是 1表示第一个放在最上面 2表示中间 3表示放在最下面 4表示单独一个 
 * */
	private int edt_position;
	private Drawable top_bg_n;
	private Drawable top_bg_p;
	private Drawable middle_bg_n;
	private Drawable middle_bg_p;
	private Drawable bottom_bg_n;
	private Drawable bottom_bg_p;
	private Drawable single_bg_n;
	private Drawable single_bg_p;
	
	/**
	 * Loaded during construction, after the superclass constructor; it serves as the icon and also
	 * sets the width of the tap area.
	 */
	private Drawable clearDra=getResources().getDrawable(R.drawable.ic_mu_input_delete_btn);
	
	private TextView otherView;
	
	public MuInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor runs init, so views built with the other two get no focus, text or
		// touch handling.
		init(context, attrs);
	}

	public MuInputEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MuInputEditText(Context context) {
		super(context);
	}
	
	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MuInputEditTextView);
		// Indexes follow the attribute order in R.styleable.MuInputEditTextView; the focus
		// listener uses the _p drawables when the view has focus and the _n ones when it does not.
		edt_position=typedArray.getInteger(0, 0);
		top_bg_n=typedArray.getDrawable(1);
		top_bg_p=typedArray.getDrawable(2);
		middle_bg_n=typedArray.getDrawable(3);
		middle_bg_p=typedArray.getDrawable(4);
		bottom_bg_n=typedArray.getDrawable(5);
		bottom_bg_p=typedArray.getDrawable(6);
		single_bg_n=typedArray.getDrawable(7);
		single_bg_p=typedArray.getDrawable(8);
		typedArray.recycle();
		
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Position 0, or any value outside 1 to 4, keeps the current background.
				Drawable drawable=null;
				if (hasFocus) {
					if (edt_position==1) {
						drawable=top_bg_p;
					}else if (edt_position==2) {
						drawable=middle_bg_p;
					}else if (edt_position==3) {
						drawable=bottom_bg_p;
					}else if (edt_position==4) {
						drawable=single_bg_p;
					}
				}else {
					if (edt_position==1) {
						drawable=top_bg_n;
					}else if (edt_position==2) {
						drawable=middle_bg_n;
					}else if (edt_position==3) {
						drawable=bottom_bg_n;
					}else if (edt_position==4) {
						drawable=single_bg_n;
					}
				}
				if (edt_position>=1 && edt_position<=4) {
					MuInputEditText.this.setBackgroundDrawable(drawable);
				}
			}
		});

		this.addTextChangedListener(this);
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EditText et=MuInputEditText.this;
				// Index 2 is the right drawable, which setClearDra sets only while the field has
				// text.
				if (et.getCompoundDrawables()[2]!=null) {
					if (event.getAction()==MotionEvent.ACTION_UP) {
						// A release clears the text only right of the icon's left edge: width 600,
						// right padding 20 and icon 40 mean x must be above 540.
						if (event.getX()>et.getWidth()-et.getPaddingRight()-clearDra.getIntrinsicWidth()) {
							et.setText("");
						}
					}
					
				}
				// Returning false lets the EditText's own touch handling run as well.
				return false;
			}
		});
	}
	
	private void setClearDra(Drawable drawable) {
		if (drawable!=null) {
			// Drawables passed to setCompoundDrawables need bounds to be drawn, and a null removes
			// the icon.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		this.setCompoundDrawables(null, null, drawable, null);
	}
	
	/**
	 * Starts the linked view disabled and styled as unfocused, whatever text is present, until the
	 * next text change.
	 */
	public void setOtherViewBgWhenTextChange(TextView v) {
		otherView=v;
		if (otherView!=null) {
			otherView.setBackgroundResource(R.drawable.submint_btn_unfocaus);
			otherView.setTextColor(getResources().getColor(R.color.submint_btn_color_n));
			otherView.setEnabled(false);
		}
		
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Non-empty text shows the icon and enables the linked view, and empty text hides the icon
		// and disables the view again.
		if (s!=null) {
			if (s.toString().length()>0) {
				setClearDra(clearDra);
				if (otherView!=null) {
					otherView.setEnabled(true);
					otherView.setBackgroundResource(R.drawable.confirm_back_button_select);
					otherView.setTextColor(Color.WHITE);
				}
			}else {
				setClearDra(null);
				if (otherView!=null) {
					otherView.setBackgroundResource(R.drawable.submint_btn_unfocaus);
					otherView.setTextColor(getResources().getColor(R.color.submint_btn_color_n));
					otherView.setEnabled(false);
				}
			}
		}
	}

}
