/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the media_carousel_card layout; MediaCarouselCardBindingImpl binds it. */
public abstract class MediaCarouselCardBinding extends RootOnlyBinding {
    protected MediaCarouselCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
