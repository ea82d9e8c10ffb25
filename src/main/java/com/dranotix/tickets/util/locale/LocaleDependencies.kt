/*
 * Turns the SDK's locale string into a java.util.Locale made of a language and an optional
 * country, for the web content's locale lookups.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.util.LocaleHelper
import java.util.Locale

/**
 * Locale lookups the SDK's web content needs.
 */
class LocaleDependencies(context: Context) {
    val getLocale = GetLocale(context)

    class GetLocale(private val context: Context) {
        /**
         * The SDK's current locale (forced or device, see LocaleHelper.getLocale) as a Locale.
         * A value without a language falls back to en_US.
         */
        fun determineValidLocale(): Locale {
            // Splits on both '_' and '-', so "en_AU" and "en-AU" both give Locale("en", "AU"). A
            // third part such as a variant is dropped, and an empty string splits into one empty
            // part, which the next line handles.
            val parts = LocaleHelper.getLocale(context).split('_', '-')
            if (parts[0].isEmpty()) return Locale.US
            return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        }
    }
}
