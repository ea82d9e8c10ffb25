/*
 * Declares two runtime-retained javax.inject qualifiers, so an injector can tell apart two
 * bindings of the same preferences type.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

/** Names of the preference files the auth store is given. */
object Qualifiers {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EncryptedCommonSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CommonSharedPreferences
}
