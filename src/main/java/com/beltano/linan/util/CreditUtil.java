/*
 * Shared helpers that put a pass/fail icon and a matching text appearance, or a filled or empty
 * star, onto a TextView. Each method loads the drawable from the context's resources and sets its
 * bounds to the drawable's minimum size before attaching it. setCompoundDrawables only draws with
 * bounds that are already set. The two textViewStandard overloads behave the same and differ only
 * in how the outcome is given: as the exact string "达标" or as a boolean. The icon from
 * textViewStandard goes on the left, and the star from textViewRating goes on the right.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.beltano.linan.R;

public class CreditUtil {
	
	/**
	 * 设置文本控件的图片显示，如果是达标使用通过样式，否则使用未通过样式
	 * @param context 上下文
	 * @param value 用来判断是否合格的字符串
	 * @param textView 需要改变图片和字体样式的TextView控件
	 */
	public static void textViewStandard(Context context, String value , TextView textView){
		Drawable drawable;
		// A null value throws here. Any other string, including an empty one, takes the failing
		// branch.
		if (value.equals("达标")) {
			drawable = context.getResources().getDrawable(R.drawable.right);
			// Bounds of (0, 0, minimum width, minimum height) draw the icon at its intrinsic
			// minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// setTextAppearance replaces the text colour, size and style with those of the chosen
			// style resource.
			textView.setTextAppearance(context, R.style.Credit_Pass_Style);
			// All four sides are set at once, so any drawable already on the top, right or bottom
			// is removed.
			textView.setCompoundDrawables(drawable, null, null, null);
		}else {
			drawable = context.getResources().getDrawable(R.drawable.wrong);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setTextAppearance(context, R.style.Credit_NoPass_Style);
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}
	
	/**
	 * 设置文本控件的图片显示，如果是达标使用通过样式，否则使用未通过样式
	 * @param context 上下文
	 * @param isPass 是否合格
	 * @param textView 需要改变图片和字体样式的TextView控件
	 */
	public static void textViewStandard(Context context, boolean isPass , TextView textView){
		Drawable drawable;
		if (isPass) {
			drawable = context.getResources().getDrawable(R.drawable.right);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setTextAppearance(context, R.style.Credit_Pass_Style);
			textView.setCompoundDrawables(drawable, null, null, null);
		}else {
			drawable = context.getResources().getDrawable(R.drawable.wrong);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setTextAppearance(context, R.style.Credit_NoPass_Style);
			textView.setCompoundDrawables(drawable, null, null, null);
		}
		
	}
	
	/**
	 * 设置文本控件右侧的星级图片显示
	 * @param context 上下文
	 * @param isRating 是否显示实心星
	 * @param textView 设置图片的TextView
	 */
	public static void textViewRating(Context context, boolean isRating , TextView textView){
		Drawable drawable;
		if (isRating) {
			drawable = context.getResources().getDrawable(R.drawable.star_full);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// Passing null for the other sides clears them, so this removes a left icon placed
			// earlier by textViewStandard.
			textView.setCompoundDrawables(null, null, drawable, null);
		}else {
			drawable = context.getResources().getDrawable(R.drawable.star_empty);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		}
		
	}
}
