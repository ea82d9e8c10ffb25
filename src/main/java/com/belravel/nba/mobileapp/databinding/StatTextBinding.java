/*
 * Typed base for one layout's binding; its constructor forwards all three arguments unchanged to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the stat_text layout; StatTextBindingImpl binds it. */
public abstract class StatTextBinding extends RootOnlyBinding {
    protected StatTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
