/** Stand-in for Tencent IM SDK v2's V2TIMCustomElem: the payload of a custom message. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {

    byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
