/*
 * Holds a list of badges, each with a name, a status and two logos. There are only getters, so the
 * fields are filled by reflection.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's verification badges. */
public class UserAuth {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        private int status;
        /**
         * Each badge carries two image strings, logo and blackLogo.
         */
        private String logo;
        private String blackLogo;

        public String getAuthName() {
            return authName;
        }

        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlackLogo() {
            return blackLogo;
        }
    }
}
