/*
 * Holds the reply envelope code, msg and data around one user's profile fields.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** Another user's profile, as the server sends it. */
public class GetOtherUserDataBean {
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Only DataBean is Serializable, so it alone can travel in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        public int id;
        public int sex;
        public String usercode;
        public String definition;
        public String xingxiang;
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        /**
         * An Integer, so an absent count stays null, while the ints read 0.
         */
        public Integer trendsNum;
        public int isJoin;

        public String getUsercode() {
            return usercode;
        }

        public String getXingxiang() {
            return xingxiang;
        }
    }
}
