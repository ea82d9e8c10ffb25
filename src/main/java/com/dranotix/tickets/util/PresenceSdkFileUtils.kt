/*
 * Saves a ticket list as JSON in a file named by id and reads it back, so screens pass an id
 * rather than the list. Each write replaces the file for that id. Reads swallow read and parse
 * errors.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.net.Uri
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File
import java.io.IOException

/**
 * Ticket lists kept as JSON files in the app's files directory, so a screen can hand another one
 * the tickets it works on by an id.
 */
object PresenceSdkFileUtils {
    private val gson = Gson()

    @JvmStatic
    fun storeTicketList(context: Context, id: String, tickets: List<EventTicket>) {
        // The list is written as an array, so Gson can read it back with the element type known.
        file(context, id).writeText(gson.toJson(tickets.toTypedArray()))
    }

    /** The stored list, or an empty one when there is none under this id or it cannot be read. */
    @JvmStatic
    fun retrieveTicketList(context: Context, id: String?): List<EventTicket> {
        if (id == null) return emptyList()
        return try {
            val file = file(context, id)
            // An empty file makes Gson return null, which becomes an empty list.
            if (file.exists()) gson.fromJson(file.readText(), Array<EventTicket>::class.java)?.toList().orEmpty()
            else emptyList()
        } catch (e: IOException) {
            emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    /**
     * Uri.encode keeps an id with slashes as one file name, so "a/b" becomes
     * "ticket_list_a%2Fb.json".
     */
    private fun file(context: Context, id: String) = File(context.filesDir, "ticket_list_" + Uri.encode(id) + ".json")
}
