/*
 * Screen for switching a circle's guard setting on or off and editing its month, year and
 * permanent prices. The circle arrives as a CircleBean in the "data" intent extra, and its values
 * fill the switch icon, the three price fields and guardState. Save copies the trimmed inputs into
 * that bean and sends them, with the circle id and current user id, through modifyGuard. The reply
 * comes back through guardModifyResult, and a success posts the edited bean as a
 * CircleInfoChangeEvent before closing.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleGuardModifyBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import org.greenrobot.eventbus.EventBus

class CircleGuardModifyActivity : BaseActivityNew() {

    private var circleBean: CircleBean? = null
    private lateinit var vm: CircleViewModel2
    private lateinit var binding: ActivityCircleGuardModifyBinding

    // 1 开启, 2 关闭
    private var guardState = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRootLayout(binding.llRoot)

        vm = CircleViewModel2()
        // Observing with this activity as lifecycle owner ties the subscription to the screen, so
        // a result is handled only while the screen is active.
        vm.guardModifyResult.observe(this, { bean ->
            handleModifyResult(bean)
        })

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivGuard.setOnClickListener {
            // Any value other than 1 becomes 1, so a stored state such as 3 flips to open on the
            // first tap.
            guardState = if (guardState == 1) 2 else 1
            if (guardState == 1) {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
            } else {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
            }
        }
        binding.tvSave.setOnClickListener {
            val monthPrice = binding.etPriceMonth.text.toString().trim()
            val yearPrice = binding.etPriceYear.text.toString().trim()
            val foreverPrice = binding.etPriceForever.text.toString().trim()
            // 修改值
            circleBean?.let {
                it.guardState = guardState
                it.vipYear = yearPrice
                it.vipMonth = monthPrice
                it.vipEternity = foreverPrice
            }

            // Prices go out as the trimmed text; nothing here checks that they are numbers or
            // non-empty.
            vm.modifyGuard(
                circleBean!!.id.toString(),
                UserInfoUtils.getUserInfo(this).data.id.toString(),
                guardState, monthPrice, yearPrice, foreverPrice
            )
        }


        // 初始化数据
        circleBean = (intent.getSerializableExtra("data") ?: return) as CircleBean
        guardState = circleBean!!.guardState
        // Only 1 shows the open icon; every other stored state shows closed, as the toggle does.
        if (circleBean!!.guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
        binding.etPriceMonth.setText(circleBean!!.vipMonth)
        binding.etPriceYear.setText(circleBean!!.vipYear)
        binding.etPriceForever.setText(circleBean!!.vipEternity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private fun handleModifyResult(bean: WrapperBean) {
        hideLoading()
        // Code 0 is success; any other code shows the server's message and keeps the screen open
        // for another try.
        if (bean.code == 0) {
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.showToast("修改成功")
            finish()
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

}
