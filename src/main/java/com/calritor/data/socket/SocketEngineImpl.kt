/*
 * Implements the engine over an OkHttp WebSocket. connect builds a client with fixed timeouts and
 * a ping interval, opens the socket with any given headers, and marks the engine connected.
 * Incoming JSON is parsed into a type and flag pair, and matching cases are routed to the listener
 * on the UI thread. The connect flag is shared by all methods: sends and close do nothing unless
 * it is set, and a failure on the current socket clears it. setOnWsEngineEventListener must be
 * called before a handled message arrives, since the listener is lateinit.
 */
package com.calritor.data.socket

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calritor.data.Configuration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketEngineImpl : SocketEngine() {

    private var mWebSocket: WebSocket? = null
    /**
     * Set as soon as the socket object exists, before the handshake finishes; close and onFailure
     * clear it.
     */
    private var connect = false
    private lateinit var listener: OnWsEngineEventListener

    override fun isConnect() = connect

    override fun connect(): Boolean = connect(mapOf())

    override fun connect(map: Map<String, String>): Boolean {
        // A second connect while flagged connected returns false and opens no new socket.
        if (connect) return false
        val builder: Request.Builder = Request.Builder().url(Configuration.HOST_SOCKET_URL)
        map.entries.forEach {
            builder.addHeader(it.key, it.value)
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(TIME, TimeUnit.SECONDS)
            .readTimeout(TIME, TimeUnit.SECONDS)
            .writeTimeout(TIME, TimeUnit.SECONDS)
            .pingInterval(PING_TIME, TimeUnit.SECONDS).build()
        mWebSocket = client.newWebSocket(builder.build(), webSocketListener)
        // The executor refuses new tasks from here on, while tasks already submitted still run.
        client.dispatcher.executorService.shutdown()
        // newWebSocket returns its socket object at once, so this is true even if the handshake
        // later fails.
        connect = mWebSocket != null
        return connect
    }

    override fun send(content: String) {
        if (!connect) return
        if (content.isBlank() || content.isBlank()) return
        mWebSocket?.send(content)
    }

    override fun send(any: Any) {
        if (!connect) return
        GsonUtils.toJson(any)?.let {
            mWebSocket?.send(it)
        }
    }

    override fun close() {
        if (!connect) return
        connect = false
        // close returns false when a graceful shutdown is already underway or the socket is gone;
        // cancel then drops it at once.
        if (mWebSocket?.close(1000, "close socket") != true) {
            mWebSocket?.cancel()
        }
    }

    fun destroy() = close()

    override fun setOnWsEngineEventListener(listener: OnWsEngineEventListener) {
        this.listener = listener
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            LogUtils.d("onOpen", response.message)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            if (text.isNotBlank()) {
                // Text that parses to null is ignored. For example, type 1010 with flag 0 means
                // multi limit, and type 1010 with any other flag does nothing.
                GsonUtils.fromJson(text, SocketRes::class.java)?.let {
                    when {
                        it.type == 1010 && it.flag == 0 -> ThreadUtils.runOnUiThread {
                            listener.onMultiLimit()
                        }
                        it.type == 3000 -> ThreadUtils.runOnUiThread {
                            listener.onTimesWatchedEnd()
                        }
                        it.type == 3001 -> ThreadUtils.runOnUiThread {
                            listener.onExpired()
                        }
                    }
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtils.d("onClosed", reason)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            LogUtils.d("onClosing", reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            LogUtils.e("onFailure", t.message)
            // The identity check stops a failure from an older socket from clearing the flag set
            // for a newer one.
            if (webSocket === mWebSocket) connect = false
        }
    }

}
