package com.beltano.linan.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;

public class SetView {

	/**
	 * 根据string中哪个位置开始到哪个位置结束，设置VIEW字体颜色为红色
	 * @param s 文字
	 * @param length1 开始下标 左闭区间
	 * @param length2 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextViewRed (String s, int length1 , int length2){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // Indices run from length1 inclusive to length2 exclusive. They must satisfy 0 <= length1
		 // <= length2 <= s.length(), or setSpan throws. With EXCLUSIVE_INCLUSIVE, text inserted at
		 // the end takes the colour too.
		 style.setSpan(new ForegroundColorSpan(Color.parseColor("#D52B2B")), length1, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/**
	 * 根据string中哪个位置开始到哪个位置结束，设置VIEW字体颜色为绿色
	 * @param s 文字
	 * @param length1 开始下标 左闭区间
	 * @param length2 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextViewGreen (String s, int length1 , int length2){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 style.setSpan(new ForegroundColorSpan(Color.parseColor("#32A865")), length1, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/**
	 * 根据string中哪个位置开始到哪个位置结束，设置VIEW字体颜色
	 * @param s 文字
	 * @param length1 开始下标 左闭区间
	 * @param length2 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextView (String s, int length1 , int length2 , String color){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // color must be parseable by Color.parseColor, such as "#RRGGBB", or an
		 // IllegalArgumentException is thrown.
		 style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), length1, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/** 未给颜色时同 setTextViewRed */
	public static SpannableStringBuilder setTextView (String s, int length1 , int length2){
		 return setTextViewRed(s, length1, length2);
	}
	
	/** s 以 title 开头, 其后至 end.length() 的文字标红 */
	public static SpannableStringBuilder setTextView (String s, String title , String end){
		 return setTextViewRed(s, title.length(), end.length());
	}
	
	/**
	 * 设置项目符号，作用于整段文字
	 * @param s       文字
	 * @param length1 未使用
	 * @param length2 未使用
	 */
	public static SpannableStringBuilder setBlackBoildTextView (String s, int length1 , int length2){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // length1 and length2 are ignored. A green bullet with a 2px gap covers the whole text.
		 style.setSpan(new BulletSpan(2, Color.GREEN), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 return style;
	}
	
}
