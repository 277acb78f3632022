/*
 * Wraps the WeChat SDK: the API object is created with APP_ID on construction. pay checks the
 * install, registers the app, fills a PayReq from the caller's fields and sends it.
 */
package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Sends a pay request to WeChat, which answers through wxapi.WXPayEntryActivity. */
class WxPayHelper(activity: Activity) {
    private val api = WXAPIFactory.createWXAPI(activity, APP_ID)

    /** False, with a toast, when WeChat is not installed; else whether WeChat took the request. */
    fun pay(partnerId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String): Boolean {
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast("请先安装微信")
            return false
        }
        // Registration happens on every pay call, before sendReq, and never when WeChat is
        // missing.
        api.registerApp(APP_ID)
        val req = PayReq()
        // appId matches the id the API was created and registered with.
        req.appId = APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        return api.sendReq(req)
    }

    companion object {
        /** The app's id at the WeChat open platform: set the registered one for a release build. */
        const val APP_ID = "wx0000000000000000"
    }
}
