/*
 * A plain public-field record that DatabaseManager reads and writes by reflection, with one column
 * per field under the same name.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/** The signed-in user's local row. */
public class UserDataBean {
    public Integer userId;
    /**
     * Almost all values are kept as text, so numbers and flags travel as strings. Renaming or
     * adding a field changes the column set only of tables created afterwards.
     */
    public String charmvalue, code, createtime, diamonds, dongtai, dongtaiall, endonlinetime, fansnumall, giftfunction,
            guanzhu, invitationcode, jinbi, loginname, messagealert, mi, nearfunction, onlinestatus, pic, sex, shipinstate,
            shipinzb, teenagers, usercode, yinpinzb, address, xingxiang, birthday, mysign, nick, tengxuncode, fansnum, lat,
            lon, biaoqianname, nianshouru, shengao, zhiyename, tizhong, isguizu, medal, guizutime, nobleid, headWear,
            roomcollectnum, iswanshan, minimgmoney, isVip;
    public int status, states, issendimg;
}
