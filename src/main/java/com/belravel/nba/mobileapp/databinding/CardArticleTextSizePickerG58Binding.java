/*
 * Named base type for the card_article_text_size_picker_g58 binding; it has no members and only
 * forwards its constructor arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_article_text_size_picker_g58 layout; CardArticleTextSizePickerG58BindingImpl binds it. */
public abstract class CardArticleTextSizePickerG58Binding extends RootOnlyBinding {
    protected CardArticleTextSizePickerG58Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
