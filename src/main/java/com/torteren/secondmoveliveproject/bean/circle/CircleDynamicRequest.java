/*
 * Holds an int flag for each media kind, plus moneyNum and isMoneyimageNum kept as text; the flags
 * default to 0.
 */
package com.torteren.secondmoveliveproject.bean.circle;

/** A post's paid settings being drafted; isMoneyimageNum "0" unlocks everything. */
public class CircleDynamicRequest {
    public int isMoney;
    public String moneyNum;
    public int isMoneyVideo;
    public int isMoneyimage;
    public String isMoneyimageNum;
    public int isMoneyvoice;
}
