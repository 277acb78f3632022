/*
 * Shows a circle's 坐次 list in a RecyclerView. onCreate reads the CircleBean from the "data" extra.
 * It then posts the group id, user id, page and pageSize as JSON to the order endpoint right away.
 * OrderListCallback pushes the reply into viewModel.orderListResult. The observer registered
 * earlier in the same method passes it to onOrderListResult, which fills the adapter.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleOrderAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleOrderBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.util.HashMap

/**
 * 圈子管理-->坐次
 */
class CircleOrderActivity : BaseActivityNew() {
    private lateinit var binding: CircleOrderBinding
    /**
     * Page numbers start at 1, and page 1 is the value that decides between replacing and
     * appending in onOrderListResult.
     */
    private var page = 1
    /**
     * Sent as the page size in each request, so one reply carries at most this many entries if the
     * server honours it.
     */
    private var pageSize = 20
    private lateinit var adapter: CircleOrderAdapter
    private var circle: CircleBean? = null
    private lateinit var viewModel: CircleViewModel2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootLayout(binding.llRoot)
        viewModel = CircleViewModel2()
        viewModel.orderListResult.observe(this) { onOrderListResult(it) }
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        adapter = CircleOrderAdapter()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(this)
        val dataObj = intent.getSerializableExtra("data")
        if (dataObj != null) {
            circle = dataObj as CircleBean
        }
        //网络请求
        val userId = UserInfoUtils.getUserInfo(this).data.id.toString()
        val groupId = circle!!.id.toString()
        // The map's values are Any, so page and pageSize go out as JSON numbers while groupId and
        // userId go out as strings, for example
        // {"groupId":"5","userId":"9","page":1,"pageSize":20}.
        val data: MutableMap<String, Any> = HashMap()
        data["groupId"] = groupId
        data["userId"] = userId
        data["page"] = page
        data["pageSize"] = pageSize
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_ORDER)
            .upJson(Gson().toJson(data))
            .execute(CircleViewModel2.OrderListCallback(viewModel))
    }

    private fun onOrderListResult(bean: WrapperBean) {
        if (bean.code==0) {
            // On page 1 the reply's list becomes the adapter's list. On any later page, its
            // entries are added after the current ones.
            if (page == 1) adapter.list = bean.data as ArrayList<CircleBean>
            else adapter.list.addAll((bean.data as ArrayList<CircleBean>))
            // Rebinds every row, because the list may have been replaced entirely.
            adapter.notifyDataSetChanged()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
