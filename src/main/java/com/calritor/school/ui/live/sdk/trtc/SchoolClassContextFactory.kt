/*
 * Picks the SchoolClassContext subclass for a class type; type 0, type 1 and every other value all
 * produce a SchoolLargeClassContext.
 */
package com.calritor.school.ui.live.sdk.trtc

import android.content.Context

class SchoolClassContextFactory {

    companion object {
        fun getClassContext(context: Context, classType: Int): SchoolClassContext {
            return when (classType) {
                0 ->
                    SchoolLargeClassContext(context)
                1 ->
                    SchoolLargeClassContext(context)
                else -> SchoolLargeClassContext(context)
            }
        }
    }
}
