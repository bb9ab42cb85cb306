/**
 * Stand-in for Tencent IM SDK v2's V2TIMGroupChangeInfo: one changed group field. The value is the
 * new text (a custom info entry, the notification or the introduction), null for the all-muted flag.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {

    private final String value;

    V2TIMGroupChangeInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
