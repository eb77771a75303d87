/*
 * Screen where the user cancels an order by checking one of six preset reasons, optionally typing
 * more text, and pressing the cancel button. receiveDataFromPreActivity takes the order id from
 * the intent, initComponent sets the layout and toolbar, and initListener wires the radio group
 * and the button. The radio listener stores the checked button's trimmed label in cancelReason.
 * onClick joins that label with the typed text into requestReason and sends it with orderId
 * through OrderAPI. A successful response closes the screen, while a failure shows a toast and
 * leaves the screen open for another try.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe: 取消订单页面
 */
public class CancelOrderActivity extends FrameActivity implements View.OnClickListener {

	/**
	 * Order key read as a string extra; it is null when the extras lack that key.
	 */
	private String orderId;
	/**
	 * Stays null until a preset reason is checked. After that, later checks only replace it and
	 * nothing sets it back to null.
	 */
	private String cancelReason = null;
	/**
	 * The reason sent with the request, built from cancelReason and the typed text on each click.
	 */
	private String requestReason;
	@InjectView(R.id.toolbar)
	Toolbar mToolbar;

	@InjectView(R.id.cancleOrder_radioGroup)
	RadioGroup radioGroup;
	@InjectView(R.id.rb_reason1)
	RadioButton rbReason1;
	@InjectView(R.id.rb_reason2)
	RadioButton rbReason2;
	@InjectView(R.id.rb_reason3)
	RadioButton rbReason3;
	@InjectView(R.id.rb_reason4)
	RadioButton rbReason4;
	@InjectView(R.id.rb_reason5)
	RadioButton rbReason5;
	@InjectView(R.id.rb_reason6)
	RadioButton rbReason6;
	@InjectView(R.id.ed_reason)
	EditText edReason;
	@InjectView(R.id.cancelBtn)
	Button cancelBtn;

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Copies the label of whichever of the six buttons is checked. A checkedId matching
			// none of them, such as -1 from a cleared group, falls through and keeps the previous
			// reason.
			switch (checkedId) {
				case R.id.rb_reason1:
					cancelReason = rbReason1.getText().toString().trim();
					break;
				case R.id.rb_reason2:
					cancelReason = rbReason2.getText().toString().trim();
					break;
				case R.id.rb_reason3:
					cancelReason = rbReason3.getText().toString().trim();
					break;
				case R.id.rb_reason4:
					cancelReason = rbReason4.getText().toString().trim();
					break;
				case R.id.rb_reason5:
					cancelReason = rbReason5.getText().toString().trim();
					break;
				case R.id.rb_reason6:
					cancelReason = rbReason6.getText().toString().trim();
					break;
			}
		}
	};

	@Override
	protected void receiveDataFromPreActivity() {
		// getString returns null here when the extras bundle has no "orderId" entry, and that null
		// is then sent as the order key.
		orderId = getIntent().getExtras().getString("orderId");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_cancel_order);
		setToolbar(mToolbar);
	}

	@Override
	protected void initListener() {
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(this,"31");//取消订单页点击取消订单数
		String reason = edReason.getText().toString();
		// Each click builds requestReason from cancelReason and the typed text. A checked "A" plus
		// typed "late" gives "A;late", also on a second click after a failed request.
		requestReason = cancelReason == null ? reason : cancelReason + (StringUtil.isEmpty(reason) ? "" : ";" + reason);
		cancelOrder1Reason();
	}

	/**
	 * The loading dialog stays up until a response arrives. Both callbacks hide it, and only the
	 * success callback closes the screen.
	 */
	private void cancelOrder1Reason() {
		showLoadingDialog();
		OrderAPI.getInstance().cancelOrderReason(orderId,requestReason,new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse jsonResponse) {
				hideLoadingDialog();
				finish();
			}

			@Override
			public void onFailResponse(JsonResponse jsonResponse) {
				hideLoadingDialog();
				// Shows the server's status and message. cancelReason and the typed text are left
				// as they were, so pressing the button again resends the same combination unless
				// the user changes it.
				showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
			}
		});
	}

}
