/*
 * Encodes strings to match JavaScript's encodeURIComponent output, starting from Java's form
 * encoding.
 */
package com.calritor.school.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UrlEncodeUtil {

    companion object {

        private const val CHARSET = "UTF-8"

        /**
         * js的encodeURIComponent编码与java原生的编码不一样，加个便捷方法
         */
        fun encodeURIComponent(s: String): String {
            var result: String
            try {
                // Java writes spaces as + and escapes ! ' ( ) ~, which the JavaScript function
                // leaves as they are; for example, "a b(1)" becomes a%20b(1).
                result = URLEncoder.encode(s, CHARSET)
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                result = s
            }
            return result
        }

    }
}
