// Stand-in for the network module's error (see EasyHttp): the HTTP status (-1 with no answer) and text.
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
