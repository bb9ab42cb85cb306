/*
 * Holds the type and flag read from each incoming socket message.
 */
package com.calritor.data.socket

data class SocketRes(
    val type: Int,
    val flag: Int
)
