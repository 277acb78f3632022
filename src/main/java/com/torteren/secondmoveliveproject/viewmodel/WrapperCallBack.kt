/*
 * Turns server answers shaped as code, msg and data into LiveData values. postJson sends a body as
 * JSON with the access token, and either callback then parses the string reply with Gson and sets
 * one value on its MutableLiveData. WrapperCallBack gives an untyped WrapperBean and
 * AnswerCallBack gives a typed Answer. Both turn a failed request into code -1 with the
 * exception's message, so observers get one value per request either way.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.WrapperBean
import java.lang.reflect.Type

/** Posts body as JSON, with the signed-in user's token, to url. */
fun postJson(url: String, body: Any, callBack: SimpleCallBack<String>) =
    EasyHttp.post(url).accessToken(true).upJson(Gson().toJson(body)).execute(callBack)

/** Posts each answer to result as a WrapperBean whose data is parsed as dataType; a failed request as code -1. */
open class WrapperCallBack(private val result: MutableLiveData<WrapperBean>, private val dataType: Type) : SimpleCallBack<String>() {
    override fun onSuccess(response: String?) {
        // A missing or JSON-null data field becomes null instead of being parsed, and msg may be
        // absent, but code must be present for asInt to succeed.
        val json = Gson().fromJson(response, JsonObject::class.java)
        val data = json.get("data")
        result.value = WrapperBean(json.get("code").asInt, json.get("msg")?.asString,
            if (data == null || data.isJsonNull) null else Gson().fromJson<Any>(data, dataType))
    }

    override fun onError(e: ApiException) {
        result.value = WrapperBean(-1, e.message)
    }
}

/** A server answer whose data keeps its own type. */
class Answer<T>(val code: Int, val msg: String?, val data: T)

/** Posts each answer to result as an Answer whose data is parsed as dataType; a failed request as code -1. */
class AnswerCallBack<T>(private val result: MutableLiveData<Answer<T>>, private val dataType: Type) : SimpleCallBack<String>() {
    override fun onSuccess(response: String?) {
        // Builds the type Answer<dataType> at run time so Gson fills code, msg and data in one
        // pass; for example, a dataType of CircleBean parses the reply as Answer<CircleBean>.
        result.value = Gson().fromJson(response, TypeToken.getParameterized(Answer::class.java, dataType).type)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: ApiException) {
        result.value = Answer(-1, e.message, null) as Answer<T>
    }
}
