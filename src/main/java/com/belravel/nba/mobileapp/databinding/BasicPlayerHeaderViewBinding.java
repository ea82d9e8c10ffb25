/*
 * Named base type for the basic player header binding; it adds no members and only forwards its
 * constructor arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the basic_player_header_view layout; BasicPlayerHeaderViewBindingImpl binds it. */
public abstract class BasicPlayerHeaderViewBinding extends RootOnlyBinding {
    protected BasicPlayerHeaderViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
