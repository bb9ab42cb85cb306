/*
 * Resolves the app's current locale, preferring a language applied in-app over the system one. It
 * classifies that locale as mainland Chinese, Hong Kong Chinese or British English. check picks
 * one of three values from that classification, and getLanguageString and getLanguageType both
 * build on it.
 */
package com.valrelia.core.util

import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

class AppLanguageUtils {

    companion object {

        private const val LANGUAGE_EN = "en" //英文

        private const val LANGUAGE_ZH = "zh" //中文 通过国家区分简体和繁体

        private const val COUNTRY_CN = "CN" //国家 - 中国

        private const val COUNTRY_HK = "HK" //国家 - 中国香港

        private const val COUNTRY_GB = "GB" //国家 - 英国

        val englishLocale = Locale(LANGUAGE_EN, COUNTRY_GB)

        val hkLocale = Locale(Locale.CHINESE.language, COUNTRY_HK)

        val cnLocale = Locale(Locale.CHINESE.language, COUNTRY_CN)

        /**
         * Matches only en-GB, so en-US or plain en returns false.
         */
        fun isEnglish(locale: Locale? = null): Boolean {
            val loc = locale ?: getLanguage()
            return loc.language == LANGUAGE_EN && loc.country == COUNTRY_GB
        }

        fun isHK(locale: Locale? = null): Boolean {
            val loc = locale ?: getLanguage()
            return loc.language == Locale.CHINESE.language && loc.country == COUNTRY_HK
        }
        fun isCn(locale: Locale? = null): Boolean {
            val loc = locale ?: getLanguage()
            return loc.language == Locale.CHINESE.language && loc.country == COUNTRY_CN
        }

        fun getLanguageString(t1: String, t2: String, t3: String): String {
           return this.check(t1, t2, t3)
        }

        //1表示国语/简中，2表示粤语/繁体，3表示英语
        fun getLanguageType(): Int {
            // Any locale other than zh-CN and zh-HK, en-US included, falls into the third branch
            // and yields 3.
            return this.check<Int?>(1, 2, 3) ?: 0
        }

        /**
         * zh-CN gives t1 and zh-HK gives t2. Anything else, such as zh-TW or fr-FR, gives t3.
         */
        fun <T> check(t1: T, t2: T, t3: T): T {
            val language = getLanguage()
            return if (isCn(language)) {
                //中文
                t1
            } else if (isHK(language)) {
                t2
            } else {
                //英文及其他
                t3
            }
        }
        fun getLanguage(): Locale {
            return if (LanguageUtils.isAppliedLanguage())
                LanguageUtils.getAppliedLanguage()
            else LanguageUtils.getSystemLanguage()
        }

        //更新语言
        fun update() {
            // When no applied language comes back (null), the app context language is left
            // unchanged.
            val curLang = LanguageUtils.getAppliedLanguage()
            if (curLang != null)
                LanguageUtils.updateAppContextLanguage(curLang, null)
        }

    }

}
