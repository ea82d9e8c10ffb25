package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_media_b2 layout; CardMediaB2BindingImpl binds it. */
public abstract class CardMediaB2Binding extends ViewDataBinding {
    protected CardMediaB2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
