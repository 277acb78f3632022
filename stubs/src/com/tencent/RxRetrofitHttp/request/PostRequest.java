// Stand-in for the network module's POST request (see EasyHttp): a JSON body with upJson, else a form.
package com.tencent.RxRetrofitHttp.request;

public class PostRequest extends BaseRequest {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    boolean isPost() {
        return true;
    }
}
