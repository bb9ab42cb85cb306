/*
 * Declares an empty type with no fields; only its class carries meaning.
 */
package com.calritor.school.ui.user.bean

class StudyInfoUpdateEvent
