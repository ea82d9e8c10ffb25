/*
 * Turns app links into intents and usually starts them. yc links go to a resolver found by name in
 * the action table or the feature table, chosen by the link's type; any other link becomes a plain
 * view intent. The single instance, made lazily by get, starts with one action resolver and two
 * feature resolvers. More can be added with or without replacing earlier ones.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.resolvers.SegmentationRefreshResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.SnackbarResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TaggedMediaListResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's link registry: yc://feature/NAME and yc://action/NAME go to the resolver registered for NAME,
 * other URLs are viewed as they are.
 */
public class YCUrlResolver extends URLResolver {
    private static final String TAG = "YCUrlResolver";
    private static YCUrlResolver instance;

    /**
     * Both tables are keyed by the names a resolver lists in getFeatures, and lookups are exact,
     * case-sensitive HashMap gets.
     */
    private final Map<String, AbstractYcUrlResolver> features = new HashMap<>();
    private final Map<String, AbstractYcUrlResolver> actions = new HashMap<>();

    private YCUrlResolver() {
        addorOverrideActionResolver(new SegmentationRefreshResolver());
        addFeatureResolver(new SnackbarResolver());
        addFeatureResolver(new TaggedMediaListResolver());
    }

    public static synchronized YCUrlResolver get() {
        if (instance == null) {
            instance = new YCUrlResolver();
        }
        return instance;
    }

    /** Registers the resolver for those of its features that have none yet. */
    public void addFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String feature : resolver.getFeatures()) {
            // The first resolver to claim a name keeps it, so this cannot replace a resolver
            // registered in the constructor; addOrOverrideFeatureResolver does that.
            if (!features.containsKey(feature)) {
                features.put(feature, resolver);
            }
        }
    }

    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String feature : resolver.getFeatures()) {
            features.put(feature, resolver);
        }
    }

    public void addorOverrideActionResolver(AbstractYcUrlResolver resolver) {
        for (String action : resolver.getFeatures()) {
            actions.put(action, resolver);
        }
    }

    public Intent resolveUrl(String url, Context context) {
        return resolveUrl(new YCUrl(url), context);
    }

    public Intent resolveUrl(YCUrl url, Context context) {
        // The shorter forms use PUSH_TOP, which starts the intent without finishing the calling
        // activity.
        return resolveUrl(url, context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        Intent intent;
        if (url.isYCLink()) {
            Map<String, AbstractYcUrlResolver> registry =
                    YCUrl.TYPE_ACTION.equalsIgnoreCase(url.getType()) ? actions : features;
            AbstractYcUrlResolver resolver = registry.get(url.getName());
            // An unknown name logs a warning and returns null without starting anything, whatever
            // the launch type.
            if (resolver == null) {
                Log.w(TAG, "no resolver for " + url.toStringUrl());
                return null;
            }
            intent = resolver.resolve(url, context);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toStringUrl()));
        }
        // A null intent, or DO_NOT_LAUNCH, hands the intent back unstarted for the caller to use.
        if (intent == null || launchType == LaunchType.DO_NOT_LAUNCH) {
            return intent;
        }
        // Starting an activity from a non-activity context needs the new-task flag, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // REPLACE_TOP finishes the calling activity after starting the new one, so back does not
        // return to it; with a non-activity context it acts like PUSH_TOP.
        if (launchType == LaunchType.REPLACE_TOP && context instanceof Activity) {
            ((Activity) context).finish();
        }
        return intent;
    }
}
