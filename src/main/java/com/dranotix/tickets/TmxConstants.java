/*
 * Holds date and time formatters shared across the tickets code, plus two process-wide debug
 * flags. DateTimeFormatter instances are immutable and thread-safe, so these static fields can be
 * used from any thread.
 */
package com.dranotix.tickets;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

/**
 * Shared constants of the tickets SDK.
 */
public final class TmxConstants {
    /**
     * Private, so the class is never instantiated; it only holds static members.
     */
    private TmxConstants() {
    }

    /**
     * Date-time strings of the ticket backends, e.g. "2024-03-05T19:00:00Z" or a local
     * "2024-03-05T19:00:00"; the offset is optional, the zone is supplied by the caller.
     */
    public static final DateTimeFormatter DATE_TIME_FORMAT = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart().appendOffsetId().optionalEnd()
            .toFormatter();

    /** A date alone, e.g. "2024-03-05", read as the start of that day. */
    public static final DateTimeFormatter DATE_FORMAT = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .toFormatter();

    /** A time alone, e.g. "19:30" or "19:30:00", placed on a fixed day; callers use hour and minute. */
    public static final DateTimeFormatter TIME_FORMAT = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .parseDefaulting(ChronoField.YEAR, 2000)
            .parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
            .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
            .toFormatter();

    /** Debug switches: treat every ticket as a Flash Seats or a UPS delivery. */
    public static boolean sForceFlashSeats = false;
    /**
     * Both flags are plain mutable statics that start false, and a change applies to every later
     * read in the process.
     */
    public static boolean sForceUps = false;
}
