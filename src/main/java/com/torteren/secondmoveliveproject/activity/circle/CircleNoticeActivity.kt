/*
 * Lets a circle manager edit the circle's notice title and content. The CircleBean passed as the
 * "data" extra fills the two text fields. Pressing save sends the trimmed texts as JSON to the
 * notice endpoint, and NoticeSaveCallback feeds the reply into viewModel.noticeResult. The
 * observer registered in onCreate then handles that reply in onSaveNoticeResult. On success it
 * copies the texts into the same bean, broadcasts it over EventBus and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleNoticeBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * 圈子管理-->公告
 */
class CircleNoticeActivity : BaseActivityNew() {
    private lateinit var binding: CircleNoticeBinding
    private lateinit var viewModel: CircleViewModel2
    private var circle: CircleBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootLayout(binding.llRoot)
        viewModel = CircleViewModel2()
        viewModel.noticeResult.observe(this) { onSaveNoticeResult(it) }
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvSave.setOnClickListener { onSaveClicked(it) }

        // Without the extra, onCreate stops here, so the listeners are already set but the fields
        // stay empty and circle stays null.
        val data = intent.getSerializableExtra("data") ?: return
        circle = data as CircleBean
        // A null notice title or content is shown as an empty field instead of being passed to
        // setText.
        binding.etTitle.setText(if (circle!!.noticeTitle == null) "" else circle?.noticeTitle)
        binding.etContent.setText(if (circle!!.noticeContent == null) "" else circle?.noticeContent)
    }

    private fun onSaveNoticeResult(bean: WrapperBean) {
        // Ends the loading indicator that onSaveClicked started, whatever the result code.
        hideLoading()
        // Code 0 counts as success; for any other code the server's msg is shown and the screen
        // stays open.
        if (bean.code==0) {
            // The texts are read from the fields again when the reply arrives, not taken from the
            // request, and are trimmed the same way as in onSaveClicked.
            circle!!.noticeTitle = binding.etTitle.text.toString().trim()
            circle!!.noticeContent = binding.etContent.text.toString().trim()
            // Hands the updated bean to any EventBus subscriber of CircleInfoChangeEvent, so other
            // screens can show the new notice without reloading.
            EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            ToastUtils.show("公告更新成功")
            finish()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 保存公告
     */
    private fun onSaveClicked(view: View) {
        val title = binding.etTitle.text.toString().trim()
        val content = binding.etContent.text.toString().trim()
        showLoading()
        //网络请求
        val groupId = circle!!.id.toString()
        val userId = UserInfoUtils.getUserInfo(this).data.id.toString()
        // All four values are strings, so Gson writes groupId and userId as JSON strings, not
        // numbers.
        val data: MutableMap<String, String> = HashMap()
        data["groupId"] = groupId
        data["userId"] = userId
        data["noticeTitle"] = title
        data["noticeContent"] = content
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_NOTICE)
            .upJson(Gson().toJson(data))
            .execute(CircleViewModel2.NoticeSaveCallback(viewModel))
    }
}
