package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_event_h7 layout; CardEventH7BindingImpl binds it. */
public abstract class CardEventH7Binding extends ViewDataBinding {
    protected CardEventH7Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
