/*
 * Collects a real name and an ID card number, checks them, and submits them for identity
 * verification. Either way the request ends, it opens IdentityActivity. The ID field uses a custom
 * keyboard held by IdKeyboardUtil. Touching the ID field hides the system input method and shows
 * that keyboard, and touching the name field hides it again. validationOfData copies the field
 * text into realName and idCardNumber, and the submit call reads those fields. A second button
 * starts a phone call.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.IdKeyboardUtil;

public class AddIdentityActivity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.real_name)
    EditText mRealName;
    @BindView(R.id.id_card_number)
    EditText mIdCardNumber;
    @BindView(R.id.identity_btn)
    Button mIdentityBtn;
    @BindView(R.id.call_btn)
    TextView mCallBtn;

    /**
     * Created in initComponent for mIdCardNumber. Both touch listeners use it, so no touch must
     * reach them before initComponent has run.
     */
    private IdKeyboardUtil idKeyboardUtil;

    /**
     * Set by validationOfData just before a submit, so they hold the text as it was when the
     * button was pressed, not live field contents.
     */
    private String realName;
    private String idCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_add_identity);
        setToolbar(mToolbar);

        idKeyboardUtil = new IdKeyboardUtil(this, getApplicationContext(), mIdCardNumber);
    }

    @Override
    protected void initListener() {
        mCallBtn.setOnClickListener(this);
        mIdentityBtn.setOnClickListener(this);

        mRealName.setFilters(linanUtil.getNormalFilter(6));

        // The listeners are split per field so the custom keyboard shows only for the ID number
        // and never covers the name input.
        mRealName.setOnTouchListener(listener2);
        mIdCardNumber.setOnTouchListener(listener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private View.OnTouchListener listener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            idKeyboardUtil.hideSoftInputMethod();

            idKeyboardUtil.showKeyboard();
            // Returning false leaves the touch unconsumed, so the EditText still handles it as
            // usual (focus, cursor placement).
            return false;
        }
    };

    private View.OnTouchListener listener2 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            idKeyboardUtil.hideKeyboard();
            return false;
        }
    };

    /**
     * Stops at the first failing check. An empty name shows a toast, but this method itself shows
     * nothing when IdCardValidateUtil rejects the number.
     */
    protected boolean validationOfData() {

        realName = mRealName.getText().toString();
        idCardNumber = mIdCardNumber.getText().toString();

        if (CheckUtil.isNull(realName)) {
            showToast("姓名不能为空");
            return false;
        }
        if (!(IdCardValidateUtil.getInstance(this).Check(idCardNumber)) ) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_btn:
                // ACTION_CALL places the call directly instead of opening the dialer, so the
                // platform requires the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.identity_btn:
                // Nothing is sent when validation fails. The loading dialog shown here is hidden
                // in both callbacks.
                if (validationOfData()) {
                    showLoadingDialog();
                    FindAPI.getInstance().submitIdCardAuthentication(realName, idCardNumber, new GsonRequest.GsonListener<JsonResponse>() {
                        @Override
                        public void onSuccessResponse(JsonResponse response) {
                            hideLoadingDialog();
                            showToast("提交成功");
                            openActivity(IdentityActivity.class, null);
                        }
                        @Override
                        public void onFailResponse(JsonResponse response) {
                            hideLoadingDialog();
                            // IdentityActivity is opened on failure as well as on success; only
                            // the toast differs, with status and message passed to
                            // showRequestToast.
                            openActivity(IdentityActivity.class, null);
                            showRequestToast(response.getStatus(),response.getMessage());
                        }
                    });
                }
                break;
        }
    }
}
