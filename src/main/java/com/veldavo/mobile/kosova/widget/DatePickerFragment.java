/*
 * A dialog fragment that lets the user pick a date, optionally bounded by a minimum or maximum,
 * and broadcasts the result on the default EventBus. The factory methods pack settings into the
 * arguments bundle, and onCreate copies them into fields. onCreateDialog uses those fields to seed
 * and bound the picker. onDateSet fills the public day, month and year fields, then posts the
 * fragment itself as the event.
 */
package com.veldavo.mobile.kosova.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Result fields read by EventBus subscribers after onDateSet; month is zero-based, as Calendar
     * returns it.
     */
    public int day, month, year;
    /**
     * When false, onDateSet discards the picked date and reports today's date instead.
     */
    private boolean possibleOldDate;

    private int limitType;
    private long limitTime;

    private String currentDate;

    public static final int NO_LIMIT = 0;
    public static final int LIMIT_MIN_DATE = 1;
    public static final int LIMIT_MAX_DATE = 2;

    /**
     * time is in milliseconds, as setMinDate and setMaxDate take it; currentDate, if it parses as
     * day/month/year, seeds the picker instead of today.
     */
    public static DatePickerFragment newLimitedInstance(int limit, long time, String currentDate) {
        Bundle args = new Bundle();
        args.putInt("limitType", limit);
        args.putLong("limitTime", time);
        args.putBoolean("possibleOldDate", true);
        args.putString("currentDate", currentDate);

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragment newOldDateInstance(boolean possibleOldDate) {
        Bundle args = new Bundle();
        args.putBoolean("possibleOldDate", possibleOldDate);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Keys absent from the bundle fall back to no limit and no seed date; without any
            // arguments the fields keep their Java defaults.
            possibleOldDate = args.getBoolean("possibleOldDate", false);
            limitType = args.getInt("limitType", NO_LIMIT);
            limitTime = args.getLong("limitTime", 0);
            currentDate = args.getString("currentDate");
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Log.v("onDateSet", "DatePicker onDateSet");
        if (possibleOldDate) {
            this.day = day;
            this.month = month;
            this.year = year;
        } else {
            Calendar c = Calendar.getInstance();
            this.day = c.get(Calendar.DAY_OF_MONTH);
            this.month = c.get(Calendar.MONTH);
            this.year = c.get(Calendar.YEAR);
        }

        EventBus.getDefault().post(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (!StringUtil.isNullOrEmpty(currentDate)) {
            String[] dateArray = currentDate.split("/");
            if (dateArray != null && dateArray.length == 3) {
                int parsedMonth = NumberUtil.toInt(dateArray[1], -1);
                // The text month is one-based while the picker wants zero-based, so a 3 becomes
                // index 2; a month that fails to parse gives -1 and keeps the current month.
                month = parsedMonth == -1 ? month : parsedMonth - 1;
                day = NumberUtil.toInt(dateArray[0], day);
                year = NumberUtil.toInt(dateArray[2], year);
            }
        }


        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this, year, month, day);
        // NO_LIMIT, or any other value, leaves the picker unbounded.
        switch (limitType) {
            case LIMIT_MIN_DATE:
                dialog.getDatePicker().setMinDate(limitTime);
                break;
            case LIMIT_MAX_DATE:
                dialog.getDatePicker().setMaxDate(limitTime);
                break;
        }
        return dialog;
    }
}
