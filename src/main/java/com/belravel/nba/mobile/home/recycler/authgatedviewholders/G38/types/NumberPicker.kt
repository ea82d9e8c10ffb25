/*
 * Renders a prediction card where the user picks two numbers, one for each of two sides, as in a
 * score line. Compose2NumberPicker reads any earlier selection from f.choice, keeps both values as
 * remembered strings, and on every edit calls checkChanges, which hands the two values to
 * f.choice.setSelectionMultipleChoices on a remembered coroutine scope. When the feedback allows
 * more than one digit the values are typed into text fields; otherwise each value uses the
 * NumberPicker stepper, which reports each change through its onUpdate callback. Once the poll has
 * closed, inputs become read-only text coloured by numberPickerIsCorrect, and a summary of the
 * user's earlier answer replaces the competition and prompt lines.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.afl.afl_port.android.R
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.decrementAction
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.incrementAction
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.util.config.Config
import kotlinx.coroutines.Job
import kotlin.math.pow

/**
 * Groups the private helpers with the two composables that use them, so the stepper limits and
 * correctness checks are shared by both inputs.
 */
object NumberPicker {
    /**
     * An answer at position pos counts as correct only when both checks on f.choice.correctness
     * pass: correctValue must accept the given value string for that position, and correct must
     * accept the position itself.
     */
    private fun numberPickerIsCorrect(
        convenience: FeedbackConvenience,
        pos: Int,
        value: String
    ): Boolean {
        return convenience.choice.correctness.correctValue(value, pos) && convenience.choice.correctness.correct(pos)
    }

    /**
     * The stepper's upper limit is the largest number with the given digit count, 10^digits - 1: 1
     * digit gives 9 and 2 digits give 99. A null or zero digit count falls back to 999.
     */
    private fun numberPickerMaxValue(digits: Int?): Int {
        return if (digits == null || digits == 0) 999 else 10.0.pow(digits.toDouble())
            .toInt() - 1
    }

    /**
     * Builds a zero-filled string as wide as the digit count, for example "00" for 2 digits, with
     * "000" when the count is null.
     */
    private fun numberPickerMinValue(digits: Int?): String {
        return if (digits == null) "000" else "0"
            .repeat(digits)
    }

