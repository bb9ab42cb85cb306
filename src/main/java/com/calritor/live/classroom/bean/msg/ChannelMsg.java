/*
 * Defines the JSON envelope for channel messages: an integer command code plus an untyped payload,
 * along with the payload shapes for chat entries and extra user info. Gson parses the payload as
 * generic maps and lists, so getMsg turns it into a concrete class by serialising it back to JSON
 * and parsing that into the requested type. The caller picks the class to match cmd. ChatMsg can
 * also travel through Android Parcels, writing and reading its five fields in one fixed order.
 */
package com.calritor.live.classroom.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.calritor.live.classroom.bean.JsonBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChannelMsg extends JsonBean {

    public int cmd;
    /**
     * Holds whatever Gson produced for the payload; its concrete shape depends on cmd.
     */
    public Object data;

    /**
     * Round-trips data through JSON so a map-shaped payload becomes an instance of clazz. For
     * example, a map with type 1 and message "hi" becomes a ChatMsg with those two fields set. A
     * null data serialises to JSON null and so yields null.
     */
    public <T> T getMsg(Class<T> clazz) {
        return new Gson().fromJson(new Gson().toJson(data), clazz);
    }

    /**
     * Values for cmd; with SOURCE retention the annotation is dropped at compile time and only the
     * int constants remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cmd {
        int CHAT = 1;
        int ACCESS = 2;
        int ROOM = 3;
        int USER = 4;
        int REPLAY = 5;
    }

    public static class ChatMsg implements Parcelable {

        /**
         * 聊天消息类型
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int TEXT = 1;//文本消息
        }

        public int type;//消息类型
        public String userId;//用户Id
        public String userName;//用户名称
        public String url;//用户头像
        public String message;//消息内容

        /**
         * transient keeps isMe out of Gson serialisation and parsing. It is also not written to
         * the Parcel, so it is false after unparcelling.
         */
        public transient boolean isMe;//是否是自己

        public ChatMsg() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every later value.
         */
        protected ChatMsg(Parcel in) {
            type = in.readInt();
            userId = in.readString();
            userName = in.readString();
            url = in.readString();
            message = in.readString();
        }

        public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
            @Override
            public ChatMsg createFromParcel(Parcel in) {
                return new ChatMsg(in);
            }

            @Override
            public ChatMsg[] newArray(int size) {
                return new ChatMsg[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(url);
            dest.writeString(message);
        }

        @Override
        public String toString() {
            return "ChatMsg{" +
                    "type=" + type +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", url='" + url + '\'' +
                    ", message='" + message + '\'' +
                    ", isMe=" + isMe +
                    '}';
        }
    }

    public static class ExtraMsg {
        public String userId;
        public String userName;
        public String headUrl;
    }
}
