/*
 * Shares story or event text through the system chooser and credits a loyalty action when the
 * share reports success. Callers set the data with one of the setShareData overloads, then call
 * systemShare, and the host activity forwards its onActivityResult here.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobile.calendar.events.EventDetailData;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.rewards.LoyaltyManager;

/**
 * Shares a story through the system's share sheet and records it.
 */
public class ShareLauncher {
    /**
     * The host has to pass results with this request code through onActivityResult, or no share is
     * counted.
     */
    public static final int SHARE_REQUEST_CODE = 100;

    private final Activity activity;
    private final String analyticsMajor;
    private final String id;
    private String subject;
    private String text;

    public ShareLauncher(Activity activity, String analyticsMajor, String id) {
        this.activity = activity;
        this.analyticsMajor = analyticsMajor;
        this.id = id;
    }

    public void setShareData(NewsData data) {
        subject = data.headline;
        // The text is the headline, a newline, then the story url.
        text = data.headline + "\n" + data.storyUrl;
    }

    /** An event: its share text (else its title) and link. */
    public void setShareData(EventDetailData data) {
        subject = data.title;
        // Uses the social text when there is one, otherwise the title. For example, social text
        // "Join us" with an empty url gives just "Join us".
        String message = data.social == null || data.social.text.isEmpty() ? data.title : data.social.text;
        text = data.social == null || data.social.url.isEmpty() ? message : message + "\n" + data.social.url;
    }

    public void systemShare() {
        // The analytics event is recorded before the chooser opens, so it counts even if the user
        // cancels.
        AnalyticsManager.registerEvent(analyticsMajor, id, "SYS_SHR");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default heading.
        activity.startActivityForResult(Intent.createChooser(intent, null), SHARE_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only a RESULT_OK reply for this request code counts as a share. Any other request or
        // result is ignored.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LoyaltyManager.reportAction(activity, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
        }
    }
}
