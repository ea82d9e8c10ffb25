/*
 * Helpers shared by the poll cards' Compose code. ifElseCarousel and ifCarousel extend a modifier
 * depending on whether the card sits in a carousel. LoadImage fetches a remote picture with
 * Picasso on the IO dispatcher and shows a grey disc until it has one. The two YouSaid texts label
 * the user's pick on a closed poll. Carousel state and text colour come from the
 * FeedbackConvenience passed in.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.afl.afl_port.android.R
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shared pieces of the poll cards' Compose views. */
object Convenience {
    /** The modifier with inCarousel's additions in a carousel, otherwise's elsewhere. */
    fun ifElseCarousel(
        modifier: Modifier,
        f: FeedbackConvenience,
        inCarousel: Modifier.() -> Modifier,
        otherwise: Modifier.() -> Modifier
    ): Modifier = if (f.inCarousel) modifier.inCarousel() else modifier.otherwise()

    /**
     * Outside a carousel the modifier comes back unchanged; for example, ifCarousel(m, f) {
     * padding(8.dp) } pads only carousel cards.
     */
    fun ifCarousel(modifier: Modifier, f: FeedbackConvenience, block: Modifier.() -> Modifier): Modifier =
        ifElseCarousel(modifier, f, block) { this }

    /** A remote image (loaded off the main thread); a grey disc while it loads, when it fails, or in preview. */
    @Composable
    fun LoadImage(
        image: String?,
        isPreview: Boolean,
        caption: String?,
        modifier: Modifier = Modifier,
        colorFilter: ColorFilter? = null,
        contentScale: ContentScale = ContentScale.Fit,
        alignment: Alignment = Alignment.Center
    ) {
        // produceState restarts whenever image or isPreview changes, so a new URL starts again
        // from null and shows the disc first.
        val bitmap by produceState<Bitmap?>(null, image, isPreview) {
            value = if (isPreview || image.isNullOrBlank()) null else withContext(Dispatchers.IO) {
                try {
                    // Picasso's get() blocks, which is why it runs inside
                    // withContext(Dispatchers.IO). The URL is trimmed first, so surrounding spaces
                    // do not reach the loader.
                    Picasso.get().load(image.trim()).get()
                } catch (e: Exception) {
                    null
                }
            }
        }
        // Copied to a local so the null check allows a smart cast, which a delegated property does
        // not.
        val loaded = bitmap
        if (loaded != null) {
            Image(loaded.asImageBitmap(), caption, modifier, alignment, contentScale, colorFilter = colorFilter)
        } else {
            // The disc keeps the caption as its content description, so a screen reader announces
            // the same text as for the loaded image.
            Box(modifier
                .background(Color(0x33808080), CircleShape)
                .semantics { if (caption != null) contentDescription = caption })
        }
    }

    /** Over a closed poll's answer: "You said" when the user picked (value), else that they did not. */
    @Composable
    fun YouSaidTopText(f: FeedbackConvenience, modifier: Modifier, value: String?, lineHeight: TextUnit, fontSize: TextUnit) {
        // A null value means the user made no pick, and the text switches to the no-pick string.
        // The text is bold (weight 700) in the card's secondary text colour.
        Text(
            stringResource(if (value != null) R.string.poll_you_said else R.string.poll_no_pick),
            modifier = modifier,
            color = Color(f.style.getCardSecondaryTextColor(LocalContext.current)),
            fontSize = fontSize,
            lineHeight = lineHeight,
            fontWeight = FontWeight(700)
        )
    }

    /**
     * Fixed at 24sp and weight 800, whereas the top line takes its size and line height from the
     * caller.
     */
    @Composable
    fun YouSaidBottomText(text: String, color: Color) {
        Text(text, color = color, fontSize = 24.sp, fontWeight = FontWeight(800))
    }
}
