/*
 * Lets the user choose free or paid joining for the circle passed in the intent's "data" extra,
 * and saves a paid choice through CircleViewModel2. onCreate fills the form from that bean, the
 * click handlers switch joinType through setJoinType, and onSaveClicked either closes at once or
 * changes circleBean and calls updateCircle. The reply arrives through updateCircleResult in
 * onJoinResult.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleJoinModelBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class CircleJoinModelActivity : BaseActivityNew() {
    // 加入方式：0：免费加入 1：付费加入
    private var joinType = 0
    private var circleBean: CircleBean? = null
    private lateinit var binding: CircleJoinModelBinding
    private lateinit var vm: CircleViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleJoinModelBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initRootLayout(binding.llRoot)
        vm = CircleViewModel2()
        vm.updateCircleResult.observe(this){
            onJoinResult(it)
        }
        binding.ivBack.setOnClickListener(this::onBackClicked)
        binding.tvFree.setOnClickListener(this::onFreeJoinClicked)
        binding.tvPay.setOnClickListener(this::onPayJoinClicked)
        binding.tvSave.setOnClickListener(this::onSaveClicked)
        // Without the "data" extra, circleBean stays null and setJoinType is never called, so the
        // layout keeps its initial state.
        intent.getSerializableExtra("data")?.let {
            val bean = it as CircleBean
            circleBean = bean
            // Only isMoney == 2 counts as paid; any other value, such as 0 or 1, is shown as free.
            if (bean.isMoney == 2) {
                // 付费圈子
                binding.etPrice.setText(bean.moneyNum)
                setJoinType(1)
            } else {
                // 免费圈子
                setJoinType(0)
            }
        } ?: return
    }

    private fun onJoinResult(bean: WrapperBean) {
        hideLoading()
        if(bean.code == 0){
            // The event carries the same circleBean instance that onSaveClicked changed before the
            // update.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            finish()
        } else{
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onFreeJoinClicked(view: View) {
        // An already paid circle cannot be switched back to free here, while switching to paid is
        // always allowed.
        if (circleBean!!.isMoney == 2) {
            ToastUtils.showToast("当前为付费圈不可修改圈子类型")
            return
        }
        setJoinType(0)
    }

    private fun onPayJoinClicked(view: View) {
        setJoinType(1)
    }

    private fun onSaveClicked(view: View) {
        // Free saves nothing: a free circle is unchanged, and a paid circle can never reach
        // joinType 0 through the buttons.
        if (joinType == 0) {
            finish()
        } else {
            // The loading indicator is hidden in onJoinResult once updateCircleResult emits.
            showLoading()
            // 付费加入圈子
            circleBean?.let {
                it.isMoney = 2
                it.cycleNum = 1
                // The price is stored as the trimmed text, so " 30 " becomes "30".
                it.moneyNum = binding.etPrice.text.toString().trim()
            }
            vm.updateCircle(circleBean!!)
        }
    }

    private fun setJoinType(type: Int) {
        this.joinType = type
        // The selected option is bold with its label, the other is blank, and the price row shows
        // only for paid.
        if (type == 0) {
            binding.llPay.visibility = View.GONE
            binding.tvFree.text = "免费加入圈子"
            binding.tvPay.text = ""
            binding.tvFree.setTypeface(null, Typeface.BOLD)
            binding.tvPay.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.llPay.visibility = View.VISIBLE
            binding.tvFree.text = ""
            binding.tvPay.text = "付费加入圈子"
            binding.tvFree.setTypeface(null, Typeface.NORMAL)
            binding.tvPay.setTypeface(null, Typeface.BOLD)
        }
    }
}
