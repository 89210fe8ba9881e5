package com.torvolin.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and age from a birth date, in the device's time zone.
 */
public class TimeUtils {

    /**
     * Millis since the epoch as "yyyy-MM-dd HH:mm", e.g. "2024-03-05 14:07".
     */
    public static String formatDateMin(long millis) {
        return timeFormat(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Millis since the epoch in the given SimpleDateFormat pattern.
     */
    public static String timeFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses a "yyyy-MM-dd" date; text that does not parse gives today.
     */
    public static Date initDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Full years from the birth date to today: the year difference, less one when this year's
     * birthday has not come yet. A birth date in the future gives a negative age.
     */
    public static int getAge(Date birthDay) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int monthBirth = birth.get(Calendar.MONTH);
        if (monthNow < monthBirth
                || (monthNow == monthBirth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
