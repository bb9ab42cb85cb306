package com.calritor.data

/**
 * The addresses the app reaches. All of them come from one setting, the system property
 * `app.host` (for example `http://localhost:8080/`); without it they point at this machine.
 */
object Configuration {

    private val HOST: String = System.getProperty("app.host", "http://localhost:8080/")

    /** 同步课堂接口地址 */
    val HOST_URL: String = HOST

    /** 学校版接口地址，它的 H5 页面也在这里 */
    val SCHOOL_HOST_URL: String = HOST

    /** H5 页面地址 */
    val HOST_H5_URL: String = HOST + "h5/"

    /** 观看心跳的 WebSocket 地址 */
    val HOST_SOCKET_URL: String = HOST.replaceFirst("http", "ws") + "socket"
}
