// Stand-in for Android-PickerView's TimePickerView: a date chosen on Android's DatePicker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private DatePicker picker;

    /** date, start and end may be null. */
    public TimePickerView(Context context, OnTimeSelectListener listener, String title, boolean outSideCancelable,
                          Calendar date, Calendar start, Calendar end) {
        super(context, title, outSideCancelable);
        this.listener = listener;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    @Override
    protected View createPicker() {
        picker = new DatePicker(context);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        if (date != null) {
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        return picker;
    }

    /** Reports the chosen day at 00:00:00. */
    @Override
    protected void onConfirm(View confirm) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(chosen.getTime(), confirm);
    }
}
