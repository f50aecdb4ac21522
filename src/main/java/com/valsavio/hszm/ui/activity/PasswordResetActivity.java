/*
 * Resets the password with an SMS code sent to the signed-in user's mobile number. Tapping
 * tvGetNum starts a 60-second countdown on that view and posts request code 2 to the SMS endpoint.
 * The submit button validates the new password and the code, then posts request code 7 to the
 * profile endpoint. setPublicInterfaceData supplies the body for each code, and only a code-7
 * success closes the screen.
 */
package com.valsavio.hszm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.CountDownTimerUtils;
import com.valsavio.hszm.utils.LocalIPResolver;
import com.valsavio.hszm.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class PasswordResetActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.et_password_reset_password)
    PasswordEditText etPasswordResetPassword;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv01)
    View tv01;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv2)
    View tv2;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;

    private PublicInterfaceePresenetr presenetr;

    @Override
    protected int getLayoutId() {
        return R.layout.password_reset_activity;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int id) {
        Map<String, Object> map = new HashMap<>();
        switch (id) {
            case 2:
                // Code 2 sends the phone number from the stored user bean, the fixed type
                // "password" and the device's local IP address.
                map.put("phone", userBean().getMobile());
                map.put("type", "password");
                map.put("ip_address", LocalIPResolver.getIPAddress(getActivity()));
                break;
            case 7:
                // Code 7 sends the new password and the SMS code exactly as typed, without
                // trimming.
                map.put("user_pass", etPasswordResetPassword.getText().toString());
                map.put("verify_code", etCode.getText().toString());

                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String json, int requestCod, int code) {
        // Loading is cleared for every request code, though only the submit path shows it first.
        showComplete();
        switch (requestCod) {

            case 7:
                finish();
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCod, int code) {
        showComplete();
        toast(message);
    }

    /**
     * Both clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.tvGetNum, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetNum:
                settimestart();
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(etPasswordResetPassword.getText().toString())) {
                    toast("请输入新密码");
                    return;
                }
                // The checks run in order: password present, at least 8 characters,
                // Validator.isPassword, code present, code exactly 6 characters. The first failure
                // shows a toast and stops, so a 7-character password such as "abc1234" is rejected
                // here before isPassword is ever called.
                if(etPasswordResetPassword.getText().toString().length()<8){
                    toast("请用字母，数字组合");
                    return;
                }
                if(!Validator.isPassword(etPasswordResetPassword.getText().toString())){
                    toast("请用字母，数字组合");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                if(etCode.getText().toString().length()!=6){
                    toast("验证码错误");
                    return;
                }

                showLoading();
                presenetr.getPostRequest(getActivity(), ServerUrl.set_profile, 7);
                break;
        }
    }

    private void settimestart() {
        // The countdown runs for 60000 ms, ticking every 1000 ms, which is 60 ticks. The SMS
        // request is sent right after the countdown starts, whatever its outcome.
        new CountDownTimerUtils(tvGetNum, 60000L, 1000L).start();
        presenetr.getPostRequest(getActivity(), ServerUrl.sendsms, 2);
    }
}
