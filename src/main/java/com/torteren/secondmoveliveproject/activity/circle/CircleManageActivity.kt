/*
 * Shows the management screen for one circle passed in as a serialized CircleBean under the "data"
 * extra, and turns its four on/off flags into switch images. Each toggle flips a flag on the
 * shared currentCircle, records which one in pendingSwitch, shows loading and sends the whole bean
 * through CircleViewModel2.updateCircle. The observed result either broadcasts a
 * CircleInfoChangeEvent or flips that same flag back, and then redraws every switch. Other rows
 * open sub-screens with the same bean, and an EventBus subscription takes updated beans back to
 * refresh the join-mode label.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleManageBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    private lateinit var binding: ActivityCircleManageBinding
    private lateinit var vm: CircleViewModel2
    /**
     * Which toggle is waiting on the server: 1 share, 2 explicit, 3 online look, 4 sign look. The
     * value -1 before any toggle matches no rollback branch.
     */
    private var pendingSwitch = -1
    private var currentCircle: CircleBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.llRoot)
        // Registration here is paired with the unregister in onDestroy; the subscriber below needs
        // it to get CircleInfoChangeEvent posts from the sub-screens and from this screen.
        EventBus.getDefault().register(this)
        vm = CircleViewModel2()
        // Bound to this activity's lifecycle, so results are delivered only while it is active.
        vm.updateCircleResult.observe(this) { handleUpdateResult(it) }

        binding.apply {
            ivBack.setOnClickListener { onBackClicked(it) }
            llNotice.setOnClickListener { openNotice(it) }
            ivShareDynamic.setOnClickListener { toggleShare(it) }
            ivShow.setOnClickListener { toggleExplicit(it) }
            ivOnline.setOnClickListener { toggleOnlineLook(it) }
            ivSignIn.setOnClickListener { toggleSignLook(it) }
            llJoinModel.setOnClickListener { openJoinModel(it) }
            llPermission.setOnClickListener { openReleasePermissions(it) }
            llGuard.setOnClickListener { openGuardModify(it) }
        }
        // Without the extra, setup stops after the listeners are attached, so currentCircle stays
        // null and the switches keep their layout defaults.
        val circle = intent.getSerializableExtra("data") ?: return
        currentCircle = circle as CircleBean

        // isMoney 2 means paid entry; any other value shows free entry.
        binding.tvJoinModel.text = if (currentCircle?.isMoney == 2) "付费加入" else "免费加入"

        if (currentCircle!!.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }

        // The role rules add up: role 2 shows the join, show, online and sign-in rows; role 3
        // hides notice and share and adds nothing. Any other role, such as 1, shows only the join
        // and show rows beyond the layout defaults.
        if (currentCircle!!.role != 3) {
            binding.llJoinModel.visibility = View.VISIBLE
            binding.vJoinModel.visibility = View.VISIBLE
            binding.llShow.visibility = View.VISIBLE
            binding.vShow.visibility = View.VISIBLE
        }
        if (currentCircle!!.role == 2) {
            binding.vOnline.visibility = View.VISIBLE
            binding.llOnline.visibility = View.VISIBLE
            binding.vSignIn.visibility = View.VISIBLE
            binding.llSignIn.visibility = View.VISIBLE
        }
        if (currentCircle?.role == 3) {
            binding.llNotice.visibility = View.GONE
            binding.vNotice.visibility = View.GONE
            binding.llShareDynamic.visibility = View.GONE
            binding.vShare.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs when the view model publishes an update result; a code of 0 means the change was saved.
     */
    private fun handleUpdateResult(it: WrapperBean) {
        hideLoading()
        if (it.code == 0) {
            // The event carries the changed bean, so listeners, this activity included, get the
            // new values.
            EventBus.getDefault().post(CircleInfoChangeEvent(currentCircle))
            ToastUtils.showToast("修改成功")
        } else {
            // Rollback uses the same mapping as the toggle, so it undoes it. Example: isShare 1
            // becomes 2 on click, and a failed save turns it back to 1.
            if (pendingSwitch == 1) {
                currentCircle!!.isShare = if (currentCircle?.isShare == 1) {
                    2
                } else {
                    1
                }
            } else if (pendingSwitch == 2) {
                currentCircle!!.isExplicit = if (currentCircle?.isExplicit == 1) {
                    2
                } else {
                    1
                }
            } else if (pendingSwitch == 3) {
                // Online look and sign look switch between 1 and 0, not 1 and 2 like share and
                // explicit.
                currentCircle!!.isOnlineLook = if (currentCircle?.isOnlineLook == 1) {
                    0
                } else {
                    1
                }
            } else if (pendingSwitch == 4) {
                currentCircle!!.isSignLook = if (currentCircle?.isSignLook == 1) {
                    0
                } else {
                    1
                }
            }
            ToastUtils.showToast(it.msg)
        }
        // All four switches are redrawn on success and failure alike, so the images always match
        // the bean after a reply.
        if (currentCircle!!.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }
    }

    /*
   点击事件
    */
    //返回
    private fun onBackClicked(view: View) {
        finish()
    }

    /*
     通知
    */
    private fun openNotice(view: View) {
        startActivity(
            Intent(
                this,
                CircleNoticeActivity::class.java
            ).putExtra("data", currentCircle)
        )
    }

    /*
     动态分享权限
     */
    private fun toggleShare(view: View) {
        // The flag is changed before the request is sent, so the bean sent already holds the new
        // value and handleUpdateResult has to undo it on failure.
        pendingSwitch = 1
        currentCircle!!.isShare = if (currentCircle?.isShare == 1) 2 else 1
        showLoading()
        vm.updateCircle(currentCircle!!)
    }

    /*
   显示开关
    */
    private fun toggleExplicit(view: View) {
        pendingSwitch = 2
        currentCircle!!.isExplicit = if (currentCircle?.isExplicit == 1) 2 else 1
        showLoading()
        vm.updateCircle(currentCircle!!)
    }

    /*
  在线查看开关
   */
    private fun toggleOnlineLook(view: View) {
        pendingSwitch = 3
        // Off is 0 here, unlike toggleShare and toggleExplicit, which use 2.
        currentCircle!!.isOnlineLook = if (currentCircle?.isOnlineLook == 1) 0 else 1
        showLoading()
        vm.updateCircle(currentCircle!!)
    }

    /*
   签到墙
    */
    private fun toggleSignLook(view: View) {
        pendingSwitch = 4
        currentCircle!!.isSignLook = if (currentCircle?.isSignLook == 1) 0 else 1
        showLoading()
        vm.updateCircle(currentCircle!!)
    }

    /*
   加入模式
   */
    private fun openJoinModel(view: View) {
        // Join mode changes come back through messageEvent, which updates the paid or free label.
        startActivity(
            Intent(
                this,
                CircleJoinModelActivity::class.java
            ).putExtra("data", currentCircle)
        )
    }

    /*
     动态发布权限
    */
    private fun openReleasePermissions(view: View) {
        startActivity(
            Intent(
                this,
                CircleReleasePermissionsActivity::class.java
            ).putExtra("data", currentCircle)
        )
    }


    /*
      守护设置
     */
    private fun openGuardModify(view: View) {
        startActivity(
            Intent(this, CircleGuardModifyActivity::class.java).putExtra(
                "data",
                currentCircle
            )
        )
    }


    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun messageEvent(event: CircleInfoChangeEvent) {
        val bean = event.bean
        // The event's bean replaces currentCircle before the null check, so a null bean also
        // clears it.
        currentCircle = bean
        if (bean == null) return
        binding.tvJoinModel.text = if (bean.isMoney == 2) "付费加入" else "免费加入"
    }
}
