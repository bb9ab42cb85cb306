/*
 * Holds the local user, teacher, room and lesson data needed to enter a live class, including
 * channel, token, whiteboard and chat identifiers, and passes it between components as a
 * Parcelable. Flag fields are plain ints whose meaning comes from the nested IntDef constants. The
 * is and disable helpers compare and set those ints against the constants. Parceling writes and
 * reads every instance field in one fixed order.
 */
package com.calritor.live.classroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户和课程信息
 * <p>
 * 视频直播和视频会议
 */
public class Room implements Parcelable {
    public int uid;
    public int screenId;
    /**
     * Starts empty rather than null. This and channelName are the only strings with defaults, and
     * both defaults apply only to objects built with the no-arg constructor.
     */
    public String studentName = "";

    public int teacherUid;
    public int teacherScreenId;
    public String teacherName;
    public String teacherHead;

    /**
     * 房间编号
     */
    public String roomId;
    /**
     * 声网频道号(教室频道号)
     */
    public String channelName = "def";
    public String rtcToken;

    /**
     * 课程编号
     */
    public String lessonId;
    /**
     * 课程名称
     */
    public String lessonName;

    /**
     * 白板房间uuid
     */
    public String whiteBoardUuid;
    /**
     * 白板房间token
     */
    public String whiteBoardRoomToken;
    /**
     * appIdentifier
     */
    public String whiteAppIdentifier;
    /**
     * Rong 聊天房间ID
     */
    public String chatRoomId;
    /**
     * [ONE2ONE, SMALL, LARGE]
     */
    public int type;
    /**
     * This is an inverted flag: 0 (AllChat.ENABLE) means everyone may chat and 1 disables chat, so
     * the default allows chat.
     */
    public int muteAllChat;
    /**
     * Defaults to 1, which is Board.LOCK, so isBoardLock returns true until this value is changed.
     */
    public int lockBoard = 1;
    /**
     * Defaults to 0, which is CoVideo.DISABLE. Here 1 means enabled, the reverse of the encoding
     * used by muteAllChat.
     */
    public int coVideo = 0;
    /**
     * 课程开始播放秒数
     */
    public long startTime;
    public String courseId;
    public String courseName;
    public String userId;
    public String push_url;
    public String joinUuid;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 是否允许全员聊天
     *
     * @return true false
     */
    public boolean isAllChatEnable() {
        // For example, muteAllChat 0 gives true and 1 gives false. Any other stored value also
        // gives false.
        return muteAllChat == AllChat.ENABLE;
    }


    /**
     * 是否锁定白板
     */
    public boolean isBoardLock() {
        // Only the exact value 1 counts as locked, so 0 or any other value reads as unlocked.
        return lockBoard == Board.LOCK;
    }

    /**
     * 是否启动连麦（公聊和视频上下麦）
     *
     * @return true false
     */
    public boolean isCoVideoEnable() {
        // Only the exact value 1 counts as enabled.
        return coVideo == CoVideo.ENABLE;
    }

    public void disableCoVideo(boolean disable) {
        // Passing true stores 0 and false stores 1, so isCoVideoEnable afterwards returns the
        // opposite of the argument.
        coVideo = disable ? CoVideo.DISABLE : CoVideo.ENABLE;
    }

    /**
     * 老师房间操作集合
     */
    public static class RoomOperate {
        /**
         * 是否禁言
         */
        public int mutesChat;
        /**
         * 是否静音
         */
        public int mutesAudio;

        /**
         * 是否禁视频
         */
        public int mutesVideo;

        /**
         * Lists the three mute values for logging.
         */
        @Override
        public String toString() {
            return "RoomOperate{" +
                    "mutesChat=" + mutesChat +
                    ", mutesAudio=" + mutesAudio +
                    ", mutesVideo=" + mutesVideo +
                    '}';
        }
    }

