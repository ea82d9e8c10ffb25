/*
 * Shared base for bindings whose layout has no bound views or variables: the constructor stores
 * the binding on the root, and every rebinding hook does nothing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout binds nothing beyond its root: the root carries the binding, and there is
 * nothing to rebind.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
    protected RootOnlyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Clears any plain tag left on the inflated root before setRootTag stores this binding
        // there.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as not belonging to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
