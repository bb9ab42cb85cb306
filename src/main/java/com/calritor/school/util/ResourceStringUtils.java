/*
 * Fetches a string resource and fills in its arguments without throwing: getString passes the
 * resource text to format.
 */
package com.calritor.school.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.IllegalFormatException;

public final class ResourceStringUtils {
    public static String getString(Context context, int id, Object... formatArgs) {
        try {
            return format(context.getString(id), formatArgs);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing resource yields the id number as text, so callers still get a non-null
            // string.
            return String.valueOf(id);
        }
    }

    public static String format(String result, Object... formatArgs) {
        // With no arguments, or a pattern that fails to format, the text comes back unchanged.
        if (result != null && formatArgs != null && formatArgs.length > 0) {
            try {
                result = String.format(result, formatArgs);
            } catch (IllegalFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
