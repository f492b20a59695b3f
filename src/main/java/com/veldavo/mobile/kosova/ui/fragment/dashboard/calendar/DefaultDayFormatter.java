package com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar;

import android.text.style.RelativeSizeSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * The base look of every day of the payment calendar: the day number slightly enlarged. It is
 * added after the other decorators; their spans and drawables stay in place.
 */
public class DefaultDayFormatter implements DayViewDecorator {

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new RelativeSizeSpan(1.1f));
    }
}
