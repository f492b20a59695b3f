package com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the given days with a drawable behind the day number (the payment calendar's green dot for
 * paid days and red dot for unpaid ones). Null entries in the collection are ignored.
 */
public class DotDecorator implements DayViewDecorator {

    private final Drawable drawable;
    private final HashSet<CalendarDay> days = new HashSet<>();

    public DotDecorator(Context context, int drawableRes, Collection<CalendarDay> days) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
        for (CalendarDay day : days) {
            if (day != null) {
                this.days.add(day);
            }
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
