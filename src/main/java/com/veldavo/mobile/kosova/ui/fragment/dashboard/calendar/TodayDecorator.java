/*
 * Marks the current date in a calendar view: the calendar asks shouldDecorate about each day, and
 * decorate's bold and colour spans are applied to the day that matches.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tebkos.TebMobile.R;

/**
 * Shows today's number in bold yellow, so it stands out whichever day is selected.
 */
public class TodayDecorator implements DayViewDecorator {

    private final int color;
    /**
     * Taken once when the decorator is built, so a screen left open past midnight keeps marking
     * the old date until a new decorator is made.
     */
    private final CalendarDay today = CalendarDay.today();

    public TodayDecorator(Context context) {
        this.color = ContextCompat.getColor(context, R.color.kosova_yellow);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(color));
    }
}
