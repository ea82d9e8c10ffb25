/*
 * Concrete binding for the basic player header layout, created from an inflated root with nothing
 * else to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the basic_player_header_view layout, which has no bound views or variables beyond its root. */
public class BasicPlayerHeaderViewBindingImpl extends BasicPlayerHeaderViewBinding {
    public BasicPlayerHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track, matching the empty body; the component may be null.
        super(bindingComponent, root, 0);
    }
}
