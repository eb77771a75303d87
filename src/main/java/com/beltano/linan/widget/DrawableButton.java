/*
 * A Button that draws its own left and right drawables next to its centered text, not at the
 * view's edges. Drawables come from styleable attributes or from setDrawable. Each path ends in
 * setDrawableBounds, which gives them their intrinsic size and sets the button as their callback.
 * drawableStateChanged passes the button's states on to stateful drawables, and onDraw places them
 * before the normal drawing.
 */
package com.beltano.linan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.beltano.linan.R;

public class DrawableButton extends Button {

	private Drawable drawableLeft = null;
	private Drawable drawableRight = null;

	public DrawableButton(Context context) {
		super(context);
	}

	public DrawableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DrawableButton);
		// Indexes 0 and 1 follow the attribute order in R.styleable.DrawableButton, and a missing
		// attribute gives null, so that side is not drawn.
		drawableLeft = typedArray.getDrawable(0);
		drawableRight = typedArray.getDrawable(1);
		typedArray.recycle();
		setDrawableBounds();
	}

	public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawable(int drawableLeft, int drawableRight) {
		// A resource id of 0 leaves that side unchanged, while in the Drawable overload a null
		// clears it.
		if (drawableLeft != 0) {
			this.drawableLeft = getResources().getDrawable(drawableLeft);
		}
		if (drawableRight != 0) {
			this.drawableRight = getResources().getDrawable(drawableRight);
		}
		setDrawableBounds();
	}

	public void setDrawable(Drawable drawableLeft, Drawable drawableRight) {
		this.drawableLeft = drawableLeft;
		this.drawableRight = drawableRight;
		setDrawableBounds();
	}

	private void setDrawableBounds() {
		// 为drawable设置边界 否则显示不出东西来
		if (drawableLeft != null) {
			drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
					drawableLeft.getIntrinsicHeight());
			drawableLeft.setCallback(this);
		}
		if (drawableRight != null) {
			drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
					drawableRight.getIntrinsicHeight());
			drawableRight.setCallback(this);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		int[] myDrawableState = getDrawableState();
		if (drawableLeft != null && drawableLeft.isStateful()) {
			drawableLeft.setState(myDrawableState);
		}
		if (drawableRight != null && drawableRight.isStateful()) {
			drawableRight.setState(myDrawableState);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		float textWidth = getPaint().measureText(getText().toString());
		int drawablePadding = this.getCompoundDrawablePadding();
		if (drawableLeft != null) {
			int leftWidth = drawableLeft.getIntrinsicWidth();
			canvas.save();

			// The left drawable ends drawablePadding before the text's left edge and is centered
			// vertically: width 400, text 100, icon 32 and padding 8 give x = 200 - 50 - 32 - 8 =
			// 110.
			canvas.translate(getWidth() / 2 - textWidth / 2- leftWidth
					- drawablePadding, getHeight() / 2
					- drawableLeft.getIntrinsicHeight() / 2);
			drawableLeft.draw(canvas);
			canvas.restore();
		}
		if (drawableRight != null) {
			drawableRight.getIntrinsicWidth();
			canvas.save();

			canvas.translate(getWidth() / 2 + textWidth / 2 + drawablePadding,
					getHeight() / 2 - drawableRight.getIntrinsicHeight() / 2);
			drawableRight.draw(canvas);
			canvas.restore();
		}
		// super.onDraw runs last, so the text is painted on top of the drawables.
		super.onDraw(canvas);
	}

}
