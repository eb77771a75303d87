/*
 * Hands a fixed list of fragments to a pager by position, with the page count taken from the list
 * size.
 */
package com.beltano.linan.function.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 页面适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // Keeps the caller's list by reference; getItem runs only for pages whose fragment is not
        // already held by the manager.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
