/*
 * Parses, formats and compares dates held as strings in several fixed patterns, mostly dd/MM/yyyy,
 * and maps month and weekday numbers to localized names. The patterns are shared static
 * SimpleDateFormat objects in the default locale and time zone. Parse failures are handled per
 * method: some return an empty string, false, the input or the current time, while others throw
 * ParseException to the caller.
 */
package com.veldavo.mobile.kosova.common.util;

import android.content.Context;

import app.analytics2.AppConstants;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final SimpleDateFormat SLASH_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat DASH_DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy");
    private static final SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    private static final SimpleDateFormat MONTH_YEAR_FORMAT = new SimpleDateFormat("MM/yyyy");
    private static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private static final SimpleDateFormat ISO_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private static final SimpleDateFormat SPACED_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Index 0 is January, so a 1-based month m reads index m - 1. Weekdays start at Sunday,
     * matching Calendar's 1-based DAY_OF_WEEK.
     */
    private static final int[] MONTH_NAME_IDS = {R.string.january, R.string.february, R.string.march, R.string.april, R.string.may, R.string.june, R.string.july, R.string.august, R.string.september, R.string.october, R.string.november, R.string.december};
    private static final int[] WEEKDAY_NAME_IDS = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};

    /**
     * Upper-cases the first character and lower-cases the rest in the default locale; null and
     * empty input come back unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty())
            return s;

        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1).toLowerCase(Locale.getDefault());
    }

    /**
     * Parsing and then formatting again pads the day and month, so "5/1/" plus a year comes back
     * as "0501" plus the year. Invalid input returns an empty string.
     */
    public static String toCompactDate(String dateString) {
        try {
            Date date = SLASH_DATE_FORMAT.parse(dateString);
            String formattedDate = SLASH_DATE_FORMAT.format(date);

            return formattedDate.replace("/", "");
        } catch (ParseException e) {
            return "";
        }
    }

    public static Date getTomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);

        Date tomorrow = cal.getTime();
        return tomorrow;
    }

    public static String formatSlashDate(Date date) {
        return SLASH_DATE_FORMAT.format(date);
    }

    public static String convertDotToSlashDate(String date) throws ParseException {
        Date parsed = parseDotDate(date);

        return SLASH_DATE_FORMAT.format(parsed);
    }

    public static String getCurrentDate() {
        Date d = Calendar.getInstance().getTime();

        return SLASH_DATE_FORMAT.format(d);
    }

    public static String getCurrentIsoDateTime() {
        Date d = Calendar.getInstance().getTime();

        return ISO_DATE_TIME_FORMAT.format(d);
    }

    /**
     * Subtracts dateTo from dateFrom and truncates toward zero at each unit. min gets whole hours.
     * max gets total minutes, unless the difference is below -60 minutes, when the whole hours are
     * taken out: -150 minutes gives hours -2 and minutes -150 + 120 = -30.
     */
    public static AppConstants.Bounds getDuration(Date dateFrom, Date dateTo) {

        AppConstants.Bounds bounds = new AppConstants.Bounds();

        long diffInMs = Long.valueOf(dateFrom.getTime() - dateTo.getTime());
        long diffInSec = diffInMs / 1000;
        Long diffInMinutes = diffInSec / 60;
        Long diffInHours = diffInMinutes / 60;
        long diffInDays = diffInHours / 24;

        Long remainingMinutes = diffInMinutes;

        if (Long.valueOf(-60) > diffInMinutes) {
            remainingMinutes = diffInMinutes + diffInHours * -60;
        }

        bounds.setMin(diffInHours);
        bounds.setMax(remainingMinutes);

        return bounds;
    }

    public static int getCurrentMonth() {
        SimpleDateFormat monthdate = new SimpleDateFormat("MM");
        Date date = new Date();
        // Returns 1 to 12; the leading zero of the two-digit month is dropped.
        return Integer.valueOf(monthdate.format(date));
    }

    /**
     * dateType is a Calendar field such as Calendar.DAY_OF_MONTH. The format-and-parse round trip
     * resets the time of day to midnight. If the input does not parse, the stack trace is printed
     * and the amount is added to the current date instead.
     */
    public static Date addToDate(int dateType, String date, int amount) {
        String newDate;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(SLASH_DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(dateType, amount);

        newDate = SLASH_DATE_FORMAT.format(calendar.getTime());

        try {
            return DateUtils.parseSlashDate(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the month and year of a dd/MM/yyyy string. Unparsable input is returned as is, and
     * null returns null.
     */
    public static String toMonthYear(String dateString) {
        if (dateString != null) {
            try {
                Date parsedDate = DateUtils.parseSlashDate(dateString);
                return MONTH_YEAR_FORMAT.format(parsedDate);
            } catch (ParseException e) {
                return dateString;
            }
        }

        return null;
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss and returns the full month name and year in the default locale,
     * first letter capitalised. On failure it returns an empty string.
     */
    public static String toMonthYearName(String monthYear) {
        try {
            Date parsedData = SPACED_DATE_TIME_FORMAT.parse(monthYear);

            SimpleDateFormat yearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

            return capitalize(yearFormat.format(parsedData));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * weekday runs from 1 for Sunday to 7 for Saturday; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getWeekdayName(Context context, int weekday) {
        return context.getString(WEEKDAY_NAME_IDS[weekday - 1]);
    }

    /**
     * Values of 0 or below wrap by one year: 0 gives December and -1 gives November. Values below
     * -11 or above 12 still fall outside the array.
     */
    public static String getMonthName(Context context, int month) {
        if (month <= 0)
            month += 12;

        return context.getString(MONTH_NAME_IDS[month - 1]);
    }

    /**
     * On a parse failure it returns the current time instead of throwing.
     */
    public static Date parseDateTime(String datetime) {
        Date date;
        try {
            date = DATE_TIME_FORMAT.parse(datetime);

            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new Date();
    }

    public static String getTomorrowSlashDate() {
        return formatSlashDate(getTomorrow());
    }

    /**
     * Adult means the birth date is strictly before this moment minus 18 years. The parsed birth
     * date sits at midnight, so someone turning 18 today already counts once the current time is
     * past midnight.
     */
    public static boolean isAdult(String dateOfBirthString) {
        try {
            Date dateOfBirth = SLASH_DATE_FORMAT.parse(dateOfBirthString);

            Calendar calendarDate = Calendar.getInstance();
            calendarDate.add(Calendar.YEAR, -18);

            return calendarDate.getTime().compareTo(dateOfBirth) > 0;
        } catch (ParseException e) {
            // return false if provided date is invalid
            return false;
        }
    }

    /**
     * True when date2 is strictly after the parsed date1String, that is, when date1 comes first;
     * unparsable text gives false.
     */
    public static boolean isBefore(String date1String, Date date2) {
        try {
            Date date1 = SLASH_DATE_FORMAT.parse(date1String);

            return date2.compareTo(date1) > 0;
        } catch (ParseException e) {
            // return false if provided date is invalid
            return false;
        }
    }

    public static boolean isBeforeToday(String date1String) {
        try {
            Date date1 = parseSlashDate(date1String);

            Calendar todayCal = Calendar.getInstance();
            // Setting AM and a 12-hour HOUR of 0, with minutes, seconds and milliseconds zeroed,
            // moves the calendar to the start of today. Today itself is therefore not before
            // today.
            todayCal.set(todayCal.AM_PM, Calendar.AM);
            todayCal.set(todayCal.HOUR, 0);
            todayCal.set(todayCal.MINUTE, 0);
            todayCal.set(todayCal.SECOND, 0);
            todayCal.set(todayCal.MILLISECOND, 0);

            Date todayDate = todayCal.getTime();
            int res = date1.compareTo(todayDate);

            return res < 0 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Moves the date back by amount units: 0 is days, 1 weeks, 2 months and 3 years, and a
     * negative amount moves it forward. Unit 1 with amount 2 gives the date two weeks earlier. A
     * bad pattern throws ParseException, and any other unit throws IllegalArgumentException.
     */
    public static String shiftDate(String dateCanGoNull, int unit, int amount) throws ParseException {
        String newDateCanGoNull;
        Date date = SLASH_DATE_FORMAT.parse(dateCanGoNull);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        switch (unit) {
            case 0: // Days
                calendar.add(Calendar.DATE, -amount);
                break;
            case 1: // Weeks
                calendar.add(Calendar.WEEK_OF_YEAR, -amount);
                break;
            case 2: // Months
                calendar.add(Calendar.MONTH, -amount);
                break;
            case 3: // Years
                calendar.add(Calendar.YEAR, -amount);
                break;
            default:
                throw new IllegalArgumentException("Invalid dateType: " + unit);
        }

        newDateCanGoNull = SLASH_DATE_FORMAT.format(calendar.getTime());

        return newDateCanGoNull;
    }

    public static Date parseIsoDate(String dateCanGoNull) throws ParseException {
        return ISO_DATE_FORMAT.parse(dateCanGoNull);
    }

    public static Date parseSlashDate(String datCinanGoNull) throws ParseException {
        return SLASH_DATE_FORMAT.parse(datCinanGoNull);
    }

    public static Date parseDotDate(String dateCanGoNull) throws ParseException {
        return DOT_DATE_FORMAT.parse(dateCanGoNull);
    }

    /**
     * month is used as given, so it is 1-based here, unlike formatDateParts. Values are not
     * zero-padded, which the dd-MM-yyyy parser accepts.
     */
    public static Date parseDateParts(int day, int month, int year) throws ParseException {
        String dateString = day + "-" + (month) + "-" + year;

        return parseDashDate(dateString);
    }

    public static Date parseDashDate(String dateCanGoNull) throws ParseException {
        return DASH_DATE_FORMAT.parse(dateCanGoNull);
    }

    public static Date parseDateTimeOrNow(String datetime) {
        Date date;
        try {
            date = DATE_TIME_FORMAT.parse(datetime);

            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new Date();
    }

    /**
     * month is zero-based, as from Calendar.MONTH, and gets 1 added: day 5 with month 0 gives
     * "05/01/" followed by the year.
     */
    public static String formatDateParts(int day, int month, int year) {
        return String.format("%02d/%02d/%d", day, month + 1, year);
    }
}
