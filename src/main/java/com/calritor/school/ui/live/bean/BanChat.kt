/*
 * Empty class with no fields or members, so its instances carry no data.
 */
package com.calritor.school.ui.live.bean

class BanChat
