/*
 * Logs in with phone and password, or through QQ, WeChat or Weibo authorization via UmengClient,
 * with a fallback that binds a phone number to a third-party account. Each request carries a
 * numeric code: 47 for password login, 1 for third-party auth, 3 for phone binding, 5 for SMS-code
 * login and 4 for user info. Codes 1, 3 and 47 store the returned access token and then request
 * code 4. That result is saved and copied into UserModelManager, after which the activity stack is
 * cleared and HomeActivity opens. A code-1 error asking for a phone binding switches the screen
 * into bind mode.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.umeng.Platform;
import com.valsavio.hszm.umeng.UmengClient;
import com.valsavio.hszm.umeng.UmengLogin;
import com.valsavio.hszm.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordToLoginActivity extends MyActivity implements PublicInterfaceView, UmengLogin.OnLoginListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Password)
    TextView tvPassword;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.et_password_reset_password)
    PasswordEditText etPasswordResetPassword;
    @BindView(R.id.et_phone)
    RegexEditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.ck_accept)
    CheckBox ckAccept;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.Third_party_Login)
    TextView ThirdPartyLogin;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.ll_Third_party_Login)
    ConstraintLayout llThirdPartyLogin;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Filled from the "Code" extra returned by AuthCodeActivity and sent with request code 3.
     */
    private String verify_code;//验证码
    AccessTokenBean accessTokenBean;
    UserBean userBean;
    /**
     * Set in onSucceed from the platform: WeChat 1, QQ 2, Weibo 3. A value of 0 means no
     * third-party login is pending, and a code-1 error other than the binding prompt resets it to
     * 0.
     */
    private int type;//1为微信2为QQ
    /**
     * Holds the account from the last successful authorization. Codes 1 and 3 read its id, and
     * code 3 also sends the whole object as JSON in attr.
     */
    UmengLogin.LoginData loginData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_to_login;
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

    @OnClick({R.id.btn_get_code, R.id.iv_qq, R.id.tv_Password, R.id.iv_weibo, R.id.weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The title text doubles as the mode flag. Once onPublicInterfaceError has set the
                // bind title, this button opens AuthCodeActivity instead of logging in with a
                // password.
                if (tvTitle.getText().toString().equals("绑定手机号")) {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        toast("请输入手机号");
                        return;
                    }
                    // Spaces are stripped before the phone is passed on, so "138 0000 0000" is
                    // sent as "13800000000".
                    startActivityForResult(new Intent(getActivity(), AuthCodeActivity.class).putExtra("phone", etPhone.getText().toString().replaceAll(" ", "")), new BaseActivity.ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK && data != null) {
                                verify_code = data.getStringExtra("Code");
                                showLoading();
                                log("login=========00000000");
                                // If a platform type is recorded, the phone is bound to that
                                // account; with type 0 the returned code is used for an SMS login
                                // instead.
                                if (type != 0)
                                    presenetr.getPostRequest(getActivity(), ServerUrl.bind_third_auth, 3);//手机号绑定
                                else
                                    presenetr.getPostRequest(getActivity(), ServerUrl.login_by_phoneo, 5);//验证码登录
                            }
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordResetPassword.getText().toString())) {
                    toast("请输入密码");
                    return;
                }
                // The length is counted after removing spaces, so formatted input with 11 digits
                // passes, while 10 or 12 digits are rejected.
                if (etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                //判断是否勾选协议
                if (!ckAccept.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                showLoading();
                presenetr.getPostRequest(getActivity(), ServerUrl.login_by_pass, 47);
                break;
            case R.id.iv_qq:
                setthirdparty(Platform.QQ, "请安装QQ");
                break;
            case R.id.weixin:
                setthirdparty(Platform.WECHAT, "请安装微信");
                break;
            case R.id.iv_weibo:
                setthirdparty(Platform.SINA, "请安装微博");
                break;
            case R.id.tv_Password:
                finish();
                break;
        }
    }

    /**
     * Shared by the three platform buttons. It requires the agreement box, then checks that the
     * platform app is installed, and only then starts authorization with this activity as the
     * listener, which leads to onSucceed.
     */
    private void setthirdparty(Platform platform, String notInstalledHint) {//第三方登录
        //判断是否勾选协议
        if (!ckAccept.isChecked()) {
            toast("请勾选协议");
            return;
        }
        if (!UmengClient.isAppInstalled(this, platform)) {
            toast(notInstalledHint);
            return;
        }
        UmengClient.login(this, platform, this); //授权登录以及获取用户信息 微信/QQ
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int id) {
        Map<String, Object> map = new HashMap<>();
        switch (id) {
            case 1:

                // Code 1 identifies the third-party account by platform type and open id, so it
                // depends on loginData set in onSucceed.
                map.put("type", type);
                map.put("open_id", loginData.getId());
                break;
            case 3:
                map.put("type", type);
                map.put("phone", etPhone.getText().toString().replaceAll(" ", ""));
                map.put("attr", new Gson().toJson(loginData));
                map.put("open_id", loginData.getId());
                map.put("verify_code", verify_code);
                break;
            case 47:
                //登陆
                map.put("phone", etPhone.getText().toString().replaceAll(" ", ""));
                map.put("user_pass", etPasswordResetPassword.getText().toString());
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String json, int requestCod,int code) {
        switch (requestCod) {
            //登陆
            case 1:
            case 47:
            case 3:
                log("login=========111111111111");
                // All three login paths return an access token, which is stored under
                // "Authorization" before the user info request with code 4 is sent.
                accessTokenBean = GsonUtils.getPerson(json, AccessTokenBean.class);
                log("login=========111111111111=====getAccess_token");

                SPUtils.putString("Authorization", accessTokenBean.getAccess_token());

                presenetr.getPostRequest(getActivity(), ServerUrl.info, 4);
                break;
            case 4:

                userBean = GsonUtils.getPerson(json, UserBean.class);
                SaveUserBean(userBean);
                // The numeric id becomes a string by concatenation, so 42 becomes "42", to fill
                // UserModel's userId.
                String userId = "" + userBean().getId();
                UserModel model = new UserModel();
                model.userId = userId;
                model.userName = userBean().getUser_nickname();
                model.userAvatar = userBean().getAvatar();
                model.room_number = userBean.getRoom_number();
                model.userSig = userBean.getUsersig();
                UserModelManager.getInstance().setUserModel(model);
                // Every activity is finished before HomeActivity starts, so home is the only
                // screen left after login.
                ActivityStackManager.getInstance().finishAllActivities();
                startActivity(HomeActivity.class);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCod, int statu) {
        showComplete();

        log("login======onPublicInterfaceError===33333333333===========" + requestCod + "=========" + statu + "========" + message);
        // Only third-party auth errors get special handling; every other request code just shows
        // the message.
        if (requestCod != 1) {
            toast(message);

        } else {
            // An exact match on the message decides bind mode. The type set in onSucceed is kept,
            // so the later bind request knows which platform to use.
            if (message.equals("请绑定手机号")) {
                tvTitle.setText("绑定手机号");
                llThirdPartyLogin.setVisibility(View.GONE);
                tvPassword.setVisibility(View.GONE);
                etPasswordResetPassword.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            } else {
                type = 0;
                toast(message);
            }
        }
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData user) {
        log("登录=========" + new Gson().toJson(user));
        this.loginData = user;
        switch (platform) {
            case QQ:
                type = 2;
                break;
            case WECHAT:
                type = 1;
                break;
            case SINA:
                type = 3;
                break;
        }

        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.third_auth, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UmengClient so a platform authorization started from this
        // screen can complete.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }


}
