/*
 * Pairs each reported action and data key with the string the host app gets, read through
 * getActionName and getActionDataName.
 */
package com.dranotix.tickets.eventanalytic;

/** Names of the fan's actions the SDK reports to the host app, and of the data sent with them. */
public final class UserAnalyticsActions {
    private UserAnalyticsActions() {
    }

    public enum Action {
        /**
         * There is only one action, and its name carries the package prefix.
         */
        ACTION_RESALECANCELLED("com.dranotix.tickets.action.RESALE_CANCELLED");

        private final String mActionName;

        Action(String actionName) {
            mActionName = actionName;
        }

        public String getActionName() {
            return mActionName;
        }
    }

    public enum ActionData {
        /**
         * The string, not the enum name, is what getActionDataName returns, so EVENT_ID gives
         * "event_id".
         */
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id"),
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_IMAGE_URL("event_image_url"),
        EVENT_DATE("event_date"),
        EVENT_ARTIST_ID("event_artist_id"),
        EVENT_ARTIST_NAME("event_artist_name");

        private final String mActionDataName;

        ActionData(String actionDataName) {
            mActionDataName = actionDataName;
        }

        public String getActionDataName() {
            return mActionDataName;
        }
    }
}
