/*
 * Pins the default time zone to GMT+08:00 around each test, so DateUtils' conversion of UTC server
 * strings to local text gives fixed results. The saved zone is restored afterwards, so later tests
 * keep the JVM default. The tests cover duration strings, the formatting of ISO-8601 UTC times,
 * the choice between clock and date in list times, and round trips between milliseconds and UTC
 * text.
 */
package com.elnonor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // With this zone, 12:30 UTC shows as 20:30 in every expectation below.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void durationsShowMinutesAndSecondsAndHoursFromOneHour() {
        // Below an hour the format is mm:ss with two digits each. From 3600 s on, hours lead
        // without padding: 3725 s is 1 h 2 min 5 s, shown as 1:02:05.
        assertEquals("00:44", DateUtils.getTimeStr(44));
        assertEquals("59:59", DateUtils.getTimeStr(3599));
        assertEquals("1:02:05", DateUtils.getTimeStr(3725L));
    }

    @Test
    public void serverTimesShowInTheDeviceZone() throws ParseException {
        assertEquals("2021-05-01 20:30", DateUtils.DateFormat("2021-05-01T12:30:00.000Z"));
        assertEquals("20:30", DateUtils.DateFormatToHour("2021-05-01T12:30:00Z"));
        assertEquals("2021-05-01", DateUtils.DateFormatToYMD("2021-05-01T12:30:00.000Z"));
        // Unparseable text gives an empty string here, whereas DateFormat throws ParseException
        // for the same kind of input.
        assertEquals("", DateUtils.DateFormatToYMD("not a time"));
    }

    @Test(expected = ParseException.class)
    public void anUnparseableTimeThrowsForDateFormat() throws ParseException {
        DateUtils.DateFormat("yesterday");
    }

    @Test
    public void listTimesShowTheClockTodayAndTheDayBefore() {
        // The current instant as UTC text, so the expected result is today's local clock time.
        String now = DateUtils.dateToUTCStrTime(System.currentTimeMillis());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()),
                DateUtils.DateFormatToTodayNoHourMin(now));
        assertEquals("2019-03-04", DateUtils.DateFormatToTodayNoHourMin("2019-03-04T01:00:00.000Z"));
    }

    @Test
    public void utcTextAndMillisecondsRoundTrip() {
        long t = 1619872200123L;
        // 1619872200123 ms is 12:30:00.123 UTC on 1 May 2021, and the millisecond part survives
        // both directions of the conversion.
        assertEquals("2021-05-01T12:30:00.123Z", DateUtils.dateToUTCStrTime(t));
        assertEquals(t, DateUtils.utcTimeToLong(DateUtils.dateToUTCStrTime(t)));
        // Text that is not a date yields -1 rather than an exception.
        assertEquals(-1L, DateUtils.ymdToLongTime("20xx"));
    }
}
