package com.belravel.nba.mobile.accounts.cms

import android.content.Context
import android.content.Intent

/**
 * The content-management sign-in of club staff, which opens the hidden settings. The CMS sign-in service is
 * not rebuilt here; signing out goes through CMSAuthActivity.
 */
object CMSAuthManager {
    /** What a signed-in staff member may change in the hidden settings. */
    enum class AdvancedSettingsType { BASIC, SUPERUSER }

    /** The screen that signs the staff member out; it answers RESULT_OK once signed out. */
    fun cmsLogout(context: Context): Intent =
        Intent(context, CMSAuthActivity::class.java).putExtra(CMSAuthActivity.EXTRA_LOGOUT, true)
}
