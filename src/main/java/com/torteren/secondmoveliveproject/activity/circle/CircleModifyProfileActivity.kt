/*
 * Edits an existing circle's profile, starting from the CircleBean passed in the "data" extra.
 * Name, tag and description edits stay in the views or the bean until submitProfile builds one
 * parameter map for CircleViewModel2.modifyCircleInfo. Picking an image runs a chain: the picker
 * sets uploadType and a local uploadPath, initUploader starts the upload client, compressAndUpload
 * shrinks the file, and uploadImage swaps uploadPath for the returned URL. That final upload step
 * then submits the whole profile at once. The save result arrives through modifyResult: the screen
 * closes on code 0 and shows a toast otherwise.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.util.Log
import android.view.View
import com.cloud.storage.upload.core.UploadManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleModifyProfileBinding
import com.torteren.secondmoveliveproject.dialog.ActionSheetDialog
import com.torteren.secondmoveliveproject.dialog.EditNameDialog
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2.CircleTabCallback
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.torteren.secondmoveliveproject.utils.upload.BaseUploadCallback
import com.torteren.secondmoveliveproject.utils.picture.MediaSelectConfig
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

//修改圈子资料页面
class CircleModifyProfileActivity : BaseActivityNew() {
    private lateinit var binding: ActivityCircleModifyProfileBinding
    private lateinit var viewModel: CircleViewModel2
    private var circleBean: CircleBean? = null
    /**
     * Holds a local file path between the pick and the upload, and a remote URL after the upload
     * succeeds; submit results, upload failures and client init failures reset it to empty.
     */
    private var uploadPath = ""
    /**
     * Stays empty until the server's tag list arrives; onTabClick uses emptiness to decide whether
     * to fetch or just show the dialog.
     */
    private val tabList = arrayListOf<String>()
    // 1: 圈子头像, 2: 圈子背景
    private var uploadType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleModifyProfileBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initStatusBar(binding.llRoot)
        viewModel = CircleViewModel2()
        // Both observers are registered before any click can trigger a request, so the save result
        // and the tag list are not missed.
        viewModel.modifyResult.observe(this, ::onSubmitResult)
        viewModel.circleTabData.observe(this, ::onTabsLoaded)
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.tvSave.setOnClickListener(::onSaveClick)
        binding.ivPhotoSelect.setOnClickListener(::onBgPickClick)
        binding.ivCover.setOnClickListener(::onCoverPickClick)
        binding.ivModifyInfo.setOnClickListener(::onNameEditClick)
        binding.llTab.setOnClickListener(::onTabClick)
        // A missing extra yields null, and then the fields are not filled and submitProfile sends
        // no circle-specific keys.
        circleBean = intent.getSerializableExtra("data") as CircleBean?
        circleBean?.let { circleBean ->
            ImageLoader.loadHeadImage(circleBean.groupHeads, binding.ivCover)
            // The background views are only loaded for a non-blank URL, so they keep their layout
            // default otherwise.
            circleBean.groupCoverImage?.let {
                if (it.isNotBlank()) {
                    ImageLoader.loadImage(circleBean.groupCoverImage, binding.ivBgBig)
                    ImageLoader.loadImage(circleBean.groupCoverImage, binding.ivBg)
                }
            }
            binding.tvCircleName.text = circleBean.minGroupName
            binding.etContent.setText(circleBean.content ?: "")
            binding.tvCircleTab.text = circleBean.groupClass.toString()
        }

    }

    /**
     * A new dialog is built on every call; the chosen tag goes to both the label and
     * circleBean.groupClass, which is what submitProfile sends.
     */
    private fun showTabDialog() {
        val actionSheetDialog = ActionSheetDialog(this)
        actionSheetDialog.binding.tvTitle.text = "圈子标签"
        actionSheetDialog.setData(tabList)
        actionSheetDialog.listener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemSelected(bean: String) {
                binding.tvCircleTab.text = bean
                circleBean?.groupClass = bean
            }
        }
        actionSheetDialog.dialog.show()
    }

    /**
     * Bean fields are sent as they stand. With no upload, both image URLs come from the bean;
     * after an upload only the field named by uploadType is set, e.g. uploadType 2 sends
     * groupCoverImage=URL and leaves groupHeads out of the map.
     */
    private fun submitProfile() {
        val params = hashMapOf<String, Any>()
        circleBean?.let { circleBean ->
            params["groupId"] = circleBean.id
            params["groupClass"] = circleBean.groupClass
            params["isMoney"] = circleBean.isMoney
            params["moneyNum"] = circleBean.moneyNum
            params["trendsLabel"] = circleBean.trendsLabel
            params["trendsLimits"] = circleBean.trendsLimits
            params["isOneDay"] = circleBean.isOneDay
            if (uploadPath.isBlank()) {
                params["groupCoverImage"] = circleBean.groupCoverImage ?: ""
                params["groupHeads"] = circleBean.groupHeads ?: ""
            } else {
                if (uploadType == 2) {
                    params["groupCoverImage"] = uploadPath
                } else {
                    params["groupHeads"] = uploadPath
                }
            }
            params["isLookWechat"] = circleBean.isLookWechat
        }
        // The name is read from the label rather than the bean, because the name dialog only
        // changes the label.
        params["minGroupName"] = binding.tvCircleName.text.toString().trim()
        // Assumes a stored user with data present; no null check is made here.
        params["userId"] = UserInfoUtils.getUserInfo(this).data.id
        params["content"] = binding.etContent.text.toString().trim()
        viewModel.modifyCircleInfo(params)
    }


    /**
     * Clearing uploadPath means a later save without a new pick falls back to the bean's image
     * URLs.
     */
    private fun onSubmitResult(bean: WrapperBean) {
        hideLoading()
        uploadPath = ""
        if (bean.code == 0) {
            finish()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun onTabsLoaded(bean: WrapperBean) {
        if (bean.code == 0) {
            // The cast is unchecked; because fetching happens only while the list is empty, the
            // tags are normally appended once.
            tabList.addAll(bean.data as Collection<String>)
            showTabDialog()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // The loading view is hidden again in onSubmitResult.
        showLoading("上传中。。。")
        submitProfile()
    }

    private fun onBgPickClick(view: View) {
        PictureSelector.create(this@CircleModifyProfileActivity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(MediaSelectConfig.imageEngine)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}

                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 2 marks the background; only the first result is used because the picker
                    // allows one image.
                    uploadType = 2
                    uploadPath = result[0].realPath
                    ImageLoader.loadImage(uploadPath, binding.ivBg)
                    ImageLoader.loadImage(uploadPath, binding.ivBgBig)
                    showLoading("上传中。。。")
                    initUploader()
                }
            })
    }

    private fun onCoverPickClick(view: View) {
        PictureSelector.create(this@CircleModifyProfileActivity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(MediaSelectConfig.imageEngine)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}

                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 1 marks the avatar, which submitProfile sends as groupHeads.
                    uploadType = 1
                    uploadPath = result[0].realPath
                    ImageLoader.loadImage(uploadPath, binding.ivCover)
                    showLoading("上传中。。。")
                    initUploader()
                }
            })
    }

    private fun onNameEditClick(view: View) {
        val dialog = EditNameDialog(this@CircleModifyProfileActivity)
        dialog.binding.tvContent.text = "圈子名称"
        dialog.binding.etInput.hint = "请输入圈子名称"
        // A blank name keeps the dialog open with a toast; only a non-blank, trimmed name reaches
        // the label.
        dialog.binding.tvConfirm.setOnClickListener { view ->
            val circleName = dialog.binding.etInput.text.toString().trim()
            if (circleName.isBlank()) {
                ToastUtils.show("请输入圈子名称")
                return@setOnClickListener
            }
            binding.tvCircleName.text = circleName
            dialog.dialog.dismiss()
        }
        dialog.dialog.show()
    }

    private fun onTabClick(view: View) {
        if (tabList.isEmpty()) {
            // The response goes through CircleTabCallback into viewModel.circleTabData, so
            // onTabsLoaded fills tabList and then opens the dialog.
            EasyHttp.post(BaseNetWorkAllApi.APP_GET_CIRCLE_TAB).execute(CircleTabCallback(viewModel))
        } else {
            showTabDialog()
        }
    }


    /**
     * Luban skips compressing files below the ignoreBy size of 200 KB. Either outcome still
     * uploads something: the compressed file on success, or the original path on error.
     */
    private fun compressAndUpload( path: String) {
        val builder = Luban.with(this)
            .load(File(path))
        builder.ignoreBy(200)
        builder.setCompressListener(object : OnCompressListener {
            override fun onStart() {
                Log.e("zq", "开始压缩")
            }

            override fun onSuccess(index: Int, file: File) {
                Log.e(
                    "zq", "压缩成功，压缩后图片位置:" + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB"
                )
                // This local shadows the outer parameter only inside onSuccess; onError still sees
                // the original path.
                val path = file.absolutePath
                uploadImage(path)
            }

            override fun onError(index: Int, e: Throwable) {
                Log.e("zq", "压缩失败,原图上传")
                uploadImage(path)
            }
        })
        builder.launch()
    }


    private fun uploadImage( path: String) {
        // Files go under the "image/" prefix; only success continues the chain.
        UploadManager.getInstance().uploadFile("image/", path, object : UploadManager.UploadListener {
            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(url: String) {
                println("-----> $url")
                hideLoading()
                // The URL replaces the local path so that submitProfile sends it; the save starts
                // immediately without waiting for the Save button.
                uploadPath = url
                submitProfile()
            }

            override fun failure() {
                println("-----> failure")
                hideLoading()
                // After a failed upload nothing is submitted, and a later manual save sends the
                // bean's existing images.
                uploadPath = ""
                ToastUtils.show("上传失败")
            }
        })
    }

    private fun initUploader() {
        // The client must be initialised before each upload; compression starts only from
        // initSucess, using whatever uploadPath holds at that moment.
        UploadManager.getInstance().initClient(object : BaseUploadCallback() {
            override fun initSucess() {
                super.initSucess()
                compressAndUpload(uploadPath)
            }

            // A failed client init only hides the loading view and forgets the picked path. No
            // upload or save happens, and no message is shown.
            override fun initFail() {
                super.initFail()
                hideLoading()
                uploadPath = ""
            }
        })
    }

}
