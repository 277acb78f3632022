// Stand-in for the Tencent IM SDK, whose service can't be had here: it keeps the profile it is given,
// makes the custom message it is asked to send (receiver and bytes) and answers at once; an empty
// receiver answers onError.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    public V2TIMUserFullInfo selfInfo;
    public V2TIMMessage lastMessage;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        selfInfo = info;
        callback.onSuccess();
    }

    public void sendC2CCustomMessage(byte[] data, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onError(6017, "invalid userID");
            return;
        }
        lastMessage = new V2TIMMessage(userID, data);
        callback.onSuccess(lastMessage);
    }
}
