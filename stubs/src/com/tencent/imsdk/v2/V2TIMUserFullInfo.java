// Stand-in for the Tencent IM SDK's profile (see V2TIMManager).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String faceUrl;
    private String nickname;
    private int level;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
