/*
 * Base fragment that inflates getLayoutId and binds ButterKnife views. Once the view exists, it
 * runs initView and then initData. It also forwards loading calls to the host activity.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    public UserDataBean userDataBean = new UserDataBean();

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation each time the view is created and needs a stored signed-in user.
        // Only userId is filled; every other field stays null.
        userDataBean.userId = UserInfoUtils.getUserInfo(requireContext()).getData().id;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens here, before onViewCreated, so initView can already use the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        initData();
    }

    public void showLoading() {
        ((BaseActivityNew) requireActivity()).showLoading("");
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivityNew) ((BaseActivityNew) getActivity()).hideLoading();
    }
}
