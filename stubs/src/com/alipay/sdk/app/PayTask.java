// Stand-in for Alipay's PayTask (billing, not rebuilt): payV2 keeps the order string and answers unpaid
// (resultStatus 6001, cancelled) unless a test's own call has set paid (answer 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static boolean paid;
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
