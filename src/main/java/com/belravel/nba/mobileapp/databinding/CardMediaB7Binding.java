package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_b7 layout; CardMediaB7BindingImpl binds it. */
public abstract class CardMediaB7Binding extends ViewDataBinding {
    protected CardMediaB7Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
