package com.ralrarel.scaan.helpersUI;

import android.app.Activity;
import android.widget.Toast;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.logger.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every conversion uses Calendar.getInstance(), so days and times follow the device's default time
 * zone.
 */
public class DateHelper {
    /**
     * Pick a date
     *
     * @param activity
     * @param listener already set up
     * @param date     any date, if null default to current date.
     * @param minDate
     * @param maxDate
     */
    public static void pickDate(final Activity activity, DatePickerDialog.OnDateSetListener listener, Date date, Date minDate, Date maxDate) {
        // handle null start
        if (date == null)
            date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based (0 is January) and are passed to the picker as they are.
        DatePickerDialog dpd = DatePickerDialog.newInstance(listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A null bound leaves that side of the selectable range open.
        if (minDate != null)
            dpd.setMinDate(setDate(minDate));
        if (maxDate != null)
            dpd.setMaxDate(setDate(maxDate));

        // Any exception while showing becomes a toast and a log entry instead of a crash.
        try {
            dpd.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "Tag");
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.trip_datetime_picker_problem), Toast.LENGTH_SHORT).show();
            Logger.log("Picking date issue", e);
        }
    }

    /**
     * Pick a time, if the date is on minDate or maxDate then restrict minimum and maximum times.
     *
     * @param activity
     * @param listener already set up
     * @param date     any date if null default to current date.
     * @param minDate  restricts the pick to times after this one, for that date (optional relevant to
     *                 and of maxDate not null).
     * @param maxDate  restricts the pick to times before this one, for that date (optional relevant to
     *                 and of minDate not null).
     */
    public static void pickTime(final Activity activity, TimePickerDialog.OnTimeSetListener listener, Date date, Date minDate, Date maxDate) {
        // Clamping and limits apply only when a date was passed; with null the picker opens at the
        // current time with no limits.
        boolean hasArgDate = true;
        // handle null start
        if (date == null) {
            date = new Date();
            hasArgDate = false;
        }
        // if date before minDate, reset to minDate.
        if (minDate != null && hasArgDate && isSameDay(date, minDate) && date.before(minDate)) {
            date = minDate;
        }
        // if date after maxDate, reset to maxDate.
        if (maxDate != null && hasArgDate && isSameDay(date, maxDate) && date.after(maxDate)) {
            date = maxDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The final true selects 24-hour mode.
        TimePickerDialog tpd = TimePickerDialog.newInstance(listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        // if the date is same as minDate, then restrict to minimum to minutes defined in minDate.
        if (minDate != null && hasArgDate && isSameDay(date, minDate)) {
            tpd.setMinTime(setTime(minDate));
        }
        // if the date is same as maxDate, then restrict to maximum to minutes defined in maxDate.
        if (maxDate != null && hasArgDate && isSameDay(date, maxDate)) {
            tpd.setMaxTime(setTime(maxDate));
        }
        try {
            tpd.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "Tag");
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.trip_datetime_picker_problem), Toast.LENGTH_SHORT).show();
            Logger.log("Picking time issue", e);
        }
    }

    /**
     * Internally convert the Date into a Calendar for the required DatePickerDialog.setMinDate or
     * setMaxDate.
     *
     * @param date any date (java standard version)
     * @return the Calendar version of date (java-android version).
     */
    private static Calendar setDate(Date date) {
        Calendar calMaxDate = Calendar.getInstance();
        calMaxDate.setTime(date);
        return calMaxDate;
    }

    /**
     * Seconds are dropped, so 14:37:50 becomes Timepoint 14:37:00.
     */
    private static Timepoint setTime(Date date) {
        Timepoint timepointMaxDate;
        Calendar calMaxDate = Calendar.getInstance();
        calMaxDate.setTime(date);
        int hourMaxDate = calMaxDate.get(Calendar.HOUR_OF_DAY);
        int minuteMaxDate = calMaxDate.get(Calendar.MINUTE);
        timepointMaxDate = new Timepoint(hourMaxDate, minuteMaxDate, 0);
        return timepointMaxDate;
    }

    /**
     * Compare if start and end Dates are the same day (ignore time of Day)
     *
     * @param start
     * @param end
     * @return true if same day
     */
    private static boolean isSameDay(Date start, Date end) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        int startYear = cal.get(Calendar.YEAR);
        int startMonth = cal.get(Calendar.MONTH);
        int startDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(end);
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH);
        int endDay = cal.get(Calendar.DAY_OF_MONTH);

        return startDay == endDay && startMonth == endMonth && startYear == endYear;
    }

    public static Date getDateMidnight() {
        // Hours, minutes, seconds and milliseconds all become 0.
        Calendar midnight = Calendar.getInstance();
        midnight.setTime(setTime(new Date(), 0, 0));
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTime();
    }

    public static Date adjustDateInMins(Date startDate, long mins) {
        long currentDate = startDate.getTime();
        // mins is long, so the product is computed in long; 90 minutes adds 5,400,000 ms.
        return new Date(currentDate + (60000 * mins));
    }

    public static Date adjustDateInHours(Date startDate, long hours) {
        long currentDate = startDate.getTime();
        // 60 * 60000 is 3,600,000 as an int and is widened when multiplied by the long hours.
        return new Date(currentDate + (60 * 60000 * hours));
    }

    /**
     * Counts whole 24-hour spans, truncated toward zero: 36 hours gives 1 and -36 hours gives -1.
     * These are not calendar days, so 23 hours across a daylight-saving change gives 0.
     */
    public static int differenceInDays(Date startDate, Date endDate) {
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long different = endDate.getTime() - startDate.getTime();
        long daysDifference = different / daysInMilli;

        return (int) daysDifference;
    }

    /**
     * Truncates toward zero, so 119,999 ms gives 1.
     */
    public static int differenceInMinutes(Date startDate, Date endDate) {
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;

        long different = endDate.getTime() - startDate.getTime();
        long minutesDifference = different / minutesInMilli;

        return (int) minutesDifference;
    }

    /**
     * Truncates toward zero, so 2 h 59 min gives 2.
     */
    public static int differenceInHours(Date startDate, Date endDate) {
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        long different = endDate.getTime() - startDate.getTime();
        long hoursDifference = different / hoursInMilli;

        return (int) hoursDifference;
    }

    /**
     * Only hours and minutes change; seconds and milliseconds keep the input's values. The
     * Calendar is lenient, so hours 25 becomes 01:00 on the next day.
     */
    public static Date setTime(Date date, int hours, int minutes) {
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), hours, minutes);
        return current.getTime();
    }

    /**
     * The day comes from date and the hour and minute from time; seconds and milliseconds stay as
     * in date.
     */
    public static Date setTime(Date date, Date time) {
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        int currentYear = current.get(Calendar.YEAR);
        int currentMonth = current.get(Calendar.MONTH);
        int currentDayOfMonth = current.get(Calendar.DAY_OF_MONTH);

        Calendar tempTimeCal = Calendar.getInstance();
        tempTimeCal.setTime(time);
        int hour = tempTimeCal.get(Calendar.HOUR_OF_DAY);
        int minute = tempTimeCal.get(Calendar.MINUTE);
        current.set(currentYear, currentMonth, currentDayOfMonth, hour, minute);
        return current.getTime();
    }

    /**
     * Date is mutable, so callers get a separate instance they can change without touching input.
     */
    public static Date cloneDateTime(Date input) {
        return new Date(input.getTime());
    }

    /**
     * month is zero-based. Hour, minute, seconds and milliseconds are kept. Overflowing days roll
     * forward, so month 1 with day 30 lands in early March.
     */
    public static Date setDate(Date date, int year, int month, int dayOfMonth) {
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        current.set(year, month, dayOfMonth, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE));
        return current.getTime();
    }


    /**
     * Returns String representation of day and date
     * <p>
     * Example output - Tuesday 21, November 17
     *
     * @return day and date
     */
    public static String getDayDateTime(Date date) {
        if (date != null) {
            // The default locale decides the day and month names. A null date gives "" here,
            // unlike the placeholders returned by getDate and getTime.
            DateFormat dateFormat = new SimpleDateFormat("EEEE dd, MMMM yy", Locale.getDefault());
            return dateFormat.format(date);
        } else {
            return "";
        }
    }

    /**
     * Returns String representation of date and time
     * <p>
     * Example output - 21/11/2017 10:00
     *
     * @return date and time
     */
    public static String getDateAndTime(Date date) {
        if (date != null) {
            DateFormat dfForDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            DateFormat dfForTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return dfForDate.format(date) + " " + dfForTime.format(date);
        } else {
            return "";
        }
    }


    /**
     * Returns String representation of date
     * <p>
     * Example output - 21/11/2017
     *
     * @return date
     */
    public static String getDate(Date date) {
        if (date != null) {
            DateFormat dateForDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return dateForDate.format(date);
        } else {
            // A null date gives this fixed placeholder, not an empty string.
            return "00/00/0000";
        }
    }

    /**
     * Returns String representation of time
     * Example output - 10:00
     *
     * @return time
     */
    public static String getTime(Date date) {
        if (date != null) {
            DateFormat dateForTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return dateForTime.format(date);
        } else {
            return "00:00";
        }
    }

    /**
     * Compares the months of two given dates, if they are different returns true, else returns false
     * <p>
     * Example inputs - 16/07/2020 and 16/08/2020
     * Example output - true
     *
     * @param dateA - Date
     * @param dateB - Date
     * @return month is different - boolean
     */
    public static boolean monthIsDifferent(Date dateA, Date dateB) {
        if (dateA != null && dateB != null) {
            Calendar calendarA = Calendar.getInstance();
            Calendar calendarB = Calendar.getInstance();
            calendarA.setTime(dateA);
            calendarB.setTime(dateB);
            // Only the MONTH field is compared, so July 2019 and July 2020 count as not different.
            // A null on either side counts as different.
            return calendarA.get(Calendar.MONTH) != calendarB.get(Calendar.MONTH);
        } else {
            return true;
        }
    }
}
