/*
 * Records whether the profiled user is online, and their region, from the status request sent in
 * PersonalDataFragment.initData into the fragment's isOnline and address fields; it touches no
 * views.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import org.json.JSONObject;

class UserOnlineCallback extends SimpleCallBack<String> {
    final PersonalDataFragment fragment;

    UserOnlineCallback(final PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A failure marks the user offline and replaces the 未知 default address with an empty string.
     */
    public void onError(final ApiException ex) {
        this.fragment.isOnline = false;
        this.fragment.address = "";
    }

    public void onSuccess(final String response) {
        // Catching Exception covers malformed JSON and unexpected fields alike; both fields then
        // keep their earlier values.
        try {
            if (new JSONObject(response).getInt("code") == 0) {
                final UserOnlineBean userOnlineBean = new Gson().fromJson(response, UserOnlineBean.class);
                // Only the first entry is read; a missing or empty data list leaves both fields
                // unchanged.
                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                    // Status 2 means offline; any other value, such as 0 or 1, is taken as online.
                    if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                        this.fragment.isOnline = false;
                    } else {
                        this.fragment.isOnline = true;
                    }
                    // Concatenating with an empty string turns a null region into the text "null".
                    this.fragment.address = userOnlineBean.getData().get(0).getRegion() + "";
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
