/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the simple_stat_section layout; SimpleStatSectionBindingImpl binds it. */
public abstract class SimpleStatSectionBinding extends RootOnlyBinding {
    protected SimpleStatSectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
