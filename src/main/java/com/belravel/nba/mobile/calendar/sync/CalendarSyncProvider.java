/*
 * Stub content provider that only gives the sync adapter an authority to run under: it reports
 * itself loaded and answers every query and change with nothing.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's sync authority (package + ".provider") the schedule sync adapter is registered for. The games
 * live in the device calendar, so this provider holds no data of its own.
 */
public class CalendarSyncProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries return a null cursor and inserts a null URI; deletes and updates report 0 rows
        // changed, whatever the URI.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
