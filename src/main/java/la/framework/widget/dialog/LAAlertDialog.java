/*
 * Builds a custom alert dialog with a title, a message and up to three buttons through chained
 * calls. The constructor inflates the layout, widens the window and wires all buttons to one click
 * handler. createDialog and the button setters then fill in texts and store listeners. show
 * decides which buttons appear before displaying the dialog, and the handler routes each click by
 * id to its listener and then dismisses.
 */
package la.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import la.framework.R;

public class LAAlertDialog {
	private Context context = null;
	private Dialog dialog = null;
	private TextView title = null;
	private TextView messages = null;

	private LinearLayout negative_layout = null;
	private Button negative_but = null;
	/**
	 * Each of the three listeners doubles as a visibility flag: show hides a button's layout while
	 * its listener is null.
	 */
	private LAOnClickListener negativeListener = null;

	private LinearLayout neutral_layout = null;
	private Button neutral_but = null;
	private LAOnClickListener neutralListener = null;

	private LinearLayout positive_layout = null;
	private Button positive_but = null;
	private LAOnClickListener positiveListener = null;
	
	public LAAlertDialog(Context context){
		this.context = context;
		initDialog();
	}
	
	private void initDialog(){
		dialog = new Dialog(context, R.style.LADialog_Style);
		dialog.setContentView(R.layout.dialog_view);
		// Touches outside the window do not close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		//自适应宽度
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes(); 
		Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
		// The window spans the display width minus 40 pixels, so a 1080-pixel-wide display gives a
		// 1040-pixel dialog.
		lp.width = d.getWidth() - 40; //设置宽度
		win.setAttributes(lp); 
		//绑定ID
		title = (TextView) dialog.findViewById(R.id.Dialog_title_tv);
		messages = (TextView) dialog.findViewById(R.id.Dialog_message_tv);
		negative_layout = (LinearLayout) dialog.findViewById(R.id.Dialog_negative_layout);
		negative_but = (Button) dialog.findViewById(R.id.Dialog_negative_but);
		// All three buttons share ClickListener, which tells them apart by view id.
		negative_but.setOnClickListener(ClickListener);
		neutral_layout = (LinearLayout) dialog.findViewById(R.id.Dialog_neutral_layout);
		neutral_but = (Button) dialog.findViewById(R.id.Dialog_neutral_but);
		neutral_but.setOnClickListener(ClickListener);
		positive_layout = (LinearLayout) dialog.findViewById(R.id.Dialog_positive_layout);
		positive_but = (Button) dialog.findViewById(R.id.Dialog_positive_but);
		positive_but.setOnClickListener(ClickListener);
	}
	
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.Dialog_negative_but){
				negativeListener.onClick(v);
			} else if(v.getId() == R.id.Dialog_neutral_but){
				neutralListener.onClick(v);
			} else if(v.getId() == R.id.Dialog_positive_but){
				positiveListener.onClick(v);
			}
			// Runs after whichever listener fired, so every button click closes the dialog and a
			// listener cannot keep it open.
			dialog.dismiss();
		}
	};
	
	/**
	 * Only sets the title and message texts on the already built dialog, and returns this so the
	 * button setters can be chained.
	 */
	public LAAlertDialog createDialog(String title, String messages){
		this.title.setText(title);
		this.messages.setText(messages);
		return this;
	}
	
	public LAAlertDialog setPositiveButton(String title, LAOnClickListener onCickListener){
		positive_but.setText(title);
		positiveListener = onCickListener;
		return this;
	}
	public LAAlertDialog setNeutralButton(String title, LAOnClickListener onCickListener){
		neutral_but.setText(title);
		neutralListener = onCickListener;
		return this;
	}
	public LAAlertDialog setNegativeButton(String title, LAOnClickListener onCickListener){
		negative_but.setText(title);
		negativeListener = onCickListener;
		return this;
	}
	
	/**
	 * Visibility is settled here from the current listeners, so buttons must be set before calling
	 * show.
	 */
	public void show(){
		if(negativeListener == null){
			negative_layout.setVisibility(View.GONE);
		} else {
			negative_layout.setVisibility(View.VISIBLE);
		}
		if(neutralListener == null) {
			neutral_layout.setVisibility(View.GONE);
		} else {
			neutral_layout.setVisibility(View.VISIBLE);
		}
		if(positiveListener == null){
			positive_layout.setVisibility(View.GONE);
		} else {
			positive_layout.setVisibility(View.VISIBLE);
		}
		
		dialog.show();
	}
	
	public interface LAOnClickListener {
		public abstract void onClick(View v);
	}
	
}
