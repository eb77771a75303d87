/*
 * Base activity for app screens. onCreate fills the shared helpers, records the instance in a
 * static list, registers for sticky EventBus events when an onEvent method exists, then runs the
 * four abstract hooks in order. The static helpers for intents, fragment replacement and paged
 * list updates are also called by BaseFragment. The loading dialog is created lazily and dismissed
 * in onDestroy, and the static list lets close() finish every live screen.
 */
package com.beltano.linan.function.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.DialogLoading;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.ReexamineState;
import com.beltano.linan.utils.LinanUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有 function 页面的基类: onCreate 依次调用 receiveDataFromPreActivity → initData → initComponent → initListener
 */
public abstract class FrameActivity extends AppCompatActivity {

    /** 所有存活的页面, close() 用来全部关闭 */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Always this activity; kept so subclasses and fragments use the same field name.
     */
    protected Context context;
    protected Preference preference;
    protected LinanUtil linanUtil;
    /**
     * Paging state read by setListViewStatus: loadType AddAll appends, anything else replaces.
     * pageNum >= maxPage means the last page, and with maxPage left at 0 the first page already
     * counts as last.
     */
    protected LoadType loadType = LoadType.ReplaceALL;
    protected boolean showDialog = true;
    protected int pageNum = 1;
    protected int maxPage;
    protected RefreshLayout refreshLayout;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        preference = Preference.getInstance();
        linanUtil = LinanUtil.getInstance(this);
        // Added before the hooks run and removed in onDestroy, so the list holds each created, not
        // yet destroyed screen.
        activities.add(this);
        if (hasEventMethod(this)) {
            // No isRegistered check is needed because a freshly created instance cannot be
            // registered yet.
            EventBus.getDefault().registerSticky(this);
        }
        // Subclasses call setContentView inside initComponent, so @BindView fields are usable only
        // from that hook onward, and initListener runs after it.
        receiveDataFromPreActivity();
        initData();
        initComponent();
        initListener();
    }

    protected abstract void receiveDataFromPreActivity();

    protected abstract void initData();

    protected abstract void initComponent();

    protected abstract void initListener();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so the views exist when @BindView fields are
        // looked up.
        ButterKnife.bind(this);
    }

    /** EventBus 2.x 对没有 onEvent* 方法的类注册会抛异常 */
    static boolean hasEventMethod(Object subscriber) {
        // getMethods returns public methods including inherited ones, so an onEvent method from a
        // superclass counts but a private one does not. Any name with the prefix matches, such as
        // onEventMainThread.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }

    public void showLoadingDialog() {
        // A finishing activity's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        loading.show();
    }

    public void hideLoadingDialog() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** 请求失败时显示服务器返回的信息 */
    public void showRequestToast(String status, String message) {
        // With an empty message the status is shown instead; for example, status "500" gives
        // 请求失败(500).
        showToast(StringUtil.isEmpty(message) ? "请求失败(" + status + ")" : message);
    }

    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in setToolbar, just finishes this screen rather than
        // navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 打开页面并关闭当前页面 */
    public void openActivity(Class<?> cls, Bundle bundle) {
        openActivityNotClose(cls, bundle);
        // Finishing after startActivity leaves the new screen on top and removes this one from the
        // back stack.
        finish();
    }

    public void openActivityNotClose(Class<?> cls, Bundle bundle) {
        startActivity(intent(this, cls, bundle));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(intent(this, cls, bundle), requestCode);
    }

    static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle gives an intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** 关闭所有页面 */
    public void close() {
        // Walks a copy so the list cannot change underneath the loop while screens finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void replaceFragment(int id, Fragment fragment, String tag, boolean addToBackStack) {
        replaceFragment(getSupportFragmentManager(), id, fragment, tag, addToBackStack);
    }

    static void replaceFragment(FragmentManager manager, int id, Fragment fragment, String tag, boolean addToBackStack) {
        // replace removes any fragments in container id before adding the new one under tag.
        FragmentTransaction transaction = manager.beginTransaction().replace(id, fragment, tag);
        if (addToBackStack) {
            // The back stack entry is named by tag, so Back restores the previous fragment.
            transaction.addToBackStack(tag);
        }
        // Allows the commit even after state has been saved; the change may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(int id, String tag, Fragment fragment) {
        replaceFragment(id, fragment, tag, false);
    }

    public void telPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 审核通过才有权限操作 */
    public boolean getReviewStatus() {
        // True only when the stored int "reexamine" equals ReexamineState.Auditing's key; any
        // other value shows a toast and returns false.
        if (preference.getInt("reexamine") == ReexamineState.Auditing.getKey()) {
            return true;
        }
        showToast("审核不通过,无权限操作");
        return false;
    }

    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /** 数据返回后刷新界面, 停止刷新动画 */
    public void refreshDatas() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected <T> void setListViewStatus(QuickAdapter<T> adapter, List<T> datas) {
        // The last page is reached when pageNum >= maxPage; e.g. pageNum 2 with maxPage 5 still
        // allows pull-up.
        setListViewStatus(refreshLayout, loadType, pageNum >= maxPage, adapter, datas);
    }

    /** 按 loadType 追加或替换数据, 最后一页只允许下拉刷新 */
    static <T> void setListViewStatus(RefreshLayout refreshLayout, LoadType loadType, boolean lastPage,
                                      QuickAdapter<T> adapter, List<T> datas) {
        // Keys are compared, so only AddAll appends (loading a further page). Every other loadType
        // replaces the whole list.
        if (loadType.getKey() == LoadType.AddAll.getKey()) {
            adapter.addAll(datas);
        } else {
            adapter.replaceAll(datas);
        }
        if (refreshLayout != null) {
            // On the last page only pull-down (TOP) is allowed; otherwise BOTH, so pulling up can
            // request the next page.
            refreshLayout.setDirection(lastPage ? RefreshLayoutDirection.TOP : RefreshLayoutDirection.BOTH);
            // The spinner stops whichever direction triggered it.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window is destroyed so it does not outlive the activity.
        hideLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        activities.remove(this);
        super.onDestroy();
    }
}
