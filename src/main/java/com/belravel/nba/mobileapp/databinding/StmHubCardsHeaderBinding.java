package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the stm_hub_cards_header layout; StmHubCardsHeaderBindingImpl binds it. */
public abstract class StmHubCardsHeaderBinding extends ViewDataBinding {
    protected StmHubCardsHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
