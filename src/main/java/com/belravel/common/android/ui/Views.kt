/*
 * Kotlin extensions for visibility and for styling a GradientDrawable. The vararg hide and show
 * skip null entries. The drawable builders convert dp to pixels and return the same drawable they
 * modified.
 */
package com.belravel.common.android.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/** View.GONE. */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun hide(vararg views: View?) {
    views.forEach { it?.hide() }
}

fun show(vararg views: View?) {
    views.forEach { it?.show() }
}

/** A rectangle of the colours with a border of borderWidth dp and each corner's radius in dp. */
fun GradientDrawable.getStyledRectangleDrawable(
    bgColor: Int, borderColor: Int, borderWidth: Int,
    topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int
): Drawable? {
    shape = GradientDrawable.RECTANGLE
    val radii = intArrayOf(topLeft, topRight, bottomRight, bottomLeft)
    // cornerRadii takes an x and a y radius per corner in the order top-left, top-right,
    // bottom-right, bottom-left. Indexing with it / 2 maps entries 0 and 1 to topLeft, entries 2
    // and 3 to topRight, and so on.
    cornerRadii = FloatArray(8) { UiUtils.dpToPixels(radii[it / 2]).toFloat() }
    setColor(bgColor)
    setStroke(UiUtils.dpToPixels(borderWidth), borderColor)
    return this
}

fun GradientDrawable.getStyledRectangleDrawable(bgColor: Int, borderColor: Int, borderWidth: Int, radius: Int): Drawable? =
    getStyledRectangleDrawable(bgColor, borderColor, borderWidth, radius, radius, radius, radius)

/** The same with one radius; oval draws an oval instead. */
fun getStyledRectangleDrawable(
    drawable: GradientDrawable, bgColor: Int, borderColor: Int, borderWidth: Int, radius: Int, oval: Boolean
): Drawable? {
    drawable.getStyledRectangleDrawable(bgColor, borderColor, borderWidth, radius)
    // The shape is set after the rectangle styling, so the oval keeps the colour and stroke;
    // corner radii do not apply to an oval.
    if (oval) drawable.shape = GradientDrawable.OVAL
    return drawable
}
