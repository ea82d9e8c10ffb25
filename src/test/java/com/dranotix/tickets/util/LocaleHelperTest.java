/*
 * Checks LocaleHelper against the JVM default Locale and Android's default LocaleList, which the
 * tests change and the After method restores. It covers the Accept-Language value, which saved
 * forced locales change the reported locale or only the localized context, and the country and web
 * locale strings for a given device locale.
 */
package com.dranotix.tickets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.LocaleList;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the test instance, before any test changes the default, so
     * restore can put it back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(deviceLocale);
        // Both defaults are global to the process, so leaving them changed would leak into later
        // tests.
        LocaleList.setDefault(new LocaleList(deviceLocale));
    }

    @Test
    public void acceptLanguageListsTheDeviceLocales() {
        LocaleList.setDefault(new LocaleList(new Locale("en", "GB"), new Locale("sv", "SE")));
        // The header value is a JSON array of hyphenated language tags in LocaleList order.
        assertEquals("[\"en-GB\",\"sv-SE\"]", LocaleHelper.getAcceptLanguageHeader());
    }

    @Test
    public void forcedAustralianLocaleWinsAndOthersOnlyLocalizeTheContext() {
        Locale.setDefault(new Locale("en", "GB"));
        LocaleHelper.saveForcedLocale(context, "en-AU");
        assertEquals("en-AU", LocaleHelper.getForcedLocale(context));
        assertEquals("en-AU", LocaleHelper.getLocale(context));
        assertEquals(new Locale("en", "AU"), localeOf(LocaleHelper.getLocalizedContextIfAvailable(context)));

        LocaleHelper.saveForcedLocale(context, "fr-FR");
        // A forced fr-FR is still saved and still localizes the context, but getLocale falls back
        // to the default locale in underscore form. Of the values tried, only en-AU replaces the
        // reported locale.
        assertEquals("en_GB", LocaleHelper.getLocale(context));
        assertEquals(new Locale("fr", "FR"), localeOf(LocaleHelper.getLocalizedContextIfAvailable(context)));

        LocaleHelper.saveForcedLocale(context, "en_US");
        // A forced value in underscore form leaves the context unlocalized, so the very same
        // instance is returned.
        assertSame(context, LocaleHelper.getLocalizedContextIfAvailable(context));
    }

    @Test
    public void australianDeviceIsReportedAsUsAndWebLocaleIsHyphenated() {
        Locale.setDefault(new Locale("en", "AU"));
        // The country stays AU, while getLocale and the localized context both report US English
        // for an Australian device.
        assertEquals("AU", LocaleHelper.getCountryISO());
        assertEquals("en_US", LocaleHelper.getLocale(context));
        assertEquals(Locale.US, localeOf(LocaleHelper.getLocalizedContextIfAvailable(context)));
        // The web form is lower case and hyphenated, for US English and for the device locale
        // alike.
        assertEquals("en-us", LocaleHelper.getLocaleForWeb(context));
        Locale.setDefault(new Locale("sv", "SE"));
        assertEquals("sv-se", LocaleHelper.getLocaleForWeb(context));
    }

    private static Locale localeOf(Context localized) {
        return localized.getResources().getConfiguration().getLocales().get(0);
    }
}
