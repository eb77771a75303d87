package com.beltano.linan.function.common.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.fragment.DriverCompanyFragment;
import com.beltano.linan.function.common.fragment.DriverPersonalFragment;

//完善信息
public class DriverImproveProfileActivity extends FrameActivity {

	@InjectView(R.id.toolbar)
	Toolbar mToolbar;
	@InjectView(R.id.imprive_radio)
	RadioGroup imprive_radio;

	private int role;
	private int intent;

	public DriverCompanyFragment companyFragment = null;
	public DriverPersonalFragment personalFragment = null;
	public boolean isPersonalFragment = true;   //是否为个人
	public boolean isCompanyFragment = true;    //是否为企业

	public View presionCarView = null;



	@Override
	protected void receiveDataFromPreActivity() {

	}

	/**
	 * ROLE is 1 for personal and 2 for company. It defaults to 0 when absent.
	 */
	@Override
	protected void initData() {
		//由上一个界面传递过来的值判断
		// 1个人 2企业
		// 进行个人完善或企业完善的判断
		role = getIntent().getIntExtra("ROLE",0);
	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_driver_improve_profile);
		setToolbar(mToolbar);
		// The group is hidden right after, so this listener only fires if it is shown again.
		imprive_radio.setOnCheckedChangeListener(onCheckedChangeListener);
		imprive_radio.setVisibility(View.GONE);
		// Only role 2 shows the company form. Any other value, including a missing extra, falls
		// back to personal.
		if (role == 2){
			replaceFragment(R.id.driver_fragment, DriverCompanyFragment.getInstance(), "driver_company",false);
		}else{
			replaceFragment(R.id.driver_fragment, DriverPersonalFragment.getInstance(), "driver_persion",false);
		}
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Keeps a reference to whichever fragment attaches. The other field stays null.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if(fragment instanceof DriverPersonalFragment){
			personalFragment = (DriverPersonalFragment)fragment;
		}else if(fragment instanceof DriverCompanyFragment){
			companyFragment = (DriverCompanyFragment)fragment;
		}
	}

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int i) {
			switch (i){
				case R.id.radio_personal://个人
					replaceFragment(R.id.driver_fragment, "driver_persion", DriverPersonalFragment.getInstance());
					break;
				case R.id.radio_company://企业
					replaceFragment(R.id.driver_fragment, "driver_company", DriverCompanyFragment.getInstance());
					break;
			}
		}
	};

	/**
	 * Closes the screen directly instead of popping any fragment back stack.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
