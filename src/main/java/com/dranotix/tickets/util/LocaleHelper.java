package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import com.dranotix.tickets.util.locale.LocaleDependencies;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Class for providing locale helpers
 */

public class LocaleHelper {

    private static final String TAG = "Locale Helper";

    public static final String LOCALE_AUSTRALIA = "en-AU";
    public static final String LOCALE_NEW_ZEALAND = "en-NZ";
    public static final String LOCALE_UK = "en-GB";
    public static final String LOCALE_IE = "en-IE";
    public static final String LOCALE_SE = "sv-SE";
    public static final String LOCALE_MEXICO = "es-MX";
    private static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";

    private static final String PREF_LOCALE = "presence_sdk_pref_locale";

    /**
     * Returns the device locales as a JSON array string for the TMX Accept-Language header
     */
    public static String getAcceptLanguageHeader() {
        LocaleList locales = LocaleList.getDefault();

        ArrayList<String> languages = new ArrayList<>();

        if (!locales.isEmpty()) {
            for (int i = 0; i < locales.size(); i++) {
                // Locale.toString() gives "en_GB"; the header needs "en-GB", producing e.g.
                // ["en-GB","sv-SE"].
                languages.add(locales.get(i).toString().replace("_", "-"));
            }
        } else {
            // An empty device list still yields a one-element array.
            languages.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE);
        }

        return new JSONArray(languages).toString();
    }

    public static void saveForcedLocale(Context context, String locale) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_LOCALE, locale)
                .apply();
    }

    public static String getForcedLocale(Context context) {
        // Null means no locale was ever saved, which callers treat as not forced.
        return PreferenceManager.
                getDefaultSharedPreferences(context)
                .getString(PREF_LOCALE, null);
    }


    /**
     * Returns default or forced locale
     */
    public static String getLocale(Context context) {
        String forcedLocale = getForcedLocale(context);
        // A forced locale wins here only when it contains "AU"; any other forced value falls
        // through to the device locale.
        if (forcedLocale != null && forcedLocale.contains("AU")) {
            return forcedLocale;
        }
        // An Australian device locale is reported as en_US instead of en_AU.
        if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            return Locale.US.toString();
        }
        // Locale.toString() uses an underscore, e.g. "en_GB"; an empty string is returned when
        // there is no default.
        return (Locale.getDefault() != null) ? Locale.getDefault().toString() : "";
    }

    /**
     * Returns the country code of the default locale,
     * ie, "AU" - for Australia
     */
    public static String getCountryISO() {
        // Empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns a context localized by the forced locale or, for an Australian device locale, by en_US;
     * otherwise the given context
     */
    public static Context getLocalizedContextIfAvailable(Context context) {
        final String forcedLocale = getForcedLocale(context);
        if (forcedLocale != null) {
            // A forced en_US, in either separator form, is ignored and the context comes back
            // unchanged, so the device locale still applies.
            if (Locale.US.toString().equals(forcedLocale.replace("-", "_"))) {
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
                return context;
            }
            Log.d(TAG, "LOCALE is FORCED:" + forcedLocale);
            return getLocalizedContext(context, forcedLocale);
        } else {
            if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
                return getLocalizedContext(context, Locale.US.toString());
            } else {
                return context;
            }
        }
    }

    // Make context depend of the locale
    private static Context getLocalizedContext(Context context, String locale) {
        // Splits on a hyphen or an underscore: "en-AU" or "en_AU" gives language "en" and country
        // "AU", while a value without either becomes the language alone.
        String[] localCodes = locale.split("[-_]");
        Locale loc = localCodes.length > 1 ? new Locale(localCodes[0], localCodes[1]) : new Locale(localCodes[0]);

        Resources res = context.getResources();
        // Works on a copy so the configuration of the passed context's resources is not modified.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(loc);
        return context.createConfigurationContext(config);
    }


    /**
     * Returns a valid locale name as a lowercase string.
     * Using hyphen as a separator instead the classic underscore.
     * For example: "en-gb".
     *
     * @return locale for web content
     */
    public static String getLocaleForWeb(Context context) {
        return new LocaleDependencies(context)
                .getGetLocale()
                .determineValidLocale()
                .toString()
                .toLowerCase()
                .replace("_", "-");
    }

}
