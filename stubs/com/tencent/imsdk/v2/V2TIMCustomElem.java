/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): a custom message's
   content, the bytes the app gave (the app puts JSON in them), kept as given. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
