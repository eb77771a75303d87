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
	 * @param start 开始下标 左闭区间
	 * @param end 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextViewRed (String s, int start , int end){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // Indices run from start inclusive to end exclusive. They must satisfy 0 <= start
		 // <= end <= s.length(), or setSpan throws. With EXCLUSIVE_INCLUSIVE, text inserted at
		 // the end takes the colour too.
		 style.setSpan(new ForegroundColorSpan(Color.parseColor("#D52B2B")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/**
	 * 根据string中哪个位置开始到哪个位置结束，设置VIEW字体颜色为绿色
	 * @param s 文字
	 * @param start 开始下标 左闭区间
	 * @param end 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextViewGreen (String s, int start , int end){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 style.setSpan(new ForegroundColorSpan(Color.parseColor("#32A865")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/**
	 * 根据string中哪个位置开始到哪个位置结束，设置VIEW字体颜色
	 * @param s 文字
	 * @param start 开始下标 左闭区间
	 * @param end 结束下标 右开区间
	 */
	public static SpannableStringBuilder setTextView (String s, int start , int end , String color){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // color must be parseable by Color.parseColor, such as "#RRGGBB", or an
		 // IllegalArgumentException is thrown.
		 style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 return style;
	}
	
	/** 未给颜色时同 setTextViewRed */
	public static SpannableStringBuilder setTextView (String s, int start , int end){
		 return setTextViewRed(s, start, end);
	}
	
	/** s 以 title 开头, 其后至 end.length() 的文字标红 */
	public static SpannableStringBuilder setTextView (String s, String title , String end){
		 return setTextViewRed(s, title.length(), end.length());
	}
	
	/**
	 * 设置项目符号，作用于整段文字
	 * @param s       文字
	 * @param start 未使用
	 * @param end 未使用
	 */
	public static SpannableStringBuilder setBlackBoildTextView (String s, int start , int end){
		 SpannableStringBuilder style = new SpannableStringBuilder(s);
		 // start and end are ignored. A green bullet with a 2px gap covers the whole text.
		 style.setSpan(new BulletSpan(2, Color.GREEN), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 return style;
	}
	
}
