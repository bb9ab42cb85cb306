/*
 * An OkHttp interceptor that reads each response body as text and, when it does not start with "{"
 * or "[", treats it as ciphertext. It passes that text to AesUtil.AES_CBC_Decrypt and swaps in the
 * plaintext as the new body. getResponseBody buffers the whole body without consuming it and
 * unzips a copy when the body is gzip-encoded. It returns null for bodiless, binary-looking or
 * zero-length responses, and those responses pass through unchanged.
 */
package com.calritor.data

import android.text.TextUtils
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

/**
 * 数据解密拦截器
 */
class ResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 拿到response
        var response = chain.proceed(chain.request())
        val res = getResponseBody(response)
        // A body that begins like a JSON object or array is taken as already plain.
        if (null != res && !res.startsWith("{") && !res.startsWith("[")) {
            val decodeResult: String? = AesUtil.AES_CBC_Decrypt(res)
            // Only a non-empty result replaces the body; a failed or empty decryption leaves the
            // original response.
            if (null != decodeResult && !TextUtils.isEmpty(decodeResult)) {
                val reBuild =
                    response.newBuilder().body(decodeResult.toResponseBody()).build()
                response = reBuild
            }
        }
        return response
    }

    private fun getResponseBody(response: Response): String? {
        val body = response.body!!
        val headers = response.headers
        val contentLength = body.contentLength()
        // promisesBody is false for responses such as HEAD or 204, which have no body to read.
        if (!response.promisesBody()) {
            return null
        }
        val source = body.source()
        // Buffers the full body inside the source without consuming it; reads below use clones so
        // the original bytes are still there for later consumers.
        source.request(Long.MAX_VALUE)
        var buffer = source.buffer
        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
            // Decompresses a clone, leaving the original gzip bytes in the source buffer.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        val contentType = body.contentType()
        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        if (!buffer.isProbablyUtf8()) {
            return null
        }
        // An unknown length (-1) is still read; only an explicit 0 returns null.
        return if (contentLength != 0L) {
            buffer.clone().readString(charset)
        } else {
            null
        }
    }

    /**
     * 判断内容是否可能为UTF-8文本
     */
    private fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            // Checks at most the first 64 bytes and 16 code points; any control character other
            // than whitespace marks the content as binary.
            val byteCount = size.coerceAtMost(64)
            copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // A multi-byte character cut off at the 64-byte sample limit ends up here and counts
            // as not UTF-8.
            return false
        }
    }
}
