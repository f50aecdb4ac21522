/*
 * Lets the user either set a first password or change an existing one, chosen by the integer "id"
 * extra read in initView. The button checks the two password fields and then posts to the profile
 * endpoint with request code 7. That same code is the case setPublicInterfaceData builds a body
 * for and the case onPublicInterfaceSuccess handles. Setting a password just closes the screen,
 * while changing one signs the user out.
 */
package com.valsavio.hszm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.et_password_reset_password1)
    PasswordEditText etPasswordResetPassword1;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password_reset_password2)
    PasswordEditText etPasswordResetPassword2;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Taken from the launching intent, where a missing extra gives 0, so any value other than 1 is
     * treated as a password change.
     */
    int id;//0更改密码
    // 1设置密码


    @Override
    protected int getLayoutId() { return R.layout.activity_password; }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        id = getIntent().getIntExtra("id", 0);
        if (id == 1) {
            TitleBar.setTitle("设置密码");
        } else {
            // In change mode the first field holds the old password and the second the new one.
            etPasswordResetPassword1.setHint("请输入原始密码");
            etPasswordResetPassword2.setHint("请输入新密码");
            TitleBar.setTitle("修改密码");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_get_code)
    public void onViewClicked() {
        // Both fields must be non-empty in either mode before any request is made.
        if (TextUtils.isEmpty(etPasswordResetPassword1.getText().toString()) || TextUtils.isEmpty(etPasswordResetPassword2.getText().toString())) {
            toast("请输入密码");
            return;
        }

        // Only set mode compares the fields, since they hold a password and its confirmation; in
        // change mode they are old and new and are expected to differ.
        if (id == 1) {
            if (!etPasswordResetPassword1.getText().toString().equals(etPasswordResetPassword2.getText().toString())) {
                toast(R.string.common_password_input_unlike);
                return;
            }
        }
        presenetr.getPostRequest(getActivity(),  ServerUrl.set_profile, 7);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {
        Map<String, Object> map = new HashMap<>();
        switch (flag) {
            case 7:
                // Set mode sends just the first field, which matches the second after the click
                // check; change mode sends the first as old_pass and the second as user_pass.
                if (this.id == 1) {
                    map.put("user_pass", etPasswordResetPassword1.getText().toString());
                } else {
                    map.put("old_pass", etPasswordResetPassword1.getText().toString());
                    map.put("user_pass", etPasswordResetPassword2.getText().toString());

                }
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String json, int requestCod, int code) {
        switch (requestCod) {
            case 7:
                if (this.id == 1) {
                    finish();
                } else {
                    // The saved token and user record are blanked, and every activity except
                    // LoginActivity is finished before login starts again.
                    SPUtils.putString("Authorization", "");
                    SPUtils.putString("UserBean", "");
                    ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCod, int code) {
        toast(message);
    }
}
