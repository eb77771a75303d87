/*
 * Hosts two tabs in a FragmentTabHost, one for IconAddAssemblyStand and one for IconAddEnterprise,
 * and switches between them from a RadioGroup. The "flag" extra picks the starting tab. The field
 * intent records which tab is active (1 or 2) and is set both when a fragment attaches and when
 * the radio choice changes. onActivityResult uses it to pass results for the activity's own
 * request codes to that tab's fragment only.
 */
package com.beltano.linan.logic.home.assemblyStand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 *   当前界面--收集货运信息--配货站、企业
 */
public class IconAddAssemblyStandGroup extends BaseActivity {
	
	/**
	 * Static, so onDestroy clears it only when it still belongs to this activity instance.
	 */
	public static RadioGroup group=null;
	private FragmentTabHost tabhost =null;
	private int flag = 0;
	
	/**
	 * Indexed by tab position, so flag 0 checks the first radio button and shows the first tab
	 * added in initView.
	 */
	private int[] id = {R.id.AddAssemblyStand_assemblyStand,R.id.AddAssemblyStand_enterprise};
	
	private IconAddAssemblyStand AssemblyFragment   = null;
	private IconAddEnterprise EnterpriseFragment   = null;
	
	/**
	 * 1 means the IconAddAssemblyStand tab is active and 2 the IconAddEnterprise tab; 0 until a
	 * fragment attaches.
	 */
	private int intent = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_assemblystand_group);
		setTitle("收集货运信息");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initView()
	{
		group = (RadioGroup)findViewById(R.id.AddAssemblyStand_RadioGroup);
		group.setOnCheckedChangeListener(onCheckedChangeListener);
			
		tabhost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		
		Intent AssemblyStandIntent = getIntent();
		tabhost.addTab(tabhost.newTabSpec("IconAssemblyStand").setIndicator("IconAssemblyStand").setContent(AssemblyStandIntent), IconAddAssemblyStand.class, null);
				
		Intent EnterpriseIntent = getIntent();
		tabhost.addTab(tabhost.newTabSpec("IconEnterprise").setIndicator("IconEnterprise").setContent(EnterpriseIntent), IconAddEnterprise.class, null);
		
		// The same flag selects both the tab and the radio button so that the two start out
		// matching.
		flag = getIntent().getIntExtra("flag", 0);
		tabhost.setCurrentTab(flag);
		group.check(id[flag]);
	}

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.AddAssemblyStand_assemblyStand:
				tabhost.setCurrentTabByTag("IconAssemblyStand");
				intent = 1;
				break;
				
			case R.id.AddAssemblyStand_enterprise:
				
				tabhost.setCurrentTabByTag("IconEnterprise");
				intent = 2;
				break;
			default:
				break;
			}
			
		}
	};
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Keeps a reference to each fragment as it attaches, for forwarding results, and marks its
		// tab as the active one.
		if(fragment instanceof IconAddAssemblyStand)
		{
			AssemblyFragment = (IconAddAssemblyStand)fragment;
			intent = 1;
		}
		else if(fragment instanceof IconAddEnterprise)
		{
			EnterpriseFragment = (IconAddEnterprise)fragment;
			intent = 2;

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(AssemblyFragment != null && intent == 1 && (requestCode & 0xFFFF0000) == 0)
		{
			// The support FragmentActivity puts a fragment index in the upper 16 bits of request
			// codes and delivers those results to the fragment itself through the superclass.
			// Only codes without that index are passed on here (0, 500).
			AssemblyFragment.onActivityResult(requestCode&0xFFFF, resultCode, data);
			intent = 1;
		}
		
		if(EnterpriseFragment != null && intent == 2 && (requestCode & 0xFFFF0000) == 0)
		{
			EnterpriseFragment.onActivityResult(requestCode&0xFFFF, resultCode, data);
			intent = 2;
		}
		
		// The superclass still gets every result, so results whose codes carry a fragment index
		// still reach their fragment.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		if(group != null && group.getContext() == this)
		{
			group = null;
		}
		super.onDestroy();
	}
}
