/*
 * Lets the user edit a group's notice title and content and save them. onCreate fills both fields
 * from the GroupInfoBean passed as the "data" extra. The save button shows a loading dialog and
 * asks GroupNoticeViewModel to update the notice. Its updateResult LiveData then drives
 * handleUpdateResult, which on success writes the trimmed text back into the bean, posts it over
 * EventBus and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityGroupNoticeBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupNoticeViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import org.greenrobot.eventbus.EventBus

class GroupNoticeActivity : BaseActivityNew() {
    private lateinit var binding: ActivityGroupNoticeBinding
    private lateinit var viewModel: GroupNoticeViewModel
    private var groupInfo: GroupInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llRoot)
        viewModel = GroupNoticeViewModel()
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // the screen is active.
        viewModel.updateResult.observe(this) { handleUpdateResult(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvSave.setOnClickListener { onSaveClick(it) }
        // 初始化数据
        val info = intent.getSerializableExtra("data") as GroupInfoBean? ?: return
        groupInfo = info
        binding.etTitle.setText(groupInfo?.noticeTitle ?: "")
        binding.etContent.setText(groupInfo?.noticeContent ?: "")
    }

    private fun handleUpdateResult(bean: WrapperBean) {
        // Ends the loading dialog opened in onSaveClick, whether the update succeeded or not.
        hideLoading()
        if (bean.code == 0) {
            // Reads the fields again when the result arrives, rather than reusing the values that
            // were sent.
            groupInfo!!.noticeTitle = binding.etTitle.text.toString().trim()
            groupInfo!!.noticeContent = binding.etContent.text.toString().trim()
            // 通知群公告更新
            EventBus.getDefault().post(GroupInfoChangeEvent(groupInfo))
            ToastUtils.showToast("公告更新成功")
            finish()
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        val title = binding.etTitle.text.toString().trim()
        val content = binding.etContent.text.toString().trim()
        
        // 显示加载框
        showLoading()
        
        viewModel.updateNotice(
            groupId = groupInfo!!.id.toString(),
            userId = UserInfoUtils.getUserInfo(this).data.id.toString(),
            noticeTitle = title,
            noticeContent = content
        )
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
