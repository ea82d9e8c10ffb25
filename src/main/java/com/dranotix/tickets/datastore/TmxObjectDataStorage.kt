/*
 * Reads a JSON file from the app's files directory and turns it into the type given at
 * construction. It answers null instead of failing.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File
import java.io.IOException

/**
 * Last known copies of backend objects, kept as JSON files in the app's files directory.
 */
class TmxObjectDataStorage<T>(private val context: Context, private val type: Class<T>) {

    /** The stored object, or null when the file is missing or unreadable. */
    fun getLatestKnownDataFromLocalFile(fileName: String): T? = try {
        val file = File(context.filesDir, fileName)
        // An empty file also gives null, since Gson returns null for empty input.
        if (file.exists()) Gson().fromJson(file.readText(), type) else null
    } catch (e: IOException) {
        null
    } catch (e: JsonParseException) {
        null
    }
}
