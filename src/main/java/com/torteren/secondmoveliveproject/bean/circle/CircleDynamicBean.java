/*
 * Counts and flags are ints that read 0 when absent; only id can be null.
 */
package com.torteren.secondmoveliveproject.bean.circle;

/** A circle post (a sign-in) as a list row. */
public class CircleDynamicBean {
    public Integer id;
    public int action;
    public int laudCount;
    public int isEssence;
    public int isTop;
}
