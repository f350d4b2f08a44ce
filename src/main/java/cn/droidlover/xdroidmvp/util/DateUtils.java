package cn.droidlover.xdroidmvp.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, and the year counts of the code purchase rules. Server times are
 * "yyyy-MM-dd HH:mm:ss" strings, server dates "yyyy-MM-dd".
 */
public class DateUtils {

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String getString(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getStringDate(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * Epoch milliseconds as "yyyy.MM.dd".
     */
    public static String getStringSmailDate(long time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" as "yyyy.MM.dd HH:mm"; the input unchanged when it does
     * not parse.
     */
    public static String strToDateStr3(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
            return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Whole years from today until the expiry date: how many years a code can still be bought for.
     * Negative when the date has passed (the expiry day itself still counts); 0 when there is no
     * readable date (no expiry) or less than a year is left.
     */
    public static long updateYearsByLocalDate(String expireDate) {
        return updateYearsByLocalDate(null, expireDate);
    }

    /**
     * Whole years from the start date (today when empty) until the expiry date, as above.
     */
    public static long updateYearsByLocalDate(String startDate, String expireDate) {
        Date end = parseDate(expireDate);
        if (end == null) {
            return 0;
        }
        Date startParsed = parseDate(startDate);
        Calendar start = Calendar.getInstance();
        if (startParsed != null) {
            start.setTime(startParsed);
        } else {
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
        }
        Calendar expire = Calendar.getInstance();
        expire.setTime(end);
        if (expire.before(start)) {
            return -1;
        }
        long years = 0;
        start.add(Calendar.YEAR, 1);
        while (!start.after(expire)) {
            years++;
            start.add(Calendar.YEAR, 1);
        }
        return years;
    }

    /**
     * The leading "yyyy-MM-dd" of a date or time; "/" and "." separators are accepted too.
     */
    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim().replace('/', '-').replace('.', '-');
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
