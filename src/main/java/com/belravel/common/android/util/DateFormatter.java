package com.belravel.common.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the feed's date-times (ISO 8601 text with an offset, "2025-03-20T19:40:00+10:30") for display in
 * the device's time zone.
 */
public final class DateFormatter {
    public static final String DATE_FORMATTER_MONTH_SHORT = "MMM d, yyyy";
    public static final String DATE_FORMATTER_MONTH_SHORT_AUS = "d MMM yyyy";
    public static final String DATE_FORMATTER_MONTH_SHORT_NO_YEAR = "EEE d MMM";
    public static final String DATE_FORMATTER_MONTH_DAY_ONLY = "MMMM d";
    public static final String TIME_FORMATTER = "h:mm a";
    private static final String[] INPUT = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss"};

    private DateFormatter() {
    }

    public static Date parse(String value) throws ParseException {
        if (!TextUtils.isEmpty(value)) {
            for (String pattern : INPUT) {
                try {
                    return new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
                } catch (ParseException ignored) {
                    // the next pattern
                }
            }
        }
        throw new ParseException("not a date-time: " + value, 0);
    }

    public static String formatDate(String value, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).format(parse(value));
    }

    /** With the card's own format when it has one, else the fallback format. */
    public static String formatDateTime(String value, String customFormat, String fallbackFormat) throws ParseException {
        return formatDate(value, TextUtils.isEmpty(customFormat) ? fallbackFormat : customFormat);
    }
}
