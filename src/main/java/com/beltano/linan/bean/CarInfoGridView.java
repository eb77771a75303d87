package com.beltano.linan.bean;

import android.widget.Button;

public class CarInfoGridView {

	public String mName;
	/**
	 * Index codes differ from mCode codes: city is 3 here but 10 in mCode.
	 */
	public int mIndex;  //0:车型 1:车长 2:载货类型 3:城市     
	public Button mViewButton;
	
	//0:车型 1:车长 2:载货类型 10:城市选择 11:区域选择 12:项目选择 
	/*************货源信息页面 额外加了4个code，5车主接不接受0元层，6是不是看全国，7城市选择，8最高运费，9地圖**************/
	public int mCode;
	public boolean isVisiable;
	
}
