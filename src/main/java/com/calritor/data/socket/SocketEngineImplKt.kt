@file:JvmName("SocketEngineImplKt")

package com.calritor.data.socket

// 连接、读、写超时时间
const val TIME = 20L
// 心跳包间隔时间
const val PING_TIME = 40L
