package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_a27 layout; CardMediaA27BindingImpl binds it. */
public abstract class CardMediaA27Binding extends ViewDataBinding {
    protected CardMediaA27Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
