/*
 * Reuses the goods-search form but sends its result elsewhere. startActivity is overridden so that
 * the intent the form builds for BrandGoodsActivity is replaced by one for SearchCarGroup. The
 * form's extras are copied across under the key names that SearchCarGroup's tabs read.
 */
package com.beltano.linan.logic.find.search;

import android.content.Intent;
import android.os.Bundle;

import com.beltano.linan.logic.find.search.car.SearchCarGroup;
import com.beltano.linan.logic.find.search.goods.BrandGoodsActivity;

/**
 * 搜索车源：与搜索货源同一表单，确认后打开 SearchCarGroup
 */
public class SearchCarActivity extends SearchGoodsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("搜索车源");
	}

	@Override
	public void startActivity(Intent intent) {
		// Only explicit intents aimed at BrandGoodsActivity are rewritten; intents with no
		// component and any other target pass through unchanged.
		if (intent.getComponent() != null && BrandGoodsActivity.class.getName().equals(intent.getComponent().getClassName())) {
			Intent car = new Intent(this, SearchCarGroup.class);
			car.putExtra("start", intent.getStringExtra("start"));
			car.putExtra("end", intent.getStringExtra("end"));
			car.putExtra("carTypeName", intent.getStringExtra("carType"));
			car.putExtra("carLength", intent.getStringExtra("carLen"));
			car.putExtra("theDate", intent.getStringExtra("deliveryDate"));
			// This path always sends type "0".
			car.putExtra("type", "0");
			intent = car;
		}
		super.startActivity(intent);
	}
}
