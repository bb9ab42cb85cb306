/*
 * Declares an empty class with no properties or methods.
 */
package com.calritor.school.ui.live.bean

class ConfluenceHint
