/*
 * Extends SwipeRefreshLayout so one listener gets both pull-down refreshes, forwarded from the
 * parent's own callback, and pull-up loads detected here. dispatchTouchEvent records where the
 * touch went down. On move or up it checks for an upward drag past the touch slop while the
 * content can no longer scroll down. It sets refreshing before calling onPullUpToRefresh, which
 * blocks repeats until the caller clears it.
 */
package com.zenlelin.library.view.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新（onPullDownToRefresh）；方向为 BOTH 时，内容已到底部再上拉触发 onPullUpToRefresh。
 */
public class RefreshLayout extends SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	private final int touchSlop;
	private RefreshLayoutDirection direction = RefreshLayoutDirection.TOP;
	private OnRefreshListener listener;
	private float downY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Minimum finger travel before a drag counts, so taps do not trigger loading.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onPullDownToRefresh();
				}
			}
		});
	}

	public void setDirection(RefreshLayoutDirection direction) {
		this.direction = direction;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// downY minus y is positive when the finger moves up; for example, down at 500 and
				// now at 480 with a slop of 16 gives 20 > 16.
				if (direction == RefreshLayoutDirection.BOTH && listener != null && !isRefreshing()
						&& downY - ev.getY() > touchSlop && getChildCount() > 0) {
					// SwipeRefreshLayout 先添加进度圈，内容视图为最后一个子视图
					View target = getChildAt(getChildCount() - 1);
					if (!target.canScrollVertically(1)) {
						setRefreshing(true);
						listener.onPullUpToRefresh();
					}
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
