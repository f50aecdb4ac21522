/*
 * Settings screen in which seven views share one click handler to open the profile, password,
 * reset, feedback and two web pages, or to log out. Each time the screen resumes it asks the
 * presenter for the user's info (request type 4) and stores the returned UserBean, so the password
 * entry opens in set or change mode according to fresh data. Logging out blanks the stored token
 * and user, which also sends SplashActivity to LoginActivity on the next launch.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.SPUtils;

import java.util.Map;

/**
 * 设置：个人资料、密码、意见反馈、协议、退出登录
 */
public final class SettingActivity extends MyActivity implements View.OnClickListener, PublicInterfaceView {

    private PublicInterfaceePresenetr presenetr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        int[] ids = {R.id.sb_setting_data, R.id.sb_setting_password, R.id.sb_setting_forget, R.id.sb_setting_feedback,
                R.id.sb_setting_agreement, R.id.sb_setting_privacy, R.id.btn_setting_exit};
        for (int id : ids) {
            // Every listed id must exist in activity_setting; otherwise findViewById returns null
            // and this line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // onResume uses this presenter, so it must be created before the first resume.
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新用户信息：设置密码回来后，密码一栏按新的 has_password 打开
        presenetr.getPostRequest(getActivity(), ServerUrl.info, 4);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int type, int code) {
        // 退出登录后（本页已关闭）到的回答不再写回用户
        if (!isFinishing()) {
            // Parses the response into a UserBean and saves it through SaveUserBean; this is the
            // data the password entry later reads through userBean().
            SaveUserBean(GsonUtils.getPerson(data, UserBean.class));
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int type, int code) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_data:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.sb_setting_password:
                // 1设置密码 2修改密码
                startActivity(new Intent(getActivity(), PasswordActivity.class).putExtra("id", userBean().getHas_password() == 1 ? 2 : 1));
                break;
            case R.id.sb_setting_forget:
                startActivity(PasswordResetActivity.class);
                break;
            case R.id.sb_setting_feedback:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.sb_setting_agreement:
                WebActivity.start(getActivity(), ServerUrl.protocol);
                break;
            case R.id.sb_setting_privacy:
                WebActivity.start(getActivity(), ServerUrl.privacy);
                break;
            case R.id.btn_setting_exit:
                // 退出登录
                SPUtils.putString("Authorization", "");
                SPUtils.putString("UserBean", "");
                // Login is started first, then ActivityStackManager finishes the open activities,
                // given LoginActivity.class as its argument.
                startActivity(LoginActivity.class);
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
            default:
                break;
        }
    }
}
