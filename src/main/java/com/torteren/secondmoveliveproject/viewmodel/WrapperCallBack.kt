package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.WrapperBean
import java.lang.reflect.Type

/** Posts each answer to result as a WrapperBean whose data is parsed as dataType; a failed request as code -1. */
open class WrapperCallBack(private val result: MutableLiveData<WrapperBean>, private val dataType: Type) : SimpleCallBack<String>() {
    override fun onSuccess(response: String?) {
        val json = Gson().fromJson(response, JsonObject::class.java)
        val data = json.get("data")
        result.value = WrapperBean(json.get("code").asInt, json.get("msg")?.asString,
            if (data == null || data.isJsonNull) null else Gson().fromJson<Any>(data, dataType))
    }

    override fun onError(e: ApiException) {
        result.value = WrapperBean(-1, e.message)
    }
}
