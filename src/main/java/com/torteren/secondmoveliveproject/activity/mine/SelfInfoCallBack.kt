/*
 * Receives the result of an IM profile update and ignores both error and success.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.tencent.imsdk.v2.V2TIMCallback

class SelfInfoCallBack:V2TIMCallback {
    override fun onError(code: Int, desc: String?) {

    }

    override fun onSuccess() {

    }
}
