// Stand-in for the Tencent IM SDK's message (see V2TIMManager): the receiver and the custom bytes.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    /**
     * The SDK's message gives these through getUserID() and getCustomElem().getData() rather than
     * as public fields.
     */
    public final String userID;
    public final byte[] data;

    V2TIMMessage(String userID, byte[] data) {
        this.userID = userID;
        this.data = data;
    }
}
