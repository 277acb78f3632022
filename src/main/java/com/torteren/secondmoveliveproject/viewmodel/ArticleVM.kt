/*
 * Posts article requests and publishes each answer on its own LiveData. The list goes to
 * articleListData as an Answer, while like and unlike share one post helper with an id body.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

class ArticleVM : ViewModel() {
    val articleListData = MutableLiveData<Answer<List<DynamicBean>?>>()
    val likeData = MutableLiveData<WrapperBean>()
    val unlikeData = MutableLiveData<WrapperBean>()

    /**
     * getParameterized builds List<DynamicBean> at runtime, keeping the element type that erasure
     * would lose.
     */
    fun getArticleList(params: HashMap<String, Any>) = postJson(BaseNetWorkAllApi.APP_ARTICLE_LIST, params,
        AnswerCallBack(articleListData, TypeToken.getParameterized(List::class.java, DynamicBean::class.java).type))

    fun like(id: Int) = post(BaseNetWorkAllApi.APP_ARTICLE_LIKE, id, likeData)

    fun unlike(id: Int) = post(BaseNetWorkAllApi.APP_ARTICLE_UNLIKE, id, unlikeData)

    private fun post(url: String, id: Int, result: MutableLiveData<WrapperBean>) =
        postJson(url, mapOf("id" to id), WrapperCallBack(result, Any::class.java))
}
