/*
 * Mutable holder linking an Android Button to the word it shows, plus its position and visibility.
 */
package com.beltano.linan.bean;

import android.widget.Button;

public class WordButton {
	public boolean mIsVisiable;
	public Button mViewButton;
	public String  mWordString;
	public int mIndex;
	
	/**
	 * Starts visible with an empty word; mViewButton stays null and mIndex stays 0.
	 */
	public WordButton() {
		mIsVisiable = true;
		mWordString = "";
	}
}
