/*
 * Shows a car listing's details in two tabs, the listing's own data and its owner's credit record,
 * switched by a radio group, and lets the user add the listing to favourites from the action bar.
 * onCreate builds the layout and calls initView, which reads the launching intent's extras, sets
 * up the tab host and creates the CollectMessage that sends the favourite request. The details
 * fragment registers itself through onAttachFragment, and the credit tab's guard reads its credit
 * level.
 */
package com.beltano.linan.logic.find.search.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.car.CarDetailsActivity;
import com.beltano.linan.logic.find.search.car.DriverCreditActivity;

/**
 * 车源详情分组
 */
public class CarDetailsGroup extends BaseActivity {

	private FragmentTabHost tabhost = null;// 切换视图容器
	private RadioGroup group = null;// 切换
	private RadioButton rb_car = null;// 详情
	private CollectMessage message = null;// 收藏
	private Intent intent = null;// 意图
	private String userId = null;// 当前用户ID
	private String resourCategory = null;// 资源类型
	private String resourId = null;// 资源ID
	private boolean collectType = false;// 是否显示添加收藏按钮

	public CarDetailsActivity carFragment = null;// 碎片
	private boolean isPush = false;// 判断是否是个推跳转
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("车源详情");
		setContentView(R.layout.activity_search_goods_details_group);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The favourite item is added only for a user whose type is 2, and only when the launching
		// intent did not set collectType to true.
		if (userInfo.getWjType()==2&&!collectType) {
			getMenuInflater().inflate(R.menu.add_collect, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** 
	 * 获取系统返回按钮事件和添加收藏事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.Add_collect:
			// Since the item exists only for a type 2 user, initView has set resourCategory to "2"
			// for that user.
			message.getCollect(userId, resourCategory, resourId);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/** 
	 * 初始化页面控件
	 */
	private void initView() {
		intent = getIntent();
		userId = String.valueOf(userInfo.getWjId());
		resourCategory = (userInfo.getWjType()==1)?"1":"2";
		resourId = intent.getStringExtra("resourId");
		collectType = intent.getBooleanExtra("collectType", false);
		isPush=intent.getBooleanExtra("getui", true);
		tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabhost.addTab(tabhost.newTabSpec("CarDetails").setIndicator("CarDetails").setContent(getIntent()),CarDetailsActivity.class, null);
		tabhost.addTab(tabhost.newTabSpec("CreditDetails").setIndicator("CreditDetails").setContent(getIntent()),DriverCreditActivity.class, null);
		group = (RadioGroup) findViewById(R.id.SearchGoods_RadioGroup);
		group.setOnCheckedChangeListener(onCheckedChangeListener);
		rb_car=(RadioButton) findViewById(R.id.SearchGoods_GoodsDetails);
		rb_car.setText("车源资料");
		message = new CollectMessage(this);
	}

	/** 
	 * 切换变换监听
	 */
	private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {

			switch (checkedId) {
			case R.id.SearchGoods_GoodsDetails:
				tabhost.setCurrentTabByTag("CarDetails");
				break;
				
			case R.id.SearchGoods_CreditDetails:
				// The credit tab is refused only when the intent's creditLevel is 0 or less (an
				// absent extra counts as 0), myCredit is not 1, and the attached details fragment
				// reports a credit level of 0 or less; for example, extras creditLevel 0 and
				// myCredit 0 with a fragment level of 3 still open the tab.
				if (getIntent().getIntExtra("creditLevel", 0)<=0?(getIntent().getIntExtra("myCredit", 0)==1?false:(carFragment.creditLevel<=0?true:false)):false) {
					show("该用户暂未办理信用标普");
					// Checking the details button fires this listener again, which switches the
					// tab host back to the details tab.
					rb_car.setChecked(true);
					return;
				}
				tabhost.setCurrentTabByTag("CreditDetails");
				break;
			}
		}
	};

	@Override
	public void onAttachFragment(final Fragment fragment) {
		super.onAttachFragment(fragment);
		// Keeps the details fragment once the tab host attaches it, so the credit check above can
		// read its level.
		if (fragment instanceof CarDetailsActivity) {
			carFragment = (CarDetailsActivity) fragment;
		}
	}

}
