/*
 * Handles TOAST-feature URLs by showing a styled snackbar in the current YinzMenuActivity, and
 * offers a plain snackbar helper for other callers. resolve reads the URL's values, inflates a
 * custom layout into an indefinite snackbar, colours it from the parsed hex strings and schedules
 * its own dismissal on a coroutine. Both paths pick their anchor through
 * getRelevantSnackbarParent, which prefers an open bottom-sheet modal over the activity's own
 * containers.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.afl.afl_port.android.R
import com.google.android.material.snackbar.Snackbar
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.fragment.ModalCallBack
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackbarResolver() : AbstractYcUrlResolver() {
    override fun getFeatures(): Array<String> {
        return arrayOf("TOAST")
    }

    /**
     * Always returns null, so the caller gets no Intent; the snackbar is a side effect, shown only
     * when the context is a YinzMenuActivity whose side root view exists.
     */
    override fun resolve(ycUrl: YCUrl, context: Context): Intent? {
        super.parseYCUrl(ycUrl);
        if (context is YinzMenuActivity && context.findViewById<View>(YinzMenuActivity.RESOURCE_SIDE_ROOT) != null) {
            // The built-in message is empty and the length indefinite, because the text comes from
            // the inflated layout and dismissal from the coroutine below; a position of "TOP" in
            // any letter case anchors to the top container.
            val snackbar: Snackbar = Snackbar.make(
                context,
                getRelevantSnackbarParent(context, position.equals("TOP", ignoreCase = true)),
                "",
                Snackbar.LENGTH_INDEFINITE
            )

            val snackbarLayout: View =
                context.layoutInflater.inflate(R.layout.snackbar_custom_layout, null)

            (snackbar.view as Snackbar.SnackbarLayout).apply {
                // With padding and background cleared and the custom view inserted at index 0, the
                // inflated layout supplies the visible body instead of the default snackbar
                // styling.
                setPadding(0,0,0,0)
                setBackgroundColor(Color.TRANSPARENT)
                addView(snackbarLayout, 0)
                elevation = 30f
            }

            // Gives a 16dp inset at each side and 8dp above and below.
            val snackBarLayoutParams: ViewGroup.MarginLayoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
            snackBarLayoutParams.rightMargin = UiUtils.dpToPixels(16)
            snackBarLayoutParams.leftMargin = UiUtils.dpToPixels(16)
            snackBarLayoutParams.topMargin = UiUtils.dpToPixels(8)
            snackBarLayoutParams.bottomMargin = UiUtils.dpToPixels(8)
            snackbar.view.layoutParams = snackBarLayoutParams

            val snackBarRoot: ViewGroup = snackbarLayout.findViewById(R.id.snackbar_root)
            val snackBarText: TextView = snackbarLayout.findViewById(R.id.snackbar_text)
            val snackBarAction: ImageView = snackbarLayout.findViewById(R.id.snackbar_action)

            // Fill and border come from the parsed colours, with white passed as the fallback
            // resource.
            snackBarRoot.background = getStyledRectangleDrawable(GradientDrawable(),
                UiUtils.colorFromHex(context, backgroundColor, R.color.white),
                UiUtils.colorFromHex(context, borderColor, R.color.white),
                2, 0, false
            )

            // Text and action icon share textColor, so they always match.
            snackBarText.setTextColor(UiUtils.colorFromHex(context, textColor, R.color.black))
            snackBarAction.setColorFilter(UiUtils.colorFromHex(context, textColor, R.color.black))

            snackBarText.text = title
            if (deeplink.isNullOrEmpty()) hide(snackBarAction) else show(snackBarAction)

            // A tap opens the deeplink through the app-wide resolver when one exists, and
            // dismisses the snackbar either way.
            snackBarRoot.setOnClickListener {
                if (!deeplink.isNullOrEmpty()) YCUrlResolver.get().resolveUrl(deeplink, context)
                snackbar.dismiss()
            }

            // Dismiss the snackbar after the requested number of seconds
            GlobalScope.launch {
                // A duration of 0 falls back to SNACKBAR_DURATION, i.e. 3 seconds; a duration of 5
                // waits 5000 ms.
                if (duration == 0) duration = SNACKBAR_DURATION
                delay(1000L * duration!!)
                // Dismissal is posted to the UI thread because the coroutine runs off it.
                context.runOnUiThread {
                    snackbar.dismiss()
                }
            }
            snackbar.show()
        }
        return null
    }

    companion object {

        val SNACKBAR_DURATION = 3

        /**
         * Shows a long-length snackbar with black text on white under the same activity and
         * side-root check as resolve; a null context shows nothing.
         */
        fun showSnackbar(
            title: String, context: Context?) {
            if (context != null && context is YinzMenuActivity && context.findViewById<View?>(
                    YinzMenuActivity.RESOURCE_SIDE_ROOT
                ) != null) {
                val snackbar =
                    Snackbar.make(context, getRelevantSnackbarParent(context), title, Snackbar.LENGTH_LONG)
                snackbar.setTextColor(Color.BLACK)
                snackbar.setBackgroundTint(Color.WHITE)
                snackbar.show()
            }
        }

        /**
         * Uses the root of an open CardsBottomSheet, or else WebBottomSheet, when it implements
         * ModalCallBack, so the snackbar sits over the sheet; otherwise the activity's top
         * container or side root. A non-AppCompatActivity context, or a missing fallback view,
         * makes the casts or the final !! throw.
         */
        fun getRelevantSnackbarParent(context: Context, top: Boolean = false): View {
            val fragmentManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
            var currentModal: Fragment? = fragmentManager.findFragmentByTag("CardsBottomSheet")
            if (currentModal == null) {
                currentModal = fragmentManager.findFragmentByTag("WebBottomSheet")
            }
            return if (currentModal is ModalCallBack) {
                currentModal.getSnackBarRootView(top)
            } else {
                val view: View? = if (top) { (context as YinzMenuActivity).findViewById(R.id.snackbar_top_container) } else { (context as YinzMenuActivity).findViewById(
                    YinzMenuActivity.RESOURCE_SIDE_ROOT
                )}
                view!!
            }
        }
    }
}
