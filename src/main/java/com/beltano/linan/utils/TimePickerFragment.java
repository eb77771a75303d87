/*
 * Shows a time picker dialog preset to the current hour and minute in 12-hour mode, and logs part
 * of the picker's view tree when a time is chosen.
 */
package com.beltano.linan.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final false turns off the 24-hour view.
        TimePickerDialog dialog=new TimePickerDialog(getActivity(), this, hour, minute,
                false);

        // Create a new instance of TimePickerDialog and return it
        return dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int i, int i2) {
        // i is the chosen hour and i2 the minute. Only the minute and the third child of the
        // picker's first child view are logged.
        ViewGroup vg= (ViewGroup) view.getChildAt(0);

        Log.i("msmith","i:  i2: "+i2+" vg: "+vg.getChildAt(2));
    }
}
