/*
 * Parses the work category reply. On code 0, it points activity.workList at the parsed categories.
 * Any other code shows the server message, and a malformed reply is only printed.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the work categories for the job picker.
 */
class WorkListCallBack(var activity: EditDataActivity) :SimpleCallBack<String>() {
    override fun onSuccess(response: String?) {
        try {
            //创建一个JSONObject对象
            val jsonObject = JSONObject(response.toString())
            val code = jsonObject.getInt("code")
            if (code == 0) {
                val gson = Gson()
                val workBean = gson.fromJson(response, EditDataWorkBean::class.java)
                // clear empties the old list object before the field is pointed at workBean.data,
                // so any holder of the old list sees it empty.
                activity.workList!!.clear()
                activity.workList=workBean.data
            } else {
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Errors are ignored, so workList keeps whatever it held before and no message appears.
     */
    override fun onError(e: ApiException) {

    }
}
