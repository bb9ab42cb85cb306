/*
 * Builds school page URLs by appending paths to the configured host. Also holds list filter codes,
 * a cipher transformation and keys shared by storage and request headers.
 */
package com.calritor.school

import com.calritor.data.Configuration

class Const {
    companion object {
        /**
         * These URL values are computed once, when the companion object is first accessed.
         */
        val PROTOCOL_PRIVACY = Configuration.SCHOOL_HOST_URL + "mobi/agreement"
        val PROTOCOL_SERVE = Configuration.SCHOOL_HOST_URL + "mobi/serve"
        /**
         * Ends with token= so callers append the token value directly; FEEDBACK works the same
         * way.
         */
        val HELP = Configuration.SCHOOL_HOST_URL + "mobi/help?token="
        val FEEDBACK = Configuration.SCHOOL_HOST_URL + "mobi/feedback?token="

        val COURSE_HOMEWORK_ANSWER = Configuration.SCHOOL_HOST_URL + "mobi/courseAnswer"

        val COURSE_HOMEWORK_REPORT = Configuration.SCHOOL_HOST_URL + "mobi/coursereport"
        val COURSE_HOMEWORK_ERROR = Configuration.SCHOOL_HOST_URL + "mobi/allerror"

        val HOMEWORK_ANSWER = Configuration.SCHOOL_HOST_URL + "mobi/homeworkAnswer"
        val HOMEWORK_ERROR = Configuration.SCHOOL_HOST_URL + "mobi/homeworkError"
        val REPORT = Configuration.SCHOOL_HOST_URL + "mobi/report"
        val COURSE_WARE_QA = Configuration.SCHOOL_HOST_URL + "mobi/wareQuestion"

        val QUESTION_ANSWER = Configuration.SCHOOL_HOST_URL + "mobi/answer"

        val QUESTION_DETAIL = Configuration.SCHOOL_HOST_URL + "mobi/detail"

        const val TYPE_COMPLETE = 1
        const val TYPE_UNDONE = 2
        /**
         * Filter code meaning no completion filter, alongside complete (1) and undone (2).
         */
        const val TYPE_ALL = 0

        /**
         * JCA cipher transformation string: AES in CBC mode with PKCS5 padding, which takes a
         * 16-byte IV.
         */
        const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val KEY_VIDEO_URL = "<AES_KEY_16BYTE>"
        const val IV_VIDEO_URL = "<AES_IV_16BYTES>"

        /**
         * Used both as the header name in SchoolLoginManager and as the storage key for the token
         * in SchoolUserManager.
         */
        const val KEY_TOKEN = "x-csrf-token"

        /**
         * Storage key under which saveUserInfo writes the user id that livestream token keys are
         * built from.
         */
        const val KEY_USER_ID = "user_id"
    }
}
