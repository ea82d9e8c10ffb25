/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the stat_text_header layout; StatTextHeaderBindingImpl binds it. */
public abstract class StatTextHeaderBinding extends RootOnlyBinding {
    protected StatTextHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
