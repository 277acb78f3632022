/*
 * Shows a group's preview and lets the user join it, either free or by paying with WeChat Pay or
 * Alipay, or leave it. onCreate reads the intent extras and requests the group info. The
 * group-info observer stores groupInfo and then either opens the group chat or requests the
 * preview detail and fills in the header and price. The preview observer fills the online-member
 * grid, the sign-in list and the jackpot figures. The save button starts a free join or a paid
 * order, and a payment result from mHandler or onWxPayEvent reloads the group info.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.SignAdapter
import com.torteren.secondmoveliveproject.adapter.group.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityGroupJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.GroupNoticeViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {
    private lateinit var binding: ActivityGroupJoinBinding
    private lateinit var userAdapter: UserAdapter
    private lateinit var signAdapter: SignAdapter
    private lateinit var groupVM: GroupNoticeViewModel
    /**
     * Created in onCreate; the payment call goes through ?. so a missing helper simply skips
     * WeChat Pay.
     */
    private var wxPayHelper: WxPayHelper? = null
    /**
     * Set from the "circle_from" extra; when true, an already-joined user stays on this screen
     * instead of being sent into the chat.
     */
    private var fromCircle = false
    /**
     * Set from the "circle_role" extra; only read when fromCircle is true, where 2 hides both the
     * quit and pay rows.
     */
    private var role = 0
    // true when the group can be joined without paying
    private var isFree = false
    /**
     * Sent to loadGroupPreviewDetail; when it equals 1 the preview observer clears both lists
     * before adding rows.
     */
    private var page = 1

    /**
     * Holds the last group info that loaded successfully; it stays null until then, so the click
     * handlers and payment callbacks do nothing before the first load.
     */
    private var groupInfo: GroupInfoBean? = null
    private lateinit var groupUtil: CircleViewModel2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.clEnter)
        // Needed so onWxPayEvent receives WeChat results; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        // WeChat is the default payment method; the selected state of ivWchat and ivZfb is what
        // tvSave and the order observer read.
        binding.ivWchat.isSelected = true
        wxPayHelper= WxPayHelper(this)
        groupUtil=CircleViewModel2()
        groupVM = GroupNoticeViewModel()

        groupVM.previewLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                // Only online members (onlinestatus == 1) are listed. Like the sign-in list below,
                // page 1 replaces them.
                if (page == 1) {
                    userAdapter.list.clear()
                }
                userAdapter.list.addAll(bean.data.allGroupUser.filter { it.onlinestatus == 1 })
                userAdapter.notifyDataSetChanged()

                // When the jackpot is null, the task type, counters and progress bar keep their
                // previous contents.
                bean.data.rongMinGroupJackpot?.let { data ->
                    binding.tvModel.text = when (data.taskType) {
                        1 -> "发布图文帖子"
                        3 -> "发布语音帖子"
                        else -> "发布视频帖子"
                    }
                    binding.tvBrowserNum.text = data.visitNum.toString()
                    binding.tvSignInNum.text = data.signinNum.toString()
                    binding.tvOnlienNum.text = data.onlineNum.toString()
                    binding.tvDiamond.text = data.surplusDia.toString()
                    // Sex 2 shows the women's prize pool (woManDia); any other value shows manDia.
                    if (UserInfoUtils.getUserInfo(this).data.sex == 2) {
                        binding.tvPrizePool.text = data.woManDia.toString()
                    } else {
                        binding.tvPrizePool.text = data.manDia.toString()
                    }


                    // The bar shows the share of diamonds still left; for example, surplus 30 and
                    // received 70 give max 100 and progress 30.
                    binding.pbDiamond.max = data.surplusDia + data.receiveDia
                    binding.pbDiamond.progress = data.surplusDia
                }
                if (page == 1) {
                    signAdapter.list.clear()
                }

                signAdapter.list.addAll(bean.data.signInList)
                signAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        groupVM.groupInfoLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                groupInfo = bean.data
                val data = groupInfo ?: return@observe

                // When opened from the circle, a joined user (isJoin 2) sees quit instead of pay.
                // A user who has not joined keeps the layout's default visibility.
                if (fromCircle) {
                    if (role == 2) {
                        binding.llQuit.visibility = View.GONE
                        binding.llPay.visibility = View.GONE
                    } else {
                        if (data.isJoin == 2) {
                            binding.llQuit.visibility = View.VISIBLE
                            binding.llPay.visibility = View.GONE
                        }
                    }
                } else {
                    // Not from the circle and already joined: the group's shortId is stored as the
                    // user's society id if none is saved, RESULT_OK is returned, and the group
                    // chat opens with chatType 2. The return skips the preview and price.
                    if (data.isJoin == 2) {
                        if (UserInfoUtils.getUserInfo(this).data.societyShortId.isNullOrBlank()) {
                            val bean: MinePersonalBean = UserInfoUtils.getUserInfo(this)
                            bean.data.societyShortId = data.shortId
                            UserInfoUtils.saveUserInfo(this, bean)
                        }
                        setResult(Activity.RESULT_OK)
                        finish()

                        val bundle = Bundle()
                        bundle.putInt("chatType", 2)
                        bundle.putString("chatId", data.id.toString())
                        bundle.putString("chatName", data.minGroupName)
                        bundle.putString("faceUrl", data.groupHeads)
                        TUICore.startActivity("GroupChatActivity", bundle)
                        return@observe
                    }
                }
                // The preview can only be requested here, because it needs the group id from this
                // response.
                groupVM.loadGroupPreviewDetail(
                    UserInfoUtils.getUserInfo(this).data.id.toString(),
                    data.id.toString(),
                    page
                )

                ImageLoader.loadImage(data.groupHeads, binding.ivCover)
                binding.tvIntro.text = data.content
                binding.tvTitle.text = data.minGroupName
                binding.tvCircleId.text = "ID: ${data.shortId}"



                // Free when isMoney is 1, or when the price for the user's sex is blank, "0" or
                // "0.0". A sex other than 1 or 2 always counts as free. For example, sex 1 with
                // nanMoney "0.0" is free, while nanMoney "9.9" with isMoney 0 is paid.
                isFree = (data.isMoney == 1) || (
                        if (UserInfoUtils.getUserInfo(this).data.sex == 1) {
                            data.nanMoney.isNullOrBlank() || data.nanMoney == "0" || data.nanMoney == "0.0"
                        } else if (UserInfoUtils.getUserInfo(this).data.sex == 2) {
                            data.nvMoney.isNullOrBlank() || data.nvMoney == "0" || data.nvMoney == "0.0"
                        } else {
                            true
                        }
                        )
                // Free groups hide the price and earnings rows and end here, so the price text is
                // never set.
                if (isFree) {
                    binding.tvPrice.visibility = View.GONE
                    binding.llEarnings.visibility=View.GONE

                    return@observe
                }
                binding.tvPrice.visibility = View.VISIBLE
                binding.llEarnings.visibility=View.VISIBLE


                // The free check has already returned for sexes other than 1 and 2, so this else
                // only covers sex 2.
                if (UserInfoUtils.getUserInfo(this).data.sex == 1) {
                    binding.tvPrice.text = data.nanMoney
                } else {
                    binding.tvPrice.text = data.nvMoney
                }

            }else{
                ToastUtils.showToast(bean.msg)
            }
        }

        groupVM.payOrderLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                try {
                    val gson = Gson()
                    // The order payload is re-serialized with Gson and parsed as WeChat
                    // parameters; every field is turned into a string for the helper.
                    if (binding.ivWchat.isSelected) {
                        val json = Gson().toJson(bean.data)
                        val data = gson.fromJson<WXPayBean.DataBean>(
                            json,
                            WXPayBean.DataBean::class.java
                        )
                        wxPayHelper?.pay(
                            data.partnerid.toString(),
                            data.prepayid.toString(),
                            data.packageX.toString(),
                            data.noncestr.toString(),
                            data.timestamp.toString(),
                            data.sign.toString()
                        )?:return@observe
                    }

                    // payV2 blocks, so it runs on a new thread. Its result map is handed to
                    // mHandler under what 10001, so the result is handled on the main thread.
                    if(!binding.ivWchat.isSelected){
                        val payRunnable = Runnable {
                            val alipay = PayTask(this)
                            val result = alipay.payV2(bean.data.toString(), true)
                            val msg = Message()
                            msg.what = 10001
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }
                        val payThread = Thread(payRunnable)
                        payThread.start()
                    }

                } catch (e: Exception) {
                    // Parse or launch failures are only printed; the user gets no message.
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        // After the join application succeeds, the group info is requested again, and the screen
        // shows a toast and closes.
        groupVM.joinAppliedLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                groupInfo?.let {
                    groupVM.loadGroupInfo(it.shortId)
                }
                ToastUtils.showToast("已申请加入店铺")
                finish()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        groupVM.quitResultLiveData.observe(this) { bean ->
            ToastUtils.showToast(bean.msg)
            if (bean.code == 0) {
                finish()
                EventBus.getDefault().post(QuitGroupEvent())
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSave.setOnClickListener {
            // Before the group info arrives the button does nothing.
            val data = groupInfo ?: return@setOnClickListener

            if (isFree) {

                groupVM.applyGroupFreeJoin(data.shortId.toString())
                return@setOnClickListener
            }



            if (!(binding.ivWchat.isSelected || binding.ivZfb.isSelected)) {
                ToastUtils.showToast("请选择支付方式")
                return@setOnClickListener
            }

            // The pay channel sent is 1 for WeChat and 2 for Alipay; the result comes back through
            // payOrderLiveData.
            groupVM.applyGroupPayJoin(
                data.shortId.toString(),
                if (binding.ivWchat.isSelected) {
                    1
                } else {
                    2
                }
            )
        }

        // The two payment rows select one method and clear the other, so exactly one stays
        // selected after any tap.
        binding.llWchat.setOnClickListener {
            binding.ivWchat.isSelected = true
            binding.ivZfb.isSelected=false
        }

        binding.llZfb.setOnClickListener {
            binding.ivWchat.isSelected = false
            binding.ivZfb.isSelected = true
        }

        binding.llQuit.setOnClickListener {
            // Quitting uses the numeric group id, while joining and reloading use shortId.
            groupInfo?.let { groupVM.quitGroup(it.id.toString()) }
        }

        // The adapters are assigned before the group load below. The preview observer uses them
        // and only fires after that load has chained into a preview request.
        userAdapter = UserAdapter()
        binding.rvUser.adapter = userAdapter
        binding.rvUser.layoutManager = GridLayoutManager(this@GroupJoinActivity, 5)

        signAdapter = SignAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this@GroupJoinActivity)

        // These extras must be read before loadGroupInfo, because the group-info observer branches
        // on them. Without "circle_id" nothing loads and the screen stays empty.
        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)

        intent.getStringExtra("circle_id")?.let { groupVM.loadGroupInfo(it) }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10001 -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult =  PayResult(msg.obj as MutableMap<String,String>)
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        // On success the group info is reloaded, which sends a joined user into
                        // the chat or shows the quit row. A CircleRefreshListEvent with the group
                        // id is posted as well.
                        groupInfo?.let { groupData ->
                            groupVM.loadGroupInfo(groupData.shortId)
                            EventBus.getDefault().post(CircleRefreshListEvent(groupData.id.toString()))
                        }?:return
                    } else {
                        // Any status other than 9000, including cancellation, is logged and shown
                        // as a payment failure.
                        Log.e("===支付失败===", "==" + payResult)
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }
            }
        }
    }

    /**
     * WeChat Pay reports back through EventBus on the main thread. A true result is handled like
     * an Alipay success, and a false result is ignored without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            groupInfo?.let { data ->
                groupVM.loadGroupInfo(data.shortId)
                EventBus.getDefault().post(CircleRefreshListEvent(data.id.toString()))
            } ?: return
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
