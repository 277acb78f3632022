/*
 * Holds a group's state, prices and notice. It is Serializable, so screens can pass it in an
 * Intent.
 */
package com.torteren.secondmoveliveproject.bean.group;

import java.io.Serializable;

/** A group as the server shows it to the signed-in user: isJoin 2 = member, role 2 = owner, isMoney 1 free, 2 paid. */
public class GroupInfoBean implements Serializable {
    /**
     * Only id may be null. Absent int codes read 0, which matches none of the values listed above.
     */
    public Integer id;
    public String shortId;
    public int isJoin;
    public int role;
    public int isMoney;
    public String nanMoney;
    public String nvMoney;
    public String minGroupName;
    public String groupHeads;
    public String content;
    public String noticeTitle;
    public String noticeContent;
    /** Join applications waiting for an answer. */
    public int applyCount;
}
