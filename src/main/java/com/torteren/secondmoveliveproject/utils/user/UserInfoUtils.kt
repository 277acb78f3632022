/*
 * Persists the user as a JSON string under "userInfo" and parses it back with Gson on each read;
 * saving also rewrites "token" from that stored record.
 */
package com.torteren.secondmoveliveproject.utils.user

import android.content.Context
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.torteren.secondmoveliveproject.bean.MinePersonalBean

/** The signed-in user, kept as the server's JSON; its id is the request token. */
object UserInfoUtils {
    @JvmStatic
    fun getUserInfo(context: Context): MinePersonalBean =
        Gson().fromJson(SharedPreferencesUtils.getString(context, "userInfo"), MinePersonalBean::class.java)

    @JvmStatic
    fun saveUserInfo(context: Context, bean: MinePersonalBean) = saveUserInfo(context, Gson().toJson(bean))

    @JvmStatic
    fun saveUserInfo(context: Context, json: String?) {
        SharedPreferencesUtils.saveString(context, "userInfo", json)
        // This runs after the save, so the token is read from the JSON just stored: data.id 42,
        // for example, is stored as "42".
        SharedPreferencesUtils.saveString(context, "token", getUserInfo(context).data.id.toString())
    }
}
