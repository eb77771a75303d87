/*
 * Collects a bank-card transfer (recipient card number, bank, holder name, ID number and amount),
 * checks it locally, then checks it against a card-verification endpoint before moving on to the
 * money-password screen. onCreate builds the views through initView, which reads the cached
 * balance and starts getSelectWallet to fetch the current one. Both balances are cut to whole
 * units and kept in accountBalance and account. The next-step click validates the input, compares
 * the amount with those two fields and calls getAgreed, whose callback forwards the entered values
 * in an Intent. A past transfer picked in TransferRecordActivity comes back through
 * onActivityResult to prefill the card, bank and holder fields.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.bankCard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.myWallet.account.accountNumber.AccountNumberMoneyPasswordActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.CheckIdCard;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * <功能描述> 银行卡转账
 */
@SuppressLint("UseValueOf")
public class BankCardOneActivity extends BaseActivity {

    private EditText mOppositeBankCard = null;
    private Button mCardHistory = null;
    private Button mBankCardName = null;
    private EditText mReceiptName = null;
    private EditText mOutMoney = null;
    private EditText BankCardOne_receiptIdCard = null;
    private Button mNextStepButton = null;
    private SharedPreferences sp;
    /**
     * Whole-unit balance from the wallet request; it stays 0 until that request succeeds.
     */
    private int account = 0;
    /**
     * Whole-unit balance taken from the cached user info when the view is built.
     */
    private int accountBalance = 0;


    /**
     * Static reference assigned in initView; it keeps pointing at the most recently created
     * instance.
     */
    public static BankCardOneActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("银行卡转账");
        setContentView(R.layout.activity_bankcard_one);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://当点击导航返回时销毁此页
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        instance = this;
        mOppositeBankCard = (EditText) findViewById(R.id.BankCardOne_oppositeBankCard);
        mOppositeBankCard.addTextChangedListener(watcher);
        mCardHistory = (Button) findViewById(R.id.BankCardOne_cardHistory);
        mCardHistory.setOnClickListener(onClickListener);
        mBankCardName = (Button) findViewById(R.id.BankCardOne_bankCardName);
        mBankCardName.setOnClickListener(onClickListener);
        mReceiptName = (EditText) findViewById(R.id.BankCardOne_receiptName);
        mOutMoney = (EditText) findViewById(R.id.BankCardOne_outMoney);
        mNextStepButton = (Button) findViewById(R.id.BankCardOne_nextStepButton);
        mNextStepButton.setOnClickListener(onClickListener);
        BankCardOne_receiptIdCard = (EditText) findViewById(R.id.BankCardOne_receiptIdCard);
        // Only the digits before the last '.' are kept, so "150.80" gives 150; a value without a
        // dot is parsed whole.
        if (!StringUtils.isEmpty(userInfo.getAccountBalance()))
            if (userInfo.getAccountBalance().contains("."))
                accountBalance = Integer.parseInt(userInfo.getAccountBalance().substring(0, userInfo.getAccountBalance().lastIndexOf(".")));
            else
                accountBalance = Integer.parseInt(userInfo.getAccountBalance());
        // Assigned before getSelectWallet because that request's success callback writes the
        // fetched balance into these preferences.
        sp = getSharedPreferences(UserManage.USER_INFO, MODE_PRIVATE);

