/*
 * At process start, initialises the EasyHttp client with the application and gives ToastUtils the
 * application context for later toasts.
 */
package com.torteren.secondmoveliveproject

import android.app.Application
import com.tencent.RxRetrofitHttp.EasyHttp
import com.torteren.secondmoveliveproject.utils.ToastUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        EasyHttp.init(this)
        ToastUtils.context = this
    }
}
