package com.dranotix.authenticationsdk

/** The sign-in a token belongs to; its name is part of the keys the auth store saves under. */
enum class AuthSource { HOST, ARCHTICS, MFX }
