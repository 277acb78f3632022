// Stand-in for the IM UIKit's toast helper, which can't be had here: a long Android toast.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.RxRetrofitHttp.EasyHttp;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(EasyHttp.context, message, Toast.LENGTH_LONG).show();
    }
}
