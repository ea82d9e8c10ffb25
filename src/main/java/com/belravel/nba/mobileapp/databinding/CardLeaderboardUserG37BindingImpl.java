/*
 * Concrete binding for card_leaderboard_user_g37, built from an inflated root with nothing else to
 * bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_leaderboard_user_g37 layout, which has no bound views or variables beyond its root. */
public class CardLeaderboardUserG37BindingImpl extends CardLeaderboardUserG37Binding {
    public CardLeaderboardUserG37BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero matches the empty class body; a null component is passed on.
        super(bindingComponent, root, 0);
    }
}
