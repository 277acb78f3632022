// Stand-in for Alipay's PayTask (billing, not rebuilt): payV2 keeps the order string and answers unpaid
// (resultStatus 6001, cancelled) unless a test's own call has set paid (answer 9000). A paid answer
// first sends the backend the payment service's notice that the order (its out_trade_no) is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.tencent.RxRetrofitHttp.EasyHttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PayTask {
    public static boolean paid;
    public static String lastOrder;

    /**
     * The activity is ignored here, while Alipay's PayTask shows its payment screen over it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * showPayLoading is ignored here, while Alipay's shows a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrder = orderInfo;
        if (paid) {
            Request notice = new Request.Builder().url(EasyHttp.baseUrl + "group/pay/notify?" + orderInfo)
                    .post(new FormBody.Builder().build()).build();
            try {
                EasyHttp.client.newCall(notice).execute().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
