package com.tortemex.video.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the old data layer stores them: a day as "yyyy-MM-dd" and a moment as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    public static final SimpleDateFormat hhmmssFormat_One = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDateFormat() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date());
    }

    /**
     * The moment to the second, as a date comparable with ones parsed by hhmmssFormat_One.
     */
    public static Date getDateFormat(long timeMillis) throws ParseException {
        synchronized (hhmmssFormat_One) {
            return hhmmssFormat_One.parse(hhmmssFormat_One.format(new Date(timeMillis)));
        }
    }
}
