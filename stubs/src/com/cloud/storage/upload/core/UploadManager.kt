// Stand-in for the cloud-storage upload SDK, which can't be had here: the file goes to the stub
// server's "upload" endpoint (under the network module's base URL), which stores it and answers the
// URL that serves it. Answers arrive on the main thread; an unreadable file answers failure().
package com.cloud.storage.upload.core

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.tencent.RxRetrofitHttp.EasyHttp
import com.torteren.secondmoveliveproject.utils.upload.BaseUploadCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

class UploadManager {
    interface UploadListener {
        fun progress(progress: Int)
        fun success(url: String)
        fun failure()
    }

    fun initClient(callback: BaseUploadCallback) = callback.initSucess()

    fun uploadFile(dir: String, path: String, listener: UploadListener) {
        val main = Handler(Looper.getMainLooper())
        val file = File(path)
        if (!file.canRead()) return listener.failure()
        val url = (EasyHttp.baseUrl + "upload").toHttpUrl().newBuilder().addQueryParameter("name", dir + file.name).build()
        EasyHttp.client.newCall(Request.Builder().url(url).post(file.asRequestBody()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.failure() }
            }

            override fun onResponse(call: Call, response: Response) {
                val data = JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString
                main.post {
                    listener.progress(100)
                    listener.success(data)
                }
            }
        })
    }

    companion object {
        private val instance = UploadManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
