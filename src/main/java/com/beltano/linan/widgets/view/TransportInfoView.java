/*
 * Builds a vertical form of four label and value rows for a shipment's origin, destination,
 * vehicle plate and start date, and keeps the picked values for callers. Tapping a place row opens
 * a DialogProvince whose callback runs setStartPlace or setEndPlace, which store the region codes
 * and show the names looked up through ProvincesCascade. Tapping the date row opens a date picker
 * that stores the chosen day in milliseconds. Callers run validationData before reading values
 * through the getters.
 */
package com.beltano.linan.widgets.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.utils.ProvincesCascade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 投保运输信息：起运地、目的地（省市区选择）、运输工具（车牌号）与起运日期。
 */
public class TransportInfoView extends LinearLayout {

    private final TextView startPlace;
    private final TextView endPlace;
    private final EditText transport;
    private final TextView startTime;
    /**
     * Comma-joined province, city and district codes. This stays empty until a place is set, and
     * validationData reads empty as not chosen.
     */
    private String startIds = "";
    private String endIds = "";
    /**
     * Midnight of the picked day in epoch milliseconds; 0 means no date has been picked yet.
     */
    private long startMillis;

    public TransportInfoView(Context context) {
        this(context, null);
    }

    public TransportInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        startPlace = addRow("起运地", new TextView(context));
        endPlace = addRow("目的地", new TextView(context));
        transport = addRow("运输工具", new EditText(context));
        // addRow already gave this field a 请选择 hint, and this call replaces it, so it has to stay
        // after addRow.
        transport.setHint("请输入车牌号");
        startTime = addRow("起运日期", new TextView(context));
        startPlace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPlace(true);
            }
        });
        endPlace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPlace(false);
            }
        });
        startTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
    }

    /**
     * Puts the label at weight 1 and the value view at weight 3, so the value takes three quarters
     * of the row. It returns the same view with its own type, which lets the constructor keep it
     * in a typed field.
     */
    private <T extends TextView> T addRow(String label, T value) {
        LinearLayout row = new LinearLayout(getContext());
        // This is 12 dp in pixels; at density 2.0 it gives 24 px of padding on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(label);
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        value.setHint("请选择" + label);
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return value;
    }

    private void pickPlace(final boolean start) {
        // The listener captures the start flag, so one method serves both place rows.
        DialogProvince dialog = new DialogProvince(getContext(), 3);
        dialog.setCityListener(new DialogProvince.OnCitySelectedListener() {
            @Override
            public void onCitySelectedAddress(long provinceCode, long cityCode, long districtCode, String... strings) {
                if (start) {
                    setStartPlace(provinceCode, cityCode, districtCode);
                } else {
                    setEndPlace(provinceCode, cityCode, districtCode);
                }
            }
        });
        dialog.show();
    }

    private void pickDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The Calendar is cleared before set(), so it holds no time of day and the stored
                // value is local midnight. DatePicker's month is zero-based like Calendar's, so it
                // passes through unchanged.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                startMillis = picked.getTimeInMillis();
                startTime.setText(getStringStartTime());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void setStartPlace(long province, long city, long area) {
        // Codes 1, 2 and 3 are stored as "1,2,3", which is the form the id getters return.
        startIds = province + "," + city + "," + area;
        startPlace.setText(ProvincesCascade.newInstance(getContext()).getPositionNameById(province, city, area, 3));
    }

    public void setEndPlace(long province, long city, long area) {
        endIds = province + "," + city + "," + area;
        endPlace.setText(ProvincesCascade.newInstance(getContext()).getPositionNameById(province, city, area, 3));
    }

    /** 各项均已填写时为 true，否则提示缺少的一项 */
    public boolean validationData() {
        // Checks run in form order and only the first missing item is shown. For example, with no
        // origin chosen the toast asks for the origin even if the date is also missing.
        String missing = TextUtils.isEmpty(startIds) ? "请选择起运地" : TextUtils.isEmpty(endIds) ? "请选择目的地"
                : TextUtils.isEmpty(getTransport()) ? "请输入运输工具" : startMillis == 0 ? "请选择起运日期" : null;
        if (missing != null) {
            Toast.makeText(getContext(), missing, Toast.LENGTH_SHORT).show();
        }
        return missing == null;
    }

    public String getStartDestination() {
        return startPlace.getText().toString();
    }

    public String getEndDestination() {
        return endPlace.getText().toString();
    }

    /** "省编码,市编码,区编码" */
    public String getStartDestinationIds() {
        return startIds;
    }

    public String getEndDestinationIds() {
        return endIds;
    }

    public String getTransport() {
        return transport.getText().toString().trim();
    }

    public long getStartTime() {
        return startMillis;
    }

    public String getStringStartTime() {
        // Formats in the device time zone. Before a date is picked this formats 0, giving a date
        // near the epoch rather than an empty string.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(startMillis);
    }
}
