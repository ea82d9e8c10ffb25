/*
 * Named base type for the basic player view binding; it adds nothing and only forwards its
 * constructor arguments.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the basic_player_view layout; BasicPlayerViewBindingImpl binds it. */
public abstract class BasicPlayerViewBinding extends RootOnlyBinding {
    protected BasicPlayerViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
