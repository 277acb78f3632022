/*
 * Lists circles vertically and keeps a synthetic CircleBean flagged isCreate as the last entry.
 * Each request goes through loadMyCircles, which builds a parameter map from the stored user id,
 * page and pageSize. The result LiveData feeds onMyCircleListLoaded, which rebuilds the list on
 * page 1 and otherwise inserts new items ahead of the trailing entry. Refresh resets page to 1,
 * load-more increments it, and a CircleQuitEvent with owner set triggers a refresh.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.MyCircleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.MyCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCreatedCircleFragment : BaseFragment2() {
    private lateinit var viewModel: CircleViewModel2
    private lateinit var binding: MyCircleBinding
    private lateinit var adapter: MyCircleAdapter
    private var page = 1
    /**
     * Load-more stays on only when a page returns exactly this many items. For example, 20 items
     * keeps it on and 7 turns it off.
     */
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_my_create_circle, container, false)
        binding = MyCircleBinding.bind(rootView)

        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()

        viewModel.myCircleListResult.observe(viewLifecycleOwner) { onMyCircleListLoaded(it) }
        return binding.rootView
    }

    private fun onMyCircleListLoaded(bean: WrapperBean) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (bean.code == 0) {
            if (page == 1) {
                // After setData, the isCreate entry is added again so that it stays last after
                // every refresh.
                adapter.setData(bean.data as ArrayList<CircleBean>)
                //加一个最后item
                val entity = CircleBean()
                entity.isCreate = true
                adapter.list.add(entity)

            } else {
                // insert before the trailing create entry
                adapter.list.addAll(adapter.list.size - 1, bean.data as Collection<CircleBean>)
            }
            adapter.notifyDataSetChanged()
            if ((bean.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On failure the existing list, including its trailing entry, is left untouched.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.show(bean.msg)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        loadMyCircles()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Incrementing before the request makes the result handler take the insert branch instead
        // of rebuilding.
        page++;
        loadMyCircles()
    }

    override fun initData() {
        loadMyCircles()
    }

    override fun initView() {
        adapter = MyCircleAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        //加一个最后item
        val entity = CircleBean()
        entity.isCreate = true
        adapter.list.add(entity)
        adapter.notifyDataSetChanged()
    }

    private fun loadMyCircles() {
        val params = HashMap<String, Any>()
        // The user id is read from stored user info each time a request is built.
        params["userId"] = UserInfoUtils.getUserInfo(requireActivity()).data.id
        params["page"] = page
        params["pageSize"] = pageSize
        params["type"] = 2
        viewModel.loadMyCircleList(params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quit events with owner set refresh this list. The joined-circles list handles the
        // rest.
        if (event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
