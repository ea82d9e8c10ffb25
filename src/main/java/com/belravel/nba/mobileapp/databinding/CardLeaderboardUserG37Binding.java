package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_leaderboard_user_g37 layout; CardLeaderboardUserG37BindingImpl binds it. */
public abstract class CardLeaderboardUserG37Binding extends ViewDataBinding {
    protected CardLeaderboardUserG37Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
