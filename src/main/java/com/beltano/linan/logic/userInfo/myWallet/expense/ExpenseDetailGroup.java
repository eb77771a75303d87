/*
 * Menu screen for the wallet's money-activity records, where each button opens a record screen.
 * onClick picks the target by the clicked view's id. The withdraw and freeze buttons go through
 * intentActivity, which passes a title and a consume type to the shared ExpenseDetailsActivity.
 * The other buttons open their own activities directly.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 资金动态Group
 *
 */
public class ExpenseDetailGroup extends BaseActivity{
	
	//交易记录
	private Button btn_DealRecord			= null;
	//充值/提现记录
	private Button btn_WithdrawRecord		= null;
	//冻结记录
	private Button btn_FreezeRecord			= null;
	//信用标普消费
	private Button btn_Credit				= null;
	//身份证验证
	private Button btn_IDCard				= null;
	//实地认证
	private Button btn_Location				= null;
	//购买保险记录
	private Button btn_ExpenseDetail_Insure = null;
	
	//跳转标题
	private String[] titles = new String[] { "交易记录", "充值/提现记录","冻结记录","购买保险记录"};
	
	//跳转消费类型
	private String[] info = new String[] { "1", "2","3","4"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_detail_group);
		setTitle("资金动态");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	//设置返回键可用  
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){			//点击返回键  
	        finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initView() {
		
		btn_DealRecord			= (Button)findViewById(R.id.ExpenseDetail_DealRecord);
		btn_WithdrawRecord		= (Button)findViewById(R.id.ExpenseDetail_WithdrawRecord);
		btn_FreezeRecord		= (Button)findViewById(R.id.ExpenseDetail_FreezeRecord);
		btn_Credit				= (Button)findViewById(R.id.ExpenseDetail_Credit);
		btn_IDCard				= (Button)findViewById(R.id.ExpenseDetail_IDCard);
		btn_Location			= (Button)findViewById(R.id.ExpenseDetail_Location);
		btn_ExpenseDetail_Insure= (Button)findViewById(R.id.ExpenseDetail_Insure);
	}
	
	/**
	 * 按钮监听
	 */
	public void onClick(View v) {
		
		// A click from a view whose id is not listed here does nothing.
		switch(v.getId()){
		case R.id.ExpenseDetail_DealRecord:
			startActivity(new Intent(ExpenseDetailGroup.this, AccountRecordGroup.class));
			break;
		case R.id.ExpenseDetail_WithdrawRecord:
			// The numbers passed here are 1-based positions in titles and info: 2 picks index 1 of
			// each, so the detail screen gets the second title and consume type "2".
			intentActivity(2);
			break;
		case R.id.ExpenseDetail_FreezeRecord:
			intentActivity(3);
			break;
		case R.id.ExpenseDetail_Insure:
			startActivity(new Intent(this,InsureRecordList.class));
			break;
		case R.id.ExpenseDetail_IDCard:
			startActivity(new Intent(ExpenseDetailGroup.this, IDCardActivity.class));
			break;
		case R.id.ExpenseDetail_Location:
			startActivity(new Intent(ExpenseDetailGroup.this, LocationActivity.class));
			break;
		case R.id.ExpenseDetail_Credit:
			startActivity(new Intent(ExpenseDetailGroup.this, CreditActivity.class));
			break;
		}
	}
	
	/**
	 * 跳转
	 * @param flag 
	 */
	private void intentActivity(int flag) {
		
		// Both extras are read back by ExpenseDetailsActivity in its onCreate under the keys title
		// and consumeType.
		Intent intent = new Intent(ExpenseDetailGroup.this, ExpenseDetailsActivity.class);
		
		// titles and info are parallel arrays, so the same index picks a screen title and its
		// matching type; flag must be 1 to 4, or the lookup throws ArrayIndexOutOfBoundsException.
		intent.putExtra("title", titles[flag-1]);
		intent.putExtra("consumeType", info[flag-1]);
		if(titles[flag-1].equals("1")){
			intent.putExtra("chargeLog", "1");
		}
		startActivity(intent);
	}
}
