package com.meltenex.epinews.api.infrastructure.user;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Format A is the account API's date form for birth dates, year-month-day, e.g. "1985-03-27".
 */
public class UserDateHelper {

    private static final String FORMAT_A = "yyyy-MM-dd";

    public static Calendar toCalendarFromFormatA(String text) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(FORMAT_A, Locale.US).parse(text));
        return calendar;
    }

    /**
     * A null calendar throws NullPointerException.
     */
    public static String toFormatAfromCalendar(Calendar calendar) {
        return new SimpleDateFormat(FORMAT_A, Locale.US).format(calendar.getTime());
    }
}
