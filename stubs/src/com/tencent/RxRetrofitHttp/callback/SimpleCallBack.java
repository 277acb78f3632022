// Stand-in for the network module's callback (see EasyHttp): the raw response body, on the main thread.
package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

public abstract class SimpleCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
