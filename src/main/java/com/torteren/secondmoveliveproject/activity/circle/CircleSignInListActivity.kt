/*
 * Shows a circle's sign-in posts in a paged, refreshable list, with a pager above it holding one
 * sign-in info fragment picked by the member's role. onCreate first registers observers on the two
 * view models, then wires the refresh layout, the pager indicator and the row listener. It
 * finishes by starting the info request and the first page load. The observers and the row
 * callbacks share the adapter's row list, the page counter and the two pending-laud queues.
 * loadSignInList reads circleBean, which is filled from the "data" extra just before the first
 * load.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleSignInAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInFragment
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInManageFragment
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils

class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var binding: CircleSignInBinding
    private lateinit var vm: CircleViewModel2
    private var adapter: CircleSignInAdapter? = null
    private lateinit var signInInfoVM: CircleViewModel
    private var circleBean: CircleBean? = null
    private var listFragment: CircleSignInFragment? = null
    private var manageFragment: CircleSignInManageFragment? = null
    /**
     * One-based page number. It is reset to 1 by pull-to-refresh and by a successful top reply,
     * and incremented by load-more.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Holds rows whose laud request has been sent but not yet answered, oldest first; unlauding
     * does the same for unlaud requests.
     */
    private val lauding = ArrayDeque<CircleDynamicBean>()
    private val unlauding = ArrayDeque<CircleDynamicBean>()
    /**
     * Backs SignInPagerAdapter. Each info reply that reaches the creation branch adds one
     * fragment.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CircleSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(binding.llRoot)

        vm = CircleViewModel2()
        signInInfoVM = CircleViewModel()

        // Page 1 replaces the rows and later pages append to them. Either way the whole list is
        // redrawn, and the refresh and load-more spinners are stopped whatever the result.
        vm.listLiveData.observe(this, {
            hideLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.code == 0) {
                if (page == 1) {
                    adapter!!.setData(it.data as ArrayList<CircleDynamicBean>)
                } else {
                    adapter!!.list.addAll(it.data as ArrayList<CircleDynamicBean>)
                }
                adapter!!.notifyDataSetChanged()
                // Load-more stays on only when a full page came back. With pageSize 10, a reply of
                // 10 rows keeps it on, while 7 rows means the end was reached and turns it off.
                if ((it.data as ArrayList<CircleDynamicBean>).size == pageSize) {
                    binding.refreshLayout.setEnableLoadMore(true)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                // On an error code, load-more is switched off and the server message is shown,
                // with the current rows left as they are.
                binding.refreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(it.msg)
            }
        })

        // Each laud and unlaud reply updates the oldest row still waiting for that kind of reply,
        // and redraws it if the list still holds it. The laud reply's data is parsed as an Int and
        // stored as that row's action, and the count moves by one.
        vm.laudLiveData.observe(this, {
            val bean = lauding.removeFirst()
            if (it.code == 0) {
                bean.action = it.data.toString().toInt()
                bean.laudCount++
                adapter!!.list.indexOf(bean).takeIf { it >= 0 }?.let(adapter!!::notifyItemChanged)
            } else {
                ToastUtils.showToast(it.msg)
            }
        })

        vm.unlaudLiveData.observe(this, {
            // Removes a queue entry even when the reply reports failure, so the queue stays
            // aligned with the replies still due.
            val bean = unlauding.removeFirst()
            if (it.code == 0) {
                bean.action = 0
                bean.laudCount--
                adapter!!.list.indexOf(bean).takeIf { it >= 0 }?.let(adapter!!::notifyItemChanged)
            } else {
                ToastUtils.showToast(it.msg)
            }
        })

        // After a successful top change the list is reloaded from page 1, so the new ordering
        // appears from the start.
        vm.topLiveData.observe(this, {
            if (it.code == 0) {
                page = 1
                loadSignInList()
            } else {
                ToastUtils.showToast(it.msg)
            }
        })

        signInInfoVM.infoLiveData.observe(this, {
            if (it.code == 0) {
                val signInInfoBean = it.data as CircleSignInInfoBean
                // Info is passed to existing fragments only when both references are set;
                // otherwise the branch below creates a fragment and installs a new pager adapter.
                if (listFragment != null && manageFragment != null) {
                    listFragment?.setSignInInfo(signInInfoBean)
                    manageFragment?.setSignInInfo(signInInfoBean)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("data", signInInfoBean)
                    // Role 2 gets the manage fragment. Any other role, or a missing circleBean,
                    // gets the plain sign-in fragment.
                    if (circleBean?.role == 2) {
                        manageFragment = CircleSignInManageFragment()
                        manageFragment!!.arguments = bundle
                        fragments.add(manageFragment!!)
                    } else {
                        listFragment = CircleSignInFragment()
                        listFragment!!.arguments = bundle
                        fragments.add(listFragment!!)
                    }
                    // A new adapter instance is assigned, so the pager picks up the current size
                    // of fragments.
                    binding.vpSignIn.adapter = SignInPagerAdapter(supportFragmentManager)
                    // Keeps every page in fragments alive instead of letting the pager destroy
                    // off-screen ones.
                    binding.vpSignIn.offscreenPageLimit = fragments.size
                }
            }
        })

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadSignInList()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadSignInList()
        }

        binding.vpSignIn.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only two indicator dots exist: page 0 highlights the left one and any other page
            // highlights the right one.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                    binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)
                } else {
                    binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                    binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The adapter is created before the first load at the end of onCreate, so the observers'
        // adapter!! calls find it set once replies arrive.
        adapter = CircleSignInAdapter(this)
        binding.rvCircleSignIn.adapter = adapter
        binding.rvCircleSignIn.layoutManager = LinearLayoutManager(this)

        adapter?.listener = object : CircleSignInAdapter.CircleItemListener {
            override fun onItemUpdate(position: Int, bean: CircleDynamicBean) {

            }

            // The row waits in its queue before the request goes out, so the reply can find it.
            override fun onLaudToggle(position: Int, isLaud: Boolean) {
                (if (isLaud) lauding else unlauding).addLast(adapter!!.list[position])
                if (isLaud) {
                    vm.laud(adapter!!.list[position].id.toString(), UserInfoUtils.getUserInfo(this@CircleSignInListActivity).data.id.toString())
                } else {
                    vm.unlaud(adapter!!.list[position].id.toString(), UserInfoUtils.getUserInfo(this@CircleSignInListActivity).data.id.toString())
                }
            }

            // The sheet offers only "删除", so only the delete branch can be reached from this
            // dialog. The other branches toggle a flag between 1 and 2.
            override fun onMoreClick(bean: CircleDynamicBean) {
                val actionSheetDialog = ActionSheetDialog(this@CircleSignInListActivity)
                actionSheetDialog.binding.tvTitle.text = "更多"
                val data = arrayListOf("删除")
                actionSheetDialog.setData(data)
                actionSheetDialog.listener = object : ActionSheetDialog.ActionSheetListener {
                    override fun onItemSelected(name: String) {
                        when (name) {
                            "精华", "取消精华" -> {
                                // A post whose isEssence is 2 is sent 1; any other value is sent
                                // 2. setTop below follows the same rule with isTop.
                                vm.setEssence(bean.id.toString(), UserInfoUtils.getUserInfo(this@CircleSignInListActivity).data.id.toString(), if (bean.isEssence == 2) 1 else 2)
                            }
                            "置顶", "取消置顶" -> {
                                vm.setTop(bean.id.toString(), UserInfoUtils.getUserInfo(this@CircleSignInListActivity).data.id.toString(), if (bean.isTop == 2) 1 else 2)
                            }
                            "删除" -> {
                                vm.deleteDynamic(bean.id.toString(), UserInfoUtils.getUserInfo(this@CircleSignInListActivity).data.id.toString())
                            }
                        }
                    }
                }
                actionSheetDialog.dialog.show()
            }

        }

        // The circle arrives as a Serializable under "data". The info request is made only when it
        // is present and needs both the user id and the circle id.
        val serializableExtra = intent.getSerializableExtra("data")
        if (null != serializableExtra) {
            circleBean = serializableExtra as CircleBean
            val params = HashMap<String, Any>()
            params["userId"] = UserInfoUtils.getUserInfo(this).data.id
            params["groupId"] = serializableExtra.id
            signInInfoVM.loadSignInInfo(params)
        }

        loadSignInList()
    }

    /**
     * Requests the current page of this circle's posts that carry the "签到" label, using the same
     * user id and page size as every other call. The answer arrives through listLiveData.
     */
    private fun loadSignInList() {
        val params = HashMap<String, Any>()
        params["userId"] = UserInfoUtils.getUserInfo(this).data.id
        params["groupId"] = circleBean!!.id
        params["trendsLabel"] = "签到"
        params["page"] = page
        params["pageSize"] = pageSize
        vm.loadList(params)
    }


    /**
     * Reads fragments directly on every call, so getCount changes as soon as fragments grows. The
     * infoLiveData observer assigns a fresh adapter after each addition.
     */
    inner class SignInPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
