/*
 * Receives the authentication status list requested in PersonalDataFragment.initView, refills the
 * fragment's authList with it, and notifies authAdapter, which displays that same list.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

class UserAuthCallback extends SimpleCallBack<String> {
    final PersonalDataFragment fragment;

    UserAuthCallback(final PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A failed request leaves the badges as they were.
     */
    public void onError(final ApiException ex) {
    }

    public void onSuccess(final String response) {
        try {
            // optInt returns 0 when code is absent or not a number, so such a body is still parsed
            // as a success.
            if (new JSONObject(response).optInt("code") == 0) {
                final UserAuth userAuth = new Gson().fromJson(response, UserAuth.class);
                // Clearing and refilling keeps the list object the adapter already holds.
                this.fragment.authList.clear();
                this.fragment.authList.addAll(userAuth.getData());
                this.fragment.authAdapter.notifyDataSetChanged();
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
}
