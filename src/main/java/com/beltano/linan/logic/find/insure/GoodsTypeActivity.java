/*
 * Lets the user pick a goods type from a two-level list and hands the pick back to the caller.
 * onCreate builds one group row per top-level name from InsuranceGoodsType and pairs those rows
 * with its child lists in a SimpleExpandableListAdapter. A child click reads the matching entry
 * back from the same InsuranceGoodsType by position and finishes with RESULT_OK, carrying that
 * entry's name, value and code.
 */
package com.beltano.linan.logic.find.insure;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myInsure.InsuranceGoodsType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择货物类型：返回 name、value、code
 */
public class GoodsTypeActivity extends BaseActivity {

	/**
	 * Kept as a field because the child-click listener reads entries back from it after onCreate
	 * has returned.
	 */
	private InsuranceGoodsType goodsType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("货物类型");
		setContentView(R.layout.activity_goods_type_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		goodsType = new InsuranceGoodsType(this);
		// Each group row is a one-key map, so the adapter can bind its "name" entry to text1.
		ArrayList<HashMap<String, String>> groups = new ArrayList<HashMap<String, String>>();
		for (String type : goodsType.goodsType()) {
			HashMap<String, String> group = new HashMap<String, String>();
			group.put("name", type);
			groups.add(group);
		}
		ExpandableListView list = (ExpandableListView) findViewById(R.id.goodsType_list);
		list.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
				new String[] { "name" }, new int[] { android.R.id.text1 }, goodsType.childGoodsType(),
				android.R.layout.simple_list_item_1, new String[] { "name" }, new int[] { android.R.id.text1 }));
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The entry is found by group and child position in conentList, so its order has
				// to match the child lists given to the adapter, or the returned extras belong to
				// a different row than the one shown.
				HashMap<String, String> item = goodsType.conentList(groupPosition).get(childPosition);
				Intent data = new Intent();
				data.putExtra("name", item.get("name"));
				data.putExtra("value", item.get("value"));
				data.putExtra("code", item.get("code"));
				setResult(RESULT_OK, data);
				finish();
				return true;
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Leaving through the back arrow sets no result, so the caller receives RESULT_CANCELED
		// with no data.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
