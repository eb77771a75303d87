/*
 * Vertical layout with a hidden header text above a content view that the subclass builds. A
 * downward drag that starts at the top of the content becomes a refresh request.
 * onInterceptTouchEvent takes over a gesture once it moves more than 10 px down while the subclass
 * reports the top is reached. onTouchEvent then updates the header, and on release past
 * PULL_DISTANCE it calls startRefresh. Subclasses may call startRefresh(false) to load more.
 * refreshing blocks further requests until onRefreshComplete clears it and hides the header.
 */
package la.framework.widget.pullListVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器: 顶部提示条 + 可刷新的控件
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private static final int PULL_DISTANCE = 120; // 触发刷新的下拉距离(px)

	protected final T refreshableView;
	private final TextView header;
	private OnRefreshListener2<? extends View> refreshListener = null;
	private boolean refreshing = false;
	private float downY = 0;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// This runs inside the base constructor, so the subclass's own field initialisers have not
		// run yet when createRefreshableView is called.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已在顶部 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<? extends View> listener) {
		refreshListener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void startRefresh(boolean pullDown) {
		// Without a listener nothing changes, so refreshing stays false.
		if (refreshing || refreshListener == null) {
			return;
		}
		refreshing = true;
		header.setText(pullDown ? "正在刷新..." : "正在加载...");
		// A load-more request keeps the header hidden; only a pull-down shows it.
		header.setVisibility(pullDown ? VISIBLE : GONE);
		if (pullDown) {
			((OnRefreshListener2) refreshListener).onPullDownToRefresh(this);
		} else {
			((OnRefreshListener2) refreshListener).onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// downY is shared with onTouchEvent, which measures every distance from this down
			// position.
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return !refreshing && ev.getY() - downY > 10 && isReadyForPullDown();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float distance = ev.getY() - downY;
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			// The header appears once the drag passes 10 px and switches to the release prompt
			// beyond PULL_DISTANCE. For example, a 150 px drag shows the release text.
			header.setVisibility(distance > 10 ? VISIBLE : GONE);
			header.setText(distance > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// A release past the threshold while a refresh is already running still reaches
			// startRefresh, which returns at once.
			if (distance > PULL_DISTANCE) {
				startRefresh(true);
			} else if (!refreshing) {
				header.setVisibility(GONE);
			}
		}
		return true;
	}

	public interface OnRefreshListener2<V extends View> {

		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
