/*
 * Everything runs through the activity's fields. First, minePersonalBean is filled from the reply.
 * Next, userDataBean is overwritten from it and saved. Then, the IM self-info is built from the
 * same data, and the screen is refreshed. Last, the voice signature views are set from
 * userAuthDtoList and signatureDto, in that order, so the later signatureDto check can override
 * what the status loop showed. Code 1001 takes a separate path that removes stored user data
 * instead of writing it.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DatabaseManager
import com.torteren.secondmoveliveproject.TXKit.IMManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppUtils
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores the fetched personal info locally, syncs it to the IM profile and
 * updates the voice signature views; code 1001 logs the user out.
 */
class UserInfoCallBack(var activity: EditDataActivity) : SimpleCallBack<String>() {


    /**
     * The loading indicator is hidden first, so it closes whatever branch follows, including a
     * parse failure.
     */
    override fun onSuccess(response: String?) {
        activity.hideLoading()
        try {
            //创建一个JSONObject对象
            val jsonObject = JSONObject(response.toString())
            // getInt throws JSONException when code is missing or not a number. That jumps to the
            // catch below, and nothing is shown to the user.
            val code = jsonObject.getInt("code")
            if (code == 0) {
                // The raw reply is saved before Gson parses it, so this save has already happened
                // if a later step in this block throws.
                UserInfoUtils.saveUserInfo(activity, response)
                val gson = Gson()
                // Every later step reads this activity field, so it must be assigned before the
                // field copy below.
                activity.minePersonalBean = gson.fromJson(response, MinePersonalBean::class.java)
                // The DAO session is looked up by the database name on every successful reply. Its
                // userDataBeanDao is what stores the copied bean.
                val daoSession = DatabaseManager.getDatabase(activity, "USER_DATA_BEAN")
                val userDataBeanDao = daoSession.userDataBeanDao
                activity.userDataBean.states = 1
                // Prefixing with "" turns numeric or nullable fields into strings. A null field
                // becomes the text "null", so a missing charmvalue is stored as "null" and not as
                // an empty value.
                activity.userDataBean.charmvalue = "" + activity.minePersonalBean.data.charmvalue
                activity.userDataBean.code = activity.minePersonalBean.data.code
                activity.userDataBean.createtime = activity.minePersonalBean.data.createtime
                activity.userDataBean.diamonds = "" + activity.minePersonalBean.data.diamonds
                activity.userDataBean.dongtai = "" + activity.minePersonalBean.data.dongtai
                activity.userDataBean.dongtaiall = "" + activity.minePersonalBean.data.dongtaiall
                activity.userDataBean.endonlinetime = "" + activity.minePersonalBean.data.endonlinetime
                activity.userDataBean.fansnumall = "" + activity.minePersonalBean.data.fansnumall
                activity.userDataBean.giftfunction = "" + activity.minePersonalBean.data.giftfunction
                activity.userDataBean.guanzhu = "" + activity.minePersonalBean.data.guanzhu
                activity.userDataBean.invitationcode =
                    "" + activity.minePersonalBean.data.invitationcode
                activity.userDataBean.jinbi = "" + activity.minePersonalBean.data.jinbi
                activity.userDataBean.loginname = "" + activity.minePersonalBean.data.loginname
                activity.userDataBean.messagealert =
                    "" + activity.minePersonalBean.data.messagealert
                activity.userDataBean.mi = "" + activity.minePersonalBean.data.mi
                activity.userDataBean.nearfunction =
                    "" + activity.minePersonalBean.data.nearfunction
                activity.userDataBean.onlinestatus =
                    "" + activity.minePersonalBean.data.onlinestatus
                // Fields copied without the "" prefix keep the response's own value, including
                // null where the field allows it.
                activity.userDataBean.status = activity.minePersonalBean.data.status
                activity.userDataBean.pic = "" + activity.minePersonalBean.data.pic
                activity.userDataBean.sex = "" + activity.minePersonalBean.data.sex
                activity.userDataBean.shipinstate =
                    "" + activity.minePersonalBean.data.shipinstate
                activity.userDataBean.shipinzb = "" + activity.minePersonalBean.data.shipinzb
                activity.userDataBean.states = activity.minePersonalBean.data.states
                activity.userDataBean.teenagers =
                    "" + activity.minePersonalBean.data.teenagers
                activity.userDataBean.usercode = "" + activity.minePersonalBean.data.usercode
                activity.userDataBean.yinpinzb = "" + activity.minePersonalBean.data.yinpinzb
                activity.userDataBean.address = activity.minePersonalBean.data.address
                activity.userDataBean.xingxiang = activity.minePersonalBean.data.xingxiang
                activity.userDataBean.birthday = activity.minePersonalBean.data.birthday
                activity.userDataBean.mysign = activity.minePersonalBean.data.mysign
                activity.userDataBean.nick = activity.minePersonalBean.data.nick
                // The bean's userId comes from the response's id field, not from usercode or
                // loginname, which are copied separately above.
                activity.userDataBean.userId = activity.minePersonalBean.data.id
                activity.userDataBean.tengxuncode = activity.minePersonalBean.data.tengxuncode
                activity.userDataBean.fansnum = activity.minePersonalBean.data.fansnum
                activity.userDataBean.lat = activity.minePersonalBean.data.lat
                activity.userDataBean.lon = activity.minePersonalBean.data.lon
                activity.userDataBean.biaoqianname = activity.minePersonalBean.data.biaoqianname
                activity.userDataBean.nianshouru = activity.minePersonalBean.data.nianshouru
                activity.userDataBean.shengao = activity.minePersonalBean.data.shengao
                activity.userDataBean.zhiyename = activity.minePersonalBean.data.zhiyename
                activity.userDataBean.tizhong = activity.minePersonalBean.data.tizhong
                activity.userDataBean.isguizu = activity.minePersonalBean.data.isguizu
                activity.userDataBean.medal = activity.minePersonalBean.data.medal
                activity.userDataBean.guizutime = activity.minePersonalBean.data.guizutime
                activity.userDataBean.nobleid = activity.minePersonalBean.data.nobleid
                activity.userDataBean.headWear = activity.minePersonalBean.data.headWear
                activity.userDataBean.roomcollectnum = activity.minePersonalBean.data.roomcollectnum
                activity.userDataBean.iswanshan = activity.minePersonalBean.data.iswanshan
                activity.userDataBean.issendimg = activity.minePersonalBean.data.issendimg
                activity.userDataBean.minimgmoney = activity.minePersonalBean.data.minimgmoney
                // A user without a vipMap is stored with a null isVip.
                activity.userDataBean.isVip = activity.minePersonalBean.data.vipMap?.isVip
                // Besides the database row, the image-sending flag and its explanation, the
                // verification status and the sex are kept under these preference keys.
                SharedPreferencesUtils.saveInt(
                    activity,
                    "isSendFile",
                    activity.minePersonalBean.data.issendimg
                )
                SharedPreferencesUtils.saveString(
                    activity,
                    "isSendFileExplain",
                    activity.minePersonalBean.data.minimgmoney
                )
                // Reads status from userDataBean, which was just copied from data.status, so it
                // holds the server value.
                SharedPreferencesUtils.saveInt(
                    activity,
                    "Shimingrenzheng", activity.userDataBean.status
                )
                SharedPreferencesUtils.saveInt(
                    activity,
                    "UserSex", activity.minePersonalBean.data.sex
                )
                // insertOrReplace writes the whole bean and replaces any stored row with the same
                // key.
                userDataBeanDao.insertOrReplace(activity.userDataBean)


                //上传头像
                val info = V2TIMUserFullInfo()
                // The avatar and nickname are put on the IM info only when non-empty, so an empty
                // server value is not sent in this update.
                if (!TextUtils.isEmpty(activity.minePersonalBean.data.pic)) {
                    //设置头像
                    info.faceUrl = activity.minePersonalBean.data.pic
                    // The avatar also goes to IMManager, separately from the V2TIM self-info
                    // update below.
                    IMManager.getInstance().setAvatar(activity.minePersonalBean.data.pic)
                }
                if (!TextUtils.isEmpty(activity.minePersonalBean.data.nick)) {
                    //设置昵称
                    info.nickname = activity.minePersonalBean.data.nick
                }
                try {
                    //用户等级
                    info.level = activity.minePersonalBean.data.vipMap.isVip.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The update result goes to SelfInfoCallBack, which ignores it, so this method
                // never learns whether the IM sync worked.
                V2TIMManager.getInstance().setSelfInfo(info, SelfInfoCallBack())
                // refreshUserInfo runs after the database write and the IM request, but before the
                // voice views below are set.
                activity.refreshUserInfo()
                // Assigning to a non-null Kotlin List means a null userAuthDtoList from the
                // response throws NullPointerException here. That exception is not the
                // JSONException caught below.
                val list: List<MinePersonalBean.DataBean.UserAuthDtoListBean> =
                    activity.minePersonalBean.data.userAuthDtoList
                // Each VOICE entry sets the record button and tip from its status. If several
                // VOICE entries exist, the last one decides. With none, these views keep their
                // earlier state.
                for (i in list.indices) {
                    // equals on a nullable String does not throw, so an entry with no authNameEn
                    // is simply passed over.
                    if (list[i].authNameEn.equals("VOICE")) {
                        val status = list[i].status
                        if (status == 2) {
                            // Status 2 offers re-recording, hides the tip and shows the signature
                            // row.
                            activity.tvRecordVoice.text = "重新录制"
                            activity.tvSignTip.visibility = View.GONE
                            activity.rlVoiceSign.visibility = View.VISIBLE
                        } else if (status == 1) {
                            activity.tvRecordVoice.text = "审核中"
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.rlVoiceSign.visibility = View.GONE
                            // Status 1 shows a pending label and makes the button unclickable. Any
                            // other status offers recording and hides the row.
                            activity.tvRecordVoice.isClickable = false
                        } else {
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.tvRecordVoice.text = "去录制"
                        }
                    }
                }

                // This check runs after the loop, so a missing signatureDto hides rlVoiceSign even
                // when status 2 has just shown it.
                if (activity.minePersonalBean.data.signatureDto == null) {
                    activity.rlVoiceSign.visibility = View.GONE
                } else {
                    // A non-empty voiceUrl is stored on the activity and its length is shown as
                    // seconds plus "s", so 12 gives "12s". An empty URL leaves these views
                    // unchanged.
                    if (!TextUtils.isEmpty(activity.minePersonalBean.data.signatureDto.voiceUrl)) {
                        activity.tvVoiceSignTip.visibility = View.GONE
                        activity.voiceUrl = activity.minePersonalBean.data.signatureDto.voiceUrl
                        activity.tvTimeLength.text = activity.minePersonalBean.data.signatureDto.seconds.toString() + "s"
                    }
                }
            } else if (code == 1001) {
                // Code 1001 deletes every stored user row, calls SharedPreRemove and clears the
                // login state. Then it opens QuickLoginActivity and shows the server's msg.
                val daoSession = DatabaseManager.getDatabase(activity, "USER_DATA_BEAN")
                val userDataBeanDao = daoSession.userDataBeanDao
                userDataBeanDao.deleteAll()
                SharedPreferencesUtils.SharedPreRemove(activity)
                AppUtils.clearLoginState()
                val intent = Intent(
                    activity,
                    QuickLoginActivity::class.java
                )
                activity.startActivity(intent)
                ToastUtils.showToast(jsonObject.getString("msg"))
            } else {
                // Any other code only shows msg. getString throws JSONException if msg is absent,
                // which lands in the catch.
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here. It is printed, and the screen keeps its previous
            // data.
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException) {
        // Errors only hide the loading indicator. No message is shown and no stored or displayed
        // state changes.
        activity.hideLoading()
    }
}
