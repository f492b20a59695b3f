/*
 * Shows a month calendar of payment days and lists the entries for the picked day, with buttons
 * that open a transfer for that day. setupViews configures the calendar with a Monday week start
 * and a range from the first day of last month to the last day of next month, and sets
 * selectedDate to today. onPostSetup starts AjandamService.GetAll, and its result arrives in
 * onEventMainThread, which stores serviceResult, marks days with green or red dots through
 * markPaymentDates, fills the list and crossfades the spinner out. serviceResult and selectedDate
 * are shared by the date listener, the list adapter and the three transfer handlers.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.AjandamServiceResult;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediTaksit;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeLW;
import com.veldavo.mobile.kosova.tebservice.model.KrediKartOdemeLW;
import com.veldavo.mobile.kosova.tebservice.service.AjandamService;
import com.veldavo.mobile.kosova.ui.adapter.CalendarListAdapter;
import com.veldavo.mobile.kosova.ui.fragment.transfer.TransferFragment;
import com.veldavo.mobile.sdk.widget.ResizingListView;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

/**
 * Also acts as the calendar's date listener, registered on the widget in setupViews.
 */
public class CalendarFragment extends BaseFragment implements OnDateSelectedListener {

    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendar;
    @BindView(R.id.resizingListView)
    ResizingListView mResizingListView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    /**
     * Wraps the calendar and the list; it is hidden in setupViews and shown only once a successful
     * result has been crossfaded in, so after a failure it stays hidden behind the progress wheel.
     */
    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.transferToMyAccounts)
    View mTransferToMyAccountsView;
    @BindView(R.id.transferToTebAccounts)
    View mTransferToTebAccountsView;
    @BindView(R.id.transferToOtherBanks)
    View mTransferToOtherBanksView;

    private CalendarListAdapter listAdapter;
    /**
     * Last successful service result; null until the first GetAll event succeeds, and read by both
     * markPaymentDates and the list adapter.
     */
    private AjandamServiceResult serviceResult;

    /**
     * Selected day as a string from DateUtils.formatSlashDate; the adapter and TransferFragment
     * receive this format, and validateSelectedDate checks it.
     */
    private String selectedDate;

    @Override
    public void readArguments(Bundle arguments) {
        // Nothing to read
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_calendar);
    }

    /**
     * Sorts every day key of the three payment maps into paid or unpaid. A day counts as paid only
     * when every entry in its list passes that map's test, so a single open entry turns the whole
     * day red. Each map is handled on its own, so a key found in two maps is added once per map
     * and can end up in both lists.
     */
    private void markPaymentDates() {
        List<CalendarDay> unPaid = new ArrayList();
        List<CalendarDay> paid = new ArrayList();

        if (serviceResult != null) {
            if (serviceResult.getDuzenliOdemeler() != null) {
                Set<String> keys = serviceResult.getDuzenliOdemeler().keySet();
                for (String key : keys) {
                    List<DuzenliOdemeLW> dayList = serviceResult.getDuzenliOdemeler().get(key);
                    // Starts true, so an empty list for a day counts as paid; the first entry
                    // whose getDurum() is not "2" clears it and stops the scan. Example: values
                    // "2", "1", "2" stop at the second entry and the day goes to unPaid.
                    boolean isAllPaid = true;
                    for (DuzenliOdemeLW item : dayList) {
                        if (!"2".equals(item.getDurum())) {
                            isAllPaid = false;
                            break;
                        }
                    }
                    // Keys are slash-formatted dates; a key that fails to parse yields null here,
                    // and that null is added to the list.
                    CalendarDay cd = toCalendarDay(key);
                    if (isAllPaid) {
                        paid.add(cd);
                    } else {
                        unPaid.add(cd);
                    }
                }
            }

            if (serviceResult.getKrediKartOdemeler() != null) {
                Set<String> keys = serviceResult.getKrediKartOdemeler().keySet();
                for (String key : keys) {
                    List<KrediKartOdemeLW> dayList = serviceResult.getKrediKartOdemeler().get(key);
                    // Here an entry counts as open when getBorcMu() is true, and any such entry
                    // marks the day unpaid.
                    boolean isAllPaid = true;
                    for (KrediKartOdemeLW item : dayList) {
                        if (item.getBorcMu()) {
                            isAllPaid = false;
                            break;
                        }
                    }
                    CalendarDay cd = toCalendarDay(key);
                    if (isAllPaid) {
                        paid.add(cd);
                    } else {
                        unPaid.add(cd);
                    }
                }
            }

            if (serviceResult.getKrediTaksitOdemeler() != null) {
                Set<String> keys = serviceResult.getKrediTaksitOdemeler().keySet();
                for (String key : keys) {
                    List<BireyselKrediTaksit> dayList = serviceResult.getKrediTaksitOdemeler().get(key);
                    // Installments use a numeric code: any getDurumKod() other than 2 makes the
                    // day unpaid.
                    boolean isAllPaid = true;
                    for (BireyselKrediTaksit item : dayList) {
                        if (item.getDurumKod() != 2) {
                            isAllPaid = false;
                            break;
                        }
                    }
                    CalendarDay cd = toCalendarDay(key);
                    if (isAllPaid) {
                        paid.add(cd);
                    } else {
                        unPaid.add(cd);
                    }
                }
            }
        }

        // Adds one decorator per list, green drawable for paid days and red for unpaid ones; each
        // call adds two more decorators to the calendar.
        mMaterialCalendar.addDecorator(new DotDecorator(getActivity(), R.drawable.green_circle, paid));
        mMaterialCalendar.addDecorator(new DotDecorator(getActivity(), R.drawable.red_circle, unPaid));
    }

    @Override
    public void setupViews() {
        mContentView.setVisibility(View.GONE);
        mMaterialCalendar.setOnDateChangedListener(this);
        mMaterialCalendar.setShowOtherDates(7);

        Calendar today = Calendar.getInstance();
        mMaterialCalendar.setSelectedDate(today.getTime());

        // Range start: move back one month, then set the day to that month's first day, keeping
        // the current time of day. Example: any day in March gives the first of February.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, -1);
        minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        // Range end: move forward one month, then take that month's actual last day. Adding a
        // month to a 31st first clamps into a shorter month, and getActualMaximum then gives that
        // month's real end. Example: any day in March gives the 30th of April.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 1);
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        // A single state edit; commit makes the widget use Monday as the week start and limits
        // navigation to the range computed above.
        mMaterialCalendar.state().edit()
            .setFirstDayOfWeek(Calendar.MONDAY)
            .setMinimumDate(minDate.getTime())
            .setMaximumDate(maxDate.getTime())
            .commit();

        mMaterialCalendar.setLeftArrowMask(ContextCompat.getDrawable(getActivity(), R.drawable.takvim_ok_sol));
        mMaterialCalendar.setRightArrowMask(ContextCompat.getDrawable(getActivity(), R.drawable.takvim_ok_sag));

        mMaterialCalendar.setDateTextAppearance(R.style.TebDayTextAppearance);

        // Set here because the list and the transfer buttons read selectedDate before the user
        // taps any day; it matches the date selected on the widget above.
        selectedDate = DateUtils.formatSlashDate(today.getTime());

        mMaterialCalendar.addDecorators(new TodayDecorator(getActivity()),
            new DefaultDayFormatter());

        listAdapter = new CalendarListAdapter(getActivity());
        mResizingListView.setAdapter(listAdapter);
    }

    @Override
    public void onPostSetup() {
        // Only starts the request; the result comes back later in
        // onEventMainThread(AjandamService.GetAll).
        new AjandamService.GetAll().execute();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget,
                  CalendarDay date,
                  boolean selected) {

        // Reformats the tapped day and refreshes the list. Before the first successful load,
        // serviceResult is still null and is passed on as it is.
        selectedDate = DateUtils.formatSlashDate(date.getDate());
        listAdapter.populate(serviceResult, selectedDate);
    }

    /**
     * Parses a slash-formatted key into a CalendarDay through a Calendar in the default time zone.
     * On ParseException the stack trace is printed and null is returned.
     */
    private CalendarDay toCalendarDay(String sDate) {
        try {
            Date d = DateUtils.parseSlashDate(sDate);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return CalendarDay.from(c);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the main thread. serviceResult must be stored before markPaymentDates and populate
     * read it. On failure nothing changes, so the progress wheel keeps showing.
     */
    public void onEventMainThread(AjandamService.GetAll event) {
        if (event.isSuccess()) {
            serviceResult = event.getResult();
            markPaymentDates();
            listAdapter.populate(serviceResult, selectedDate);
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    /**
     * Each transfer handler checks the date first, then posts a ShowFragmentEvent with a
     * TransferFragment for selectedDate. The three handlers differ only in the first argument to
     * newInstance.
     */
    @OnClick(R.id.transferToMyAccounts)
    public void onTransferToMyAccountsClick() {
        if (!validateSelectedDate()) {
            return;
        }
        EventBus.getDefault().post(new ShowFragmentEvent(
            TransferFragment.newInstance(1, selectedDate, null), true));
    }

    @OnClick(R.id.transferToTebAccounts)
    public void onTransferToTebAccountsClick() {
        if (!validateSelectedDate()) {
            return;
        }
        EventBus.getDefault().post(new ShowFragmentEvent(
            TransferFragment.newInstance(2, selectedDate, null), true));
    }

    @OnClick(R.id.transferToOtherBanks)
    public void onTransferToOtherBanksClick() {
        if (!validateSelectedDate()) {
            return;
        }
        EventBus.getDefault().post(new ShowFragmentEvent(
            TransferFragment.newInstance(3, selectedDate, null), true));
    }

    /**
     * Returns false and shows a message dialog when selectedDate lies before today; today itself
     * and later days pass.
     */
    private boolean validateSelectedDate() {
        if (DateUtils.isBeforeToday(selectedDate)) {
            // Tarih gecmiş gün olamaz.
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.date_cannot_be_past));
            return false;
        }

        return true;
    }
}
