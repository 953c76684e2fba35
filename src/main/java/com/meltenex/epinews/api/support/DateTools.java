package com.meltenex.epinews.api.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the account API's subscriptions.
 */
public class DateTools {

    private static final String SUBSCRIPTION_DATE_FORMAT = "yyyy-MM-dd";

    private static DateTools instance;

    public static synchronized DateTools getInstance() {
        if (instance == null) {
            instance = new DateTools();
        }
        return instance;
    }

    /**
     * A subscription date such as "2024-01-31", as the start of that day in the device zone.
     */
    public Date parseSubscriptionDate(String text) throws ParseException {
        return new SimpleDateFormat(SUBSCRIPTION_DATE_FORMAT, Locale.US).parse(text);
    }

    /**
     * True when now is at or after start and at or before end. A date from parseSubscriptionDate
     * is the start of its day, so an end date's own day is not in the range.
     */
    public boolean isDateInRange(Date start, Date end) {
        Date now = new Date();
        return !now.before(start) && !now.after(end);
    }
}
