/*
 * Lets the user edit a group's name, description, avatar, join mode and pay amounts, and shows
 * member and earnings shortcuts. The views are bound by hand from a manually inflated layout, then
 * filled from the GroupInfoBean passed in the intent under "data". A new avatar goes gallery pick,
 * then compressImage, then initUpload, then uploadImage, and finally updateAvatar. That last step
 * stores uploadedUrl, which the apply click reads when it posts the edit map with EasyHttp. Server
 * replies come back through GroupNoticeViewModel LiveData observers: modifyResult closes the
 * screen on success, and statistics fills a three-column grid.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.group.StatisticsAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupStatisticsBean
import com.torteren.secondmoveliveproject.databinding.ActivityGroupSettingBinding
import com.torteren.secondmoveliveproject.dialog.circle.JoinModeDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.picture.MediaSelectConfig
import com.torteren.secondmoveliveproject.utils.upload.BaseUploadCallback
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.torteren.secondmoveliveproject.viewmodel.GroupNoticeViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.cloud.storage.upload.core.UploadManager

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 圈子设置
 */
class GroupSettingActivity : BaseActivityNew() {
    /**
     * Built in onCreate from activity_group_join_setting by passing each looked-up view into the
     * binding constructor, not by calling the binding's inflate.
     */
    private lateinit var binding: ActivityGroupSettingBinding
    /**
     * Path of the last picked image. It stays as it was if the picker returns nothing.
     */
    var localPicPath: String = ""
    /**
     * Stays blank until an upload succeeds. The apply handler sends the existing groupHeads while
     * it is blank.
     */
    var uploadedUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. Each findViewById below throws a NullPointerException naming
        // the missing id, so a layout without one of these ids fails here, at startup.
        val inflate = layoutInflater.inflate(R.layout.activity_group_join_setting, null, false)
        var etContent = inflate.findViewById<EditText?>(R.id.et_content)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.et_content))

        var etFemaleTotal = inflate.findViewById<EditText?>(R.id.et_female_total)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.et_female_total))

        var etMaleTotal = inflate.findViewById<EditText?>(R.id.et_male_total)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.et_male_total))
        var etTitle = inflate.findViewById<EditText?>(R.id.et_title)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.et_title))

        var ivAvatar = inflate.findViewById<ImageFilterView?>(R.id.iv_avatar)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.iv_avatar))

        var ivBack = inflate.findViewById<ImageView?>(R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.iv_back))
        var llCheckJoin = inflate.findViewById<LinearLayout?>(R.id.ll_check_join)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_check_join))
        var llFemalePay = inflate.findViewById<LinearLayout?>(R.id.ll_female_pay)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_female_pay))
        var llJoinModel = inflate.findViewById<LinearLayout?>(R.id.ll_join_model)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_join_model))
        var llMalePay = inflate.findViewById<LinearLayout?>(R.id.ll_male_pay)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_male_pay))
        var llManage = inflate.findViewById<LinearLayout?>(R.id.ll_manage)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_manage))
        var llMember = inflate.findViewById<LinearLayout?>(R.id.ll_member)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_member))
        var llRoot = inflate.findViewById<RelativeLayout?>(R.id.ll_root)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_root))
        var llStatistics = inflate.findViewById<LinearLayout?>(R.id.ll_statistics)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.ll_statistics))
        var rvStatistics = inflate.findViewById<RecyclerView?>(R.id.rv_statistics)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.rv_statistics))
        var tvApply = inflate.findViewById<TextView?>(R.id.tv_apply)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.tv_apply))
        var tvGroupId = inflate.findViewById<TextView?>(R.id.tv_group_id)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.tv_group_id))
        var tvJoinModel = inflate.findViewById<TextView?>(R.id.tv_join_model)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.tv_join_model))
        var tvMemberCount = inflate.findViewById<TextView?>(R.id.tv_member_count)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.tv_member_count))

        var tvRelease = inflate.findViewById<TextView?>(R.id.tv_release)
            ?: throw NullPointerException("Missing required view with ID: " + inflate.getResources()
                .getResourceName(R.id.tv_release))

        // The arguments must follow the binding constructor's parameter order. The cast throws
        // ClassCastException if the layout root is not a LinearLayout.
        binding = ActivityGroupSettingBinding(
            inflate as LinearLayout,
            etContent,
            etFemaleTotal,
            etMaleTotal,
            etTitle,
            ivAvatar,
            ivBack,
            llCheckJoin,
            llFemalePay,
            llJoinModel,
            llMalePay,
            llManage,
            llMember,
            llRoot,
            llStatistics,
            rvStatistics,
            tvApply,
            tvGroupId,
            tvJoinModel,
            tvMemberCount,
            tvRelease
        )
        setContentView(binding.root)

        initRootView(binding.llRoot)

        // 初始化ViewModel
        viewModel = GroupNoticeViewModel()
        // Observers are registered before any request is sent. A code of 0 counts as success for
        // all three.
        viewModel.modifyResult.observe(this, Observer { result: WrapperBean ->
            if (result.code == 0) {
                ToastUtils.showToast("")
                finish()
            } else {
                // On failure a toast is shown only when the server message has text. The screen
                // stays open either way.
                val msg = result.msg
                if (!msg.isNullOrBlank()) {
                    ToastUtils.showToast(msg)
                }
            }
        })
        viewModel.unreadCount.observe(this, Observer { result: WrapperBean ->
            if (result.code == 0) {
                // The payload must be numeric or the cast throws. The member-count view is shown
                // only for a count above zero, so 0 or a negative value hides it.
                val count = (result.data as Number).toInt()
                binding.tvMemberCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        })
        viewModel.statistics.observe(this, Observer { result: WrapperBean ->
            if (result.code == 0) {
                // Clearing first keeps repeated results from stacking up, so the list always holds
                // exactly six items. Null fields in the first five fall back to "0".
                val data = result.data as GroupStatisticsBean
                statisticsAdapter.list.clear()
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("全部付费用户", data.allPayUser ?: "0"))
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("", data.userNum ?: "0"))
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("", data.directSaleMoney ?: "0"))
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("", data.disMoney ?: "0"))
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("", data.yesterdayMoneyBySociety ?: "0"))
                statisticsAdapter.list.add(StatisticsAdapter.StatisticsItem("过去七日收益", data.sevenDayMoneyBySociety ?: ""))
                statisticsAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToast(result.msg.toString())
            }
        })

        // This must be assigned before a statistics result arrives. The only statistics request is
        // sent near the end of onCreate, after this line.
        statisticsAdapter = StatisticsAdapter()
        binding.rvStatistics.adapter = statisticsAdapter
        // With a span of 3, the six statistics items lay out as two rows of three.
        binding.rvStatistics.layoutManager = GridLayoutManager(this, 3)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvApply.setOnClickListener {
            // isShown is true only if the pay row and all its ancestors are visible and attached.
            // A paid group sends isMoney "2"; otherwise both amounts become "0" and isMoney is
            // "1".
            var map: HashMap<String, Any> = HashMap()
            map["minGroupName"] = binding.etTitle.text.toString().trim()
            map["userId"] = UserInfoUtils.getUserInfo(this).data.id
            if (binding.llFemalePay.isShown) {
                // A blank field is sent as the number 0, while a filled one is sent as the trimmed
                // text. For example, a blank field gives 0 in the JSON, but "50" gives the string
                // "50".
                map["nanMoney"] =
                    if (binding.etMaleTotal.text.toString().trim().isNullOrBlank()) 0 else binding.etMaleTotal.text.toString().trim()
                map["nvMoney"] =
                    if (binding.etFemaleTotal.text.toString().trim().isNullOrBlank()) 0 else binding.etFemaleTotal.text.toString().trim()
                map["isMoney"] = "2"
            } else {
                map["nanMoney"] = "0"
                map["nvMoney"] = "0"
                map["isMoney"] = "1"
            }
            // groupId and groupHeads are sent only when an intent bean was received. The avatar
            // falls back to the current groupHeads unless a new upload finished.
            groupInfo?.let {
                map["groupId"] = it.id
                if (uploadedUrl.isBlank()) {
                    map["groupHeads"] = it.groupHeads
                } else {
                    map["groupHeads"] = uploadedUrl
                }
            }
            map["content"] = binding.etContent.text.toString().trim()
            // ModifyCallback hands the reply to viewModel, which drives the modifyResult observer
            // above.
            EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_INFO_MODIFY)
                .upJson(Gson().toJson(map))
                .execute(GroupNoticeViewModel.ModifyCallback(viewModel))
        }
        binding.llJoinModel.setOnClickListener {
            // Two labels are passed to the dialog. The picked label is written into tvJoinModel
            // before it is compared.
            val types = arrayListOf<String>()
            types.add("")
            types.add("")
            // 弹窗选择加入模式
            JoinModeDialog(this).apply {
                setData(types)
                modeSelectListener = object : JoinModeDialog.OnModeSelectListener {
                    override fun onModeSelected(types: String) {
                        // 处理类型选择结果
                        binding.tvJoinModel.text = types
                        // Picking the compared label hides both pay rows and clears both amounts,
                        // so a later apply sends isMoney "1". Switching back to paid mode then
                        // starts with empty fields.
                        if ("" == types) {
                            binding.llFemalePay.visibility = View.GONE
                            binding.llMalePay.visibility = View.GONE
                            binding.etFemaleTotal.setText("")
                            binding.etMaleTotal.setText("")
                        } else {
                            binding.llFemalePay.visibility = View.VISIBLE
                            binding.llMalePay.visibility = View.VISIBLE

                        }
                    }
                }
            }.dialog.show()
        }
        binding.ivAvatar.setOnClickListener {
            // Exactly one image may be picked. Cancelling does nothing, so the avatar and
            // uploadedUrl keep their values.
            PictureSelector.create(this@GroupSettingActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(MediaSelectConfig.imageEngine)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {}

                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The loop keeps the last item's realPath. compressImage runs even on an
                        // empty result, using the previous localPicPath.
                        for (media in result) {
                            localPicPath = media.realPath
                        }
                        compressImage(localPicPath)
                    }
                })
        }

        // groupInfo is null here when the intent carried no bean, and the extra is then added as
        // null.
        binding.llCheckJoin.setOnClickListener {
            // 菜单点击事件
            this.startActivity(Intent(this, GroupCheckJoinActivity::class.java).putExtra("data", groupInfo))

        }
        binding.llManage.setOnClickListener {
            // 菜单点击事件
            this.startActivity(Intent(this, GroupManageActivity::class.java).putExtra("data", groupInfo))

        }
        binding.llMember.setOnClickListener {
            // 菜单点击事件
            this.startActivity(Intent(this, GroupMemberActivity::class.java).putExtra("data", groupInfo))
        }
        // Without a "data" extra, groupInfo stays null, the fields stay as the layout defines
        // them, and no request is made.
        intent.getSerializableExtra("data")?.let {
            groupInfo = it as GroupInfoBean?
            binding.etTitle.setText(groupInfo!!.minGroupName)
            binding.etContent.setText(groupInfo!!.content)
            binding.etMaleTotal.setText(groupInfo!!.nanMoney)
            binding.etFemaleTotal.setText(groupInfo!!.nvMoney)
            binding.tvJoinModel.text = if (groupInfo!!.isMoney == 1) "" else ""
            // Only isMoney 2 shows the pay rows here. Other values leave them at their layout
            // visibility.
            if (groupInfo!!.isMoney == 2) {
                binding.llFemalePay.visibility = View.VISIBLE
                binding.llMalePay.visibility = View.VISIBLE
            }
            ImageLoader.loadImage(groupInfo!!.groupHeads, binding.ivAvatar)
            // Concatenating with a string turns shortId into text before it is set.
            binding.tvGroupId.text = "" + groupInfo!!.shortId
            // Only role 2 sees the statistics section. That role is the only one that triggers the
            // statistics request and the loadGroupInfo call from onCreate.
            if (groupInfo!!.role == 2) {
                binding.llStatistics.visibility = View.VISIBLE
                val map: HashMap<String, Any> = HashMap()
                map["userId"] = UserInfoUtils.getUserInfo(this).data.id
                map["societyId"] = groupInfo!!.id //群圈id
                EasyHttp.post(BaseNetWorkAllApi.GROUP_STATISTICS)
                    .upJson(Gson().toJson(map))
                    .execute(GroupNoticeViewModel.StatisticsCallback(viewModel))
                viewModel.loadGroupInfo(groupInfo!!.id)
            }
        }
    }

    /**
     * Assigned in onCreate, before any click handler or onResume can read it.
     */
    private lateinit var viewModel: GroupNoticeViewModel
    private var groupInfo: GroupInfoBean? = null
    /**
     * This makes the first onResume skip the reload, since onCreate has just filled the screen.
     * Later resumes, such as coming back from the check-join, manage or member screens, reload
     * group info for any non-null groupInfo, whatever its role.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            return
        }
        if (groupInfo != null) {
            viewModel.loadGroupInfo(groupInfo!!.id)
        }

    }

    private lateinit var statisticsAdapter: StatisticsAdapter
    /**
     * Only calls super; nothing is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Luban leaves files at or below 200 KB uncompressed. Both the success and error paths go on
     * to initUpload, so a failed compression still uploads the original file.
     */
    fun compressImage(pic: String) {
        /**
         * 单个文件压缩
         */

        val builder = Luban.with(this).load(File(pic))
        builder.ignoreBy(200)
        builder.setCompressListener(object : OnCompressListener {
            override fun onStart() {
                // 压缩开始前调用
                Log.e("", "")
            }

            override fun onSuccess(index: Int, file: File) {
                // 压缩成功后调用，返回压缩后的图片文件
                Log.e(
                    "",
                    "压缩成功，压缩后图片位置:" + file.getPath() + "压缩后图片大小:" + file.length() / 1024 + ""
                )
                // The compressed copy's path is uploaded, not the picked original.
                initUpload(file.getPath())
            }

            override fun onError(index: Int, e: Throwable) {
                // 当压缩过程出现问题时调用
                Log.e("", "压缩失败,原图上传")
                initUpload(pic)
            }
        })
        builder.launch()
    }


    /**
     * The upload client is initialised again on every upload. Uploading starts only after
     * initialisation succeeds.
     */
    fun initUpload(path: String) {
        UploadManager.getInstance().initClient(

            object : BaseUploadCallback() {
                override fun initSucess() {
                    super.initSucess()

                   uploadImage(path)

                }

                // If initialisation fails, loading is hidden with no toast, and uploadedUrl and
                // the avatar stay as they were.
                override fun initFail() {
                    super.initFail()
                    hideLoading()

                }
            })

    }

    fun uploadImage(path: String) {
        // Files are stored under the "image/" prefix. Progress is only printed.
        UploadManager.getInstance().uploadFile("image/", path, object : UploadManager.UploadListener {
            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            // The callback thread's name is logged because it may not be the main thread.
            // hideLoading runs outside runOnUiThread, but the image view is only touched inside
            // it.
            override fun success(url: String) {
                println("-----> $url    ${Thread.currentThread().name}")

                hideLoading()
                runOnUiThread {
                    // UI 操作
                    updateAvatar(url)
                }

            }

            // On failure uploadedUrl keeps its earlier value, so apply sends either the previous
            // upload or the existing groupHeads.
            override fun failure() {
                ToastUtils.showToast("")
                hideLoading()

            }

            // This only records the URL and previews it. The server gets the new avatar when the
            // user presses apply.
            private fun updateAvatar(url: String) {
                uploadedUrl = url
                ImageLoader.loadImage(uploadedUrl, binding.ivAvatar)
            }
        })

    }
}
