package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the media_carousel_card layout; MediaCarouselCardBindingImpl binds it. */
public abstract class MediaCarouselCardBinding extends ViewDataBinding {
    protected MediaCarouselCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
