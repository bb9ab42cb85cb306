/**
 * Stand-in for RongCloud IMLib's UserInfo: sender info a message may carry. The app reads the name
 * and takes the avatar URL from the extra.
 */
package io.rong.imlib.model;

public class UserInfo {

    private final String userId;
    private final String name;
    private final String extra;

    public UserInfo(String userId, String name, String extra) {
        this.userId = userId;
        this.name = name;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
