/*
 * Holds three counts that read 0 when absent. It is Serializable, so it can ride in an Intent or
 * Bundle.
 */
package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/** A circle's sign-in figures for the signed-in user, as the server computes them. */
public class CircleSignInInfoBean implements Serializable {
    public int signInNum;
    public int mySignInNum;
    public int memberNum;
}
