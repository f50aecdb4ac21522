/*
 * Base activity for the app's screens, built on BaseActivity. After the layout is set, it binds
 * views, applies the status-bar style, and connects the first TitleBar in the content view to its
 * click handlers. It also offers toasts, verbose logging and a loading indicator through one
 * StatusManager per activity. It reads and writes the logged-in user as Gson JSON under the
 * SharedPreferences key "UserBean".
 */
package com.valsavio.hszm.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.other.StatusManager;
import com.valsavio.hszm.utils.SPUtils;

/**
 * 项目中的 Activity 基类：设置布局后绑定 ButterKnife，再 initView、initData
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    /** 加载中对话框 */
    private final StatusManager mStatusManager = new StatusManager();
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Must come after super.initLayout, because ButterKnife looks up views in the layout that
        // call installs.
        ButterKnife.bind(this);
        // 沉浸式状态栏，标题栏留出状态栏的高度
        getStatusBarConfig().init();
        // Only the activity's own content view is searched. Without a TitleBar there, the listener
        // and the status-bar padding are skipped.
        TitleBar titleBar = findTitleBar(findViewById(Window.ID_ANDROID_CONTENT));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    /**
     * Searches depth-first in child order, checking each child before its descendants. The first
     * match wins, so a bar nested in the first child beats one that is the second child.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 状态栏配置（默认黑色字体）
     */
    public ImmersionBar getStatusBarConfig() {
        // Created on the first call and then cached, so overriding this method changes what
        // initLayout applies.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    /**
     * 标题栏左边被点击：返回
     */
    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void log(Object object) {
        Log.v(getClass().getSimpleName(), String.valueOf(object));
    }

    public void showLoading() {
        mStatusManager.showLoading(this);
    }

    public void showComplete() {
        mStatusManager.showComplete();
    }

    /**
     * 当前登录的用户（每次从 SP "UserBean" 读取），未登录时为 null
     */
    public UserBean userBean() {
        // Parses the stored JSON again on every call. Edits to the returned object are lost unless
        // passed to SaveUserBean, and a logout that blanks the key shows up at once.
        return GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);
    }

    /**
     * 保存登录的用户
     */
    public void SaveUserBean(UserBean userBean) {
        // Overwrites the whole stored JSON with the given object.
        SPUtils.putString("UserBean", new Gson().toJson(userBean));
    }
}
