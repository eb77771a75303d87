/*
 * Holds one TextView and one ImageView as package-private fields with no behavior.
 */
package com.beltano.linan.logic.find.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyView{
	TextView textView;
	ImageView imageView;
}
