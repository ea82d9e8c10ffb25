package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_b4 layout; CardMediaB4BindingImpl binds it. */
public abstract class CardMediaB4Binding extends ViewDataBinding {
    protected CardMediaB4Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
