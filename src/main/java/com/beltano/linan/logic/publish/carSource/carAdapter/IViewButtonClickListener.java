package com.beltano.linan.logic.publish.carSource.carAdapter;

import android.view.View;

import java.util.List;

/**
 * view中按钮点击接口
 */
public interface IViewButtonClickListener {
	/**
	 * 单词按钮点击接口
	 * @param words:点击选中的数据集合
	 * @param button：当前被点击的按钮
	 * @param type：当前单词按钮类型
	 */
	void onWordButtonClick(List<String> words, View button, int type);
}
