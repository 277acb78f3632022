/*
 * Keeps every order field as a String, timestamp included.
 */
package com.torteren.secondmoveliveproject.bean;

import com.google.gson.annotations.SerializedName;

/** A WeChat pay order as the server makes it. */
public class WXPayBean {
    public static class DataBean {
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the JSON key package maps to packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
