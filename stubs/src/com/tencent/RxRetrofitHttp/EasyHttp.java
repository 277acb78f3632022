// Stand-in for the app's network module (com.tencent.RxRetrofitHttp), which no registry serves:
// only the members the app calls, doing real HTTP through OkHttp against a base URL taken from the
// setting "easyhttp.baseUrl" (loopback by default), with results delivered on the main thread.
package com.tencent.RxRetrofitHttp;

import android.app.Application;
import android.content.Context;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import okhttp3.OkHttpClient;

public class EasyHttp {
    public static String baseUrl = System.getProperty("easyhttp.baseUrl", "http://127.0.0.1:8080/");
    public static final OkHttpClient client = new OkHttpClient();
    public static Context context;

    public static void init(Application app) {
        context = app;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
