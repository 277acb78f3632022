/*
 * Requests a circle's sign-in figures: loadSignInInfo posts the given params as they are, and the
 * answer, typed as CircleSignInInfoBean, lands in infoLiveData.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

class CircleViewModel : ViewModel() {
    val infoLiveData = MutableLiveData<WrapperBean>()

    fun loadSignInInfo(params: HashMap<String, Any>) =
        postJson(BaseNetWorkAllApi.APP_CIRCLE_SIGN_INFO, params, WrapperCallBack(infoLiveData, CircleSignInInfoBean::class.java))
}
