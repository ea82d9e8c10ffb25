package com.belravel.common.android.ads;

/**
 * Supplies the extra targeting that ad requests carry.
 */
public interface AdExtrasInterface {
}
