/*
 * Holds a list of DataBean entries, each with an online status code and a region, behind getters
 * only. The data list is null until something fills it, so callers must check before iterating.
 */
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

/** The app's answer to an online-state lookup: one entry per user asked for. */
public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
