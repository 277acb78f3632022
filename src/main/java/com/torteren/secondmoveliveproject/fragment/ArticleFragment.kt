/*
 * Shows one user's articles as a paged, pull-to-refresh list and lets the viewer like or unlike
 * each entry. Every load goes through loadData, which sends the current page to ArticleVM. The
 * articleListData observer replaces the list when page is 1 and appends otherwise, so the page
 * value at response time decides between replace and append. A click records the item's position
 * and calls like or unlike, and the result observers patch that item in adapter.list.
 * ArticleRefreshEvent messages from EventBus swap in updated items by id.
 */
package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.databinding.FragmentArticleBinding
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleFragment : BaseFragment2() {
    private lateinit var articleVM: ArticleVM
    /**
     * Receives the loaded pages from the observer, while the like and event handlers read and
     * write adapter.list, which initView fills from this list once at creation.
     */
    private lateinit var mlist: ArrayList<DynamicBean>
    private lateinit var adapter: ArticleAdapter

    private var currentBean: DynamicBean? = null

    private lateinit var binding: FragmentArticleBinding

    //数据分页
    private var page = 1

    //被点赞的当前角标
    private var clickedIndex: Int = -1

    /**
     * 要查看其文章的用户id
     */
    private var otherId: String = ""

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentArticleBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * fragment懒加载，判断当前Fragment是否显示出来
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Each time the fragment becomes visible, paging restarts at page 1, so the list is
        // rebuilt from the first page instead of appended to. Before its view exists, initData
        // loads the first page instead.
        if (userVisibleHint) { //显示了
            if (this::binding.isInitialized) {
                //Fragment可见，显示内容前，刷新一次数据
                page = 1
                loadData()
            }
        }
    }

    override fun initListener() {
        // Retry from the empty layout: shows the list again and starts an automatic refresh, which
        // reaches onRefresh and so reloads page 1.
        binding.ivRefresh.setOnClickListener{
            binding.refreshLayout.visibility = View.VISIBLE
            binding.inNull.stateLayout.visibility = View.GONE
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this must run once per instance.
        EventBus.getDefault().register(this)

        // Without a userId argument, otherId stays empty and is sent that way.
        arguments?.getString("userId")?.let {
            otherId = it
        }

        // loadData uses articleVM, which initView assigns, so initView has to have run first.
        loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        articleVM = ViewModelProvider(this).get(ArticleVM::class.java)

        articleVM.articleListData.observeForever { bean ->
            if (null == this@ArticleFragment.binding.refreshLayout) return@observeForever

            // Both spinners are stopped on every response, whether it came from a refresh or a
            // load-more and whether it succeeded or not.
            binding.inNull.stateLayout.showContent()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            if (bean.code == 0) {
                if (bean.data != null) {
                    val mTempList = bean.data!!
                    // An empty later page means there is no more data and leaves the list as it
                    // is; only an empty first page switches to the empty layout.
                    if (mTempList.size > 0) {
                        //有数据了
                        binding.refreshLayout?.visibility = View.VISIBLE
                        binding.inNull?.stateLayout?.visibility = View.GONE

                        // Example: after two load-mores page is 3, so up to 20 new items are
                        // appended; a pull-to-refresh sets page to 1 and the next response
                        // replaces everything.
                        if (page == 1) {
                            //第一页直接传进去即可
                            mlist.clear()
                            mlist.addAll(mTempList)
                        } else {
                            //之后的页数追加进去
                            mlist.addAll(mTempList)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        //无数据，可能是刷新时，没有了
                        if (page == 1) {
                            //第一页就没有数据，显示空布局
                            binding.refreshLayout.visibility = View.GONE
                            binding.inNull.stateLayout.visibility = View.VISIBLE
                        }
                    }
                }else{
                    //无数据，可能是刷新时，没有了
                    if (page == 1) {
                        //第一页就没有数据，显示空布局
                        binding.refreshLayout.visibility = View.GONE
                        binding.inNull.stateLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                // Any non-zero code hides the list and shows the empty layout, even when earlier
                // pages were already on screen.
                binding.refreshLayout.visibility = View.GONE
                binding.inNull.stateLayout.visibility = View.VISIBLE
            }
        }

        // The like and unlike results both use the clickedIndex set by the last click, so they
        // update whichever item was clicked most recently.
        articleVM.likeData.observe(requireActivity()) { bean ->
            hideLoading()
            if (bean.code == 0) {
                //点赞成功
                updateLikeState(true)
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        articleVM.unlikeData.observe(requireActivity()) { bean ->
            hideLoading()
            if (bean.code == 0) {
                //取消点赞成功
                updateLikeState(false)
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        mlist = ArrayList()
        adapter = ArticleAdapter(requireActivity(), mlist)
        adapter.list.clear()
        adapter.list.addAll(mlist)
        adapter.notifyDataSetChanged()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter

        //刷新加载监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新
                page = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //上拉加载更多
                page++
                loadData()
            }

        })

        //点赞
        adapter.onItemClickListener = object : ArticleAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, bean: DynamicBean) {
                showLoading()
                currentBean = bean
                clickedIndex = position
                // An action of 0 means not yet liked; any other value is treated as liked and
                // sends unlike.
                if (bean.action == 0){
                    //没点赞，进行点赞
                    articleVM.like(bean.id)
                }else{
                    articleVM.unlike(bean.id)
                }
            }
        }
    }

    private fun loadData(){
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoUtils.getUserInfo(requireActivity()).data.id
        params["otherId"] = otherId
        params["page"] = page
        // Page size is fixed at 20; page comes from the field that refresh and load-more adjust.
        params["pageSize"] = 20
        articleVM.getArticleList(params)
    }

    //根据点赞结果改变UI
    private fun updateLikeState(success:Boolean){
        val bean = adapter.list[clickedIndex]
        bean.action = if (success) 1 else 0
        // Moves the count by one to match the new state; for example, unliking an item showing 0
        // gives -1, which the next check clamps back to 0.
        bean.laudCount = if (success) bean.laudCount + 1 else bean.laudCount - 1
        if (bean.laudCount < 0) {
            bean.laudCount = 0
        }
        adapter.notifyDataSetChanged()
    }

    private fun replaceItem(index:Int,bean: DynamicBean){
        adapter.list[index] = bean
        adapter.notifyDataSetChanged()
    }

    /**
     * EventBus 事件接收者，收到文章刷新事件时更新列表中对应的条目
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArticleRefreshEvent){
        // An index of -1 means the sender did not know the position. A known position is used only
        // if the item there still has the same id; otherwise the full scan replaces every item
        // with that id.
        if (event.index != -1){
            //知道位置时，直接刷新对应数据
            if (adapter.list[event.index].id == event.bean.id){
                replaceItem(event.index,event.bean)
                return
            }
        }
        //否则全部刷新，只要对应上id则都刷新
        for (i in 0 until adapter.list.size){
            if (adapter.list[i].id == event.bean.id){
                replaceItem(i,event.bean)
            }
        }
    }
}
