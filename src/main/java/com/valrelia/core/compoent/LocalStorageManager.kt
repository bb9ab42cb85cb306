/*
 * Wraps the default MMKV instance as a key-value store. init must run before the first read or
 * write. put picks an encode overload by the value's runtime type, and the typed getters decode by
 * key.
 */
package com.valrelia.core.compoent

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * desc   : 本地存储管理器
 */
object LocalStorageManager {
    /**
     * Resolved lazily, so the first access must come after init.
     */
    private val kv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * 初始化, 一般在application中调用
     * @param context 上下文
     * @return String 根目录
     */
    fun init(context: Context): String = MMKV.initialize(context)

    fun put(pairs: Pair<String, Any?>) {
        // Types that match no branch, such as Short or Char, are dropped without error, and any
        // Set is cast to Set<String> unchecked.
        when (pairs.second) {
            // A null value is stored as an empty string, which getString cannot tell apart from a
            // missing key.
            null -> kv.encode(pairs.first, "")
            is Boolean -> kv.encode(pairs.first, pairs.second as Boolean)
            is Double -> kv.encode(pairs.first, pairs.second as Double)
            is Float -> kv.encode(pairs.first, pairs.second as Float)
            is Int -> kv.encode(pairs.first, pairs.second as Int)
            is Long -> kv.encode(pairs.first, pairs.second as Long)
            is CharSequence -> kv.encode(pairs.first, pairs.second.toString())
            is Parcelable -> kv.encode(pairs.first, pairs.second as Parcelable?)
            is Set<*> -> kv.encode(pairs.first, pairs.second as Set<String>)
            is ByteArray -> kv.encode(pairs.first, pairs.second as ByteArray?)
        }
    }

    fun getString(key: String) = kv.decodeString(key, "")

    fun getInt(key: String): Int = kv.decodeInt(key)

    fun getBoolean(key: String): Boolean = kv.decodeBool(key)

    fun getFloat(key: String): Float = kv.decodeFloat(key)

    fun getLong(key: String): Long = kv.decodeLong(key)

    fun getDouble(key: String): Double = kv.decodeDouble(key)

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? =
        kv.decodeParcelable(key, tClass)

    fun remove(key: String) {
        kv.remove(key)
    }
}
