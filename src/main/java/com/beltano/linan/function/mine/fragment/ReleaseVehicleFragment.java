/*
 * Fragment with empty lifecycle hooks that adds no arguments, views, listeners or data.
 * getInstance keeps one shared instance in a public static field and creates it when that field is
 * null.
 */
package com.beltano.linan.function.mine.fragment;

import com.beltano.linan.function.base.BaseFragment;

public class ReleaseVehicleFragment extends BaseFragment {


    /**
     * Public, so code outside this class can read or replace the cached instance that getInstance
     * returns.
     */
    public  static volatile ReleaseVehicleFragment fragment;

    public static ReleaseVehicleFragment getInstance() {
        // Creates the instance only when the field is null; later calls return the stored one.
        if (fragment==null){
            synchronized (ReleaseVehicleFragment.class){
                fragment=new ReleaseVehicleFragment();
            }
        }
        return fragment;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
