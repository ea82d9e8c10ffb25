/*
 * Context extensions that return the poll pickers' increment and decrement labels, read from
 * resources on each access.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import com.afl.afl_port.android.R

/** What a screen reader calls the pickers' arrows. */
val Context.incrementAction: String get() = getString(R.string.acc_poll_increment)
val Context.decrementAction: String get() = getString(R.string.acc_poll_decrement)
