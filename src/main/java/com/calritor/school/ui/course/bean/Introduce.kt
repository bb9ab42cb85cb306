/*
 * Pairs a course introduction with an optional English text.
 */
package com.calritor.school.ui.course.bean

data class Introduce(val introduce: String, val enIntroduce: String?)
