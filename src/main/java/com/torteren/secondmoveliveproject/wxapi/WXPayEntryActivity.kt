/*
 * Receives WeChat's result intent for a pay request and hands it to the SDK, which calls onResp.
 * The outcome goes out as a WxPayEvent on the default EventBus, and the activity closes at once
 * without showing anything.
 */
package com.torteren.secondmoveliveproject.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import org.greenrobot.eventbus.EventBus

/** Started by WeChat with the answer to a pay request: posts it as a WxPayEvent and closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WxPayHelper.APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only ERR_OK counts as paid, so a cancel or any error posts false.
        EventBus.getDefault().post(WxPayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK))
    }
}
