/*
 * Starts BrightcovePlayerActivity for a MediaItem: launchVideo hands straight to playVideo, which
 * copies the item's video id, account id, policy key, title, flags, token and the item itself into
 * Intent extras. It then adds app-specific extras chosen by Config and starts the activity from
 * the given context.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.BrightcoveLauncherInterface;
import com.belravel.nba.mobile.util.config.Config;

public class BrightcoveVideoLauncher implements BrightcoveLauncherInterface {
    @Override
    public void launchVideo(Context context, MediaItem mediaItem, String analyticsMajorRes) {
        playVideo(context, mediaItem, analyticsMajorRes);
    }

    private void playVideo(Context context, MediaItem mediaItem, String analyticsMajorRes) {
        Intent intent = new Intent(context, BrightcovePlayerActivity.class);

        // A fixed URL, the same for every item, is put under this key; nothing from mediaItem goes
        // into it.
        intent.putExtra("Velmenix player activity extra url",
                "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_ad_samples&sz=640x480&cust_params=sample_ct%3Dlinear&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&correlator=");

        // Extra keys are literal strings, so whoever reads them must use the very same spelling
        // and case.
        intent.putExtra("Brightcove video id", mediaItem.video_id);
        intent.putExtra("Brihgtcove account id", mediaItem.getAccountId());
        intent.putExtra("brightcove policy key", mediaItem.getPolicyKey());

        intent.putExtra("Velmenix player activity extra analytics major res", analyticsMajorRes);
        intent.putExtra("Velmenix player activity extra analytics minor res", mediaItem.id);
        intent.putExtra("Velmenix player activity extra title", mediaItem.title);
        intent.putExtra("Velmenix player activity extra is live", mediaItem.live_event);
        intent.putExtra("brightcove media token", mediaItem.urlSigningHeader);
        // The whole item can be passed only because MediaItem matches a Serializable or Parcelable
        // putExtra overload.
        intent.putExtra("brightcove media item", mediaItem);
        intent.putExtra("Velmenix player activity extra is exclusive", mediaItem.exclusive);
        if (Config.isNetballApp()) {
            intent.putExtra("Velmenix player activity extra second screen disabled", mediaItem.isDisableSecondScreen());
            intent.putExtra("Velmenix player activity extra free preview enabled", mediaItem.isFreePreviewEnabled());
            intent.putExtra("Velmenix player activity extra free preview duration", mediaItem.getFreePreviewDuration());
            // Url signing is sent as the String "true" or "false", not as a boolean extra.
            intent.putExtra("brightcove Url signing", Boolean.toString(mediaItem.enableUrlSigning));
        }

        // The netball app runs both blocks; putExtra with the same url-signing key replaces the
        // earlier value with an equal one.
        if (Config.isNetballApp() || Config.isAFLWApp()) {
            intent.putExtra("brightcove Url signing", Boolean.toString(mediaItem.enableUrlSigning));
            intent.putExtra("Velmenix player activity extra metadata", mediaItem.metaData.get("CONVIVA"));
        }

        // Started from outside an activity (an application context), the player needs a task of its own.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
