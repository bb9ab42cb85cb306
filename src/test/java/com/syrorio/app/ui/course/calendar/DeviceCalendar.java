/*
 * Records what the code under test writes to the device calendar, table by table, and answers
 * queries from those rows. An id is a row's position plus one, both in the Uri that insert returns
 * and in the _ID column of a query. Deleting and updating change nothing and report zero rows.
 */
package com.syrorio.app.ui.course.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's calendar provider for the tests (the host has none): rows inserted per table
 * (calendars, events, reminders), ids counted from 1, queries by one "column = ?" selection.
 */
public class DeviceCalendar extends ContentProvider {

    /**
     * Keyed by the Uri's first path segment, so events and reminders Uris map to separate lists.
     */
    final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Creates a table's list on first use, so a query on a table never written returns an empty
     * cursor.
     */
    List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = table(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            // The selection's first word is taken as the column, and only args[0] is compared, as
            // a string. For example, "calendar_id = ?" with {"1"} keeps rows whose calendar_id
            // reads "1".
            if (selection != null && !args[0].equals(row.getAsString(selection.split(" ")[0]))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // _ID is the list position plus one, matching insert's id: the third row inserted
                // reads back as 3.
                values[c] = BaseColumns._ID.equals(projection[c]) ? i + 1 : row.get(projection[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores a copy, so later changes to the caller's values do not alter the row.
        table(uri).add(new ContentValues(values));
        // The query is cleared so the id goes onto the bare table Uri. The new size is the id: the
        // first insert gives /1.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table(uri).size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