    /**
     * Retention here is CLASS, so this annotation stays in class files, while the other flag
     * annotations are source-only. The three values follow the order listed in the type field's
     * comment.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({Type.ONE2ONE, Type.SMALL, Type.LARGE})
    public @interface Type {
        int ONE2ONE = 0;
        int SMALL = 1;
        int LARGE = 2;
    }

    /**
     * Enable is 0 and disable is 1 here, while Board, CoVideo and User's flags use 1 for the
     * active state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AllChat.ENABLE, AllChat.DISABLE})
    public @interface AllChat {
        /**
         * disable all chat
         */
        int DISABLE = 1;
        /**
         * enable all chat
         */
        int ENABLE = 0;
    }

    /**
     * Uses the same 0-enable, 1-disable encoding as AllChat.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Operate.ENABLE, Operate.DISABLE})
    public @interface Operate {
        /**
         * disable operate
         */
        int DISABLE = 1;
        /**
         * enable operate
         */
        int ENABLE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Board.LOCK, Board.UNLOCK})
    public @interface Board {
        int LOCK = 1;
        int UNLOCK = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CoVideo.ENABLE, CoVideo.DISABLE})
    public @interface CoVideo {
        int ENABLE = 1;
        int DISABLE = 0;
    }

    /**
     * Leaves every field at its declared default; callers fill the public fields directly.
     */
    public Room() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The write order here is the parcel layout. The Parcel constructor must read the same types
     * in the same order, so a field that is added, removed or moved has to change both methods
     * together, or every later read is shifted onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.screenId);
        dest.writeString(this.studentName);
        dest.writeInt(this.teacherUid);
        dest.writeInt(this.teacherScreenId);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherHead);
        dest.writeString(this.roomId);
        dest.writeString(this.channelName);
        dest.writeString(this.rtcToken);
        dest.writeString(this.lessonId);
        dest.writeString(this.lessonName);
        dest.writeString(this.whiteBoardUuid);
        dest.writeString(this.whiteBoardRoomToken);
        dest.writeString(this.whiteAppIdentifier);
        dest.writeString(this.chatRoomId);
        dest.writeInt(this.type);
        dest.writeInt(this.muteAllChat);
        dest.writeInt(this.lockBoard);
        dest.writeInt(this.coVideo);
        // startTime is the only long field, so it must be read back with readLong at the same
        // position.
        dest.writeLong(this.startTime);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.userId);
        dest.writeString(this.push_url);
        dest.writeString(this.joinUuid);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. Field initializers still run
     * first, but every field, including channelName and lockBoard, is then overwritten from the
     * parcel.
     */
    protected Room(Parcel in) {
        this.uid = in.readInt();
        this.screenId = in.readInt();
        this.studentName = in.readString();
        this.teacherUid = in.readInt();
        this.teacherScreenId = in.readInt();
        this.teacherName = in.readString();
        this.teacherHead = in.readString();
        this.roomId = in.readString();
        this.channelName = in.readString();
        this.rtcToken = in.readString();
        this.lessonId = in.readString();
        this.lessonName = in.readString();
        this.whiteBoardUuid = in.readString();
        this.whiteBoardRoomToken = in.readString();
        this.whiteAppIdentifier = in.readString();
        this.chatRoomId = in.readString();
        this.type = in.readInt();
        this.muteAllChat = in.readInt();
        this.lockBoard = in.readInt();
        this.coVideo = in.readInt();
        this.startTime = in.readLong();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.userId = in.readString();
        this.push_url = in.readString();
        this.joinUuid = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild Room objects from a Parcel and to allocate typed
     * Room arrays.
     */
    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    @Override
    public String toString() {
        return "Room{" +
                "uid=" + uid +
                ", screenId=" + screenId +
                ", studentName='" + studentName + '\'' +
                ", teacherUid=" + teacherUid +
                ", teacherScreenId=" + teacherScreenId +
                ", teacherName='" + teacherName + '\'' +
                ", teacherHead='" + teacherHead + '\'' +
                ", roomId='" + roomId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", rtcToken='" + rtcToken + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", whiteBoardUuid='" + whiteBoardUuid + '\'' +
                ", whiteBoardRoomToken='" + whiteBoardRoomToken + '\'' +
                ", whiteAppIdentifier='" + whiteAppIdentifier + '\'' +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", type=" + type +
                ", muteAllChat=" + muteAllChat +
                ", lockBoard=" + lockBoard +
                ", coVideo=" + coVideo +
                ", startTime=" + startTime +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", userId='" + userId + '\'' +
                ", push_url='" + push_url + '\'' +
                '}';
    }
}
