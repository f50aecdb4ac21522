/*
 * Profile screen that shows the signed-in user's avatar, name, signature, gender icon and counts,
 * above a tabbed pager of pages built from DataAssemblyUtils. The profile is fetched as request
 * type 4 from initData, on every onResume once the presenter exists, and on pull-to-refresh.
 * onPublicInterfaceSuccess saves the parsed user, hands a UserModel to UserModelManager and fills
 * the header. The header rows open the follow, fan, collect, liked and settings screens.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.CollectActivity;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.SettingActivity;
import com.valsavio.hszm.ui.activity.WatchListActivity;
import com.valsavio.hszm.ui.adapter.MyPagerAdapter;
import com.valsavio.hszm.utils.DataAssemblyUtils;
import com.valsavio.hszm.utils.FileUtils;
import com.valsavio.hszm.utils.TextDrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView, OnRefreshListener {
    ProductionFragment productionFragment;
    @BindView(R.id.tv_set)
    ImageView tvSet;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.ViewPager)
    NoScrollViewPager ViewPager;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_Like)
    TextView tvLike;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.li_attention)
    LinearLayout liAttention;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.cl_message)
    ConstraintLayout clMessage;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    private MyPagerAdapter mAdapter;
    /**
     * initView replaces this list with DataAssemblyUtils.getMy(); its order decides which fragment
     * getItem(0) returns in onRefresh.
     */
    private List<Fragment> mFagments = new ArrayList<>();
    private PublicInterfaceePresenetr presenetr;
    UserBean userBean;
    List<CategoriesBean> categoriesBeans;


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        SmartRefreshLayout.setOnRefreshListener(this);
        ImmersionBar.setTitleBar(getActivity(), clMessage);
        categoriesBeans = DataAssemblyUtils.getMytitle();
        mFagments = DataAssemblyUtils.getMy();
        mAdapter = new MyPagerAdapter(mFagments, categoriesBeans, getChildFragmentManager());
        ViewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(ViewPager);

        // onResume skips its request while this field is still null.
        presenetr = new PublicInterfaceePresenetr(MyFragment.this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initView has created the presenter, resuming sends nothing; after that, every
        // resume fetches the profile again.
        if (presenetr != null) {
            presenetr.getPostRequest(getActivity(), ServerUrl.info,4);
        }

    }

    @Override
    protected void initData() {
        presenetr.getPostRequest(getActivity(), ServerUrl.info,4);

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        // Returns null for every type, request 4 included, so this fragment supplies no
        // parameters.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int requset, int code) {
        switch (requset){
            case 4:
                // Stops the pull-to-refresh spinner whether or not a refresh started this request.
                SmartRefreshLayout.finishRefresh();
                userBean = GsonUtils.getPerson(result,UserBean.class);
                // The user is saved first. The UserModel below then takes id, nickname and avatar
                // through userBean(), and room number and signature straight from the parsed
                // object.
                SaveUserBean(userBean);
                // Concatenation turns the id into the String that userId holds.
                String userId = ""+userBean().getId();
                UserModel userModel = new UserModel();
                userModel.userId = userId;
                userModel.userName = userBean().getUser_nickname();
                userModel.userAvatar =userBean().getAvatar();
                userModel.room_number = userBean.getRoom_number();
                userModel.userSig = userBean.getUsersig();
                // The UserModel built from this profile replaces the one held by UserModelManager.
                UserModelManager.getInstance().setUserModel(userModel);
                // A null or empty avatar shows the default head image instead; both images are
                // loaded as a circle.
                if (TextUtils.isEmpty(userBean.getAvatar())) {
                    ImageLoader.with(getContext()).load(R.mipmap.toux).circle().into(ivHeadPortrait);
                } else {
                    ImageLoader.with(getContext()).load(userBean.getAvatar()).circle().into(ivHeadPortrait);
                }
                // An empty nickname shows FileUtils.getRandomString2(10) instead.
                if (TextUtils.isEmpty(userBean.getUser_nickname())) {
                    tvName.setText(FileUtils.getRandomString2(10));
                } else {
                    tvName.setText(userBean.getUser_nickname());
                }
                tvLabel.setText(userBean.getSign());
                // Sex 1 and 2 each set a right-hand icon; any other value leaves the name's
                // drawable as it was.
                if (userBean().getSex() == 1) {
                    TextDrawableUtils.setRightDrawable(tvName, R.mipmap.male);
                } else if (userBean.getSex() == 2) {
                    TextDrawableUtils.setRightDrawable(tvName, R.mipmap.she);
                }
                // Concatenating with "" turns each count into text before setText.
                tvAttention.setText("" + userBean.getFollow_num());
                tvFan.setText("" + userBean.getFans_num());
                tvLike.setText("" + userBean.getLiked_num());
                tvCollect.setText("" + userBean.getFavority_num());
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String result, int requset, int code) {
        // Stops the spinner on any failed request so that it does not stay open.
        SmartRefreshLayout.finishRefresh();
    }
    @OnClick({R.id.li_attention, R.id.ll_collect, R.id.ll_fans, R.id.ll_like, R.id.tv_set})
    public void onViewClicked(View view) {
        // The follow row opens WatchListActivity with type 2 and the fan row with type 1. The
        // liked and collected rows both open CollectActivity and differ only in the name extra.
        switch (view.getId()) {
            case R.id.li_attention:
                startActivity(new Intent(getContext(), WatchListActivity.class).putExtra("type",2));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getContext(), CollectActivity.class).putExtra("name", "收藏"));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(getContext(), WatchListActivity.class).putExtra("type",1));
                break;
            case R.id.ll_like:
                startActivity(new Intent(getContext(), CollectActivity.class).putExtra("name","赞过"));
                break;
            case R.id.tv_set:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Fetches the profile again and asks page 0 of the pager to reload. That page must be a
        // ProductionFragment, or the cast throws ClassCastException.
        initData();
        productionFragment = (ProductionFragment) mAdapter.getItem(0);
        productionFragment.setdata();

    }
}
