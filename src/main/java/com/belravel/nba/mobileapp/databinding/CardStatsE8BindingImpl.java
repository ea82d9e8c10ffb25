/*
 * Concrete binding for this layout; its rebinding is the no-op behavior inherited from
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_stats_e8 layout, which has no bound views or variables beyond its root. */
public class CardStatsE8BindingImpl extends CardStatsE8Binding {
    /**
     * Zero local fields: nothing in this layout is observed.
     */
    public CardStatsE8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
