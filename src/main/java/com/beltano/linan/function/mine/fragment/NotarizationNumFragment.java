/*
 * Fragment whose lifecycle hooks are all empty, so it sets up no arguments, views, listeners or
 * data of its own. getInstance hands out one shared instance, creating it when the static field is
 * null.
 */
package com.beltano.linan.function.mine.fragment;

import com.beltano.linan.function.base.BaseFragment;

public class NotarizationNumFragment extends BaseFragment {
    private static volatile NotarizationNumFragment fragment;

    public static NotarizationNumFragment getInstance() {
        // A new instance is made only while the field is null; later calls return the same object.
        if (fragment == null) {
            synchronized (NotarizationNumFragment.class) {
                fragment = new NotarizationNumFragment();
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
