/*
 * Shows the circles the user has joined in a three-column grid, loaded page by page through the
 * view model, and redraws when the result LiveData fires. Pull-to-refresh resets page to 1 and
 * load-more increments it; both then call loadCircles, and onJoinListLoaded reads that same page
 * field to decide whether to replace or append. EventBus events call autoRefresh, which starts the
 * same refresh path as a pull gesture. When the list is empty, an empty view appears, and tapping
 * it opens circle search.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.JoinedCircleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.CircleJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinedCircleFragment : BaseFragment2() {
    private lateinit var viewModel: CircleViewModel2
    private lateinit var binding: CircleJoinBinding
    private lateinit var joinAdapter: JoinedCircleAdapter
    /**
     * Page numbers start at 1. A value of 1 makes the next result replace the list, and any higher
     * value makes it append.
     */
    private var page = 1
    /**
     * Load-more is enabled only when a result holds exactly this many entries. For example, 200
     * entries turns it on and 150 turns it off.
     */
    private var pageSize = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_msg_circle_update, container, false)
        binding = CircleJoinBinding.bind(rootView)

        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never touches a dead binding.
        viewModel.joinListResult.observe(viewLifecycleOwner) { onJoinListLoaded(it) }
        return binding.rootView
    }

    private fun onJoinListLoaded(bean: WrapperBean) {
        // Both finish calls run whichever gesture started the request, so any active spinner is
        // stopped.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // A code of 0 counts as success, and data is then cast to a list of CircleBean. Any other
        // code shows msg as a toast and disables load-more.
        if (bean.code == 0) {
            if (page == 1) {
                joinAdapter.setData(bean.data as ArrayList<CircleBean>)
            } else {
                joinAdapter.list.addAll(bean.data as Collection<CircleBean>)
            }
            joinAdapter.notifyDataSetChanged()
            // a full page means more entries may follow
            if ((bean.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.show(bean.msg)
        }
        // The empty check runs after both branches, so a failed first load with nothing listed
        // still shows the empty view.
        if (joinAdapter.list.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.emptyView.setOnClickListener { onSearchClick(it) }
    }

    private fun onRefresh(it: RefreshLayout) {
        page = 1
        loadCircles()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Incrementing before the request means the result handler sees a page above 1 and appends
        // instead of replacing.
        page++
        loadCircles()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
    }

    override fun initData() {
        loadCircles()
    }

    override fun initView() {
        // The adapter must be set before any result arrives, because onJoinListLoaded uses the
        // lateinit joinAdapter.
        joinAdapter = JoinedCircleAdapter(requireActivity())
        joinAdapter.isJoinedMode = true
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = joinAdapter
    }

    private fun loadCircles() {
        viewModel.loadJoinedCircles(page, pageSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quit events whose owner flag is false refresh this list. Events with the flag set
        // are handled by the created-circles list instead.
        if (!event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
