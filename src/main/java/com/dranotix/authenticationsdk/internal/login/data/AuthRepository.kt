/*
 * Stores authentication values per API key and source in app-private SharedPreferences, under keys
 * built by joining the API key, the source's string form and an AuthType name. New values always
 * go to the plain store. Each getter first checks an older encrypted store and falls back to the
 * plain store only when that gives null, so saving or clearing a key also removes it from the
 * encrypted store. clearAll empties every preference file the class opens, including two legacy
 * files, and then deletes the app's cache directory.
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.io.IOException
import java.security.GeneralSecurityException
import javax.inject.Inject
import timber.log.Timber

internal interface AuthRepository {

    companion object {
        /**
         * Preference file names. The implementation gets its file names through qualified
         * constructor parameters and never reads these constants itself.
         */
        const val ENCRYPTED_MODERN_ACCOUNTS_SHARED_PREFS_FILE = "ModernAccountsAuthPreferencesTMAuthenticationSDK"
        const val ENCRYPTED_SHARED_PREFS_FILE = "GeneralAuthPreferencesTMAuthenticationSDK"
        const val MODERN_ACCOUNTS_SHARED_PREFS_FILE = "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"
        const val SHARED_PREFS_FILE = "GeneralAuthSharedPreferencesTMAuthenticationSDK"
    }

    fun saveAuthData(apiKey: String, source: AuthSource, authType: AuthType, value: Any)
    fun getAuthData(apiKey: String, source: AuthSource, authType: AuthType): String?
    fun getDoNotSellValue(apiKey: String, source: AuthSource): Boolean?
    fun getTokenExpirationMillis(apiKey: String, source: AuthSource): Long?
    fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?)
    fun getDeviceVerifiedMFAToken(apiKey: String): String?
    fun clearAuthData(apiKey: String, source: AuthSource, authType: AuthType)
    fun clearAll()

    /**
     * Keeps one plain store for writes and up to three more stores that are only read, cleared or
     * stripped of keys.
     */
    class AuthRepositoryImpl @Inject constructor(
        private val applicationContext: Context,
        @Qualifiers.EncryptedCommonSharedPreferences encryptedSharedPrefFileName: String,
        @Qualifiers.CommonSharedPreferences sharedPrefFileName: String
    ) : AuthRepository {

        private val sharedPreferences: SharedPreferences =
            applicationContext.getSharedPreferences(sharedPrefFileName, MODE_PRIVATE)

        // Null when the encrypted store can't be created; reads then fall back to plain preferences.
        @Deprecated("Deprecated because EncryptedSharedPreferences is extremely buggy. Use normal SharedPreferences instead")
        private val encryptedSharedPreferences: SharedPreferences? = try {
            // MasterKeys.getOrCreate keeps an AES-256-GCM master key in the Android Keystore. Keys
            // are encrypted with deterministic AES-SIV, so the same identifier always maps to the
            // same stored entry and can be looked up or removed by name.
            EncryptedSharedPreferences.create(
                encryptedSharedPrefFileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (ignore: GeneralSecurityException) {
            null
        } catch (ignore: IOException) {
            null
        }

        @Deprecated("Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead")
        private val oldPSDKAuthFile = "authorization_tokens_shared_preferences_file"

        @Deprecated("Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead")
        private val oldSharedPreferences: SharedPreferences by lazy {
            applicationContext.getSharedPreferences(
                oldPSDKAuthFile,
                MODE_PRIVATE
            )
        }

        @Deprecated("Deprecated with PSDK 2.0.0. Use normal SharedPreferences instead")
        private val userDataPreferences: SharedPreferences =
            applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", MODE_PRIVATE)

        override fun saveAuthData(
            apiKey: String,
            source: AuthSource,
            authType: AuthType,
            value: Any
        ) {
            // The key is the API key, then the source's string form, then the enum name. For
            // example, apiKey "k1" with ACCESS_TOKEN gives "k1", the source text, and then
            // "ACCESS_TOKEN".
            val identifier = apiKey + source + authType

            // Writes go only to the plain preferences and are applied asynchronously. The
            // encrypted store of older versions is only read, and loses the key so that its stale
            // copy no longer wins over the saved value.
            sharedPreferences.edit(commit = false) {
                // There is no else branch. A value of any other type is not written, but the key
                // is still removed from the encrypted store below.
                when (value) {
                    is String -> putString(identifier, value)
                    is Boolean -> putBoolean(identifier, value)
                    is Int -> putInt(identifier, value)
                    is Long -> putLong(identifier, value)
                }
            }
            encryptedSharedPreferences?.edit { remove(identifier) }
        }

        override fun getAuthData(apiKey: String, source: AuthSource, authType: AuthType): String? {
            val identifier = apiKey + source + authType
            var data: String? = null
            // A missing encrypted store and a missing key both leave data null, and then the plain
            // store decides.
            encryptedSharedPreferences?.let {
                data = it.getString(identifier, null)
            }
            return if (data != null) {
                data
            } else {
                sharedPreferences.getString(identifier, null)
            }
        }

        override fun getDoNotSellValue(apiKey: String, source: AuthSource): Boolean? {
            // Uses the same key scheme as saveAuthData with DO_NOT_SELL. Only a null from the
            // encrypted store falls through to the plain one, so a stored false there still wins.
            val identifier = apiKey + source + AuthType.DO_NOT_SELL
            var value: Boolean? = null
            encryptedSharedPreferences?.let {
                value = it.getBooleanOrNull(identifier)
            }
            return if (value != null) {
                value
            } else {
                sharedPreferences.getBooleanOrNull(identifier)
            }
        }

        override fun getTokenExpirationMillis(apiKey: String, source: AuthSource): Long? {
            // Reads the value that saveAuthData stored under ACCESS_TOKEN_EXPIRATION, which
            // callers are expected to save as a Long.
            val identifier = apiKey + source + AuthType.ACCESS_TOKEN_EXPIRATION
            var value: Long? = null
            encryptedSharedPreferences?.let {
                value = it.getLongOrNull(identifier)
            }
            return if (value != null) {
                value
            } else {
                sharedPreferences.getLongOrNull(identifier)
            }
        }

        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            // This key leaves out the source, so one device-verified token is shared by every
            // source of an API key. For example, "k1" becomes "k1MFA_DVT".
            val identifier = apiKey + AuthType.MFA_DVT
            sharedPreferences.edit {
                // Putting a null string removes the key, so passing a null token deletes the saved
                // token.
                putString(identifier, token)
            }
            encryptedSharedPreferences?.edit { remove(identifier) }
        }

        override fun getDeviceVerifiedMFAToken(apiKey: String): String? {
            val identifier = apiKey + AuthType.MFA_DVT
            var token: String? = null
            encryptedSharedPreferences?.let {
                token = it.getString(identifier, null)
            }
            return if (token != null) {
                token
            } else {
                sharedPreferences?.getString(identifier, null)
            }
        }

        override fun clearAuthData(apiKey: String, source: AuthSource, authType: AuthType) {

            val identifier = apiKey + source + authType
            // Both stores lose the key, so no older encrypted copy is returned by the getters.
            sharedPreferences.edit {
                remove(identifier)
            }
            encryptedSharedPreferences?.edit { remove(identifier) }
        }

        // Each store is cleared with its own editor, so one store being missing does not stop the
        // others from being cleared.
        override fun clearAll() {

            sharedPreferences.edit {
                clear()
            }
            encryptedSharedPreferences?.edit {
                clear()
            }
            // Touching the lazy property here opens the legacy file if it is not open yet, just so
            // it can be emptied.
            oldSharedPreferences.edit {
                clear()
            }

            userDataPreferences.edit {
                clear()
            }
            clearCache()
        }

        private fun clearCache() {
            deleteCacheFolder()
        }

        private fun deleteCacheFolder() = try {
            // Deletes the whole app cache directory, not only files written by this class. A
            // SecurityException is logged instead of being thrown to the caller.
            applicationContext.cacheDir.deleteRecursively()
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    /**
     * The enum names become the last part of every storage key, so renaming a constant stops the
     * stored values under the old name from being found.
     */
    enum class AuthType {
        ACCESS_TOKEN,
        REFRESH_TOKEN,
        ACCESS_TOKEN_EXPIRATION,
        ID_TOKEN,
        MFA_DVT,
        HMAC_ID,
        DO_NOT_SELL
    }
}
