package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

class ArticleVM : ViewModel() {
    class ArticleList(val code: Int, val msg: String?, val data: List<DynamicBean>?)

    val articleListData = MutableLiveData<ArticleList>()
    val likeData = MutableLiveData<WrapperBean>()
    val unlikeData = MutableLiveData<WrapperBean>()

    fun getArticleList(params: HashMap<String, Any>) =
        EasyHttp.post(BaseNetWorkAllApi.APP_ARTICLE_LIST).accessToken(true).upJson(Gson().toJson(params))
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(response: String?) {
                    articleListData.value = Gson().fromJson(response, ArticleList::class.java)
                }

                override fun onError(e: ApiException) {
                    articleListData.value = ArticleList(-1, e.message, null)
                }
            })

    fun like(id: Int) = post(BaseNetWorkAllApi.APP_ARTICLE_LIKE, id, likeData)

    fun unlike(id: Int) = post(BaseNetWorkAllApi.APP_ARTICLE_UNLIKE, id, unlikeData)

    private fun post(url: String, id: Int, result: MutableLiveData<WrapperBean>) =
        EasyHttp.post(url).accessToken(true).upJson(Gson().toJson(mapOf("id" to id))).execute(WrapperCallBack(result, Any::class.java))
}
