/*
 * Integer class-size constants, with IntDef letting lint restrict annotated ints to these three
 * values.
 */
package com.calritor.school.ui.live.annotation

import androidx.annotation.IntDef

@IntDef(value = [ClassType.ONE2ONE, ClassType.SMALL, ClassType.LARGE])
@Retention(AnnotationRetention.BINARY)
annotation class ClassType {
    companion object {
        const val ONE2ONE = 0

        const val SMALL = 1

        const val LARGE = 2
    }
}