    /**
     * A vertical stepper with an up arrow, the current value and a down arrow. It keeps no state
     * of its own: the caller owns the value and must feed the updated number back through
     * onUpdate, so taps change nothing until the caller recomposes with the new value. index picks
     * which answer position is used for the correctness colour.
     */
    @Composable
    fun RowScope.NumberPicker(
        f: FeedbackConvenience,
        value: Int,
        index: Int,
        onUpdate: (Int) -> Unit
    ) {
        // Config.APP_ID is filled from the app_id string resource only while previewing and only
        // when nothing has set it yet, so a value already present is never overwritten.
        if (f.isPreviewMode() && Config.APP_ID == null) Config.APP_ID =
            LocalContext.current.getString(R.string.app_id)
        // Editable answers get the card's primary tint as a background; otherwise the colour comes
        // from f.previewModeOr with red and transparent as its two options.
        val numberPickerBg =
            if (!f.answersEditable) f.previewModeOr(Color.Red, Color.Transparent)
            else Color(f.style.getCardPrimaryTintColor(LocalContext.current))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(
                    numberPickerBg,
                    RoundedCornerShape(7.dp)
                ).align(Alignment.CenterVertically)
                .padding(vertical = 6.dp, horizontal = 12.dp)
        ) {
            // The arrows use the same tint rule as the background: the card's tint text colour
            // while editable, and f.previewModeOr with green and transparent otherwise.
            Image(
                painter = painterResource(R.drawable.arrow_rank_change_up),
                contentDescription = LocalContext.current.incrementAction,
                colorFilter = ColorFilter.tint(
                    if (!f.answersEditable) f.previewModeOr(Color.Green, Color.Transparent)
                    else Color(f.style.getCardPrimaryTintTextColor(LocalContext.current))
                ),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(10.dp)
                    .padding(vertical = 2.dp)
                    .clickable {
                        // Incrementing is allowed only while answers are editable and the value is
                        // below numberPickerMaxValue. With 1 digit, a value of 9 stays at 9, and 8
                        // becomes 9.
                        if (f.answersEditable && value < numberPickerMaxValue(f.feedback?.digits)) onUpdate(
                            value + 1
                        )
                    }
            )
            // The colour is picked in order. While the poll is open it uses the tint text colour.
            // After it closes, an earlier selection is coloured by f.correctIncorrectColor using
            // numberPickerIsCorrect for this index. With no earlier selection it uses the plain
            // primary text colour.
            Text(
                text = "$value",
                color = Color(
                    if (!f.pollHasClosed) f.style.getCardPrimaryTintTextColor(LocalContext.current)
                    else if (!f.choice.previousSelection.isNullOrEmpty()) f.correctIncorrectColor(
                        numberPickerIsCorrect(f, index, "$value"),
                        f.style.getCardPrimaryTintTextColor(LocalContext.current)
                    ) else f.style.getCardPrimaryTextColor(LocalContext.current)
                ),
                fontSize = 35.sp,
                fontWeight = FontWeight(800),
                modifier = Modifier.padding(vertical = 0.dp)
            )
            Image(
                painter = painterResource(R.drawable.arrow_rank_change_down),
                contentDescription = LocalContext.current.decrementAction,
                colorFilter = ColorFilter.tint(
                    if (!f.answersEditable) f.previewModeOr(Color.Green, Color.Transparent)
                    else Color(f.style.getCardPrimaryTintTextColor(LocalContext.current))
                ),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(10.dp)
                    .padding(vertical = 2.dp)
                    .clickable {
                        // Decrementing stops at zero, so the stepper never produces a negative
                        // value. Unlike the up arrow, this check does not depend on the digit
                        // count.
                        if (value > 0 && f.answersEditable) {
                            onUpdate(value - 1)
                        }
                    }
            )
        }
    }

    /**
     * Draws a two-image backdrop and then a foreground column with the two inputs, flanked by the
     * sides' images, and a footer. The footer shows the user's earlier answer once the poll has
     * closed, or the competition and prompt while it is open. Both values are held as strings so
     * the text fields can show partial or empty input, and they are converted to Int only when
     * needed.
     */
    @Composable
    fun ColumnScope.Compose2NumberPicker(f: FeedbackConvenience) {
        val context = LocalContext.current
        // The earlier answer is the rangeInput of the first two selection entries. A null list, a
        // list shorter than two or a null rangeInput throws, and the catch turns every such case
        // into 0 to 0.
        val previousSelection = try {
            val selection = f.choice.previousSelection
            Pair(
                selection!![0].rangeInput!!,
                selection[1].rangeInput!!
            )
        } catch (_: Exception) {
            0 to 0
        }
        // While the poll is open the field starts from the earlier answer, for example "3". After
        // it closes it starts from f.choice.correctValue(0), and when that is null it falls back
        // to zeros as wide as the digit count, "00" for 2 digits. remember has no keys, so this
        // start value is worked out only once for this composition.
        var leftValue by remember {
            mutableStateOf(
                if (!f.pollHasClosed) previousSelection.first.toString() else f.choice.correctValue(
                    0
                ) ?: "0".repeat(f.feedback?.digits ?: 1)
            )
        }
        // Same start rule as the left value, but for position 1 and the second earlier answer.
        var rightValue by remember {
            mutableStateOf(
                if (!f.pollHasClosed) previousSelection.second.toString() else f.choice.correctValue(
                    1
                ) ?: "0".repeat(f.feedback?.digits ?: 1)
            )
        }
        // A scope tied to this composable is passed to each submission, so work started by
        // checkChanges runs only while the card is on screen.
        val scope = rememberCoroutineScope()
        // An empty or blank field, such as one the user has just cleared, counts as 0 instead of
        // failing to parse.
        fun getLeftValue(): Int {
            return if (leftValue.isNotBlank()) leftValue.toInt() else 0
        }

        fun getRightValue(): Int {
            return if (rightValue.isNotBlank()) rightValue.toInt() else 0
        }

        // Submits both current values together after every change. The lambda builds one
        // SubmitChoice per side, pairing the first and second feedback choice ids with the left
        // and right values, and also passes those two choice objects. It returns the Job from
        // setSelectionMultipleChoices.
        fun checkChanges(): Job {
            return f.choice.setSelectionMultipleChoices(
                context, scope
            ) {
                val choices = mutableListOf<SubmitChoice>()
                // A missing choice list or a list with fewer than two entries gives an empty
                // choice id, not an exception.
                choices.add(SubmitChoice(choiceId = f.feedback?.choices?.getOrNull(0)?.id ?: "", rangeInput = getLeftValue()))
                choices.add(SubmitChoice(choiceId = f.feedback?.choices?.getOrNull(1)?.id ?: "", rangeInput = getRightValue()))
                Pair(
                    choices,
                    arrayOf(
                        f.feedback?.choices?.getOrNull(0),
                        f.feedback?.choices?.getOrNull(1)
                    )
                )
            }
        }

        // The backdrop layer sizes itself through Convenience.ifElseCarousel, which uses f to
        // choose between the weight(1f) block and the intrinsic-minimum-height block.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Convenience.ifElseCarousel(
                Modifier.fillMaxWidth(),
                f,
                { weight(1f) },
                { height(IntrinsicSize.Min) },
            )
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Greyscale backdrop with the alpha scaled down to 5%
                val cm = ColorMatrix()
                cm.setToSaturation(0f)
                // In the row-major 4x5 colour matrix, index 18 is the multiplier from the source
                // alpha to the output alpha, so each greyscale pixel keeps only 5% of its opacity.
                cm.values[18] = 0.05f
                val colorFilter = ColorFilter.colorMatrix(cm)
                // Both backdrop images share this height and colour filter, so the two halves line
                // up.
                val imageHeight = 248.dp
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Each half takes an equal weight. The left image is cropped anchored at its
                    // end and the right one at its start, so the parts that stay visible meet at
                    // the centre seam.
                    Convenience.LoadImage(
                        f.choice.images[0],
                        f.isPreviewMode(),
                        null,
                        modifier = Modifier.height(imageHeight),
                        colorFilter = colorFilter,
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.CenterEnd,
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Convenience.LoadImage(
                        f.choice.images[1],
                        f.isPreviewMode(),
                        null,
                        modifier = Modifier.height(imageHeight),
                        colorFilter = colorFilter,
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.CenterStart,
                    )
                }
            }
        }
        // The foreground column is padded 70dp from the top so the inputs sit below the upper part
        // of the backdrop. Convenience.ifCarousel adds fillMaxHeight based on f, which the
        // weighted spacers below need.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Convenience.ifCarousel(
                Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 70.dp, 0.dp, 16.dp),
                f
            ) {
                fillMaxHeight()
            }
        ) {
            // Inside a carousel, equal weighted spacers above the input row, below it and at the
            // bottom share the leftover height, which pushes the content toward the vertical
            // middle.
            if(f.inCarousel) {
                Spacer(Modifier.weight(1f))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Matching weighted spacers at both ends of the row keep the images and inputs
                // centred horizontally.
                Spacer(Modifier.weight(1f).fillMaxHeight())
                Convenience.LoadImage(
                    f.choice.images[0],
                    f.isPreviewMode(),
                    f.choice.text[0],
                    modifier = Modifier
                        .height(76.dp)
                        .width(76.dp)
                        .align(Alignment.CenterVertically)
                )
                // Feedback and its digit count must be non-null here, because the !! assertions
                // throw otherwise. More than one digit selects typed text fields, and a count of 1
                // or less selects the tap steppers.
                if (f.feedback!!.digits!! > 1) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (f.answersEditable) {
                            BasicTextField(
                                value = leftValue,
                                onValueChange = { value ->
                                    if (value.length <= f.feedback!!.digits!!
                                        && TextUtils.isDigitsOnly(value)
                                    ) {
                                        leftValue = value
                                        checkChanges()
                                    }
                                },
                                modifier = Modifier
                                    .widthIn(0.dp, 76.dp)
                                    .fillMaxHeight()
                                    .background(
                                        Color(f.style.getCardPrimaryTintColor(LocalContext.current)),
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(vertical = 16.dp),
                                textStyle = TextStyle(
                                    color = Color(f.style.getCardPrimaryTintTextColor(context)),
                                    fontSize = 36.sp,
                                    fontWeight = FontWeight(800),
                                    letterSpacing = 0.33.sp,
                                    textAlign = TextAlign.Center
                                ),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword
                                ),
                                singleLine = true
                            )
                        } else {
                            // In read-only mode the shown text is the stored left value. Its
                            // colour after the poll closes comes from checking the earlier answer
                            // at position 0, using the same order of cases as the stepper's text.
                            Text(
                                leftValue,
                                style = TextStyle(
                                    color = Color(
                                        if (!f.pollHasClosed) f.style.getCardPrimaryTintTextColor(LocalContext.current)
                                        else if (!f.choice.previousSelection.isNullOrEmpty()) f.correctIncorrectColor(
                                            numberPickerIsCorrect(f, 0, previousSelection.first.toString()),
                                            f.style.getCardPrimaryTintTextColor(LocalContext.current)
                                        ) else f.style.getCardPrimaryTextColor(LocalContext.current)
                                    ),
                                    fontSize = 36.sp,
                                    fontWeight = FontWeight(800),
                                    letterSpacing = 0.33.sp
                                )
                            )
                        }
                        Spacer(Modifier.width(6.dp))
                        // The separator word is drawn in the primary text colour when an earlier
                        // selection exists, and in the secondary colour otherwise.
                        Text(
                            stringResource(R.string.card_schedule_vs_lower),
                            style = TextStyle(
                                color = Color(
                                    if (!f.choice.previousSelection.isNullOrEmpty()) f.style.getCardPrimaryTextColor(context)
                                    else f.style.getCardSecondaryTextColor(context)
                                ),
                                fontSize = 24.sp,
                                fontWeight = FontWeight(800),
                                letterSpacing = 0.33.sp
                            )
                        )
                        Spacer(Modifier.width(6.dp))
                        if (f.answersEditable) {
                            // The right field applies the same length and digits-only filter as
                            // the left one, then submits both values.
                            BasicTextField(
                                value = rightValue,
                                onValueChange = { value ->
                                    if (value.length <= f.feedback!!.digits!! && TextUtils.isDigitsOnly(
                                            value
                                        )
                                    ) {
                                        rightValue = value
                                        checkChanges()
                                    }
                                },
                                modifier = Modifier
                                    .widthIn(0.dp, 76.dp)
                                    .fillMaxHeight()
                                    .background(
                                        Color(f.style.getCardPrimaryTintColor(LocalContext.current)),
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(vertical = 16.dp),
                                textStyle = TextStyle(
                                    color = Color(f.style.getCardPrimaryTintTextColor(context)),
                                    fontSize = 36.sp,
                                    fontWeight = FontWeight(800),
                                    letterSpacing = 0.33.sp,
                                    textAlign = TextAlign.Center
                                ),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword
                                ),
                                singleLine = true
                            )
                        } else {
                            Text(
                                rightValue,
                                style = TextStyle(
                                    color = Color(
                                        if (!f.pollHasClosed) f.style.getCardPrimaryTintTextColor(LocalContext.current)
                                        else if (!f.choice.previousSelection.isNullOrEmpty()) f.correctIncorrectColor(
                                            numberPickerIsCorrect(f, 1, previousSelection.second.toString()),
                                            f.style.getCardPrimaryTintTextColor(LocalContext.current)
                                        ) else f.style.getCardPrimaryTextColor(LocalContext.current)
                                    ),
                                    fontSize = 36.sp,
                                    fontWeight = FontWeight(800),
                                    letterSpacing = 0.33.sp
                                )
                            )
                        }
                    }
                } else {
                    // With single-digit answers each side uses the stepper. Its onUpdate writes
                    // the new number back into the remembered string and submits both values,
                    // which is what makes the stepper's shown value change.
                    NumberPicker(f, getLeftValue(), 0) {
                        leftValue = it.toString()
                        checkChanges()
                    }
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 5.dp)
                    ) {
                        // The two small dots between the steppers form a colon. They use the
                        // primary text colour while the poll is open or when an earlier selection
                        // exists, and the secondary colour otherwise.
                        repeat(2) {
                            Box(modifier = Modifier
                                .padding(2.dp)
                                .background(
                                    Color(
                                        if (!f.choice.previousSelection.isNullOrEmpty() || !f.pollHasClosed)
                                            f.style.getCardPrimaryTextColor(context)
                                        else f.style.getCardSecondaryTextColor(context)
                                    ), CircleShape
                                )
                                .size(6.dp))
                        }
                    }
                    // The right stepper mirrors the left one, using position 1 and rightValue.
                    NumberPicker(f, getRightValue(), 1) {
                        rightValue = it.toString()
                        checkChanges()
                    }
                }
                // The second side's image closes the row, labelled with the second entry of
                // f.choice.text, just as the first image uses the first entry.
                Convenience.LoadImage(
                    f.choice.images[1],
                    f.isPreviewMode(),
                    f.choice.text[1],
                    modifier = Modifier
                        .height(76.dp)
                        .width(76.dp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(Modifier.weight(1f).fillMaxHeight())
            }
            if (f.inCarousel) {
                Spacer(Modifier.weight(1f))
            }
            // After the poll closes, the footer summarises the user's earlier answer in place of
            // the competition and prompt lines.
            if (f.pollHasClosed) {
                Column(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    // The header's top padding is 23dp when an earlier answer exists and 25dp when
                    // none does. It receives the first value, or null when there is no earlier
                    // answer.
                    Convenience.YouSaidTopText(
                        f,
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = if (!f.choice.previousSelection.isNullOrEmpty()) 23.dp else 25.dp),
                        if (!f.choice.previousSelection.isNullOrEmpty()) previousSelection.first.toString() else null,
                        25.sp,
                        24.sp
                    )
                    if (!f.choice.previousSelection.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        ) {
                            Convenience.YouSaidBottomText(
                                previousSelection.first.toString(),
                                color = Color(
                                    f.correctIncorrectColor(
                                        numberPickerIsCorrect(f, 0, previousSelection.first.toString())
                                    )
                                )
                            )
                            // The separator follows the input style: " - " between typed
                            // multi-digit values and ":" between single-digit stepper values,
                            // giving "12 - 7" or "3:1". Each number around it is coloured by
                            // whether that position was answered correctly.
                            Convenience.YouSaidBottomText(
                                if (f.feedback!!.digits!! > 1) " - " else ":",
                                color = Color(f.style.getCardPrimaryTextColor(context))
                            )
                            Convenience.YouSaidBottomText(
                                previousSelection.second.toString(),
                                color = Color(
                                    f.correctIncorrectColor(
                                        numberPickerIsCorrect(f, 1, previousSelection.second.toString())
                                    )
                                )
                            )
                        }
                    }
                }
            } else {
                // While the poll is open, the competition name and then the prompt appear under
                // the inputs in the secondary text colour, separated by a 3dp gap.
                Text(
                    f.competition,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 33.dp),
                    color = Color(f.style.getCardSecondaryTextColor(LocalContext.current)),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(600)
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    f.prompt,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 0.dp),
                    color = Color(f.style.getCardSecondaryTextColor(LocalContext.current)),
                    fontSize = 12.sp
                )
            }
            // This last weighted spacer balances the one at the top, so the content stays centred
            // inside a carousel.
            if (f.inCarousel) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
