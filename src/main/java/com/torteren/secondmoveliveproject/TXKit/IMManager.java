/*
 * One eagerly created instance keeps the avatar in memory. AppUtils.clearLoginState sets it back
 * to null, so getAvatar can return null.
 */
package com.torteren.secondmoveliveproject.TXKit;

/** The app's IM helper: keeps the signed-in user's avatar. */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();
    private String avatar;

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
