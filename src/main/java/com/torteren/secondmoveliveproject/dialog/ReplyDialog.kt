/*
 * Shows a dialog for replying to one destiny-pool post from the DestinyPoolBean, with the poster's
 * avatar, nick and message above a reply box and a one-image picker. Sending runs a chain of
 * callbacks: sendReply asks the view model for a reply check, a status-200 replyCheckResult calls
 * textFeed, and a status-200 deductResult starts upload client init, Luban compression and the
 * file upload. The uploaded URL goes into a custom IM message sent to the poster. imagePath is the
 * state shared along this chain, and an empty value sends the user to pick an image instead. A
 * successful send closes the dialog and opens the chat with the poster.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.by.im.message.ImDestinyPoolMessage
import com.cloud.storage.upload.core.UploadManager
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import com.torteren.secondmoveliveproject.databinding.ReplyDialogBinding
import com.torteren.secondmoveliveproject.viewmodel.DestinyPoolViewModel
import com.torteren.secondmoveliveproject.utils.upload.BaseUploadCallback
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.LoginUtils
import com.torteren.secondmoveliveproject.utils.picture.MediaSelectConfig
import com.torteren.secondmoveliveproject.utils.TipDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class ReplyDialog(
    private val activity: BaseActivity,
    private val bean: DestinyPoolBean
) {

    private lateinit var binding: ReplyDialogBinding
    lateinit var dialog: AlertDialog
    /**
     * Local path of the chosen image. Empty means nothing is picked yet. sendReply and
     * onReplyCheckResult both test it, and uploadReplyImage receives it, or a compressed copy, as
     * the file to upload.
     */
    var imagePath: String = ""
    lateinit var viewModel: DestinyPoolViewModel

    init {
        binding = ReplyDialogBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createDialog(activity, binding.root, 60, false)
        imagePath = ""
        viewModel = DestinyPoolViewModel()
        // The two observers carry the send flow forward: a reply check leads to textFeed, and its
        // deduct result leads to the upload.
        viewModel.replyCheckResult.observe { bean: BaseObjectBean -> onReplyCheckResult(bean) }
        viewModel.deductResult.observe { bean: BaseObjectBean -> onPhotoCheckResult(bean) }
        binding.tvCancel.setOnClickListener { view: View -> dismissDialog(view) }
        binding.ivAvatar.setOnClickListener { view: View -> openProfile(view) }
        binding.tvOk.setOnClickListener { view: View -> sendReply(view) }
        binding.ivImage.setOnClickListener { view: View -> onPickImageClick(view) }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The counter counts the trimmed text. For example, "  hi " shows "2/200".
            override fun afterTextChanged(s: Editable) {
                val content = s.toString().trim { it <= ' ' }
                binding.tvTotal.setText(content.length.toString() + "/200")
            }
        })
        ImageLoader.loadAvatar(bean.pic, binding.ivAvatar)
        binding.tvName.setText(bean.nick)
        binding.tvContent.setText(bean.message)
    }

    private fun dismissDialog(view: View) {
        dialog.dismiss()
    }

    private fun openProfile(view: View) {
        // Only an isVip value of exactly "1" opens the poster's profile. Any other value,
        // including null, opens the VIP page.
        if (!TextUtils.equals(UserInfoUtils.getUserInfo(activity).data.vipMap.isVip, "1")) {
            val i = Intent(activity, VipNewActivity::class.java)
            activity.startActivity(i)
        } else {
            val i = Intent(activity, PersonalDetailsActivity::class.java)
                .putExtra("userid", "" + bean.userid).putExtra("isSelfOrOther", "other")
            activity.startActivity(i)
        }
    }

    /**
     * Starts the send chain. The view model check runs only when text and an image are both
     * present. Without an image, the click opens the picker instead, and the user has to press OK
     * again afterwards.
     */
    private fun sendReply(view: View) {
        if (!LoginUtils.isLogin()) {
            return
        }
        val content = binding.etContent.getText().toString()
        // This tests the untrimmed text, so a reply of only spaces passes here even though the
        // counter shows 0/200.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写回复内容")
            return
        }
        if (!TextUtils.isEmpty(imagePath)) {
            viewModel.sendReply(
                binding.etContent.getText().toString(),
                UserInfoUtils.getUserInfo(activity).data.id
            )
        } else {
            pickImage()
        }
    }

    private fun onPickImageClick(view: View) {
        pickImage()
    }

    /**
     * Result of viewModel.sendReply. Status 200 with an image moves on to textFeed for the
     * poster's IM id. Any other status only hides the loading indicator.
     */
    private fun onReplyCheckResult(bean: BaseObjectBean) {
        if (bean.status == 200) {
            if (!TextUtils.isEmpty(imagePath)) {
                viewModel.textFeed(this.bean.tengxuncode)
            } else {
                ToastUtils.showToast("请拍摄照片")
            }
        } else {
            activity.hideLoading()
        }
    }

    /**
     * Result of textFeed. Status 200 starts the upload, status 1002 shows a TipDialog whose
     * confirm does nothing, and other statuses are ignored.
     */
    private fun onPhotoCheckResult(bean: BaseObjectBean) {
        if (bean.status == 200) {
            activity.showLoading("回复...")
            // The upload client must finish initialising before any file is compressed or
            // uploaded. A failed init only hides the loading indicator.
            UploadManager.getInstance().initClient(object : BaseUploadCallback() {
                override fun initSucess() {
                    super.initSucess()
                    val path = imagePath
                    val file = File(path)
                    // ignoreBy(200) makes Luban pass through files of 200 KB or less without
                    // compressing them. For example, a 150 KB photo goes up as it is.
                    Luban.with(activity).load(file).ignoreBy(200).setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            Log.e("zq", "开始压缩")
                        }

                        override fun onSuccess(index: Int, file: File) {
                            Log.e("zq", "压缩成功，压缩后图片位置:" + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB")
                            uploadReplyImage(file.absolutePath)
                        }

                        // A compression error is not fatal. The original file at path is uploaded
                        // instead.
                        override fun onError(index: Int, e: Throwable) {
                            Log.e("zq", "压缩失败,原图上传")
                            uploadReplyImage(path)
                        }
                    }).launch()
                }

                override fun initFail() {
                    super.initFail()
                    activity.hideLoading()
                }
            })
        } else if (bean.status == 1002) {
            val dialog = TipDialog(activity)
            dialog.listener = object : TipDialog.OnConfirmListener {
                override fun onConfirm() {
                }
            }
            dialog.dialog.show()
        }
    }

    private fun pickImage() {
        // Because of &&, the storage permission is requested only when the camera permission check
        // returns true. The picker opens only if both checks return true.
        if (activity.requestCameraPermission() && activity.requestStoragePermission()) {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(MediaSelectConfig.imageEngine).setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The picker allows at most one image, so result[0] is the only item.
                        // Picking again replaces the earlier path and preview.
                        imagePath = result[0].realPath
                        ImageLoader.loadImage(imagePath, binding.ivImage)
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * The parameter shadows the imagePath field and may be the compressed copy. The file is stored
     * under the "image/" prefix.
     */
    private fun uploadReplyImage(imagePath: String) {
        UploadManager.getInstance().uploadFile("image/", imagePath, object : UploadManager.UploadListener {
            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(url: String) {
                println("-----> $url")
                val imDestinyPoolMessage = ImDestinyPoolMessage()
                // The message pairs the original post, taken from its text and image, with the
                // reply. The reply text is read from the input when the upload finishes, not when
                // OK was pressed.
                imDestinyPoolMessage.setSendText(bean.message)
                imDestinyPoolMessage.setSendIcon(bean.image)
                imDestinyPoolMessage.setReplyText(binding.etContent.getText().toString())
                imDestinyPoolMessage.setReplyIcon(url)
                val json = Gson().toJson(imDestinyPoolMessage)
                val instance = V2TIMManager.getInstance()
                // Kotlin's toByteArray encodes as UTF-8, so the Gson JSON is sent as UTF-8 bytes
                // in a one-to-one custom message to the poster's tengxuncode.
                val bytes = json.toByteArray()
                instance.sendC2CCustomMessage(bytes, bean.tengxuncode, object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(message: V2TIMMessage?) {
                        // The dialog closes only after the IM send succeeds. On an IM error it
                        // stays open with its text and image, so the user can retry.
                        dialog.dismiss()
                        activity.hideLoading()
                        ChatActivity.startChat(activity, bean.tengxuncode.toString(), bean.nick.toString())
                    }

                    override fun onError(code: Int, desc: String) {
                        ToastUtils.showToast("$code==$desc")
                        activity.hideLoading()
                    }
                })
            }

            // An upload failure also leaves the dialog open, and only the loading indicator is
            // cleared.
            override fun failure() {
                println("-----> failure")
                activity.hideLoading()
                ToastUtils.showToast("上传失败")
            }
        })
    }
}
