// Stand-in for the bank's server (tests and the start command run it on 127.0.0.1)
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the seed's data where they stood relative to the day of the run. bank-data.json names the day it
 * was written for ("seedDay", dd/MM/yyyy); each date in it moves by the days between that day and today,
 * and each month, quarter or statement code (yyyyMM, under the key "code") by the calendar months between
 * them. Dates from the year 3000 on (the open end that the app itself writes) stay.
 */
final class SeedDates {

    /** dd/MM/yyyy, dd/MM/yyyy HH:mm, dd.MM.yyyy HH:mm:ss. */
    private static final Pattern DAY = Pattern.compile("(\\d\\d)([/.])(\\d\\d)\\2(\\d{4})( \\d\\d:\\d\\d(:\\d\\d)?)?");
    /** yyyy-MM-dd, yyyy-MM-ddTHH:mm:ss. */
    private static final Pattern ISO_DAY = Pattern.compile("(\\d{4}-\\d\\d-\\d\\d)(T\\d\\d:\\d\\d:\\d\\d)?");
    /** MM/yyyy (bill periods), MM/yy (card expiry). */
    private static final Pattern MONTH = Pattern.compile("(0[1-9]|1[0-2])/(\\d{4}|\\d\\d)");
    private static final Pattern QUARTER = Pattern.compile("Q([1-4])/(\\d{4})");
    private static final Pattern STATEMENT_CODE = Pattern.compile("(\\d{4})(0[1-9]|1[0-2])");

    private final long days;
    private final long months;

    SeedDates(String seedDay, LocalDate today) {
        LocalDate seed = LocalDate.parse(seedDay, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        days = ChronoUnit.DAYS.between(seed, today);
        months = ChronoUnit.MONTHS.between(YearMonth.from(seed), YearMonth.from(today));
    }

    /** Moves every date in the seed's tree, in place. */
    void moveAll(JsonElement tree) {
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    e.setValue(new JsonPrimitive(move(e.getKey(), v.getAsString())));
                } else {
                    moveAll(v);
                }
            }
        } else if (tree.isJsonArray()) {
            JsonArray array = tree.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement v = array.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    array.set(i, new JsonPrimitive(move(null, v.getAsString())));
                } else {
                    moveAll(v);
                }
            }
        }
    }

    /** A seed value under this key as it stands today; a value that is no date comes back as it is. */
    String move(String key, String value) {
        Matcher m = DAY.matcher(value);
        if (m.matches() && Integer.parseInt(m.group(4)) < 3000) {
            String sep = m.group(2);
            LocalDate d = LocalDate.of(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(3)),
                    Integer.parseInt(m.group(1))).plusDays(days);
            return d.format(DateTimeFormatter.ofPattern("dd" + sep + "MM" + sep + "yyyy"))
                    + (m.group(5) == null ? "" : m.group(5));
        }
        m = ISO_DAY.matcher(value);
        if (m.matches() && value.compareTo("3000") < 0) {
            return LocalDate.parse(m.group(1)).plusDays(days) + (m.group(2) == null ? "" : m.group(2));
        }
        m = MONTH.matcher(value);
        if (m.matches()) {
            boolean shortYear = m.group(2).length() == 2;
            int year = Integer.parseInt(m.group(2)) + (shortYear ? 2000 : 0);
            YearMonth ym = YearMonth.of(year, Integer.parseInt(m.group(1))).plusMonths(months);
            return ym.format(DateTimeFormatter.ofPattern(shortYear ? "MM/yy" : "MM/yyyy"));
        }
        m = QUARTER.matcher(value);
        if (m.matches()) {
            YearMonth ym = YearMonth.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)) * 3)
                    .plusMonths(months);
            return "Q" + ((ym.getMonthValue() + 2) / 3) + "/" + ym.getYear();
        }
        m = STATEMENT_CODE.matcher(value);
        if ("code".equals(key) && m.matches()) {
            YearMonth ym = YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))).plusMonths(months);
            return ym.format(DateTimeFormatter.ofPattern("yyyyMM"));
        }
        return value;
    }
}
