/*
 * Encodes an install link for the user id passed in the intent into a single QR bitmap and shows
 * it, with no network access or later refresh. One listener serves both title buttons: the home
 * button opens the main menu, and either button then finishes this screen.
 */
package com.beltano.linan.activity.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.qrencode.QrEncode;

public class QRActvity extends BaseActivity{
	private TextView title;
    private Button title_back;
    private Button title_btn;
	
	 private View.OnClickListener ClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home button starts MainMenuActivity before the shared finish(); the back
				// button only finishes.
				if(v.getId()==R.id.title_btn){
					startActivity(new Intent(QRActvity.this,MainMenuActivity.class));
				}				
				finish();
			}
		};
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.qrimgview);	
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		title = (TextView) findViewById(R.id.title);
		title.setText("扫我安装");
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(ClickListener);
		title_btn=(Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setOnClickListener(ClickListener);
		
		
		TextView scanHint = (TextView) findViewById(R.id.QR_hint);
		scanHint.setText("扫描二维码，下载车讯通");
	  
		String user_id=getIntent().getStringExtra("user_id");
		String urlString=getResources().getString(R.string.server_url3);
		// For user id 42 the link becomes the server_url3 value followed by
		// "/app.jf?userid=42&type=android".
		urlString=urlString.concat("/app.jf?userid="+user_id+"&type=android");		
		ImageView img = (ImageView) findViewById(R.id.qrimage);
		img.setAdjustViewBounds(true);
		// The bitmap is requested at 1.5 times the display size, and setAdjustViewBounds scales it
		// to fit the view.
		int width=(int)(getWindowManager().getDefaultDisplay().getWidth()*1.5);
		int height=(int)(getWindowManager().getDefaultDisplay().getHeight()*1.5);
		try {
			img.setImageBitmap(QrEncode.Create2DCode(urlString,width,height));		
		} catch (WriterException e) {
			// If encoding fails, the error is only logged and the ImageView stays empty.
			e.printStackTrace();
			System.out.println("QRActivity-->"+e.getMessage());
		}
	}
}
