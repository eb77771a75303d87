package la.framework.widget.pullListVIew.internal;

import android.view.View;

/**
 * Allows the View method's setEmptyView and setEmptyViewInternal to be accessed.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Both take the view displayed when the list has no items.
	 */
	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);

}
