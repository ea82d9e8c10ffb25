package com.belravel.common.android.ui

import android.view.View

/** Takes the views out of the layout (GONE); nulls are skipped. */
fun hide(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}

/** Shows the views (VISIBLE); nulls are skipped. */
fun show(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}
