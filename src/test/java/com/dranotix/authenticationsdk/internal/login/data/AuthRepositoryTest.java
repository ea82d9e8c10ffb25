/*
 * Exercises AuthRepository.AuthRepositoryImpl over Robolectric preferences. Values are keyed by
 * API key, source and type, and a per-key MFA token sits beside them. Saves and clears must take
 * precedence over copies held in an encrypted store, and clearAll must empty every preference file
 * and cached file the tests seed. Each test builds the repository on the application context with
 * the same two file names. The second test swaps a plain preferences file into the private
 * encryptedSharedPreferences field by reflection, where it acts as the legacy encrypted copy.
 */
package com.dranotix.authenticationsdk.internal.login.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.nba.mobile.AppTestRule;
import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

/** Under Robolectric there is no Android keystore, so the store keeps its values in plain preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthRepositoryTest {
    @Rule public AppTestRule app = new AppTestRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * TicketBackendsTest builds a store with these same two file names, so a store built there
     * reads what the token code wrote.
     */
    private final AuthRepository store = new AuthRepository.AuthRepositoryImpl(context,
            AuthRepository.ENCRYPTED_SHARED_PREFS_FILE, AuthRepository.SHARED_PREFS_FILE);

    @Test
    public void keepsValuesPerApiKeySourceAndType() {
        store.saveAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN, "host-token");
        store.saveAuthData("key", AuthSource.HOST, AuthType.DO_NOT_SELL, true);
        store.saveAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN_EXPIRATION, 1_700_000_000_000L);
        // A Double for ID_TOKEN is not a type the store keeps, so the read of it below returns
        // null rather than a value.
        store.saveAuthData("key", AuthSource.MFX, AuthType.ID_TOKEN, 2.5); // not a stored type
        store.saveDeviceVerifiedMFAToken("key", "mfa-token");

        assertEquals("host-token", store.getAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN));
        // Reads with another source or another API key come back null, so entries don't cross
        // between either part of the key.
        assertNull(store.getAuthData("key", AuthSource.ARCHTICS, AuthType.ACCESS_TOKEN));
        assertNull(store.getAuthData("other", AuthSource.HOST, AuthType.ACCESS_TOKEN));
        assertNull(store.getAuthData("key", AuthSource.MFX, AuthType.ID_TOKEN));
        assertEquals(Boolean.TRUE, store.getDoNotSellValue("key", AuthSource.HOST));
        assertNull(store.getDoNotSellValue("key", AuthSource.ARCHTICS));
        assertEquals(Long.valueOf(1_700_000_000_000L), store.getTokenExpirationMillis("key", AuthSource.HOST));
        assertNull(store.getTokenExpirationMillis("key", AuthSource.MFX));
        assertEquals("mfa-token", store.getDeviceVerifiedMFAToken("key"));

        // Clearing one type leaves the other types for the same key and source in place, and
        // saving a null MFA token removes it.
        store.clearAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN);
        store.saveDeviceVerifiedMFAToken("key", null);
        assertNull(store.getAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN));
        assertNull(store.getDeviceVerifiedMFAToken("key"));
        assertEquals(Boolean.TRUE, store.getDoNotSellValue("key", AuthSource.HOST));
    }

    @Test
    public void savedOrClearedValuesWinOverALegacyEncryptedCopy() throws Exception {
        // An upgraded install: the older version's encrypted store still holds tokens.
        SharedPreferences legacy = context.getSharedPreferences("legacy", 0);
        // Keys here join API key, source name and type name with no separator, e.g. key + HOST +
        // REFRESH_TOKEN gives keyHOSTREFRESH_TOKEN, which the read below finds; the MFA token uses
        // key + MFA_DVT.
        legacy.edit().putString("keyHOSTACCESS_TOKEN", "old").putString("keyHOSTREFRESH_TOKEN", "old")
                .putString("keyMFA_DVT", "old-mfa").commit();
        Field encrypted = AuthRepository.AuthRepositoryImpl.class.getDeclaredField("encryptedSharedPreferences");
        encrypted.setAccessible(true);
        // setAccessible lets the test replace the private field on this one instance, so the store
        // reads the legacy file as its encrypted copy.
        encrypted.set(store, legacy);
        assertEquals("old", store.getAuthData("key", AuthSource.HOST, AuthType.REFRESH_TOKEN));

        // After a save, a clear and a null MFA save, none of the old values shows through: the new
        // token wins and the cleared entries read null rather than "old".
        store.saveAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN, "new");
        store.clearAuthData("key", AuthSource.HOST, AuthType.REFRESH_TOKEN);
        store.saveDeviceVerifiedMFAToken("key", null);
        assertEquals("new", store.getAuthData("key", AuthSource.HOST, AuthType.ACCESS_TOKEN));
        assertNull(store.getAuthData("key", AuthSource.HOST, AuthType.REFRESH_TOKEN));
        assertNull(store.getDeviceVerifiedMFAToken("key"));
    }

    @Test
    public void clearAllEmptiesEveryStoreAndTheCache() throws Exception {
        store.saveAuthData("key", AuthSource.HOST, AuthType.REFRESH_TOKEN, "refresh");
        // Two other preference files and a cached file are seeded, so the test shows clearAll
        // reaches beyond the repository's own files.
        context.getSharedPreferences("authorization_tokens_shared_preferences_file", 0).edit().putString("old", "token").commit();
        context.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", 0).edit().putString("name", "Sam").commit();
        File cached = new File(context.getCacheDir(), "tickets.json");
        assertTrue(cached.createNewFile());

        store.clearAll();

        assertNull(store.getAuthData("key", AuthSource.HOST, AuthType.REFRESH_TOKEN));
        assertTrue(context.getSharedPreferences(AuthRepository.SHARED_PREFS_FILE, 0).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("authorization_tokens_shared_preferences_file", 0).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", 0).getAll().isEmpty());
        assertFalse(cached.exists());
    }
}
