/*
 * Collects a six-digit SMS verification code for the phone number passed in the "phone" extra and
 * returns it to the caller. Opening the screen starts a 60-second countdown on tvGetNum and posts
 * the send-SMS request (action 2) with the phone and the local IP address. Tapping the countdown
 * text repeats both steps. The code input view reports through onInput and onComplete, which keep
 * code current, and the confirm button checks code before finishing with RESULT_OK and the code
 * under "Code".
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.CountDownTimerUtils;
import com.valsavio.hszm.utils.LocalIPResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码
 */
public class AuthCodeActivity extends MyActivity implements PublicInterfaceView, VerificationCodeInputView.OnInputListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phcone_title)
    TextView tvPhconeTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;
    @BindView(R.id.verification_code_view)
    VerificationCodeInputView vcivCode;
    private String phone;
    /**
     * Holds the last completed entry; any new input resets it to empty, so only a finished
     * six-digit entry passes the checks.
     */
    private String code;
    private PublicInterfaceePresenetr presenetr;
    private CountDownTimerUtils countDownTimerUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        presenetr = new PublicInterfaceePresenetr(this);
        settimestart();
        vcivCode.setOnInputListener(this);
        // Masks digits 4 to 7, so 12345678901 shows as 123****8901. The phone needs at least seven
        // characters, or substring throws.
        tvPhone.setText(phone.substring(0,3)+"****"+phone.substring(7,phone.length()));
    }

    private void settimestart() {
        // Counts down 60000 ms in 1000 ms ticks on tvGetNum, and the SMS request is posted right
        // after the countdown starts.
        countDownTimerUtils = new CountDownTimerUtils(tvGetNum,60000,1000);
        countDownTimerUtils.start();
        presenetr.getPostRequest(getActivity(),ServerUrl.sendsms,2);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so it stops ticking and updating tvGetNum once the
        // screen is gone.
        countDownTimerUtils.cancel();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_get_code, R.id.tvGetNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // An empty code and a code of the wrong length each show a toast and keep the
                // screen open.
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (code.length()!=6){
                    toast("请输入正确的验证码");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Code",code);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvGetNum:
                settimestart();
                break;
        }
    }


    @Override
    public Map<String, Object> setPublicInterfaceData(int actionType) {
        Map<String,Object> map=new HashMap<>();
        switch (actionType){
            case 2:
                map.put("phone",phone);
                map.put("ip_address",LocalIPResolver.getIPAddress(getActivity()));
                return map;
        }
        // Only code 2 has parameters; any other code returns null.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int actionType, int code) {

    }

    @Override
    public void onPublicInterfaceError(String data, int actionType, int code) {

    }

    @Override
    public void onInput() {
        code = "";
    }

    @Override
    public void onComplete(String content) {
        code = content;
    }
}
