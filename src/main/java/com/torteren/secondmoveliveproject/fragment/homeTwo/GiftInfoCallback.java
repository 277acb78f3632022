/*
 * Handles the response to the gift request sent from PersonalDataFragment.initView and writes the
 * result straight into that fragment's package-visible fields and views. On success it reads the
 * body twice: once as a JSONObject to check the code, and once through Gson into
 * PersonalDataGiftBean. It then builds the profile info lines, fills the detail text views, and
 * refills the fragment's giftListBeans list before notifying giftAdapter, which displays that same
 * list. The fragment's giftAdapter, recy_info and text view fields must already be bound when a
 * response arrives.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.InfoListAdapter;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GiftInfoCallback extends SimpleCallBack<String> {
    final PersonalDataFragment fragment;

    GiftInfoCallback(final PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Any failure from the HTTP layer ends the loading indicator and, when bound, switches the
     * state layout to its error view; the gift list keeps whatever it held.
     */
    public void onError(final ApiException ex) {
        this.fragment.hideLoading();
        if (this.fragment.stateLayout != null) {
            this.fragment.stateLayout.showError();
        }
    }

    public void onSuccess(final String response) {
        // Loading is hidden before the activity check, so the indicator ends even when the result
        // is then ignored.
        this.fragment.hideLoading();
        // Nothing is touched once the fragment has left its activity or the activity is finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            try {
                // Lines for the info list, in the order they are added: ID, sex and age, then each
                // optional field that has a value.
                ArrayList< String > infoList = new ArrayList<>();


                final JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when code is missing; that lands in the catch below
                // and nothing is shown.
                if (jsonObject.getInt("code") == 0) {
                    final Gson gson = new Gson();
                    this.fragment.giftBean = gson.fromJson(response, PersonalDataGiftBean.class);
                    // The gift list is read before the shared list is cleared, and it is added
                    // back with addAll further down. Because the list is replaced rather than
                    // appended to, a repeated response does not double the gifts.
                    final List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = this.fragment.giftBean.getData().getGiftList();
                    this.fragment.giftListBeans.clear();
                    // The ID comes from the host activity's data, not from the gift response, so a
                    // usercode of 1001 gives "ID:1001". The cast requires the host to be
                    // PersonalDetailsActivity.
                    infoList.add("ID:" + ((PersonalDetailsActivity)this.fragment.getActivity()).data.getUsercode());
                    // sex is copied from the activity in onAttach. 1 picks the first label and any
                    // other value picks the second, each followed by the age, so sex 1 with age 25
                    // gives 男·25岁.
                    if (this.fragment.sex == 1) {

                        infoList.add("男·"+this.fragment.giftBean.getData().getAge()+"岁");
                    } else {
                        infoList.add("女·"+this.fragment.giftBean.getData().getAge()+"岁");
                    }
                    // Each field handled like this is added and shown only when it is non-null and
                    // not empty, so a blank field leaves its text view with whatever it held
                    // before.
                    if (this.fragment.giftBean.getData().getXueli() != null && !this.fragment.giftBean.getData().getXueli().equals("")) {
                        this.fragment.tvEducation.setText("学历: " + this.fragment.giftBean.getData().getXueli());
                        infoList.add("学历"+" "+" " + this.fragment.giftBean.getData().getXueli());

                    }
                    if (this.fragment.giftBean.getData().getAddress() != null && !this.fragment.giftBean.getData().getAddress().equals("")) {
                        this.fragment.tvAddress.setText("现居: " + this.fragment.giftBean.getData().getAddress());
                        infoList.add("现居"+" "+" " + this.fragment.giftBean.getData().getAddress());


                    }
                    if (this.fragment.giftBean.getData().getNianshouru() != null && !this.fragment.giftBean.getData().getNianshouru().equals("")) {
                        this.fragment.tvIncome.setText("年收入: " + this.fragment.giftBean.getData().getNianshouru());
                        infoList.add("年收入"+" "+" "+this.fragment.giftBean.getData().getNianshouru());
                    }
                    if (this.fragment.giftBean.getData().getAddress() != null && !this.fragment.giftBean.getData().getAddress().equals("")) {
                        this.fragment.tvAddress.setText("现居: " + this.fragment.giftBean.getData().getAddress());
                    }
                    // This field is checked only for null, so an empty string still produces a
                    // text and a list line.
                    if (this.fragment.giftBean.getData().getXingzuo() != null) {
                        this.fragment.tv_xingzuo.setText("星座：" + this.fragment.giftBean.getData().getXingzuo());
                        infoList.add("星座"+" "+" "+this.fragment.giftBean.getData().getXingzuo());
                    }
                    if (this.fragment.giftBean.getData().getShengao() != null && !this.fragment.giftBean.getData().getShengao().equals("")) {
                        this.fragment.tv_shengao.setText("身高：" + this.fragment.giftBean.getData().getShengao());
                        infoList.add("身高"+" "+" "+this.fragment.giftBean.getData().getShengao());
                    }
                    if (this.fragment.giftBean.getData().getZhiye() != null && !this.fragment.giftBean.getData().getZhiye().equals("")) {
                        this.fragment.tv_zhiye.setText("职业：" + this.fragment.giftBean.getData().getZhiye());
                        infoList.add("职业"+" "+" "+this.fragment.giftBean.getData().getZhiye());

                    }
                    // definition is read from the activity's data and appears only in the list,
                    // never in a text view.
                    if (((PersonalDetailsActivity)this.fragment.getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivity)this.fragment.getActivity()).data.definition)){
                        infoList.add("属性："+((PersonalDetailsActivity)this.fragment.getActivity()).data.definition);
                    }
                    // The account number is shown but not listed; the fragment's copy button reads
                    // it again from giftBean.
                    if (this.fragment.giftBean.getData().getAccountNumber() != null && !this.fragment.giftBean.getData().getAccountNumber().equals("")) {
                        this.fragment.tvAccount.setText("账号：" + this.fragment.giftBean.getData().getAccountNumber());
                    }
                    // A new layout manager and adapter are installed on every successful response,
                    // so the info list is rebuilt from infoList each time.
                    InfoLayoutManager infoLayoutManager  = new InfoLayoutManager(this,this.fragment.getActivity());
                    this.fragment.recy_info.setLayoutManager(infoLayoutManager);
                    InfoListAdapter infoListAdapter = new InfoListAdapter(infoList);
                    this.fragment.recy_info.setAdapter(infoListAdapter);
                    this.fragment.tv_ziliaoOne.setText(this.fragment.giftBean.getData().getAge() + "");

                    this.fragment.giftListBeans.addAll(giftList);
                    this.fragment.giftAdapter.notifyDataSetChanged();
                    // The count is checked after the notify. No gifts makes the state layout
                    // visible with its empty view; otherwise the state layout is hidden so the
                    // gift grid shows.
                    if (this.fragment.giftAdapter.getItemCount() == 0) {
                        if (this.fragment.stateLayout != null) {
                            this.fragment.stateLayout.setVisibility(View.VISIBLE);
                            this.fragment.stateLayout.showEmpty();
                        }
                    } else if (this.fragment.stateLayout != null) {
                        this.fragment.stateLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code shows the server's msg text and leaves the fragment's data
                    // and views unchanged.
                    ToastUtils.showToast(jsonObject.getString("msg"));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
