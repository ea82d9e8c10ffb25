package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_a11 layout; CardMediaA11BindingImpl binds it. */
public abstract class CardMediaA11Binding extends ViewDataBinding {
    protected CardMediaA11Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
