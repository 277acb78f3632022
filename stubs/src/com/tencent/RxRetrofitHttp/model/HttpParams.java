// Stand-in for the network module's request parameters (see EasyHttp).
package com.tencent.RxRetrofitHttp.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }
}
