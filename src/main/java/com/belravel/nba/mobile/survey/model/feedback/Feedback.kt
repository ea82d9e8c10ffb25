/*
 * Reads a poll from its node: the attributes become read-only fields and each choice child becomes
 * a Choice. previousSelection, which starts null, and selectionLoaded, which starts false, are the
 * only fields that can change after construction.
 */
package com.belravel.nba.mobile.survey.model.feedback

import com.belravel.common.android.xml.Node
import java.io.Serializable

/**
 * A poll a card asks: <poll id digits closed prompt competition> with one <choice> per side; once closed each
 * choice carries its correct value. previousSelection is what the user picked, as the poll server keeps it.
 */
class Feedback(node: Node) : Serializable {
    val id: String = node.attr("id")
    val title: String = node.attr("title")
    /**
     * digits is null when the attribute is not a whole number, such as an empty one.
     */
    val digits: Int? = node.attr("digits").toIntOrNull()
    val closed: Boolean = node.boolAttr("closed")
    val prompt: String = node.attr("prompt")
    val competition: String = node.attr("competition")
    val choices: List<Choice>? = node.children("choice").map { Choice(it) }
    var previousSelection: List<SubmitChoice>? = null
    var selectionLoaded = false
}

/** One side of a poll: its text, image and, once the poll has closed, its correct value. */
class Choice(node: Node) : Serializable {
    val id: String? = node.attr("id")
    val text: String? = node.attr("text")
    val image: String? = node.attr("image")
    /**
     * An empty correct attribute becomes null, so a null correct means the node gave no correct
     * value.
     */
    val correct: String? = node.attr("correct").ifEmpty { null }
}

/** The value picked for one choice. */
data class SubmitChoice(val choiceId: String, val rangeInput: Int? = null, val text: String? = null) : Serializable
