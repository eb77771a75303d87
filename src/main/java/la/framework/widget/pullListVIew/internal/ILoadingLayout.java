/*
 * Setters for the texts, typeface and image of a loading layout: separate labels for the pull,
 * release and refreshing states, plus a last-updated label.
 */
package la.framework.widget.pullListVIew.internal;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setTextTypeface(Typeface tf);

	public void setLoadingDrawable(Drawable imageDrawable);
	
	public void setLastUpdatedLabel(CharSequence label);

}
