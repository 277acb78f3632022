/*
 * Runs the group requests, from info and preview loads to joining, quitting and notice edits, and
 * each writes its answer to its own LiveData. Info and preview answers arrive as Answer values
 * through AnswerCallBack, the rest as WrapperBean through the private post helper. unreadCount is
 * derived from the group info answers.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.GroupStatisticsBean

class GroupNoticeViewModel : ViewModel() {
    val modifyResult = MutableLiveData<WrapperBean>()
    val statistics = MutableLiveData<WrapperBean>()
    val updateResult = MutableLiveData<WrapperBean>()
    val payOrderLiveData = MutableLiveData<WrapperBean>()
    val joinAppliedLiveData = MutableLiveData<WrapperBean>()
    val quitResultLiveData = MutableLiveData<WrapperBean>()
    val previewLiveData = MutableLiveData<Answer<GroupPreviewBean>>()
    /**
     * Both loadGroupInfo overloads write here, so the last answer to arrive wins. unreadCount maps
     * each one: data with applyCount 3 becomes WrapperBean(code, msg, 3), and null data gives a
     * null count.
     */
    val groupInfoLiveData = MutableLiveData<Answer<GroupInfoBean?>>()

    /** The join applications waiting, from each group info answer. */
    val unreadCount = groupInfoLiveData.map { WrapperBean(it.code, it.msg, it.data?.applyCount) }

    /**
     * Callers can build these to have a request fill modifyResult or statistics, with the named
     * bean as the type.
     */
    class ModifyCallback(vm: GroupNoticeViewModel) : WrapperCallBack(vm.modifyResult, GroupInfoBean::class.java)
    class StatisticsCallback(vm: GroupNoticeViewModel) : WrapperCallBack(vm.statistics, GroupStatisticsBean::class.java)

    private fun post(url: String, body: Map<String, Any?>, result: MutableLiveData<WrapperBean>) =
        postJson(url, body, WrapperCallBack(result, Any::class.java))

    /**
     * Looks the group up by its short id; the Int overload below sends groupId instead.
     */
    fun loadGroupInfo(shortId: String?) =
        postJson(BaseNetWorkAllApi.GROUP_INFO, mapOf("shortId" to shortId), AnswerCallBack(groupInfoLiveData, GroupInfoBean::class.java))

    fun loadGroupInfo(id: Int) =
        postJson(BaseNetWorkAllApi.GROUP_INFO, mapOf("groupId" to id), AnswerCallBack(groupInfoLiveData, GroupInfoBean::class.java))

    fun loadGroupPreviewDetail(userId: String, groupId: String, page: Int) =
        postJson(BaseNetWorkAllApi.GROUP_PREVIEW, mapOf("userId" to userId, "groupId" to groupId, "page" to page),
            AnswerCallBack(previewLiveData, GroupPreviewBean::class.java))

    /**
     * Free and paid joins both key by shortId; the paid one adds payType and fills
     * payOrderLiveData instead of joinAppliedLiveData.
     */
    fun applyGroupFreeJoin(shortId: String) = post(BaseNetWorkAllApi.GROUP_FREE_JOIN, mapOf("shortId" to shortId), joinAppliedLiveData)

    /** payType 1: WeChat, 2: Alipay. */
    fun applyGroupPayJoin(shortId: String, payType: Int) =
        post(BaseNetWorkAllApi.GROUP_PAY_JOIN, mapOf("shortId" to shortId, "payType" to payType), payOrderLiveData)

    fun quitGroup(groupId: String) = post(BaseNetWorkAllApi.GROUP_QUIT, mapOf("groupId" to groupId), quitResultLiveData)

    fun updateNotice(groupId: String, userId: String, noticeTitle: String, noticeContent: String) =
        post(BaseNetWorkAllApi.GROUP_NOTICE, mapOf("groupId" to groupId, "userId" to userId,
            "noticeTitle" to noticeTitle, "noticeContent" to noticeContent), updateResult)
}
