// Stand-in for the network module's request builder (see EasyHttp).
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest {
    private final String url;
    private final HttpParams params = new HttpParams();
    private String json;
    private boolean accessToken;
    private boolean timeStamp;

    BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest params(HttpParams params) {
        this.params.map.putAll(params.map);
        return this;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public BaseRequest accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public BaseRequest timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    abstract boolean isPost();

    public <T> void execute(SimpleCallBack<T> callBack) {
        if (timeStamp) params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        HttpUrl.Builder httpUrl = HttpUrl.get(EasyHttp.baseUrl).newBuilder().addPathSegments(url);
        Request.Builder request = new Request.Builder();
        if (isPost() && json != null) {
            request.post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
        } else if (isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.map.entrySet()) form.add(e.getKey(), e.getValue());
            request.post(form.build());
        }
        if (!isPost() || json != null) {
            for (Map.Entry<String, String> e : params.map.entrySet()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        String token = accessToken && EasyHttp.context != null ? SharedPreferencesUtils.getString(EasyHttp.context, "token") : null;
        if (token != null) request.header("token", token);
        Handler main = new Handler(Looper.getMainLooper());
        EasyHttp.client.newCall(request.url(httpUrl.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(-1, e.getMessage())));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int status = response.code();
                response.close();
                main.post(() -> {
                    if (status == 200) callBack.onSuccess((T) body);
                    else callBack.onError(new ApiException(status, body));
                });
            }
        });
    }
}
