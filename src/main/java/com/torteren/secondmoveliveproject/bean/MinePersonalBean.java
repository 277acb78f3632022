package com.torteren.secondmoveliveproject.bean;

/** The signed-in user's profile, as the server sends it. */
public class MinePersonalBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public Integer id;
        public int sex;
        public String societyShortId;
        public String pic;
        public String nick;
        public VipMapBean vipMap;

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public static class VipMapBean {
            public String isVip;

            public String getIsVip() {
                return isVip;
            }
        }
    }
}
