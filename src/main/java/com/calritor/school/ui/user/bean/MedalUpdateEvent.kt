/*
 * Declares an empty type whose instances carry no data beyond their class.
 */
package com.calritor.school.ui.user.bean

class MedalUpdateEvent
