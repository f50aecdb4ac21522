/*
 * Runs sign-in by phone verification code or by a third-party account. Every server call goes
 * through one presenter and is tagged with an integer flag. setPublicInterfaceData supplies the
 * parameters for each flag, and the success and error callbacks branch on that same flag. Flags 1,
 * 3 and 5 yield an access token, which is stored before a user-info request (flag 4). That reply
 * fills the shared user model and opens the home screen. The fields type, loginData and
 * verify_code carry state from the third-party callback and the code screen's result into the
 * request parameters.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.LogintypeBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.umeng.Platform;
import com.valsavio.hszm.umeng.UmengClient;
import com.valsavio.hszm.umeng.UmengLogin;
import com.valsavio.hszm.utils.AutoSeparateTextWatcher;
import com.valsavio.hszm.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginActivity extends MyActivity implements UmengLogin.OnLoginListener, PublicInterfaceView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.ck_accept)
    CheckBox ckAccept;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.Third_party_Login)
    TextView ThirdPartyLogin;
    @BindView(R.id.ll_Third_party_Login)
    ConstraintLayout llThirdPartyLogin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Filled from the "Code" extra that AuthCodeActivity returns, and sent as verify_code with
     * flags 3 and 5.
     */
    private String verify_code;
    /**
     * Read from the launching intent's "id" extra, defaulting to 0. Any nonzero value opens the
     * page in phone-binding mode.
     */
    private int id;
    /**
     * 0 means plain phone login. onSucceed sets 1, 2 or 3 for WECHAT, QQ or SINA. A nonzero value
     * makes the next code submission bind the phone (flag 3) instead of logging in (flag 5). It
     * returns to 0 when third-party auth fails with any message other than the binding prompt.
     */
    private int type;
    /**
     * Set in onSucceed before the flag 1 request. Its id is sent as open_id, and flag 3 also
     * serializes the whole object to JSON as attr.
     */
    UmengLogin.LoginData loginData;
    UserBean userBean;
    List<LogintypeBean> logintypeBeans;
    /**
     * One presenter shared by every request on this screen. Its results come back through the
     * PublicInterfaceView callbacks below.
     */
    private PublicInterfaceePresenetr presenetr;
    AccessTokenBean accessTokenBean;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Rules {3, 4, 4} with a space separator group the digits as typed. For example,
        // 13800138000 shows as "138 0013 8000", which is why every read of the number strips the
        // spaces.
        AutoSeparateTextWatcher watcher = new AutoSeparateTextWatcher(etPhone);
        watcher.setRULES(new int[]{3, 4, 4});
        watcher.setSeparator(' ');
        etPhone.addTextChangedListener(watcher);
         presenetr = new PublicInterfaceePresenetr(this);

    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {
        // A nonzero id hides the third-party row and retitles the page. Only phone entry plus code
        // remains, and the code result still follows the type field.
        id  =  getIntent().getIntExtra("id",0);
        if(id!=0){
            tvTitle.setText("绑定手机号");
            llThirdPartyLogin.setVisibility(View.GONE);
        }
        // Flag 0 carries no parameters (setPublicInterfaceData returns null for it). Its reply is
        // parsed into logintypeBeans.
        presenetr.getPostRequest(getActivity(), ServerUrl.third_types, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the login flow started through UmengClient.login gets the result delivered
        // to this activity.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler through the generated
        // LoginActivity_ViewBinding. It must run after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.btn_get_code, R.id.ck_accept, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_Password, R.id.weixin, R.id.iv_qq, R.id.iv_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Password:
                startActivity(PasswordToLoginActivity.class);
                break;
            case R.id.btn_get_code:


                // This checks the raw text. A value of only spaces passes here and is then
                // rejected by the length check below.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }

                // Spaces are removed before counting. "138 0013 8000" becomes 13800138000, length
                // 11, and passes; "138 0013" becomes 7 digits and is rejected.
                if (etPhone.getText().toString().replaceAll(" ","").length()!=11) {
                    toast("请输入正确的手机号");
                    return;
                }
                // The agreement box must be ticked before a code is requested; the three
                // third-party buttons check it too.
                if (!ckAccept.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                // The code screen receives the phone without separators. Only its RESULT_OK reply
                // with data continues the login.
                startActivityForResult(new Intent(getActivity(), AuthCodeActivity.class)
                                .putExtra("phone", etPhone.getText().toString().replaceAll(" ","")),
                        new BaseActivity.ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // A cancelled code screen or a missing result intent leaves
                                // everything unchanged and shows no loading.
                                if (resultCode == RESULT_OK&&data!=null) {
                                     verify_code = data.getStringExtra("Code");
                                    // The loading indicator is cleared by showComplete at the
                                    // start of both presenter callbacks.
                                    showLoading();
                                    log("login=========00000000");
                                    // A pending third-party login binds the phone, otherwise log in by phone
                                    if (type != 0) {
                                        presenetr.getPostRequest(getActivity(),ServerUrl.bind_third_auth,3);
                                    }else {
                                        presenetr.getPostRequest(getActivity(),ServerUrl.login_by_phoneo,5);
                                    }

                                }
                            }
                        });
                break;
            case R.id.tv_user_agreement:
                WebActivity.start(getActivity(), ServerUrl.protocol);
                break;

            case R.id.tv_privacy_policy:
                WebActivity.start(getActivity(), ServerUrl.privacy);

                break;

            case R.id.weixin:
                if (!ckAccept.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                // WECHAT and QQ require their app to be installed, while SINA below goes straight
                // to login without that check.
                if (!UmengClient.isAppInstalled(this, Platform.WECHAT)) {
                    toast("请安装微信");
                    return;
                }
                UmengClient.login(this, Platform.WECHAT, this);
                break;

            case R.id.iv_weibo:
                if (!ckAccept.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                UmengClient.login(this, Platform.SINA, this);
                break;
            case R.id.iv_qq:
                if (!ckAccept.isChecked()) {
                    toast("请勾选协议");
                    return;
                }
                if (!UmengClient.isAppInstalled(this, Platform.QQ)) {
                    toast("请安装QQ");
                    return;
                }
                UmengClient.login(this, Platform.QQ, this);
                break;


        }
    }



    /**
     * Returns null for flags that send no parameters here (0 and 4). Flag 5 sends phone and code;
     * flag 3 adds the third-party identity to them.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {
        Map<String, Object>map = new HashMap<>();
        switch (flag){
            case 1:
                // type is 1, 2 or 3 here because onSucceed sets it just before issuing flag 1.
                map.put("type", type);
                map.put("open_id", loginData.getId());
                break;
            case 3:
                map.put("type", type);
                map.put("phone",etPhone.getText().toString().replaceAll(" ",""));
                map.put("attr",new Gson().toJson(loginData));
                map.put("open_id", loginData.getId());
                map.put("verify_code",verify_code);
                break;
            case 5:
                map.put("phone",etPhone.getText().toString().replaceAll(" ",""));
                map.put("verify_code",verify_code);
                break;
            default:
                return null;
        }
        return map;


    }

    @Override
    public void onPublicInterfaceSuccess(String json, int flag, int code) {

        // Runs for every flag, so the loading shown before flags 1, 3 and 5 is hidden even when
        // the reply triggers the info request.
        showComplete();

        switch (flag){
            case 0:
                logintypeBeans = GsonUtils.getPersons(json,LogintypeBean.class);

                break;

            case 1:
                log("login=========111111111111");
                accessTokenBean  = GsonUtils.getPerson(json,AccessTokenBean.class);
                log("login=========111111111111=====getAccess_token");
                // The token is saved under "Authorization" before the info request with flag 4 is
                // issued.
                SPUtils.putString("Authorization",accessTokenBean.getAccess_token());

                presenetr.getPostRequest(getActivity(),ServerUrl.info,4);
                break;
            // Binding (3) and phone login (5) both return a token and continue exactly like flag
            // 1.
            case 3:
            case 5:
                log("login=========111111111111");
                accessTokenBean  = GsonUtils.getPerson(json,AccessTokenBean.class);
                SPUtils.putString("Authorization",accessTokenBean.getAccess_token());

                presenetr.getPostRequest(getActivity(),ServerUrl.info,4);
                break;

            case 4:
                // The parsed user is saved first. Its id (turned into a string), nickname, avatar,
                // room number and signature are then copied into a UserModel registered with
                // UserModelManager before the home screen opens.
                userBean = GsonUtils.getPerson(json, UserBean.class);
                SaveUserBean(userBean);
                String userId = userBean().getId() + "";
                UserModel model = new UserModel();
                model.userId = userId;
                model.userName = userBean().getUser_nickname();

                model.userAvatar = userBean().getAvatar();
                model.room_number = userBean.getRoom_number();
                model.userSig = userBean.getUsersig();
                UserModelManager.getInstance().setUserModel(model);

      // Opens HomeActivity and finishes this screen, so back does not return to login.
      startActivityFinish(HomeActivity.class);
                log("login=========222222222222222");
                break;
        }

    }
    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        log("登录=========" + platform);
        // Stored before the request so setPublicInterfaceData(1) can read its id as open_id.
        loginData = data;

        // Each platform maps to its own type value but sends the same flag 1 third_auth request.
        switch (platform) {
            case WECHAT:
                type = 1;
                showLoading();
                presenetr.getPostRequest(getActivity(),ServerUrl.third_auth,1);
                break;
            case QQ:
                type = 2;
                showLoading();
                presenetr.getPostRequest(getActivity(),ServerUrl.third_auth,1);
                break;
            case SINA:
                type = 3;
                showLoading();
                presenetr.getPostRequest(getActivity(),ServerUrl.third_auth,1);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int flag, int code) {
        showComplete();
        log("login======onPublicInterfaceError===33333333333==========="+flag+"========="+code+"========"+message);

        switch (flag){

            case 1:
                // Third-party account without a phone number: switch the page to phone binding
                if(message.equals("请绑定手机号")){
                    tvTitle.setText("绑定手机号");
                    llThirdPartyLogin.setVisibility(View.GONE);
                } else {
                    // Clearing type makes the next code submission a plain phone login with flag
                    // 5.
                    type = 0;
                    toast(message);
                }

                break;
            case 3:
            case 5:
                toast(message);

                break;
            default:
                toast(message);
                break;
        }





    }
    @Override
    public void onError(Platform platform, Throwable throwable) {
        // Only logs. No loading was shown for third-party login before this callback, so nothing
        // needs clearing.
        log("登录=====onError===="+throwable.getMessage());
    }

}
