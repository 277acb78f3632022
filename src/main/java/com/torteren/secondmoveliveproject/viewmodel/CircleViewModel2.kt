/*
 * Sends the circle screens' requests and gives each its own WrapperBean LiveData, so screens
 * observe only the answers they need. Most calls go through post, which pairs a LiveData with the
 * type the WrapperCallBack is built with. The nested callbacks let callers build a WrapperCallBack
 * bound directly to one of this view model's LiveData.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean

class CircleViewModel2 : ViewModel() {
    val noticeResult = MutableLiveData<WrapperBean>()
    val orderListResult = MutableLiveData<WrapperBean>()
    val guardModifyResult = MutableLiveData<WrapperBean>()
    val updateCircleResult = MutableLiveData<WrapperBean>()
    val modifyResult = MutableLiveData<WrapperBean>()
    val circleTabData = MutableLiveData<WrapperBean>()
    val listLiveData = MutableLiveData<WrapperBean>()
    val laudLiveData = MutableLiveData<WrapperBean>()
    val unlaudLiveData = MutableLiveData<WrapperBean>()
    val topLiveData = MutableLiveData<WrapperBean>()
    private val actionResult = MutableLiveData<WrapperBean>()
    val myCircleListResult = MutableLiveData<WrapperBean>()
    val joinListResult = MutableLiveData<WrapperBean>()

    /**
     * Each callback is bound to the given view model's field, so a request it is passed to fills
     * that LiveData.
     */
    class NoticeSaveCallback(vm: CircleViewModel2) : WrapperCallBack(vm.noticeResult, CircleBean::class.java)
    class OrderListCallback(vm: CircleViewModel2) : WrapperCallBack(vm.orderListResult, circleList)
    class CircleTabCallback(vm: CircleViewModel2) : WrapperCallBack(vm.circleTabData, object : TypeToken<ArrayList<String>>() {}.type)

    /**
     * Calls that pass no dataType build the callback with Any::class.java.
     */
    private fun post(url: String, body: Any, result: MutableLiveData<WrapperBean>, dataType: java.lang.reflect.Type = Any::class.java) =
        postJson(url, body, WrapperCallBack(result, dataType))

    /**
     * month, year and forever are sent as strings while guardState goes as an Int, each under the
     * key of its own name.
     */
    fun modifyGuard(groupId: String, userId: String, guardState: Int, month: String, year: String, forever: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_GUARD, mapOf("groupId" to groupId, "userId" to userId, "guardState" to guardState,
            "month" to month, "year" to year, "forever" to forever), guardModifyResult)

    /**
     * The CircleBean itself is the request body, and the answer is typed as CircleBean too.
     */
    fun updateCircle(circle: CircleBean) = post(BaseNetWorkAllApi.APP_CIRCLE_UPDATE, circle, updateCircleResult, CircleBean::class.java)

    fun modifyCircleInfo(params: HashMap<String, Any>) = post(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, params, modifyResult)

    /**
     * The anonymous TypeToken subclass keeps ArrayList<CircleDynamicBean> as a full generic type
     * for the callback.
     */
    fun loadList(params: HashMap<String, Any>) = post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, params, listLiveData,
        object : TypeToken<ArrayList<CircleDynamicBean>>() {}.type)

    fun laud(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LAUD, mapOf("dynamicId" to dynamicId, "userId" to userId), laudLiveData, String::class.java)

    /**
     * Sends the same body as laud, but the answer goes to unlaudLiveData with the default type.
     */
    fun unlaud(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_UNLAUD, mapOf("dynamicId" to dynamicId, "userId" to userId), unlaudLiveData)

    fun setEssence(dynamicId: String, userId: String, state: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, mapOf("dynamicId" to dynamicId, "userId" to userId, "state" to state), actionResult)

    fun setTop(dynamicId: String, userId: String, state: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, mapOf("dynamicId" to dynamicId, "userId" to userId, "state" to state), topLiveData)

    fun deleteDynamic(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, mapOf("dynamicId" to dynamicId, "userId" to userId), actionResult)

    fun loadMyCircleList(params: HashMap<String, Any>) = post(BaseNetWorkAllApi.APP_MY_CIRCLE_LIST, params, myCircleListResult, circleList)

    /**
     * For example, page 2 and pageSize 20 send {"page": 2, "pageSize": 20}. The answer shares the
     * ArrayList<CircleBean> type with the order list and the my-circle list.
     */
    fun loadJoinedCircles(page: Int, pageSize: Int) =
        post(BaseNetWorkAllApi.APP_JOINED_CIRCLE_LIST, mapOf("page" to page, "pageSize" to pageSize), joinListResult, circleList)

    companion object {
        // Built once and shared by OrderListCallback, loadMyCircleList and loadJoinedCircles.
        private val circleList = object : TypeToken<ArrayList<CircleBean>>() {}.type
    }
}
