package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

class CircleViewModel : ViewModel() {
    val infoLiveData = MutableLiveData<WrapperBean>()

    fun loadSignInInfo(params: HashMap<String, Any>) =
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_SIGN_INFO).accessToken(true).upJson(Gson().toJson(params))
            .execute(WrapperCallBack(infoLiveData, CircleSignInInfoBean::class.java))
}
