/*
 * Shows how many people were invited, lists the phone's contacts, and sends an invitation to a
 * typed or tapped number. Contacts are loaded locally, then their numbers are sent to the server.
 * The returned registered numbers go into disableMobiles, which both the list rows and the tap
 * handler read. A successful invitation reloads the invited count. The adapter is created in
 * initData and attached in initComponent, so initData has to run first.
 */
package com.beltano.linan.function.mine.invitation.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的邀请: 已邀请人数, 通讯录 (已注册的号码不能再邀请), 输入或点选手机号发送邀请
 */
public class InvitationFragment extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.contact_list)
    ListView mListView;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.invitation_result)
    TextView mInvitationResult;
    @BindView(R.id.invitation)
    Button mInvitationBtn;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.contact_no_permission)
    TextView mContactNoPermission;

    /** 通讯录: {姓名, 手机号} */
    private QuickAdapter<String[]> adapter;
    /**
     * Empty until the server answers, so at first no contact is marked and every contact can be
     * picked.
     */
    private List<String> disableMobiles = new ArrayList<>();

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // Each row shows the name in text1 and the number in text2. A number the server reported
        // gets " (已注册)" appended.
        adapter = new QuickAdapter<String[]>(this, android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseAdapterHelper helper, String[] item) {
                helper.setText(android.R.id.text1, item[0])
                        .setText(android.R.id.text2, disableMobiles.contains(item[1]) ? item[1] + " (已注册)" : item[1]);
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_invitation);
        setToolbar(mToolbar);
        mListView.setAdapter(adapter);
        // Both the count request and the contact load start as soon as the layout is set.
        getInvitationResult();
        loadContacts();
    }

    @Override
    protected void initListener() {
        mInvitationBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void getInvitationResult() {
        OrderAPI.getInstance().invitationResult(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The response data is converted with StringUtil.toInt and shown as the invited
                // count.
                mInvitationResult.setText("已成功邀请" + StringUtil.toInt(jsonResponse.getData()) + "人");
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    private void loadContacts() {
        // The permission is only checked here, not requested. Without it the hint text shows, the
        // alphabet bar hides and the list stays empty.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        mContactNoPermission.setVisibility(granted ? View.GONE : View.VISIBLE);
        mAlphabeticBar.setVisibility(granted ? View.VISIBLE : View.GONE);
        if (!granted) {
            return;
        }
        List<String[]> contacts = new ArrayList<>();
        StringBuilder mobiles = new StringBuilder();
        // Queries phone-number rows sorted by display name, so a contact with two numbers appears
        // twice.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // String.valueOf turns a null number into "null". Spaces and dashes are then
                // removed, for example "123-456 789" becomes "123456789".
                String mobile = StringUtil.replaceSpace(String.valueOf(cursor.getString(1))).replace("-", "");
                contacts.add(new String[]{cursor.getString(0), mobile});
                // Builds a comma-joined list such as "111,222" without a leading comma.
                mobiles.append(mobiles.length() > 0 ? "," : "").append(mobile);
            }
            cursor.close();
        }
        // The list is shown before the server check, and the registered marks appear later.
        adapter.replaceAll(contacts);
        // With no numbers, the registered-number request is skipped.
        if (mobiles.length() == 0) {
            return;
        }
        OrderAPI.getInstance().getDisableMobiles(mobiles.toString(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The data is parsed as a JSON string array; a null result becomes an empty list.
                String[] disable = new Gson().fromJson(jsonResponse.getData(), String[].class);
                disableMobiles = disable == null ? new ArrayList<String>() : Arrays.asList(disable);
                // Redraws the rows so the registered marks appear.
                adapter.notifyDataSetChanged();
            }

            // On failure disableMobiles keeps its previous value, so no numbers get marked.
            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Index 1 holds the cleaned number, the same form that was sent to the server, so the
        // contains check compares like with like.
        String mobile = adapter.getItem(position)[1];
        if (disableMobiles.contains(mobile)) {
            showToast("该用户已注册");
        } else {
            mPhone.setText(mobile);
        }
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed and must pass StringUtil.isMobile before any request is made.
        final String mobile = mPhone.getText().toString().trim();
        if (!StringUtil.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The loading dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        OrderAPI.getInstance().invitation(mobile, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Clears the input and reloads the invited count so the header reflects the new
                // invitation.
                mPhone.setText("");
                showToast("邀请已发送");
                getInvitationResult();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }
}
