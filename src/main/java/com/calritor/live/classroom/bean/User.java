/*
 * Models one classroom participant, teacher or student, with an RTC uid, display name and head,
 * media flags and network quality, and can be passed as a Parcelable. Each media flag is a plain
 * int read and written through an is and disable pair against its IntDef, where 1 means enabled
 * and 0 disabled. Parceling writes and reads all eight fields in one fixed order.
 */
package com.calritor.live.classroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 学生或者老师
 */
public class User implements Parcelable {
    /**
     * 声网用户编号
     */
    public int uid;
    /**
     * 名称
     */
    public String userName;
    /**
     * 头像
     */
    public String userHead;
    /**
     * 角色 老师/学生
     */
    public @Role
    int role;
    /**
     * 视频
     */
    public @CoVideo
    int coVideo;

    /**
     * 视频
     */
    public @Video
    int enableVideo;

    /**
     * 音频
     */
    public @Audio
    int enableAudio;

    /**
     * rtc 网络信号
     */
    public int quality = 0;

    /**
     * Role uses 1 for teacher and 2 for student, so a User whose role was never set (0) is not
     * treated as a teacher.
     */
    public boolean isTeacher() {
        return role == Role.TEACHER;
    }

    /**
     * Only 1 counts as enabled. A fresh User holds 0, so its video and audio read as disabled
     * until they are set.
     */
    public boolean isVideoEnable() {
        return enableVideo == Video.ENABLE;
    }

    public void disableVideo(boolean disable) {
        // Passing true stores 0 and false stores 1. For example, disableVideo(false) makes
        // isVideoEnable return true.
        enableVideo = disable ? Video.DISABLE : Video.ENABLE;
    }

    public boolean isAudioEnable() {
        return enableAudio == Audio.ENABLE;
    }

    public void disableAudio(boolean disable) {
        enableAudio = disable ? Audio.DISABLE : Audio.ENABLE;
    }

    @IntDef({Role.TEACHER, Role.STUDENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
        /**
         * 老师
         */
        int TEACHER = 1;
        /**
         * 学生
         */
        int STUDENT = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Video.ENABLE, Video.DISABLE})
    public @interface Video {
        int ENABLE = 1;
        int DISABLE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Audio.ENABLE, Audio.DISABLE})
    public @interface Audio {
        int ENABLE = 1;
        int DISABLE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CoVideo.ENABLE, CoVideo.DISABLE})
    public @interface CoVideo {
        int ENABLE = 1;
        int DISABLE = 0;
    }

    public boolean isCoVideoEnable() {
        // Follows the same pattern as the video and audio flags: only 1 is enabled, and a fresh
        // User reads as disabled.
        return coVideo == CoVideo.ENABLE;
    }

    public void disableCoVideo(boolean disable) {
        coVideo = disable ? CoVideo.DISABLE : CoVideo.ENABLE;
    }

    @Override
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", userHead='" + userHead + '\'' +
                ", role=" + role +
                ", coVideo=" + coVideo +
                ", enableVideo=" + enableVideo +
                ", enableAudio=" + enableAudio +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public User() {
    }


    /**
     * The write order must match the Parcel constructor exactly. quality is written too, so a
     * parceled copy keeps its last signal value even though toString omits it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.userHead);
        dest.writeInt(this.role);
        dest.writeInt(this.coVideo);
        dest.writeInt(this.enableVideo);
        dest.writeInt(this.enableAudio);
        dest.writeInt(this.quality);
    }

    /**
     * Reads values back in write order. role and the flags come back as raw ints without any check
     * against their IntDef sets.
     */
    protected User(Parcel in) {
        this.uid = in.readInt();
        this.userName = in.readString();
        this.userHead = in.readString();
        this.role = in.readInt();
        this.coVideo = in.readInt();
        this.enableVideo = in.readInt();
        this.enableAudio = in.readInt();
        this.quality = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild User objects from a Parcel and to allocate typed
     * User arrays.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
