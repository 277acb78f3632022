/*
 * Holds a circle's settings, prices and texts in public fields. Being Serializable, it can be
 * passed whole in an Intent or Bundle.
 */
package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/** A circle; isCreate marks the trailing "create a circle" entry of a list. */
public class CircleBean implements Serializable {
    /**
     * Integer fields stay null when absent, and int fields read 0.
     */
    public Integer id;
    public Integer role;
    public int isMoney;
    /**
     * Prices are kept as text, not numbers.
     */
    public String moneyNum;
    public int cycleNum;
    public String noticeTitle;
    public String noticeContent;
    public int guardState;
    public String vipMonth;
    public String vipYear;
    public String vipEternity;
    public int isShare;
    public int isExplicit;
    public int isOnlineLook;
    public int isSignLook;
    public String groupHeads;
    public String groupCoverImage;
    public String trendsLabel;
    public String minGroupName;
    public String nick; // a row of the order list: the member's nick
    public String content;
    public String groupClass;
    public Integer trendsLimits;
    public Integer isOneDay;
    public Integer isLookWechat;
    /**
     * Reads false unless the reply or the caller sets it.
     */
    public boolean isCreate;
}
