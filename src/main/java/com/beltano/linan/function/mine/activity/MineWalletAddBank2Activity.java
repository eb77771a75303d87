/*
 * Lets the user bind a bank card to the wallet. It shows the cached account holder name, lets the
 * user choose a bank from a fixed list, and formats the card number into groups of four while
 * typing. On confirm, checkRequire validates the bank and the number, then bindBankCard sends the
 * card type, bank and number to MineAPI. A success closes the screen; a failure keeps it open and
 * shows a toast.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.DialogWithList;

public class MineWalletAddBank2Activity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar  mToolbar;
    @BindView(R.id.bank_type)
    TextView mBankTypeTv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.bank_name)
    TextView mBankNameTv;
    @BindView(R.id.bank_num)
    EditText mBankNumEt;
    @BindView(R.id.ok)
    Button   mOkBtn;
    @BindView(R.id.tip)
    TextView mTipTv;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_add_bank2);
        setToolbar(mToolbar);
        // The holder name comes from preference rather than from input, and the tip text puts that
        // name between two string resources.
        mNameTv.setText(preference.getString("name"));
        mTipTv.setText(getString(R.string.mine_wallet_add_bank_tip1) + preference.getString("name") + getString(R.string.mine_wallet_add_bank_tip2));
    }

    @Override
    protected void initListener() {
        mBankNameTv.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);

        // The formatting watcher is attached once here; it edits the same EditText that it listens
        // to.
        bankCardNumAddSpace(mBankNumEt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok:
                checkRequire();
                break;
            case R.id.bank_name:
                // The bank list comes from the R.array.bank_name resource, and the chosen entry is
                // written straight into the label that checkRequire reads.
                linanUtil.showListDialog(this, R.array.bank_name, "请选择银行卡", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        mBankNameTv.setText(content);
                    }
                });
                break;
        }
    }

    private void checkRequire() {
        // The number is read as displayed, so it includes the spaces inserted by the watcher; the
        // card type comes from a label and is never validated.
        String bankName = mBankNameTv.getText().toString(),bankNo = mBankNumEt.getText().toString(),
                cardType = mBankTypeTv.getText().toString();
        // The bank is checked before the number, so when both are empty only the bank toast
        // appears.
        if (StringUtil.isEmpty(bankName)){
            showToast("请选择银行");
        }else if (StringUtil.isEmpty(bankNo)){
            showToast("请填写银行卡号");
        }else {
            bindBankCard(cardType,bankName,bankNo);
        }
    }

    private void bindBankCard(String cardType,String bankName, String bankCard) {
        showLoadingDialog();
        MineAPI.getInstance().bindBankCard(cardType,bankName,bankCard,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg","bindBankCard1----" + response.toString());
                // Finishing returns to the previous screen, which can then refresh its own state.
                MineWalletAddBank2Activity.this.finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(),response.getMessage());
                LogUtil.i("msg","bindBankCard0----" + response.toString());
            }
        });
    }

    /**
     * 银行账号输入时增加4位空格
     */
    private void bankCardNumAddSpace(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            // These fields keep state between the three watcher callbacks of a single edit: the
            // length and the count of spaces before it, and the new text in buffer.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // The check on !isChanged stops the watcher's own setText from starting another
                // pass: during that nested edit the flag is still true, so it is reset to false
                // and the nested afterTextChanged does nothing; text of three characters or fewer
                // is never reformatted.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                }else {
                    isChanged = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The buffer is cleared and the spaces are counted before each edit, so that
                // konggeNumberB holds the old number of spaces for the cursor shift.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The cursor is captured before reformatting, as a position in the raw edited
                    // text.
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // All spaces are stripped first, so the groups are rebuilt from digits alone,
                    // whatever the user typed or deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        }else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Checking against the growing buffer puts a space at indices 4, 9, 14 and
                        // 19; for example, "12345" becomes "1234 5". At most four spaces are
                        // added, so digits after the twentieth run on without breaks.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves forward only by the number of spaces gained: typing "5"
                    // after "1234" leaves the cursor at 5, one space is gained, and the cursor
                    // moves to 6, after the 5.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The position is clamped to the new text; for example, deleting the "5" of
                    // "1234 5" leaves "1234 " with the cursor at 5, which reformats to "1234" with
                    // the cursor clamped to 4.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // This setText fires the watcher again, and the nested pass is absorbed by the
                    // isChanged check in onTextChanged.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    // Resetting the flag after the nested pass gets the next real keystroke ready
                    // to be reformatted.
                    isChanged = false;
                }

            }
        });
    }
}
