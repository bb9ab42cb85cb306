/*
 * Abstract base whose subclasses must pass a contentType string to this constructor.
 */
package com.calritor.school.ui.live.bean

abstract class ChatContent(val contentType: String)
