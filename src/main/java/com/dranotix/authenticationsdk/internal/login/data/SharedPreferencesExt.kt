package com.dranotix.authenticationsdk.internal.login.data

import android.content.SharedPreferences

/** The stored Boolean, or null when the key is absent. */
internal fun SharedPreferences.getBooleanOrNull(key: String): Boolean? =
    if (contains(key)) getBoolean(key, false) else null

/** The stored Long, or null when the key is absent. */
internal fun SharedPreferences.getLongOrNull(key: String): Long? =
    if (contains(key)) getLong(key, 0L) else null
