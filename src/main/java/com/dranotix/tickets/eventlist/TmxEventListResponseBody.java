/*
 * Gson maps the event date JSON into EventDate by the keys named in @SerializedName, so field
 * names can differ from the JSON.
 */
package com.dranotix.tickets.eventlist;

import com.google.gson.annotations.SerializedName;

/**
 * Event list response of the ticket backends; holds the date block every event and ticket carries.
 */
public class TmxEventListResponseBody {

    /**
     * When an event takes place. Strings are ISO dates and times; mTimeZone is an IANA id.
     */
    public static class EventDate {
        /**
         * A key missing from the JSON leaves its string null and its boolean false.
         */
        @SerializedName("date")
        public String mDate;
        @SerializedName("time")
        public String mTime;
        @SerializedName("dateTime")
        public String mDateTime;
        /**
         * The UTC variants come as separate keys, and nothing here converts between local and UTC
         * times.
         */
        @SerializedName("dateTimeUtc")
        public String mDateTimeUtc;
        @SerializedName("endDate")
        public String mEndDate;
        @SerializedName("endTime")
        public String mEndTime;
        @SerializedName("endDateTime")
        public String mEndDateTime;
        @SerializedName("endDateTimeUtc")
        public String mEndDatetimeUtc;
        @SerializedName("timezone")
        public String mTimeZone;
        @SerializedName("multiDayEvent")
        public boolean mIsMultiDayEvent;
        /**
         * Each override flag and its text are separate keys, and nothing here ties a true flag to
         * a non-null text.
         */
        @SerializedName("hasTimeOverride")
        public boolean mHasTimeOverride;
        @SerializedName("hasDateOverride")
        public boolean mHasDateOverride;
        @SerializedName("timeOverrideText")
        public String mTimeOverrideText;
        @SerializedName("dateOverrideText")
        public String mDateOverrideText;
    }
}
