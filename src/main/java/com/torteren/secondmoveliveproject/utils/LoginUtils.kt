/*
 * Reads the "userInfo" preference through EasyHttp's context; any non-empty stored string counts
 * as signed in, and a null or empty one as signed out.
 */
package com.torteren.secondmoveliveproject.utils

import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils

object LoginUtils {
    /** Whether a user is signed in (stored by UserInfoUtils). */
    fun isLogin() = !SharedPreferencesUtils.getString(EasyHttp.context, "userInfo").isNullOrEmpty()
}
