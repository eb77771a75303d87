/*
 * Shows a goods listing's details in two tabs, the listing's data and its poster's credit record,
 * switched by a radio group, with an action-bar item that adds the listing to favourites through
 * CollectMessage. onCreate lays out the screen and calls initView, which reads the launching
 * intent, builds the two tabs and wires the radio group. onAttachFragment captures the details
 * fragment, whose user credit level the credit tab's guard consults.
 */
package com.beltano.linan.logic.find.search.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.goods.GoodsCreditActivity;
import com.beltano.linan.logic.find.search.goods.GoodsSourceDetailsActivity;

/**
 * 货源详情分组
 */
public class GoodsDetailsGroup extends BaseActivity {

	
	private FragmentTabHost tabhost = null;// 切换视图容器
	private RadioGroup group = null;// 切换
	private CollectMessage message = null;// 收藏
	private Intent intent = null;// 意图
	private String userId = null;// 当前用户ID
	private String resourCategory = null;// 资源类型
	private String resourId = null;// 资源ID
	private boolean collectType = false;// 是否显示添加收藏按钮

	public GoodsSourceDetailsActivity goodsFragment;// 封装的碎片
	private boolean isPush = false;// 判断是否是个推跳转
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("货源详情");
		setContentView(R.layout.activity_search_goods_details_group);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Unlike the car screen, the favourite item is offered to users of type 1, and not when
		// the intent set collectType to true.
		if (userInfo.getWjType()==1&&!collectType) {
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
			// For a type 1 user initView has set resourCategory to "1".
			message.getCollect(userId, resourCategory, resourId);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/** 
	 * 初始化页面控件并传递意图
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
		tabhost.addTab(tabhost.newTabSpec("GoodsDetails").setContent(intent).setIndicator("GoodsDetails"), GoodsSourceDetailsActivity.class, null);
		tabhost.addTab(tabhost.newTabSpec("CreditDetails").setContent(getIntent()).setIndicator("CreditDetails"),GoodsCreditActivity.class,null);  
		group = (RadioGroup) findViewById(R.id.SearchGoods_RadioGroup);
		group.setOnCheckedChangeListener(onCheckedChangeListener);
		message = new CollectMessage(this);
	}

	/** 
	 * 切换的监听事件
	 */
	private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {

			switch (checkedId) {
			case R.id.SearchGoods_GoodsDetails:
				tabhost.setCurrentTabByTag("GoodsDetails");
				break;
				
			case R.id.SearchGoods_CreditDetails:
				// The credit tab is blocked only if the intent's creditLevel is 0 or less,
				// myCredit is not 1, and the goods fragment's userCreditLevel is 0 or less; with
				// creditLevel 2 in the intent the tab opens without the fragment being consulted.
				if (getIntent().getIntExtra("creditLevel", 0)<=0?(getIntent().getIntExtra("myCredit", 0)==1?false:(goodsFragment.userCreditLevel<=0?true:false)):false) {
					show("该用户暂未办理信用标普");
					// Re-checking the details button re-enters this listener and returns the tab
					// host to the details tab.
					group.check(R.id.SearchGoods_GoodsDetails);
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
		// Stored so the credit guard can read the fragment's userCreditLevel.
		if (fragment instanceof GoodsSourceDetailsActivity) {
			goodsFragment = (GoodsSourceDetailsActivity) fragment;
		}
	}

}
