/*
 * Defines the JSON envelope for peer-to-peer classroom commands, carrying a command code, a lesson
 * id and an untyped payload. getMsg turns the payload into the class chosen for cmd by
 * re-serialising it with Gson. The nested classes describe the payloads for co-video requests,
 * audio and video mute changes, and topic pushes, with int constants for their type and state
 * fields.
 */
package com.calritor.live.classroom.bean.msg;

import com.google.gson.Gson;
import com.calritor.live.classroom.bean.JsonBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PeerMsg extends JsonBean {

    public int cmd;
    public String lessonId;
    public Object data;

    /**
     * Same JSON round trip as in ChannelMsg: a map-shaped data becomes an instance of clazz, and a
     * null data gives null.
     */
    public <T> T getMsg(Class<T> clazz) {
        return new Gson().fromJson(new Gson().toJson(data), clazz);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Cmd {
        int CO_VIDEO = 1;
        int AUDIO_MUTED = 2;
        int VIDEO_MUTED = 3;
        int PUSH_TOPIC = 5;
    }

    public static class CoVideoMsg{

        /**
         * Expected to hold one of the Type values below.
         */
        public int type;
        public String uid;
        public String userName;
        public String headUrl;//用户头像

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int APPLY = 1;
            int REJECT = 2;
            int CANCEL = 3;
            int ACCEPT = 4;
            int ABORT = 5;
            int EXIT = 6;
            int KICK = 7;
        }

    }

    public static class AudioMutedMsg{
        public String uuid;
        public int audioMuted;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Audio {
            int ENABLE = 1;
            int DISABLE = 0;
        }

        public boolean isEnable(){
            // Only 1 counts as enabled; 0 or any other value returns false.
            return audioMuted == Audio.ENABLE;
        }
    }
    public static class VideoMutedMsg{
        public String uuid;
        public int videoMuted;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Video {
            int ENABLE = 1;
            int DISABLE = 0;
        }

        public boolean isEnable(){
            // Same rule as for audio: only 1 returns true.
            return videoMuted == Video.ENABLE;
        }

    }
    public static class PushTopic{
        public String uuid;
    }
}
