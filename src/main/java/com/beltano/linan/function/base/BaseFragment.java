/*
 * Base class for fragments hosted in a FrameActivity. Once the view exists, it registers for
 * sticky EventBus events if the subclass declares an onEvent method, then runs the four abstract
 * setup hooks in a fixed order. Loading dialogs and review checks go to the host activity.
 * Intents, fragment swaps and list paging use FrameActivity's static helpers, so fragments and
 * activities share that logic. The paging fields loadType, pageNum and maxPage feed
 * setListViewStatus, and registration is undone in onDestroyView.
 */
package com.beltano.linan.function.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.utils.LinanUtil;

import java.util.List;

/**
 * 所有 function 碎片的基类: 视图创建后依次调用 receiveDataFromPreActivity → initData → initComponent → initListener
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and null before that, which is why showToast checks it.
     */
    protected Context context;
    protected Preference preference;
    protected LinanUtil linanUtil;
    /**
     * Paging state: loadType chooses append or replace in setListViewStatus, and pageNum >=
     * maxPage marks the last page. For example, pageNum 3 with maxPage 3 disables pull-up. maxPage
     * starts at 0, so until a subclass sets it even page 1 counts as the last page.
     */
    protected LoadType loadType = LoadType.ReplaceALL;
    protected boolean showDialog = true;
    protected int pageNum = 1;
    protected int maxPage;
    protected RefreshLayout refreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        preference = Preference.getInstance();
        linanUtil = LinanUtil.getInstance(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hasEventMethod keeps classes with no onEvent method from being registered. The
        // isRegistered check stops the same subscriber from being registered twice.
        if (FrameActivity.hasEventMethod(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        // Subclasses rely on this order: initComponent can use what receiveDataFromPreActivity and
        // initData prepared, and initListener can use the views initComponent set up.
        receiveDataFromPreActivity();
        initData();
        initComponent();
        initListener();
    }

    protected abstract void receiveDataFromPreActivity();

    protected abstract void initData();

    protected abstract void initComponent();

    protected abstract void initListener();

    /**
     * Inflates with no parent, so the layout root's params are not resolved against a container.
     * ButterKnife fields are then filled from the new view; call this from onCreateView and return
     * its result.
     */
    protected View setContentView(LayoutInflater inflater, int layoutId) {
        View view = inflater.inflate(layoutId, null);
        ButterKnife.inject(this, view);
        return view;
    }

    private FrameActivity host() {
        // Null when detached or when the host is some other activity, so the dialog methods then
        // do nothing and getReviewStatus returns false.
        return getActivity() instanceof FrameActivity ? (FrameActivity) getActivity() : null;
    }

    public void showLoadingDialog() {
        if (host() != null) {
            host().showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (host() != null) {
            host().hideLoadingDialog();
        }
    }

    public void showToast(String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike FrameActivity.openActivity, nothing is finished here; this behaves exactly like
     * openActivityNotClose.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        openActivityNotClose(cls, bundle);
    }

    public void openActivityNotClose(Class<?> cls, Bundle bundle) {
        startActivity(FrameActivity.intent(getActivity(), cls, bundle));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(FrameActivity.intent(getActivity(), cls, bundle), requestCode);
    }

    public void replaceFragment(int id, Fragment fragment, String tag, boolean addToBackStack) {
        // Uses the child fragment manager, so id must be a container inside this fragment's own
        // view.
        FrameActivity.replaceFragment(getChildFragmentManager(), id, fragment, tag, addToBackStack);
    }

    public void replaceFragment(int id, String tag, Fragment fragment) {
        replaceFragment(id, fragment, tag, false);
    }

    public void telPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public boolean getReviewStatus() {
        // False with no FrameActivity host; otherwise the host's check runs and may show its
        // toast.
        return host() != null && host().getReviewStatus();
    }

    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void refreshDatas() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected <T> void setListViewStatus(QuickAdapter<T> adapter, List<T> datas) {
        // Last page when pageNum has reached maxPage; the shared helper then allows only pull-down
        // refresh.
        FrameActivity.setListViewStatus(refreshLayout, loadType, pageNum >= maxPage, adapter, datas);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onViewCreated, so a recreated view registers again cleanly.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
