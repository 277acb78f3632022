/*
 * Shows another user's profile inside PersonalDetailsActivity: photos, circle card, gift wall,
 * authentication badges and detail fields. onAttach copies the source type, user id and sex from
 * the host activity. initData requests the online status and fills the photos and circle card from
 * the "data" argument. initView builds the gift and auth adapters over the lists held here and
 * then sends the gift and auth requests. Three callback classes in this package receive those
 * responses and write back into the package-visible fields, lists and adapters below, so those
 * names and types are shared with them.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.adapter.PhotoListAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.CommonViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalDataFragment extends BaseFragment {


    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;
    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne; // 年龄
    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;
    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount; // 复制账号
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;

    /**
     * Set only by GiftInfoCallback on a code-0 response and null until then, which the
     * copy-account click relies on.
     */
    PersonalDataGiftBean giftBean;
    BaseRecyclerAdapter giftAdapter;
    BaseRecyclerAdapter authAdapter;
    /**
     * These are the backing lists for giftAdapter and authAdapter. The callbacks clear and refill
     * them in place, so reassigning them would leave the adapters showing the old list.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    List<UserAuth.DataBean> authList = new ArrayList<>();
    private String sourceType;
    private String userId;
    private PhotoListAdapter photoAdapter;
    /**
     * Written by UserOnlineCallback: false when the first status entry is 2 or the request fails,
     * true otherwise. address starts as 未知, becomes the reported region, and becomes an empty
     * string on failure.
     */
    boolean isOnline;
    String address = "未知";
    /**
     * Profile taken from the fragment arguments under "data" in initData, and read again by the
     * circle click.
     */
    public GetOtherUserDataBean.DataBean data;
    /**
     * Copied from the host activity in onAttach; GiftInfoCallback uses 1 for one sex label and any
     * other value for the other.
     */
    public int sex;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only be attached to PersonalDetailsActivity; any
        // other host throws ClassCastException here.
        PersonalDetailsActivity activity = (PersonalDetailsActivity) context;
        sourceType = activity.sourceType;
        userId = activity.userid;
        this.sex = activity.sex;
    }

    @Override
    public final void initData() {
        // userId comes from onAttach, so a null id throws NullPointerException at toString before
        // any request is sent.
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true).timeStamp(true).params(
                "ids", userId.toString()).execute(new UserOnlineCallback(this));

        // The arguments must carry a "data" entry; with no arguments or a null entry, the lines
        // below throw.
        data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())) {
            // xingxiang is split on commas, so "a.jpg,b.jpg" yields two photos in a horizontal
            // row. When it is empty, no adapter is set and the row stays empty.
            String[] split = data.getXingxiang().split(",");
            photoAdapter = new PhotoListAdapter(requireActivity(), new ArrayList<>(Arrays.asList(split)));
            // isVip is true unless the current user's VIP flag is exactly "0". TextUtils.equals
            // treats null as unequal to "0", so a null flag also sets isVip.
            photoAdapter.isVip = !TextUtils.equals(UserInfoUtils.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(), "0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            rvPhoto.setAdapter(photoAdapter);
        }

        // An empty minGroupId hides the circle card. Otherwise the card shows the post count
        // (trendsNum 12 gives 12条帖子), the circle name and the cover.
        if (TextUtils.isEmpty(data.minGroupId)) {
            clCircle.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            ImageLoader.INSTANCE.loadImage(data.groupHeads, ivCircleCover);
        }

    }


    @Override
    public final void initView() {
        // 礼物
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // This adapter reads giftListBeans directly; GiftInfoCallback refills that list and calls
        // notifyDataSetChanged.
        giftAdapter = new BaseRecyclerAdapter(getActivity(), giftListBeans) {
            @Override
            public void onBind(CommonViewHolder holder, int position) {
                ImageView iv = holder.getImageView(R.id.iv_giftView);
                TextView tv = holder.getTextView(R.id.tv_giftNum);
                ImageLoader2.loadImage(PersonalDataFragment.this.getActivity(), giftListBeans.get(position).getPicture() + "", iv);
                // The count is prefixed with x, so a giftnum of 3 shows x3.
                tv.setText("x" + giftListBeans.get(position).getGiftnum());
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.recy_liwu_item;
            }
        };
        recyc_liwu_view.setAdapter(giftAdapter);
        // 验证
        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Badges four per row, fed by UserAuthCallback through authList.
        authAdapter = new BaseRecyclerAdapter(getActivity(), authList) {
            @Override
            public void onBind(CommonViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 loads the logo; any other status loads the black logo.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoader2.loadIcon(PersonalDataFragment.this.getActivity(), authList.get(position).getLogo(), holder.getImageView(R.id.ivIcon));
                } else {
                    ImageLoader2.loadIcon(PersonalDataFragment.this.getActivity(), authList.get(position).getBlackLogo(), holder.getImageView(R.id.ivIcon));
                }
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_user_auth_layout;
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        // sourceType "self" sends the id from userDataBean, and any other value sends the id
        // copied from the activity. A null sourceType sends the request with no userid at all.
        HttpParams params = new HttpParams();
        if (sourceType != null) {
            if (sourceType.equals("self")) {
                params.put("userid", "" + userDataBean.userId);
            } else {
                params.put("userid", "" + userId);
            }
        }

        // Both adapters are created above before these requests go out, since their callbacks
        // notify them.
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang).params(params).accessToken(true).timeStamp(true).execute(new GiftInfoCallback(this));
        // The id is chosen the same way as above, but under the key userId, and this request is
        // sent without accessToken or timeStamp.
        HttpParams authParams = new HttpParams();
        if (sourceType != null) {
            if (sourceType.equals("self")) {
                authParams.put("userId", "" + userDataBean.userId);
            } else {
                authParams.put("userId", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS).params(authParams).execute(new UserAuthCallback(this));
        // giftBean is set only by GiftInfoCallback after a response with code 0; until then a tap
        // copies nothing.
        tvCopyAccount.setOnClickListener(v -> {
            if (giftBean == null) return;
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(giftBean.getData().getAccountNumber());
            ToastUtils.showToast("账号已复制");
        });

        // isJoin 1 starts GroupJoinActivity through the activity with request code 10, so its
        // result arrives in the activity's onActivityResult rather than this fragment's.
        clCircle.setOnClickListener(v ->{
            if (data.isJoin==1){
              requireActivity().startActivityForResult(new Intent(requireActivity(), GroupJoinActivity.class).putExtra("circle_id",data.minGroupId),10);
            }else {
                // Any other isJoin value opens the circle detail directly from the fragment.
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id",data.minGroupId));

            }
        });
    }
}