        getSelectWallet();
    }

    // 按4位一组插入空格格式化银行卡号
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("UseValueOf")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A count above 0 means characters were inserted, so deleting never adds a space.
            // Lengths 4, 9, 14 and 19 mark a finished group of four digits, counting the spaces
            // already added. Typing the fourth digit turns "1234" into "1234 ". The setText call
            // fires this method again with length 5, which matches none of the lengths, so it does
            // not recurse.
            if (count > 0 && (s.length() == 4 || s.length() == 9 || s.length() == 14 || s.length() == 19)) {
                mOppositeBankCard.setText(s + " ");
                Editable mEditable = mOppositeBankCard.getText();
                // Puts the cursor after the new space so typing continues at the end: position 5
                // for "1234 ".
                Selection.setSelection(mEditable, s.length() + 1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getSelectWallet() {
        HashMap<String, Object> mapStr = new HashMap<String, Object>();
        mapStr.put("user_id", userInfo.getWjId());
        httpRequest.httpPost(HttpRequest.getMyWallet, mapStr, new LARequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo, String responseString, JSONObject responseJSON) {
                laPro.dismiss();
                JsonResolver json = new JsonResolver();
                json.autoParse(responseString);
                HashMap<String, Object> resultMap = json.getUnpackMap();
                // Status 1 means success. A missing status defaults to 0 and falls to the branch
                // that shows the server's description.
                if (JsonResolver.getValue(resultMap.get("status"), new Integer(0)) == 1) {
                    String account_balance = JsonResolver.getValue(resultMap.get("accountBalance"), new String());
                    // The raw string is cached in preferences before being cut to whole units into
                    // account, the same way initView handles the cached balance.
                    sp.edit().putString(UserManage.ACCOUNT_BALANCE, account_balance).apply();
                    if (!StringUtils.isEmpty(account_balance))
                        if (account_balance.contains(".")) {
                            account = Integer.parseInt(account_balance.substring(0, account_balance.lastIndexOf(".")));
                        } else
                            account = Integer.parseInt(account_balance);
                } else {
                    show(JsonResolver.getValue(json.getUnpackMap().get("description"), new String()));
                }
            }

            @Override
            public void onFailure(String error) {
                laPro.dismiss();
                show(error);
            }

            @Override
            public void onStart() {
                laPro.setTitle("正在获取账户余额......");
                laPro.show();
                super.onStart();
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.BankCardOne_cardHistory:
                    Intent intent = new Intent(BankCardOneActivity.this, TransferRecordActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.BankCardOne_bankCardName:
                    MuSingleSelectedDialog.show(BankCardOneActivity.this, "请选择银行名称", R.array.Bank_name, null, new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

                        @Override
                        public void cancel(View v) {

                        }

                        @Override
                        public void listItemClick(String bankName, int position) {
                            mBankCardName.setText(bankName);
                        }
                    });
                    break;
                case R.id.BankCardOne_nextStepButton:
                    // The spaces added by the watcher are stripped before the length check, so
                    // "6222 0000 1111 2222" counts as 16 digits.
                    String bankCar = mOppositeBankCard.getText().toString().replace(" ", "");
                    String idCard = BankCardOne_receiptIdCard.getText().toString().trim();
                    CheckIdCard checkIdCard = new CheckIdCard(idCard);
                    // All five fields must be non-empty after trimming; the card number and ID
                    // checks below run only after that.
                    if (!StringUtils.isEmpty(mOppositeBankCard.getText().toString().trim()) && !StringUtils.isEmpty(mBankCardName.getText().toString().trim()) && !StringUtils.isEmpty(mReceiptName.getText().toString().trim()) && !StringUtils.isEmpty(mOutMoney.getText().toString().trim()) && !StringUtils.isEmpty(idCard)) {
                        if (bankCar.length() >= 16 && bankCar.length() <= 19) {
                            if (checkIdCard.validate()) {
                                int outMoney;
                                // Input that is not a number, or is too large for an int, becomes
                                // 0, which the 1 to 20000 range check then rejects with
                                // Toast_outMoney.
                                try {
                                    outMoney = Integer.parseInt(mOutMoney.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    outMoney = 0;
                                }
                                if (outMoney >= 1 && outMoney <= 20000) {
                                    // The request goes ahead when the amount does not exceed
                                    // account. If it does, it still goes ahead when it does not
                                    // exceed accountBalance. Example: account 0 because the wallet
                                    // request has not returned, accountBalance 500, amount 300, so
                                    // getAgreed runs. An amount of 600 shows the
                                    // insufficient-balance message.
                                    if (Integer.parseInt(mOutMoney.getText().toString().trim()) > account) {
                                        if (Integer.parseInt(mOutMoney.getText().toString().trim()) > accountBalance) {
                                            show(getString(R.string.Toast_nsufficient_balance));
                                        } else {
                                            getAgreed();
                                        }
                                    } else {
                                        getAgreed();
                                    }
                                } else {
                                    show(getString(R.string.Toast_outMoney));
                                }
                            } else {
                                show(getString(R.string.id_format_error));
                            }
                        } else {
                            show("请输入的正确银行卡号");
                        }
                    } else {
                        show("请完善转账资料");
                    }
                    break;
            }
        }
    };

    /**
     * 上步中历史记录点了返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TransferRecordActivity sets result code 1 when a row is tapped, and its "data" extra is
        // that row's map. Leaving that screen any other way gives a different code, so the fields
        // stay as they are.
        if (resultCode == 1) {
            HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("data");
            String BankName = String.valueOf(map.get("bankName"));
            String Bankcard = String.valueOf(map.get("bankCard"));
            String Cardholders = String.valueOf(map.get("cardholders"));
            mOppositeBankCard.setText(Bankcard);
            mBankCardName.setText(BankName);
            mReceiptName.setText(Cardholders);
        }
    }

    /**
     * Reply handler for getAgreed: it shows a progress dialog while verifying and opens the
     * password screen only on status 1.
     */
    private LARequestCallBack<String> agreedCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.setTitle("正在验证......");
            laPro.show();
            super.onStart();
        }

        @SuppressLint("UseValueOf")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String responseString, JSONObject responseJSON) {
            laPro.dismiss();
            JsonResolver json = new JsonResolver();
            json.autoParse(responseString);
            // The card number is passed on with its grouping spaces, since only trim is applied.
            // The holder name is sent under both realName and cardholders.
            if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {
                show("验证成功");
                Intent intent = new Intent(BankCardOneActivity.this, AccountNumberMoneyPasswordActivity.class);
                intent.putExtra("titleName", 1);
                intent.putExtra("realName", mReceiptName.getText().toString().trim());
                intent.putExtra("money", mOutMoney.getText().toString().trim());
                intent.putExtra("bankCard", mOppositeBankCard.getText().toString().trim());
                intent.putExtra("bankName", mBankCardName.getText().toString().trim());
                intent.putExtra("cardholders", mReceiptName.getText().toString().trim());
                startActivity(intent);
            } else {
                show("审核不通过，资料不属实");
            }
        }

        @Override
        public void onFailure(String error) {
            laPro.dismiss();
            show(error);
        }
    };

    /**
     * Posts the holder name, the card number with its spaces, the bank name and the ID number to
     * the card-verification endpoint. userId and md5 are sent as fixed strings, and agreedCallBack
     * handles the reply.
     */
    private void getAgreed() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", "-1");
        map.put("cardholders", mReceiptName.getText().toString().trim());
        map.put("bankCard", mOppositeBankCard.getText().toString().trim());
        map.put("bankName", mBankCardName.getText().toString().trim());
        map.put("idNo", BankCardOne_receiptIdCard.getText().toString().trim());
        map.put("md5", "YOUR_MD5_KEY");
        httpRequest.httpPost("cardverify!bankCardTransfer.jf", map, agreedCallBack);
    }
}
