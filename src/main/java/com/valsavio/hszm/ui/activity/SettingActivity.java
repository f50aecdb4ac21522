package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.utils.SPUtils;

/**
 * 设置：个人资料、密码、意见反馈、协议、退出登录
 */
public final class SettingActivity extends MyActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        int[] ids = {R.id.sb_setting_data, R.id.sb_setting_password, R.id.sb_setting_forget, R.id.sb_setting_feedback,
                R.id.sb_setting_agreement, R.id.sb_setting_privacy, R.id.btn_setting_exit};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {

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
                startActivity(LoginActivity.class);
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
            default:
                break;
        }
    }
}
