/*
 * Builds the URLs of the app's web pages by joining the H5 host from Configuration, a page path
 * and a shared query string. createParams builds that shared string once from the language code,
 * the device id, a fixed OS type, the app version and the token, and caches it in params. Every
 * page method appends params, then adds its own arguments with "&". refreshLanguage and
 * refreshToken rebuild the cache, so they must be called after a language change or a login, or
 * later URLs keep the old values.
 */
package com.calritor.data

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 根据拼接参数，动态资源页面
 */
object HybridPage {

    /* 平台类型 */
    private val platform = "1"
    /** APP系统语言 1中文 2繁体 3英文  */
    private var language = getLanguage()

    /**
     * Read from the "token" key of SPUtils when the object is first used; later changes reach the
     * URLs only through refreshToken.
     */
    var token: String? = SPUtils.getInstance().getString("token")

    private val version: String = AppUtils.getAppVersionName()

    private val uuid = DeviceUtils.getUniqueDeviceId()

    private val BASE = Configuration.HOST_H5_URL

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below language,
     * token, version and uuid; placed above them it would build the string before they are set.
     */
    private var params = createParams()

    private val SHARE = BASE + "m/share"
    private val TEACHER_DETAILS = BASE + "m/teacher"
    private val PRODUCT_DETAILS = BASE + "m/product"
    private val PRODUCT_APPRAISE = BASE + "m/product/appraise"
    private val QUESTION_LIBRARY_DETAILS = BASE + "m/questionLibrary/detail"
    private val QUESTION_LIBRARY_DETAILS_ANSWER = BASE + "m/questionLibrary/question"
    /**
     * Same path as QUESTION_LIBRARY_DETAILS_ANSWER; wrongBook tells the two apart by adding
     * isWrong=true.
     */
    private val WRONG_BOOK = BASE + "m/questionLibrary/question"
    private val LIVE_PRACTICE = BASE + "m/liveQuestion"


    private fun createParams(): String {
        // Values are joined as they are, so a null token appears as the text "null" in the query.
        return "?Language-Type=" + language + "&Imei=" + uuid + "&OS-Type=" + "1" + "&App-Version=" + version + "&X-Csrf-Token=" + token
    }

    /**
     * 获取语言设置
     */
    fun getLanguage(): Int {
        // An app-level language chosen through LanguageUtils takes priority over the device
        // locale.
        val systemLanguage = if (LanguageUtils.isAppliedLanguage()) {
            LanguageUtils.getAppliedLanguage()
        } else {
            LanguageUtils.getSystemLanguage()
        }

        // Only zh-CN gives 1 and only zh-HK gives 2; every other locale, en-GB or not (for example
        // zh-TW or en-US), falls through to 3.
        return if (systemLanguage.language == "zh" && systemLanguage.country == "CN") {
            1
        } else if (systemLanguage.language == "zh" && systemLanguage.country == "HK") {
            2
        } else if (systemLanguage.language == "en" && systemLanguage.country == "GB") {
            3
        } else {
            3
        }
    }

    /**
     * 语言更改了刷新参数
     */
    fun refreshLanguage() {
        // The language must be updated before createParams runs, because createParams reads the
        // field.
        language = getLanguage()
        params = createParams()
    }

    /**
     * 刷新token参数
     */
    fun refreshToken(token: String) {
        this.token = token
        params = createParams()
    }

    /**
     * 获取用户协议
     */
    fun agreement(): String {
        return BASE + "m/user/agreement" + params
    }

    /**
     * 获取联系我们
     */
    fun contact(): String {
        return BASE + "m/user/contact" + params
    }

    /**
     * 获取隐私权政策
     */
    fun privacy(): String {
        return BASE + "m/user/privacy" + params
    }

    /**
     * 获取常见问题
     */
    fun question(): String {
        return BASE + "m/user/question" + params
    }

    /**
     * 获取消息通知
     */
    fun notice(): String {
        return BASE + "m/user/notice" + params
    }

    /**
     * 分享
     *
     * @param userId  用户id
     * @param skuCode 课程code
     */
    fun share(userId: String, skuCode: String): String {
        // params already starts with "?", so the extra arguments use "&", e.g. BASE +
        // "m/share?Language-Type=1&…&X-Csrf-Token=t&user_id=u&sku_code=s".
        return SHARE + params + "&user_id=" + userId + "&sku_code=" + skuCode
    }

    /**
     * 获取老师详情
     */
    fun teacherDetails(teacherId: String): String {
        return TEACHER_DETAILS + params + "&teacherId=" + teacherId
    }


    /**
     * 课程详情
     */
    fun productDetails(skuCode: String): String {
        return PRODUCT_DETAILS + params + "&sku_code=" + skuCode
    }

    /**
     * 课程评论页
     */
    fun productAppraise(skuCode: String, showAll: Int): String {
        return PRODUCT_APPRAISE + params + "&sku_code=" + skuCode + "&showAll=" + showAll
    }

    /**
     * 单独获取任意页面
     */
    fun getPage(result: String): String {
        // Turns the leading "?" of params into "&", so result is expected to carry its own query,
        // e.g. getPage("m/x?id=5") gives BASE + "m/x?id=5&Language-Type=…".
        return BASE + result + params.replaceFirst("?", "&")
    }

    /**
     * 题目库详情
     * questionLibraryId:习题id
     */
    fun questionLibraryDetails(questionLibraryId: String): String {
        return QUESTION_LIBRARY_DETAILS + params + "&questionLibraryId=" + questionLibraryId
    }

    /**
     * 题目库详情
     * questionLibraryId:习题id
     */
    fun questionLibraryDetailsAnswer(questionLibraryId: String, lessonId: String): String {
        return QUESTION_LIBRARY_DETAILS_ANSWER + params + "&questionLibraryId=" + questionLibraryId + "&lessonId=" + lessonId
    }

    /**
     * 错题本详情
     * questionLibraryId:习题id
     */
    fun wrongBook(questionLibraryId: String): String {
        return WRONG_BOOK + params + "&questionLibraryId=" + questionLibraryId + "&isWrong=true"
    }

    /**
     * 直播练习
     */
    fun livePractice(uuid: String, orientation: Int): String {
        // The uuid parameter shadows the device-id field: the appended uuid is the argument, while
        // the device id still travels in Imei.
        return LIVE_PRACTICE + params + "&horizontal=" + orientation + "&uuid=" + uuid
    }
}
