/*
 * Shared helpers kept in one instance bound to the application context. They store the login
 * session, map coded values to names through string arrays, and mask other users' plates, ID
 * numbers and names. They also format numbers, build input filters, show selection dialogs and
 * popups, and start other screens. Methods that show dialogs or start screens take a Context or
 * Activity from the caller rather than using the stored one.
 */
package com.beltano.linan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltano.linan.R;
import com.beltano.linan.bean.CarCreditstandardDeatils;
import com.beltano.linan.bean.GoodsCreditstandardDeatils;
import com.beltano.linan.bean.Login;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.enums.EvaluateEnum;
import com.beltano.linan.function.find.activity.NavigationActivity;
import com.beltano.linan.function.mine.activity.MineWalletCheckPwdActivity;
import com.beltano.linan.widgets.view.DialogWithList;
import com.beltano.linan.widgets.view.FloatView;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.opp.im.ChartActivity;
import com.zenlelin.opp.im.tool.ChartManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 应用公用方法：登录信息保存、车型车长与时间等格式化、输入限制、列表/弹出选择与页面跳转。
 */
public class LinanUtil {

    private static LinanUtil instance;
    private final Context context;

    private LinanUtil(Context context) {
        // Only the application context is kept, so the instance never holds an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LinanUtil getInstance(Context context) {
        // A call with a different application context replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LinanUtil(context);
        }
        return instance;
    }

    /**
     * 保存登录信息：customerId（long）、sessionId、authorization 与会员类型 user_type，启动页与每个请求读取。
     */
    public void login(Login.CustomerInfo info) {
        Preference preference = Preference.getInstance();
        // isMe reads customerId back from Preference, so these key names must stay in step with
        // the readers.
        preference.putLong("customerId", info.getCustomerId());
        preference.putString("sessionId", info.getSessionId());
        preference.putString("authorization", info.getAuthorization());
        preference.putInt("user_type", info.getCustomerType());
    }

    public void initLocation(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        // Turns GPS on, requests coordinates of type bd09ll with all address info, and sets a scan
        // interval of 5 * 60 * 1000 ms, which is 5 minutes.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        option.setScanSpan(5 * 60 * 1000);
        client.setLocOption(option);
    }

    /** 车型编码转名称（car_type_list 的 "名称;编码"） */
    public String getVehicleType(int code) {
        return getLabel(R.array.car_type_list, code);
    }

    /** 车长编码转名称（car_length_list 的 "名称;编码"） */
    public String getVehicleLong(int code) {
        return getLabel(R.array.car_length_list, code);
    }

    /**
     * The code part of each "name;code" item is trimmed and compared as text. For code 3, "Box;3"
     * yields "Box". An item without a semicolon is skipped, and an unmatched code yields an empty
     * string.
     */
    private String getLabel(int arrayRes, int code) {
        for (String item : context.getResources().getStringArray(arrayRes)) {
            String[] parts = item.split(";");
            if (parts.length > 1 && String.valueOf(code).equals(parts[1].trim())) {
                return parts[0];
            }
        }
        return "";
    }

    /** 缩略图地址：图片服务器按 _s 后缀提供缩略图 */
    public String getThumbnailUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        int dot = url.lastIndexOf('.');
        // Only a dot after the last slash counts as an extension: "a/b.jpg" becomes "a/b_s.jpg",
        // while "a.b/c" comes back unchanged.
        return dot > url.lastIndexOf('/') ? url.substring(0, dot) + "_s" + url.substring(dot) : url;
    }

    /** 去掉小数末尾的 0 与小数点，如 1.50 → "1.5"，2.0 → "2" */
    public String subZeroAndDot(double value) {
        // toPlainString keeps whole numbers out of exponent form: 100.0 strips to 1E+2 internally
        // but prints as "100".
        String s = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        return "-0".equals(s) ? "0" : s;
    }

    public String getLongToDateString(long time) {
        return DateUtil.parseToString(time, "yyyy-MM-dd");
    }

    public String getLongToDateString(String time) {
        return DateUtil.parseToString(time, "yyyy-MM-dd");
    }

    public String getLongToTimeString(long time) {
        return DateUtil.parseToString(time, "HH:mm");
    }

    public String getYYMMddHHmmssString(long time) {
        return DateUtil.parseToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** 重量单位：2 公斤，其余为吨 */
    public String getWeightUnit(int unit) {
        return unit == 2 ? "公斤" : "吨";
    }

    /** 他人车牌隐藏后两位 */
    public String getLicensePlate(String plate) {
        return StringUtil.parseToLastUnknown(plate, 2);
    }

    /** 本人（customerId 为登录用户）显示完整车牌，他人隐藏后两位 */
    public String getLicensePlate(String plate, long customerId) {
        return isMe(customerId) ? StringUtil.toString(plate) : getLicensePlate(plate);
    }

    /** 本人显示完整身份证号，他人隐藏后四位 */
    public String getIdNumber(String idNumber, long customerId) {
        return isMe(customerId) ? StringUtil.toString(idNumber) : StringUtil.parseToLastUnknown(idNumber, 4);
    }

    private boolean isMe(long customerId) {
        // A customerId of 0 or less never counts as the current user, so such records always take
        // the masked branch.
        return customerId > 0 && customerId == Preference.getInstance().getLong("customerId");
    }

    /** 只显示姓，如 "张三丰" → "张**" */
    public String getCustomerName(String name) {
        // Passing name.length() - 1 sends every character except the first to parseToLastUnknown;
        // a one-character name passes 0.
        return StringUtil.isEmpty(name) ? "" : StringUtil.parseToLastUnknown(name, name.length() - 1);
    }

    /** 拼接各段文字，奇数位置（数量）以橙色突出 */
    public CharSequence getSpannableResult(Context context, String[] content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Items at odd indexes are coloured, so the array alternates text and value: {"Total ",
        // "3", " trucks"} colours only "3".
        for (int i = 0; i < content.length; i++) {
            // start is captured before appending, so the span covers exactly this item.
            int start = builder.length();
            builder.append(StringUtil.toString(content[i]));
            if (i % 2 == 1) {
                builder.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x88, 0x00)), start, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public String getVersionName() {
        try {
            // Any failure in the package lookup yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 限制长度，并拒绝表情等四字节字符 */
    public InputFilter[] getNormalFilter(int maxLength) {
        // LengthFilter caps the text at maxLength chars. The second filter drops every surrogate
        // char from the inserted text, so an emoji stored as a surrogate pair is removed whole.
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isSurrogate(c)) {
                        sb.append(c);
                    }
                }
                // Returning null accepts the inserted text unchanged; a shorter builder replaces
                // it, so "a", a surrogate pair, "b" is inserted as "ab".
                return sb.length() == end - start ? null : sb;
            }
        }};
    }

    /** 密码：最多 18 位，只能输入字母和数字 */
    public InputFilter[] getPasswordFilter() {
        return new InputFilter[]{new InputFilter.LengthFilter(Contants.PASSWWORD_MAX_LENGTH), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.subSequence(start, end).toString();
                // Any character other than an ASCII letter or digit is removed from the inserted
                // text, so pasting "ab-12" inserts "ab12".
                String kept = s.replaceAll("[^A-Za-z0-9]", "");
                return kept.equals(s) ? null : kept;
            }
        }};
    }

    public boolean checkPassword(String password, int min, int max) {
        // Both bounds are inclusive: with min 6 and max 18, passwords of 6 and of 18 characters
        // pass, and null fails.
        return password != null && password.length() >= min && password.length() <= max;
    }

    /** 只含字母和数字（营业执照等证件号） */
    public boolean checkPasswordInput(String input) {
        // The + makes an empty string fail, as null does.
        return input != null && input.matches("[A-Za-z0-9]+");
    }

    public void showListDialog(Context context, List<String> items, String title, DialogWithList.OnSelectedListener listener) {
        new DialogWithList(context, items, title, listener).show();
    }

    public void showListDialog(Context context, int arrayRes, String title, DialogWithList.OnSelectedListener listener) {
        // Goes through showListDialogWithHot, so "name;code" array items show only their name.
        showListDialogWithHot(context, arrayRes, title, listener);
    }

    /** 数组项为 "名称;编码" 时只显示名称 */
    public void showListDialogWithHot(Context context, int arrayRes, String title, DialogWithList.OnSelectedListener listener) {
        List<String> items = new ArrayList<>();
        for (String item : context.getResources().getStringArray(arrayRes)) {
            // split returns the whole item when there is no semicolon, so arrays of plain names
            // work as well.
            items.add(item.split(";")[0]);
        }
        showListDialog(context, items, title, listener);
    }

    public void showPopupWindow(Context context, View anchor, List<String> items, VerticalPopupWindowView.OnSelectedListener listener,
                                PopupWindow.OnDismissListener dismissListener) {
        VerticalPopupWindowView popup = new VerticalPopupWindowView(context, items, listener);
        popup.setOnDismissListener(dismissListener);
        popup.showAsDropDown(anchor);
    }

    /** 打开 assets 中的网页 */
    public void openHtml(Context context, String title, String fileName) {
        ZenlelinUtil.openWebViewActivity(context, title, "file:///android_asset/" + fileName, "");
    }

    public void openDisplayPhotoActivity(Activity activity, String url) {
        ZenlelinUtil.openDisplayPhotoActivity(activity, url, R.drawable.home_accordance);
    }

    /** 距离计算（导航页，由用户输入起止地） */
    public void goToDistanceActivity(Activity activity) {
        Intent intent = new Intent(activity, NavigationActivity.class);
        intent.putExtra("navigation_type", 815);
        activity.startActivity(intent);
    }

    /** 钱包密码校验页，type 决定校验后的去向 */
    public void gotoMineWalletCheckPwdActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, MineWalletCheckPwdActivity.class);
        intent.putExtra("mine_wallet_check_pwd", type);
        activity.startActivity(intent);
    }

    /** 按环信 id 查到的用户打开会话 */
    public void gotoChartActivity(Activity activity, UserInfo userInfo) {
        // Does nothing when the lookup found no user. Only the first user is used, and its details
        // go to ChartManager before the chat screen opens.
        if (userInfo == null || userInfo.data == null || userInfo.data.isEmpty()) {
            return;
        }
        UserInfo.User user = userInfo.data.get(0);
        ChartManager.getInstance().updateInfo(user.getHxuid(), user.getCustomerName(), user.getHeadPortrait(), user.getCustomerId());
        Bundle bundle = new Bundle();
        bundle.putLong("uid", user.getCustomerId());
        bundle.putString("username", user.getHxuid());
        bundle.putString("nickname", user.getCustomerName());
        bundle.putString("avatar", user.getHeadPortrait());
        bundle.putInt("chartType", 1);
        activity.startActivity(new Intent(activity, ChartActivity.class).putExtras(bundle));
    }

    /**
     * 装货时间：currentTime（yyyy-MM-dd HH:mm）为"立即装货"，其后为今后三天的上午/下午
     */
    public void loadGoodsTime(Context context, String title, final TextView textView, String currentTime) {
        final List<String> items = new ArrayList<>();
        // The first entry is the given current-time text. Six entries follow: morning and
        // afternoon for today and for each of the next two days.
        items.add(currentTime);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < 3; i++) {
            String date = format.format(day.getTime());
            items.add(date + " 上午");
            items.add(date + " 下午");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        new AlertDialog.Builder(context).setTitle(title == null ? "请选择装货时间" : title)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes items, so picking entry 0 writes currentTime into the view
                        // as given.
                        textView.setText(items.get(which));
                    }
                }).show();
    }

    /** 车主信用评价标签：labels 中每项显示"名称 次数" */
    public void showCarEvaluate(String[] labels, List<CarCreditstandardDeatils.EvalutesEntity> list, FloatView view) {
        // Each evaluation becomes a {type, count} pair, so both entity types share showEvaluate.
        List<int[]> counts = new ArrayList<>();
        for (CarCreditstandardDeatils.EvalutesEntity e : list) {
            counts.add(new int[]{e.getEvaluateType(), e.getCount()});
        }
        showEvaluate(labels, counts, view);
    }

    public void showGoodsEvaluate(String[] labels, List<GoodsCreditstandardDeatils.EvalutesEntity> list, FloatView view) {
        List<int[]> counts = new ArrayList<>();
        for (GoodsCreditstandardDeatils.EvalutesEntity e : list) {
            counts.add(new int[]{e.getEvaluateType(), e.getCount()});
        }
        showEvaluate(labels, counts, view);
    }

    private void showEvaluate(String[] labels, List<int[]> counts, FloatView view) {
        // The view is emptied first, so repeated calls do not stack tags.
        view.removeAllViews();
        List<String> names = new ArrayList<>();
        for (String label : labels) {
            // A label may be "name;code"; only the name part is compared with EvaluateEnum.getName
            // for each type.
            names.add(label.split(";")[0]);
        }
        for (int[] c : counts) {
            String name = EvaluateEnum.getName(c[0]);
            // A tag appears only for a positive count whose type name is among the labels, so zero
            // counts and unlisted types are skipped. Tags follow the order of the evaluation list,
            // not the order of labels.
            if (c[1] > 0 && names.contains(name)) {
                TextView tag = new TextView(view.getContext());
                tag.setText(name + " " + c[1]);
                tag.setPadding(16, 8, 16, 8);
                tag.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                view.addView(tag);
            }
        }
    }
}
