/*
 * Posts reply checks and fee requests and hands each answer to a Result LiveData as a
 * BaseObjectBean. A success parses the response string with Gson, and a failure wraps the error
 * code.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.BaseObjectBean

class DestinyPoolViewModel : ViewModel() {
    /** Observed by holders that are no LifecycleOwner. */
    class Result : MutableLiveData<BaseObjectBean>() {
        /**
         * observeForever needs no LifecycleOwner; the observer stays registered until it is
         * removed through removeObserver.
         */
        fun observe(observer: (BaseObjectBean) -> Unit) = observeForever { observer(it) }
    }

    val replyCheckResult = Result()
    val deductResult = Result()

    fun sendReply(content: String, userId: Int?) =
        post(BaseNetWorkAllApi.APP_REPLY_CHECK, mapOf("content" to content, "userId" to userId), replyCheckResult)

    fun textFeed(tengxuncode: String?) = post(BaseNetWorkAllApi.APP_REPLY_FEE, mapOf("tengxuncode" to tengxuncode), deductResult)

    private fun post(url: String, body: Any, result: Result) =
        postJson(url, body, object : SimpleCallBack<String>() {
            override fun onSuccess(response: String?) {
                result.value = Gson().fromJson(response, BaseObjectBean::class.java)
            }

            override fun onError(e: ApiException) {
                // Errors still reach observers, as a bean built from just the error code, so one
                // observer sees both outcomes.
                result.value = BaseObjectBean(e.code)
            }
        })
}
