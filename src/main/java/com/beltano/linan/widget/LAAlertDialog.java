/*
 * Wraps a Dialog built from a custom layout in a chainable builder with a title, a message and up
 * to three buttons. The constructor builds the dialog, looks up its views and attaches one shared
 * click handler to all three buttons. The setters only store a label and a listener. show then
 * hides each button row whose listener is null and displays the dialog. A click on any button runs
 * that button's listener, if one is set, and then always dismisses the dialog. Call the setters
 * before show, because visibility is decided there.
 */
package com.beltano.linan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;

public class LAAlertDialog {

	private Context context = null;
	private Dialog dialog = null;
	
	private TextView title = null;
	private TextView messages = null;
	
	private LinearLayout negative_layout = null;
	private Button negative_but = null;
	private LAOnClickListener negativeListener = null;
	
	private LinearLayout neutral_layout = null;
	private Button neutral_but = null;
	private LAOnClickListener neutralListener = null;
	
	private LinearLayout positive_layout = null;
	private Button positive_but = null;
	private LAOnClickListener positiveListener = null;
	
	public LAAlertDialog(Context context){
		this.context = context;
		this.initDialog();
	}
	
	private void initDialog(){
		dialog = new Dialog(context,R.style.LADialog_Style);
		dialog.setContentView(R.layout.la_dialog_view);
		// Touches outside the window do not close the dialog, so it normally closes through the
		// button handler.
		dialog.setCanceledOnTouchOutside(false);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();	
		// The width leaves a 40-pixel margin in total; for example, a 720-pixel-wide display gives
		// a 680-pixel dialog.
		lp.width = d.getWidth() - 40;
		win.setAttributes(lp);
		
		title = (TextView)dialog.findViewById(R.id.Dialog_title_tv);
		messages = (TextView)dialog.findViewById(R.id.Dialog_message_tv);
		
		negative_layout = (LinearLayout)dialog.findViewById(R.id.Dialog_negative_layout);
		negative_but = (Button)dialog.findViewById(R.id.Dialog_negative_but);
		// All three buttons share one handler, and it tells them apart by view id.
		negative_but.setOnClickListener(ClickListener);
		
		neutral_layout = (LinearLayout)dialog.findViewById(R.id.Dialog_neutral_layout);
		neutral_but = (Button)dialog.findViewById(R.id.Dialog_neutral_but);
		neutral_but.setOnClickListener(ClickListener);
		
		positive_layout = (LinearLayout)dialog.findViewById(R.id.Dialog_positive_layout);
		positive_but = (Button)dialog.findViewById(R.id.Dialog_positive_but);
		positive_but.setOnClickListener(ClickListener);
	}
	
	/**
	 * Only sets the two texts on the existing dialog and returns this, so the button setters can
	 * be chained after it.
	 */
	public LAAlertDialog createDialog(String title,String messages){
		this.title.setText(title);
		this.messages.setText(messages);
		return this;
	}
	
	/**
	 * Passing a null listener hides this button at show time, even if a label was set.
	 */
	public LAAlertDialog setPositiveButton(String title,LAOnClickListener onCickListener){
		this.positive_but.setText(title);
		this.positiveListener = onCickListener;
		return this;
	}
	
	public LAAlertDialog setNeutralButton(String title,LAOnClickListener onCickListener){
		this.neutral_but.setText(title);
		this.neutralListener = onCickListener;
		return this;
	}
	
	public LAAlertDialog setNegativeButton(String title,LAOnClickListener onCickListener){
		this.negative_but.setText(title);
		this.negativeListener = onCickListener;
		return this;
	}
	
	/**
	 * Visibility is recomputed on every call, so listeners changed between shows take effect on
	 * the next show.
	 */
	public void show(){
		if(negativeListener == null){
			negative_layout.setVisibility(View.GONE);
		}else{
			negative_layout.setVisibility(View.VISIBLE);
		}

		if(neutralListener == null){
			neutral_layout.setVisibility(View.GONE);
		}else{
			neutral_layout.setVisibility(View.VISIBLE);
		}
		
		if(positiveListener == null){
			positive_layout.setVisibility(View.GONE);
		}else{
			positive_layout.setVisibility(View.VISIBLE);
		}
		dialog.show();
	}

	/**
	 * Field initializers run before the constructor body, so this handler is already assigned when
	 * initDialog attaches it to the buttons.
	 */
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.Dialog_negative_but){
				if(negativeListener != null){
					negativeListener.onClick(v);
				}				
			}else if(v.getId() == R.id.Dialog_neutral_but){
				if(neutralListener != null){
					neutralListener.onClick(v);
				}				
			}else if(v.getId() == R.id.Dialog_positive_but){
				if(positiveListener != null){
					positiveListener.onClick(v);
				}				
			}
			// The dismiss runs after the listener for every button, so listeners do not need to
			// close the dialog themselves.
			dialog.dismiss();
		}
	};
	/**
	 * The callback receives the Button view that was clicked.
	 */
	public interface LAOnClickListener {
        void onClick(View v);
    }
}
