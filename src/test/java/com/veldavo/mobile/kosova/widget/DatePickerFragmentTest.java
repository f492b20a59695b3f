/*
 * Shows DatePickerFragment in a bare Robolectric activity and reads back the DatePicker of its
 * dialog to check the limit, the starting date and the values kept by onDateSet.
 */
package com.veldavo.mobile.kosova.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** The date picker's limits and the date it hands back (day, month, year in their places). */
@RunWith(AppTestRunner.class)
public class DatePickerFragmentTest {

    private DatePicker show(DatePickerFragment picker) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        picker.show(activity.getSupportFragmentManager(), "date");
        // Showing a fragment is only posted to the main looper; idling it creates the dialog so
        // getDialog is no longer empty.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DatePickerDialog) picker.getDialog()).getDatePicker();
    }

    @Test
    public void limitedPickerStartsOnTheGivenDateWithinItsLimitAndKeepsThePick() {
        Calendar max = Calendar.getInstance();
        // The upper limit is exactly 18 years before now, and the picker must report that same
        // millisecond value as its max date.
        max.add(Calendar.YEAR, -18);
        DatePickerFragment picker = DatePickerFragment.newLimitedInstance(DatePickerFragment.LIMIT_MAX_DATE,
                max.getTimeInMillis(), "25/3/1990");
        DatePicker view = show(picker);
        assertEquals(max.getTimeInMillis(), view.getMaxDate());
        assertEquals(1990, view.getYear());
        // The date string "25/3/1990" lands as day 25, month 2 and year 1990, because DatePicker
        // counts months from 0.
        assertEquals(2, view.getMonth());
        assertEquals(25, view.getDayOfMonth());

        picker.onDateSet(view, 1990, 2, 25);
        assertEquals(25, picker.day);
        assertEquals(2, picker.month);
        assertEquals(1990, picker.year);
    }

    @Test
    public void pickerWithoutOldDatesHandsBackToday() {
        DatePickerFragment picker = DatePickerFragment.newOldDateInstance(false);
        DatePicker view = show(picker);
        // Picking a date in 1990 on a picker made with newOldDateInstance(false) still leaves
        // today's year and day in the fragment.
        picker.onDateSet(view, 1990, 2, 25);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.year);
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.day);
    }
}
