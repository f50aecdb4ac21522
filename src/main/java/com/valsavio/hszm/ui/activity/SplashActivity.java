/*
 * Launch screen that routes the user onward. When the stored "agreement" flag is "1" it moves on
 * at once; otherwise it shows a non-cancelable AgreementDialog whose onCancel callback stores the
 * flag and then moves on. gotoNext opens the login page or the home page depending on whether a
 * stored Authorization token exists, and finishes the splash either way.
 */
package com.valsavio.hszm.ui.activity;

import android.text.TextUtils;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.ui.dialog.AgreementDialog;
import com.valsavio.hszm.utils.SPUtils;

/**
 * 启动页：第一次打开先同意用户协议和隐私政策，已登录进首页，否则进登录页
 */
public final class SplashActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Only the exact string "1" counts; a missing value defaults to "" and the dialog is
        // shown.
        if ("1".equals(SPUtils.getString("agreement", ""))) {
            gotoNext();
        } else {
            // 不同意时对话框自己退出应用
            new AgreementDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setListener(new AgreementDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // The flag is saved before navigating, so the dialog is not shown on
                            // later launches.
                            SPUtils.putString("agreement", "1");
                            dialog.dismiss();
                            gotoNext();
                        }
                    })
                    .show();
        }
    }

    private void gotoNext() {
        if (TextUtils.isEmpty(SPUtils.getString("Authorization", ""))) {
            startActivityFinish(LoginActivity.class);
        } else {
            startActivityFinish(HomeActivity.class);
        }
    }
}
