/*
 * Adds no behaviour of its own and passes both constructor arguments to its parent class of the
 * same name.
 */
package la.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带红点提示的单选按钮, 同 com.beltano.linan.widgets.view.RadioTagButton
 */
public class RadioTagButton extends com.beltano.linan.widgets.view.RadioTagButton {

	public RadioTagButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
