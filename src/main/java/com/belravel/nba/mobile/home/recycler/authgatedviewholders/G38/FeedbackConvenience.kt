/*
 * Wraps one poll card's feedback for its Compose views. FeedbackConvenience derives read-only
 * state from the card and the poll. PollChoice gives the two sides' images and text, judges picks
 * against the correct values, and submits a new pick. A submit writes the stored pick back into
 * the same Feedback object, so the next FeedbackConvenience built from that card sees it. Values
 * fixed at construction, such as the closed state, prompt, images and text, do not follow later
 * changes to the feedback.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.content.Context
import android.widget.Toast
import com.afl.afl_port.android.R
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity
import com.belravel.nba.mobile.survey.PollClient
import com.belravel.nba.mobile.survey.model.feedback.Choice
import com.belravel.nba.mobile.survey.model.feedback.Feedback
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** What a poll card's views read: the poll, its state, the card's style, and the user's pick. */
class FeedbackConvenience(card: ShadowCard, val feedback: Feedback?, private val context: Context) {
    val style: Style = card.style
    /**
     * A missing poll counts as closed, so without feedback the answers are never editable.
     */
    val pollHasClosed: Boolean = feedback?.closed ?: true
    val answersEditable: Boolean = !pollHasClosed
    /**
     * A negative carousel position marks a card outside a carousel; 0 and above put it in one.
     */
    val inCarousel: Boolean = card.carouselPosition >= 0
    val competition: String = feedback?.competition ?: ""
    val prompt: String = feedback?.prompt ?: ""
    val choice = PollChoice(feedback, PollClient(context))

    /** The card is shown to check it before publishing (hidden settings). */
    fun isPreviewMode(): Boolean = HiddenSettingsActivity.isInPreviewMode

    /**
     * Chooses between two values by the preview flag, which is read at each call. For example,
     * previewModeOr(0, 2) is 0 in preview mode and 2 otherwise.
     */
    fun <T> previewModeOr(inPreview: T, otherwise: T): T = if (isPreviewMode()) inPreview else otherwise

    /** Green for right, red for wrong, once the poll has its answers; the fallback before. */
    fun correctIncorrectColor(isCorrect: Boolean, fallback: Int = style.getCardPrimaryTextColor(context)): Int =
        if (!choice.correctness.known) fallback
        else context.getColor(if (isCorrect) R.color.poll_correct else R.color.poll_incorrect)
}

/** The two sides of a poll, the user's pick of them, and sending a new pick. */
class PollChoice(private val feedback: Feedback?, private val client: PollClient) {
    /**
     * There are always two entries, one per side. A missing feedback, choice list or side gives
     * null in that slot, so reading index 0 or 1 never throws, even with one choice.
     */
    val images: List<String?> = List(2) { feedback?.choices?.getOrNull(it)?.image }
    val text: List<String?> = List(2) { feedback?.choices?.getOrNull(it)?.text }
    /**
     * A getter, so it reads the feedback each time and reflects a pick stored after construction.
     */
    val previousSelection: List<SubmitChoice>? get() = feedback?.previousSelection
    val correctness = Correctness()

    /**
     * The correct value of a side as text; null when the side has none or does not exist.
     */
    fun correctValue(index: Int): String? = feedback?.choices?.getOrNull(index)?.correct

    inner class Correctness {
        /**
         * Known as soon as either side has a correct value; correctIncorrectColor uses the
         * fallback colour until then.
         */
        val known: Boolean get() = correctValue(0) != null || correctValue(1) != null

        /** Whether the value is the correct one of that side (as numbers: "07" is 7). */
        fun correctValue(value: String, pos: Int): Boolean = same(value, this@PollChoice.correctValue(pos))

        /** Whether the user's pick of that side was right. */
        fun correct(pos: Int): Boolean =
            same(previousSelection?.getOrNull(pos)?.rangeInput?.toString(), this@PollChoice.correctValue(pos))

        /**
         * Compares as integers when both strings parse after trimming, so " 07" and "7" match.
         * Otherwise it compares the trimmed text, so "7.0" and "7" do not match. A null on either
         * side is never a match.
         */
        private fun same(a: String?, b: String?): Boolean {
            if (a == null || b == null) return false
            val x = a.trim().toIntOrNull()
            val y = b.trim().toIntOrNull()
            return if (x != null && y != null) x == y else a.trim() == b.trim()
        }
    }

    /**
     * Sends the pick built now to the poll server in the scope; the pick stored becomes the user's pick. A
     * failure is shown in a toast.
     */
    fun setSelectionMultipleChoices(
        context: Context,
        scope: CoroutineScope,
        build: () -> Pair<MutableList<SubmitChoice>, Array<Choice?>>
    ): Job {
        // The pick is built once, when this is called, not when the coroutine runs. The second
        // part of the pair is not used here.
        val (choices, _) = build()
        val pollId = feedback?.id ?: ""
        return scope.launch {
            try {
                // The network call runs on the IO dispatcher, and the coroutine resumes in the
                // scope's context, where the feedback is updated or the toast is shown.
                val stored = withContext(Dispatchers.IO) { client.submit(pollId, choices) }
                // Writing into the shared Feedback means the next bind sees the pick. With
                // selectionLoaded set, that bind no longer asks the loader.
                feedback?.previousSelection = stored
                feedback?.selectionLoaded = true
            } catch (e: IOException) {
                Toast.makeText(context, R.string.poll_pick_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
