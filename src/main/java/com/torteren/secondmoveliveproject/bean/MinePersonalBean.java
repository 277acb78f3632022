/*
 * Holds the signed-in user's profile under data, with VIP, verification-list and signature parts
 * nested in it.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The signed-in user's profile, as the server sends it. */
public class MinePersonalBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An Integer, so it stays null when the reply has no id.
         */
        public Integer id;
        public int sex;
        public String societyShortId;
        public String pic;
        public String nick;
        public VipMapBean vipMap;
        /**
         * All are kept as text, even numeric-looking ones such as lat, lon and diamonds, so a
         * reader must parse them and handle null.
         */
        public String charmvalue, code, createtime, diamonds, dongtai, dongtaiall, endonlinetime, fansnumall, giftfunction,
                guanzhu, invitationcode, jinbi, loginname, messagealert, mi, nearfunction, onlinestatus, shipinstate, shipinzb,
                teenagers, usercode, yinpinzb, address, xingxiang, birthday, mysign, tengxuncode, fansnum, lat, lon,
                biaoqianname, nianshouru, shengao, zhiyename, tizhong, isguizu, medal, guizutime, nobleid, headWear,
                roomcollectnum, iswanshan, minimgmoney;
        /**
         * Plain ints, so missing keys read as 0.
         */
        public int status, states, issendimg;
        /**
         * Null when the reply has no list.
         */
        public List<UserAuthDtoListBean> userAuthDtoList;
        public SignatureDtoBean signatureDto;

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public static class VipMapBean {
            /**
             * A String, not a boolean, so test it as text.
             */
            public String isVip;

            public String getIsVip() {
                return isVip;
            }
        }

        public static class UserAuthDtoListBean {
            public String authNameEn;
            public int status;
        }

        public static class SignatureDtoBean {
            public String voiceUrl;
            public int seconds;
        }
    }
}
