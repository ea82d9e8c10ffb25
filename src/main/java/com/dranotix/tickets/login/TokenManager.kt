/*
 * Answers token requests for a login backend by mapping the backend name to a client type and
 * asking a shared TokenGetter. It also keeps HMAC ids and do-not-sell flags in memory and persists
 * them in two SharedPreferences files. The init block loads the stored values once, when
 * getInstance first builds the instance. Each setter updates its field first and then writes with
 * apply. HMAC ids are read from disk only when CommonUtils reports the TM or LN app; in any other
 * app they start empty.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.util.CommonUtils

/**
 * Provides the SDK with the current token of a backend and keeps the stored
 * HMAC ids and do-not-sell settings.
 */
class TokenManager private constructor(context: Context) {

    /**
     * The init block reads this right away, so the singleton holds the application context rather
     * than whatever context the first caller passed.
     */
    private val mContext: Context by lazy { context.applicationContext }
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton()

    companion object {
        // HMAC ids live in HMAC_ID_FILE and do-not-sell flags live in CCPA_CONFIG_FILE; each key
        // is looked up only in its matching file.
        private const val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        private const val HMAC_ID_PREF = "host_hmac_id_pref"
        private const val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        private const val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"
        private const val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        private const val HMAC_ID_FILE = "host_hmac_id_file.dat"
        private const val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        private const val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"

        @Volatile
        private var instance: TokenManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager {
            // The context from the first call creates the instance, and every later call returns
            // that same instance whatever context it passes.
            return instance ?: synchronized(this) {
                instance ?: TokenManager(context).also { instance = it }
            }
        }
    }

    /**
     * These starting values are replaced in init by the stored values or by the app-check
     * fallback.
     */
    private var hostHmacId: String? = ""
    private var archticsHmacId: String? = ""
    private var mfxHmacId: String? = ""
    private var hostDoNotSell = false
    private var archticsDoNotSell = false
    private var mfxDoNotSell = false

    init {
        val sharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
        hostHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            sharedPreferences.getString(HMAC_ID_PREF, "")
        } else {
            ""
        }
        archticsHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            sharedPreferences.getString(ARCHTICS_HMAC_ID_PREF, "")
        } else {
            ""
        }
        mfxHmacId = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
            sharedPreferences.getString(MFX_HMAC_ID_PREF, "")
        } else  {
            ""
        }

        // Do-not-sell flags load in every app, unlike the HMAC ids, and default to false when
        // nothing has been stored.
        val ccpaPreferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
        hostDoNotSell = ccpaPreferences.getBoolean(HOST_DO_NOT_SELL_PREF, false)
        archticsDoNotSell = ccpaPreferences.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false)
        mfxDoNotSell = ccpaPreferences.getBoolean(MFX_DO_NOT_SELL_PREF, false)
    }

  /**
   * Returns the current token held for the given backend.
   */
  fun getAccessToken(backendName: TMLoginApi.BackendName): String {
    // The same backend name can map to a different client type depending on the context passed to
    // toClientType.
    val source = backendName.toClientType(mContext)
    return tokenGetter.getToken(source)
  }

  /**
   * Returns the whole TMAuthToken rather than just its string, and is declared to throw
   * InterruptedException so Java callers must handle it.
   */
  @Throws(InterruptedException::class)
  fun getTMAuthToken(backendName: TMLoginApi.BackendName): TMAuthToken {
    val source = backendName.toClientType(mContext)
    return tokenGetter.getTMAuthToken(source)
  }

  /**
   * Reads the current token and reports it to the listener; an empty token is reported as a failed refresh.
   */
   @JvmOverloads
   fun refreshAccessToken(backendName: TMLoginApi.BackendName, presenceLoginListener: PresenceLoginListener? = null) {
     // The token is read even with no listener. An empty string triggers onRefreshTokenFailed, and
     // any other value, such as "abc", is passed to onTokenRefreshed.
     getAccessToken(backendName).let { token ->
       if (token.isEmpty()) {
         presenceLoginListener?.onRefreshTokenFailed(backendName)
       } else {
         presenceLoginListener?.onTokenRefreshed(backendName, token)
       }
     }
  }

  // Only the TM and LN apps expose the stored host HMAC id
  val hmacId: String?
    get() = if (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) {
      // The app check is repeated at read time, so outside the TM and LN apps this returns "" even
      // after setHostHmacId has stored a value.
      hostHmacId
    } else {
      ""
    }

  /**
   * Passing null removes the stored key, so the next load yields an empty string.
   */
  fun setHostHmacId(macId: String?) {
    this.hostHmacId = macId
    val sharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(HMAC_ID_PREF, macId).apply()
  }

    /**
     * The new flag is kept in memory now, and apply writes it to the CCPA file in the background
     * so init can reload it on the next start.
     */
    fun setHostDoNotSell(doNotSell: Boolean) {
        this.hostDoNotSell = doNotSell
        val sharedPreferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(HOST_DO_NOT_SELL_PREF, doNotSell).apply()
    }

  /**
   * Unlike setHostHmacId, this takes a non-null id, so the stored key is always written rather
   * than removed.
   */
  fun setMfxHmacId(macId: String) {
    this.mfxHmacId = macId
    val sharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(MFX_HMAC_ID_PREF, macId).apply()
  }

    /**
     * Follows the same order as setHostDoNotSell: the field is updated before the asynchronous
     * write to the CCPA file.
     */
    fun setMfxDoNotSell(doNotSell: Boolean) {
        this.mfxDoNotSell = doNotSell
        val sharedPreferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(MFX_DO_NOT_SELL_PREF, doNotSell).apply()
    }
}
