/*
 * Result bean for LiveService.roomEntry, delivered inside HttpResult, with the identifiers, tokens
 * and keys handed back on joining a lesson room. Each field is private, with a getter and setter
 * that store and return the value unchanged and do no validation. String fields read as null and
 * int fields as 0 when never set, so a caller cannot tell an absent int from a real zero. Field
 * names use snake_case, and the accessor names repeat them as they are, for example getJoin_uuid
 * for join_uuid.
 */
package com.calritor.live.classroom.service.bean.response;

public class CustomRoomEntryRes {

    /**
     * String ids such as this one stay null until set. Call equals on a known value rather than on
     * the getter result.
     */
    private String join_uuid;
    private String push_url;
    private String im_app_key;
    /**
     * Token strings are stored exactly as given, and nothing in this class refreshes, checks or
     * expires them.
     */
    private String screen_token;
    private String user_id;
    private String white_app_id;
    private String white_group_uuid;
    /**
     * One of four int fields. Unlike the String ids beside it, it cannot hold null, so an unset
     * value reads as 0.
     */
    private int screen_user_id;
    private int studio_user_id;
    private String media_token;
    private String signal_token;
    private String app_id;
    private String studio_id;
    /**
     * Plain int code with no named constants or range check in this class; setType stores any
     * value, negatives included.
     */
    private int type;
    private String white_uuid;
    private String white_room_token;
    private String im_uuid;
    private int studio_speaker_id;
    private String lesson_name;

    public String getJoin_uuid() {
        return join_uuid;
    }

    public void setJoin_uuid(String join_uuid) {
        this.join_uuid = join_uuid;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getIm_app_key() {
        return im_app_key;
    }

    public void setIm_app_key(String im_app_key) {
        this.im_app_key = im_app_key;
    }

    public String getScreen_token() {
        return screen_token;
    }

    public void setScreen_token(String screen_token) {
        this.screen_token = screen_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWhite_app_id() {
        return white_app_id;
    }

    public void setWhite_app_id(String white_app_id) {
        this.white_app_id = white_app_id;
    }

    public String getWhite_group_uuid() {
        return white_group_uuid;
    }

    public void setWhite_group_uuid(String white_group_uuid) {
        this.white_group_uuid = white_group_uuid;
    }

    public int getScreen_user_id() {
        return screen_user_id;
    }

    public void setScreen_user_id(int screen_user_id) {
        this.screen_user_id = screen_user_id;
    }

    public int getStudio_user_id() {
        return studio_user_id;
    }

    public void setStudio_user_id(int studio_user_id) {
        this.studio_user_id = studio_user_id;
    }

    public String getMedia_token() {
        return media_token;
    }

    public void setMedia_token(String media_token) {
        this.media_token = media_token;
    }

    public String getSignal_token() {
        return signal_token;
    }

    public void setSignal_token(String signal_token) {
        this.signal_token = signal_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWhite_uuid() {
        return white_uuid;
    }

    public void setWhite_uuid(String white_uuid) {
        this.white_uuid = white_uuid;
    }

    public String getWhite_room_token() {
        return white_room_token;
    }

    public void setWhite_room_token(String white_room_token) {
        this.white_room_token = white_room_token;
    }

    public String getIm_uuid() {
        return im_uuid;
    }

    public void setIm_uuid(String im_uuid) {
        this.im_uuid = im_uuid;
    }

    public int getStudio_speaker_id() {
        return studio_speaker_id;
    }

    public void setStudio_speaker_id(int studio_speaker_id) {
        this.studio_speaker_id = studio_speaker_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }
}
