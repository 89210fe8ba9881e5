/*
 * Checks RelativeDateFormatUtils.format against each wording range using a fixed clock, then
 * checks that a server time given as epoch seconds or as yyyy-MM-dd HH:mm:ss text is read against
 * the real clock. It also checks that null gives an empty string.
 */
package com.torvolin.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The comment, fan and message lists show server times in this relative wording. */
@RunWith(RobolectricTestRunner.class)
public class RelativeDateFormatUtilsTest {

    private static final long MINUTE = 60000L;
    private static final long DAY = 24 * 60 * MINUTE;

    @Test
    public void eachRangeHasItsWording() {
        // A fixed now, passed as the second argument, keeps these range checks off the real clock.
        long now = 1_700_000_000_000L;
        assertEquals("刚刚", RelativeDateFormatUtils.format(new Date(now - 30_000L), now));
        assertEquals("5分钟前", RelativeDateFormatUtils.format(new Date(now - 5 * MINUTE), now));
        assertEquals("3小时前", RelativeDateFormatUtils.format(new Date(now - 180 * MINUTE), now));
        // One day and one minute back is just past a full day, so it reads as yesterday rather
        // than in hours.
        assertEquals("昨天", RelativeDateFormatUtils.format(new Date(now - DAY - MINUTE), now));
        assertEquals("6天前", RelativeDateFormatUtils.format(new Date(now - 6 * DAY), now));
        assertEquals("2个月前", RelativeDateFormatUtils.format(new Date(now - 61 * DAY), now));
        assertEquals("1年前", RelativeDateFormatUtils.format(new Date(now - 400 * DAY), now));
    }

    @Test
    public void serverTimesInSecondsOrAsTextAreRead() {
        // Epoch seconds two minutes back; the one-argument format reads the current clock, so this
        // is built just before the call.
        String seconds = String.valueOf(System.currentTimeMillis() / 1000 - 120);
        assertEquals("2分钟前", RelativeDateFormatUtils.format(seconds));
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 3 * DAY));
        assertEquals("3天前", RelativeDateFormatUtils.format(text));
        assertEquals("", RelativeDateFormatUtils.format(null));
        // Text that parses as neither form is expected back unchanged.
        assertEquals("不是时间", RelativeDateFormatUtils.format("不是时间"));
    }
}
