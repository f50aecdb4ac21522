/*
 * Base fragment that inflates its layout once, binds ButterKnife to it and calls initView, then
 * calls initData only the first time the fragment is both resumed and visible to the user.
 * Visibility is checked from two directions, onResume and setUserVisibleHint, and a flag makes the
 * load run once per instance. Loading dialogs and user data are forwarded to the host activity
 * captured on attach.
 */
package com.valsavio.hszm.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valsavio.hszm.bean.UserBean;

/**
 * 项目中的懒加载 Fragment 基类：创建布局时绑定 ButterKnife 并 initView，第一次对用户可见时 initData
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment {

    private A mActivity;
    private View mRootView;
    /** 是否已经加载过数据 */
    private boolean isLazyLoad;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Generics are erased, so this cast only checks for MyActivity and throws
        // ClassCastException during attach if the host is not one.
        mActivity = (A) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view re-creation; a reused view is first removed from its
        // old parent, since a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
            initView();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already visible when it resumes; setUserVisibleHint covers one
        // that becomes visible while already resumed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLazyLoad) {
            isLazyLoad = true;
            initData();
        }
    }

    /**
     * 布局的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据（第一次可见时）
     */
    protected abstract void initData();

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void log(Object object) {
        Log.v(getClass().getSimpleName(), String.valueOf(object));
    }

    public void showLoading() {
        // These forwarders use the activity stored in onAttach, so calling them before attach
        // throws NullPointerException.
        mActivity.showLoading();
    }

    public void showComplete() {
        mActivity.showComplete();
    }

    public UserBean userBean() {
        return mActivity.userBean();
    }

    public void SaveUserBean(UserBean userBean) {
        mActivity.SaveUserBean(userBean);
    }
}
