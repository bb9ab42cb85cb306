/** Stand-in for Agora RTC 3.x's LiveTranscoding: the layout of a CDN push, one region per user. */
package io.agora.rtc.live;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveTranscoding {

    public enum AudioSampleRateType {
        TYPE_44100
    }

    public enum VideoCodecProfileType {
        HIGH
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int audioChannel;
    }

    public AudioSampleRateType audioSampleRate;
    public int audioChannels;
    public int audioBitrate;
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int userCount;
    public VideoCodecProfileType videoCodecProfile;

    private final Map<Integer, TranscodingUser> users = new LinkedHashMap<>();

    /** A user already in the layout gets the new region. */
    public int addUser(TranscodingUser user) {
        users.put(user.uid, user);
        userCount = users.size();
        return 0;
    }
}
