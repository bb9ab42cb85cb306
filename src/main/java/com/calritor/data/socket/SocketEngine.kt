/*
 * Declares the socket operations and keeps one shared engine instance behind a lock. create builds
 * it on first use and then returns the same object, while release closes it and clears the field
 * so the next create builds a fresh one.
 */
package com.calritor.data.socket

abstract class SocketEngine {

    companion object {
        private var mSocketEngine: SocketEngineImpl? = null

        fun create(): SocketEngine {
            synchronized(this) {
                if (mSocketEngine == null) {
                    mSocketEngine = SocketEngineImpl()
                }
                return mSocketEngine as? SocketEngineImpl
                    ?: throw NullPointerException("null cannot be cast to non-null type com.calritor.data.socket.SocketEngineImpl")
            }
        }

        fun release() {
            synchronized(this) {
                // The connection is closed before the reference is dropped, so a released engine
                // leaves no socket open.
                mSocketEngine?.destroy()
                mSocketEngine = null
            }
        }
    }


    abstract fun isConnect(): Boolean

    abstract fun connect(): Boolean

    abstract fun connect(map: Map<String, String>): Boolean

    abstract fun send(content: String)

    abstract fun send(any: Any)

    abstract fun close()

    abstract fun setOnWsEngineEventListener(listener: OnWsEngineEventListener)

}
