/*
 * Holds app-wide helpers; @JvmStatic lets Java callers write AppUtils.clearLoginState().
 */
package com.torteren.secondmoveliveproject.base

import com.torteren.secondmoveliveproject.TXKit.IMManager

object AppUtils {
    /** Forgets the signed-in user kept in memory (the IM avatar); callers clear the stored user. */
    @JvmStatic
    fun clearLoginState() = IMManager.getInstance().setAvatar(null)
}
