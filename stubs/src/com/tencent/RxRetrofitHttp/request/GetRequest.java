// Stand-in for the network module's GET request (see EasyHttp).
package com.tencent.RxRetrofitHttp.request;

public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    boolean isPost() {
        return false;
    }
}
