package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_b19 layout; CardMediaB19BindingImpl binds it. */
public abstract class CardMediaB19Binding extends ViewDataBinding {
    protected CardMediaB19Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
