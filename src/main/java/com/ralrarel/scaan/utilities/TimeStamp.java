package com.ralrarel.scaan.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeStamp {

    /**
     * The pattern produces a four-digit year, month, day, a literal T, hours, minutes and seconds,
     * then a numeric offset such as +0000.
     */
    static final String DATEFORMAT = "yyyyMMdd'T'HHmmssZ";

    /**
     * Returns the same string as getUTCDateTimeAsString().
     */
    public String getUTCDateTimeAsDate() {
        return getUTCDateTimeAsString();
    }

    /**
     * @return a string representation of the current date in the default format,
     * UTC (Coordinated Universal Time) TimeZone
     */
    public static String getUTCDateTimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        // Without this line the formatter would use the device's default time zone. With it, the
        // offset is always +0000.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(new Date());

        return utcTime;
    }

    /**
     * @return a string representation of a date in the default format,
     * UTC (Coordinated Universal Time) TimeZone
     */
    public static String getUTCDateTimeAsString(Date date) {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(date);

        return utcTime;
    }

    /**
     * @param stringDate a date string in the default format
     * @return a date object from a UTC String representation, or null if it cannot be parsed
     */
    public static Date stringDateToDate(String stringDate) {
        // No zone is set here. The Z pattern takes the offset from the string itself, and input
        // without an offset fails to parse, giving null.
        final SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        Date date = null;

        try {
            date = sdf.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
