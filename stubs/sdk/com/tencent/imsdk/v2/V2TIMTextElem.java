/** Stand-in for Tencent IM SDK v2's V2TIMTextElem: the text of a text message (sent by {@link IMTestPeer}). */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {

    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
