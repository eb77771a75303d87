package com.beltano.linan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InputListenerLayout extends LinearLayout{
	public interface OnChangedListener{
		void onChanged(boolean isVisibility);
	}
	private OnChangedListener onChangedListener = null;
	private int screen_h = 0;
	public InputListenerLayout(Context context) {
		super(context);
	}
	public InputListenerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnChangedListener(OnChangedListener onChangedListener) {
		this.onChangedListener = onChangedListener;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Records the first non-zero previous height as the full height.
		if(screen_h==0){
			if(oldh>0){
				screen_h = oldh;
			}
		}
		if(onChangedListener!=null&&screen_h>0){
			// Reports false when the previous height is below the recorded one. Otherwise it
			// reports true. Nothing is reported before any height is recorded.
			if(screen_h >0&&screen_h > oldh){
				onChangedListener.onChanged(false);
			}else{
				onChangedListener.onChanged(true);
			}
		}
	}
}
