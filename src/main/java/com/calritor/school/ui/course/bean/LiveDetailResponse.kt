/*
 * Holds the live room detail that Gson fills from JSON. The top-level class carries schedule
 * times, the online state and the room's text, and nests the speaker and manager roles, a list of
 * access rules, the chat settings and an optional marquee and watermark block. @SerializedName
 * maps the snake_case keys, and unannotated properties match JSON keys by their Kotlin name.
 * realBeginTime's default of 0 applies only when the class is built in Kotlin, because Gson does
 * not call the constructor here; a missing key still leaves that Long at 0. After parsing, only
 * onlineStatus and Role.id can be reassigned.
 */
package com.calritor.school.ui.course.bean

import com.google.gson.annotations.SerializedName

/**
 * 直播间详情
 *
 */
data class LiveDetailResponse(
    @SerializedName("tag_id")
    val tagId: String,
    @SerializedName("link_mic_limit")
    val linkMicLimit: Int,  //连麦布局： 1：1*7,2:1*1
    @SerializedName("begin_time")
    val beginTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("online_status")
    var onlineStatus: Int,  //直播间在线状态 1在线 2 非在线
    @SerializedName("en_name")
    val enName: String?,
    @SerializedName("en_introduction")
    val enIntroduction: String?,
    @SerializedName("tenant_id")
    val tenantId: Long,
    @SerializedName("auth_settings")
    val authSettings: List<AuthSetting>,//访问控制设置
    @SerializedName("school_name")
    val schoolName: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("im_setting")
    val imSetting: ImSetting,
    @SerializedName("marquee_setting")
    val marqueeSetting: MarqueeSetting?,
    @SerializedName("real_begin_time") //实际直播开始时间 时间戳 毫秒
    val realBeginTime: Long=0,
    val name: String,
    val introduction: String?,
    val id: String,
    val scene: Int,
    val templet: Int,
    val channel: String,
    val status: Int,
    val speaker: Role,//讲师
    val managers: List<Role>
) {

    /**
     * Serves both the single speaker and each entry of managers. Because id is a var and data
     * class equality uses every constructor property, reassigning id changes equals and hashCode,
     * so a Role kept in a set or map key can no longer be found. microphoneStatus, source and
     * number are nullable and must be null-checked. status and permission are strings, not
     * numbers.
     */
    data class Role(
        @SerializedName("livestream_id")
        val livestreamId: String,
        @SerializedName("head_url")
        val headUrl: String,
        @SerializedName("kick_status")
        val kickStatus: Int,
        @SerializedName("speak_status")
        val speakStatus: Int,
        @SerializedName("sign_up_position")
        val signUpPosition: Int,//占位号
        @SerializedName("tenant_id")
        val tenantId: Long,
        @SerializedName("microphone_status")
        val microphoneStatus: String?,
        var id: String,
        val role: Int,
        val ticket: String,
        val name: String,
        val title: String,//角色头衔
        val status: String,
        val permission: String,//权限
        val ip: String,//IP
        val source: String?,
        val number: String?
    )

    /**
     * authType is a String, so the codes in its comment must be compared as the strings "1", "2"
     * and "3" rather than as Ints. trialWatchTime and delayWatchTime are plain Ints that sit
     * beside their own enabled flags, and each flag is stored separately from its time.
     * livestreamId and tenantId are Long here, while Role and ImSetting type livestreamId as
     * String, so matching rooms across these classes needs a conversion.
     */
    data class AuthSetting(
        @SerializedName("livestream_id")
        val livestreamId: Long,
        @SerializedName("auth_type")
        val authType: String,  //1 默认身份认证,2 手机号认证 3先试看后注册
        @SerializedName("auth_tips")
        val authTips: String,
        @SerializedName("white_list_input_tips")
        val whiteListInputTips: String,
        @SerializedName("white_list_entry_text")
        val whiteListEntryText: String,
        @SerializedName("trial_watch_enabled")
        val trialWatchEnabled: Boolean,
        @SerializedName("trial_watch_time")
        val trialWatchTime: Int,
        @SerializedName("delay_watch_enabled")
        val delayWatchEnabled: Boolean,
        @SerializedName("delay_watch_time")
        val delayWatchTime: Int,
        @SerializedName("custom_key")
        val customKey: String,
        @SerializedName("custom_uri")
        val customUri: String,
        @SerializedName("external_key")
        val externalKey: String,
        @SerializedName("external_uri")
        val externalUri: String,
        @SerializedName("external_redirect_uri")
        val externalRedirectUri: String,
        @SerializedName("tenant_id")
        val tenantId: Long,
        val id: Long,
        val rank: String,
        val enabled: Boolean,
        val status: String
    )

    /**
     * tenantId is a String here but a Long in the other classes. The welcome and praise tips each
     * come in two nullable variants, the second one English by its suffix, and each has its own
     * Boolean switch, so callers must handle a null tip even when its switch is on.
     */
    data class ImSetting(
        @SerializedName("livestream_id")
        val livestreamId: String,
        @SerializedName("chat_enabled")
        val chatEnabled: Boolean,
        @SerializedName("chat_status")
        val chatStatus: String,
        @SerializedName("welcome_enabled")
        val welcomeEnabled: Boolean,
        @SerializedName("welcome_tip")
        val welcomeTip: String?,
        @SerializedName("welcome_tip_en")
        val welcomeTipEn: String?,
        @SerializedName("send_img_enabled")
        val sendImgEnabled: Boolean,
        @SerializedName("praise_enabled")
        val praiseEnabled: Boolean,
        @SerializedName("praise_tip_enabled")
        val praiseTipEnabled: Boolean,
        @SerializedName("praise_tip")
        val praiseTip: String?,
        @SerializedName("praise_tip_en")
        val praiseTipEn: String?,
        @SerializedName("tenant_id")
        val tenantId: String,
        val id: String,
        val status: String
    )

    /**
     * Can be absent, since marqueeSetting is nullable on the parent. The marquee and the watermark
     * each carry a parallel type, content, font size, font color and opacity. Colors arrive as
     * strings, and sizes and opacity arrive as Ints, whose ranges are not checked during parsing.
     */
    data class MarqueeSetting(
        @SerializedName("livestream_id")
        val livestreamId: Long,
        @SerializedName("marquee_type")
        val marqueeType: String,
        @SerializedName("marquee_content")
        val marqueeContent: String,
        @SerializedName("marquee_font_size")
        val marqueeFontSize: Int,
        @SerializedName("marquee_font_color")
        val marqueeFontColor: String,
        @SerializedName("marquee_opacity")
        val marqueeOpacity: Int,
        @SerializedName("watermark_type")
        val watermarkType: String,
        @SerializedName("watermark_content")
        val watermarkContent: String,
        @SerializedName("watermark_font_size")
        val watermarkFontSize: Int,
        @SerializedName("watermark_font_color")
        val watermarkFontColor: String,
        @SerializedName("watermark_opacity")
        val watermarkOpacity: Int,
        @SerializedName("tenant_id")
        val tenantId: Long,
        val id: Long,
        val enabled: Boolean,
        val status: String
    )
}
