/*
 * Named base type for the card_leaderboard_user_g37 binding; it adds nothing and only forwards its
 * constructor arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_leaderboard_user_g37 layout; CardLeaderboardUserG37BindingImpl binds it. */
public abstract class CardLeaderboardUserG37Binding extends RootOnlyBinding {
    protected CardLeaderboardUserG37Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
