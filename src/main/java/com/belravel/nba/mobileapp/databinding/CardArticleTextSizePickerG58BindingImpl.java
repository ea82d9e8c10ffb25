/*
 * Concrete binding for card_article_text_size_picker_g58; its only job is to be built from the
 * inflated root view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_article_text_size_picker_g58 layout, which has no bound views or variables beyond its root. */
public class CardArticleTextSizePickerG58BindingImpl extends CardArticleTextSizePickerG58Binding {
    public CardArticleTextSizePickerG58BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track, since none are declared; the component may be null.
        super(bindingComponent, root, 0);
    }
}
