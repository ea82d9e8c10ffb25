/*
 * Handles a link that is used for its side effect rather than for navigation. It asks the account
 * manager to fetch the basic profile again, and returns no intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

/**
 * Action yc://action/SEGMENTATION_REFRESH: reloads the signed-in user's profile, whose segments target content.
 * Nothing is launched.
 */
public class SegmentationRefreshResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"SEGMENTATION_REFRESH"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // A signed-out user has no profile to reload, so nothing is fetched.
        if (BelravelAccountManager.isUserAuthenticated()) {
            // null is passed as the argument because this resolver does not use the result of the
            // fetch.
            BelravelAccountManager.getBasicUserProfile(null);
        }
        return null;
    }
}
