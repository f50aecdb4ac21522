/*
 * Runs a real-name face verification on one screen. The user enters a name and ID number, which
 * are checked locally before signUseCase.execute1 is started with this activity's nonce.
 * getFaceId, when called with a mode and signature, stores them and either opens the SDK at once
 * with an empty faceId (compareType "none") or posts request type 22 for a faceId. The presenter
 * builds each request body by calling setPublicInterfaceData with the type, so name, id, sign,
 * nonce and order must already be set. A good faceId reply goes to openCloudFaceService, whose
 * login callback starts the verification screen, and onFinish records the result.
 */
package com.valsavio.hszm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.valsavio.hszm.R;
import com.valsavio.hszm.VeriFace.AppHandler;
import com.valsavio.hszm.VeriFace.IdentifyCardValidate;
import com.valsavio.hszm.VeriFace.SignUseCase;
import com.valsavio.hszm.bean.FaceidBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.HideStringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷脸验证 Demo 主界面
 */
public class FaceVerifyDemoActivity extends MyActivity implements PublicInterfaceView, WbCloudFaceVerifyLoginListener, WbCloudFaceVerifyResultListener {
    /**
     * Minimum gap in milliseconds between accepted taps on the verify button; checked in
     * onViewClicked.
     */
    private static final long CLICK_GAP = 1000;
    /**
     * Request code that onActivityResult matches before reading option extras from the returned
     * intent.
     */
    private static final int SETTING_ACTIVITY = 2;
    private static final String TAG = "FaceVerifyDemoActivity";
    private static final String APP_ID = "YOUR_APP_ID";
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_ID_number)
    TextView tvIDNumber;
    @BindView(R.id.et_ID_number)
    EditText etIDNumber;
    @BindView(R.id.ck_accept)
    CheckBox ckAccept;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.iv_lose)
    ImageView ivLose;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.iv_succeed)
    ImageView ivSucceed;
    @BindView(R.id.tv_succeed)
    TextView tvSucceed;
    @BindView(R.id.tv_name_succeed)
    TextView tvNameSucceed;
    @BindView(R.id.tv_caid_succeed)
    TextView tvCaidSucceed;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.btn_reauthentication)
    Button btnReauthentication;
    private long clickTime = 0;
    private PublicInterfaceePresenetr presenetr;
    private AppHandler appHandler;
    private SignUseCase signUseCase;
    /**
     * Fixed when the activity is created, so the faceId request body and the SDK input built from
     * the reply carry the same order number.
     */
    String order = "testReflect" + System.currentTimeMillis();
    /**
     * Generated once per activity instance and reused for execute1, the type 22 request body and
     * the SDK input.
     */
    private String nonce = SignUseCase.setnonce();
    FaceidBean faceidBean;
    private String userId;
    private String name;
    private String sign;
    private String licence = "YOUR_LICENCE";
    /**
     * mod and sign are stored by getFaceId so the asynchronous faceId reply can still open the SDK
     * with them.
     */
    private FaceVerifyStatus.Mode mod;
    private String id;
    private String language;
    /**
     * Also gates onFinish: while true, neither the success nor the failure branch changes panels,
     * posts the profile or restarts the screen.
     */
    private boolean isShowSuccess;
    private boolean isShowFail;
    private boolean isRecordVideo; //开启上传刷脸视频的功能，默认关闭
    private boolean isPlayVoice; //刷脸过程中的语音播报，默认不开启
    private String compareType; //人脸核身比对类型，默认为比对公安系统中的照片
    private String color;//主色调


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        // The presenter is given this activity as its view, so request bodies and replies come
        // back through setPublicInterfaceData, onPublicInterfaceSuccess and
        // onPublicInterfaceError.
        presenetr = new PublicInterfaceePresenetr(this);
        appHandler = new AppHandler(this);
        // signUseCase receives appHandler, which was built around this activity.
        signUseCase = new SignUseCase(appHandler);
        // userId：业务自定义，需要在不同人员和不同次刷脸中唯一，方便问题跟踪
        userId = userBean().getId()+"";

        // is_liver picks the starting panel: 0 shows the input form ll01, 3 the rejected panel
        // ll02, 1 the success panel ll03 with masked name and ID number. Any other value leaves
        // the panels as the layout has them.
        if (userBean().getIs_liver()==0) {//认证
            ll01.setVisibility(View.VISIBLE);
        }else if (userBean().getIs_liver()==3){//被拒绝
            ll02.setVisibility(View.VISIBLE);
        }else if (userBean().getIs_liver()==1){//已成功
            ll03.setVisibility(View.VISIBLE);
            tvNameSucceed.setText("真实姓名："+ HideStringUtil.hideName(userBean().getId_name()));
            tvCaidSucceed.setText("身份证号：：" + HideStringUtil.setidentitycard(userBean().getId_number()));
        }

        // Only assigns default option values; it must run before any tap, because checkOnId and
        // getFaceId read compareType.
        setListeners();
        //Android6.0之后需要动态申请权限
        ActivityCompat.requestPermissions(FaceVerifyDemoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
    }



    private void setListeners() {
        // Defaults that onActivityResult may later replace with values from the settings result.
        language = "WBFaceVerifyLanguage_zh_cn";
        color = "white";
        isShowSuccess = false;
        isShowFail = false;
        isRecordVideo = false; //开启上传刷脸视频的功能，默认关闭
        isPlayVoice = false; //刷脸过程中的语音播报，默认不开启
        compareType = "idCard";//默认为比对公安系统中的照片
    }


    /**
     * 请求后台获取 faceId；仅活体检测时不需要 faceId，直接拉起 sdk
     */
    public void getFaceId(FaceVerifyStatus.Mode mod, String sign) {
        this.sign = sign;
        this.mod = mod;
        Log.d(TAG, "start getFaceId");
        // demoOrderNo is used only in the liveness-only branch; the server branch relies on the
        // order field instead.
        String  demoOrderNo = "testReflect" + System.currentTimeMillis();
//        第一步：请求后台拿到faceid，用于刷脸sdk
        if (compareType.equals("none")) {//仅活体检测，不需要faceid
                Log.d(TAG, "仅活体检测不需要faceId，直接拉起sdk");
                openCloudFaceService(mod, APP_ID , demoOrderNo,sign, "");
        }else{
            // Request type 22: the body comes from setPublicInterfaceData(22) and the reply
            // returns to onPublicInterfaceSuccess with flag 22.
            presenetr.getPostStringRequest(getActivity(),ServerUrl.getfaceid,22);
        }
    }

    //    检查证件号是有效
    private void checkOnId(String mode) {
        //判断输入的姓名和身份证号
        if (compareType.equals("idCard")){
            // Inputs are trimmed; an empty name or ID number shows a toast and returns before the
            // loading view appears.
            this.name = etName.getText().toString().trim();
            this.id = etIDNumber.getText().toString().trim();
            if (name == null || name.length() == 0) {
                Toast.makeText(this,"用户姓名不能为空",Toast.LENGTH_SHORT).show();
                return;
            } else if (id == null || id.length() == 0) {
                Toast.makeText(this,"用户证件号不能为空",Toast.LENGTH_SHORT).show();
                return;
            } else if (id.contains("x")){//防止意外小写字母x
                id = id.replace('x','X');

            }
            new IdentifyCardValidate();
            // The ID number counts as valid only when validate_effective returns a string equal to
            // it; any other return shows an error toast and stops.
            String msg = IdentifyCardValidate.validate_effective(id);
            if (msg.equals(id)){
                Log.i(TAG,"Param right!");
            }else {
                Toast.makeText(this,"用户证件号错误",Toast.LENGTH_SHORT).show();
                return;
            }
//            第二步：调用signUseCase获取sign
            Log.i(TAG,"Called Face Verify Sdk MODE="+mode);
            // Loading stays visible until showComplete runs on a later failure path or on the SDK
            // login callback.
            showLoading();
            signUseCase.execute1(mode, getActivity(), userBean(),nonce);
        }else {
            // Without an ID comparison, name and id are set to empty strings, and the type 22
            // request body carries those.
            Log.i(TAG,"No need check Param!");
            this.name = "";
            this.id = "";
            Log.i(TAG,"Called Face Verify Sdk!"+mode);
            showLoading();
            signUseCase.execute1(mode, getActivity(), userBean(),nonce);
        }

    }
    /**
     * 第三步
     * 调用initSdk初始化刷脸sdk，登录结果通过WbCloudFaceVerifyLoginListener回调
     *
     * @param mode    刷脸模式
     * @param appId   应用id
     * @param orderNo 订单号
     * @param sign    签名
     * @param faceId  faceId，仅活体检测时为空
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String appId, String orderNo,String sign, String faceId) {
        Log.d(TAG, "openCloudFaceService");
        Bundle data = new Bundle();
        //拉起sdk必要参数
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, "1.0.0", nonce , userId, sign, mode, licence);
        Log.d(TAG, "拉起刷脸sdk======" + new Gson().toJson(inputData));

        // The SDK reads its input and optional settings from this bundle under the keys set below.
        data.putSerializable("inputData", inputData);
//        非必要参数
        //设置刷脸语种
        data.putString("WBFaceVerifyLanguage", language);
        //设置是否显示成功页面
        data.putBoolean("showSuccessPage", isShowSuccess);
        //设置是否显示失败页面
        data.putBoolean("showFailPage", isShowFail);
        //设置主色调
        data.putString("colorMode", color);
        //开启上传刷脸视频的功能
        data.putBoolean("videoUpload", isRecordVideo);
        //设置是否播放语音
        data.putBoolean("playVoice", isPlayVoice);
        //人脸核身比对类型
        data.putString("compareType", compareType);
        data.putBoolean("isEnableLog", true); //true:输出sdk日志

        Log.d(TAG, "WbCloudFaceVerifySdk initSdk");
        // The login outcome arrives on this activity as onLoginSuccess or onLoginFailed.
        WbCloudFaceVerifySdk.getInstance().initSdk(getActivity(), data, this);

    }


    /**
     * Delegates to showComplete, the same call used to hide loading elsewhere in this class.
     */
    public void hideLoading() {
        showComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the settings result into the option fields; a missing boolean extra reads as
        // false.
        if (requestCode == SETTING_ACTIVITY){

            isShowSuccess = data.getBooleanExtra("showSuccessPage", false);//刷脸成功界面
            isShowFail = data.getBooleanExtra("showFailPage",false);//刷脸失败界面
            isRecordVideo = data.getBooleanExtra("videoUpload",false);//上传刷脸视频
            isPlayVoice = data.getBooleanExtra("playVoice",false);
            compareType = data.getStringExtra("compareType");
            color = data.getStringExtra("colorMode");
            language = data.getStringExtra("WBFaceVerifyLanguage");
            Log.d(TAG, "setting language=" + language);
            // Switching to "none" clears both inputs, since no identity comparison will use them.
            if (compareType.equals("none")) {//不比对，则不输入身份证号和姓名
                etName.setText("");
                etIDNumber.setText("");
            }
        }

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        // Type 22 gives the faceId request fields, and type 7 gives a profile update with is_liver
        // 1 plus the name and id captured by checkOnId. Any other type returns null.
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case 22://活体检测验证faceId获取
                map.put("app_id",APP_ID);
                map.put("orderNo",order);
                map.put("name",name);
                map.put("idNo",id);
                map.put("userId",userBean().getId());
                map.put("version","1.0.0");
                map.put("sign",sign);
                map.put("nonce",nonce);
                break;
            case 7:
                map.put("id_name",name);
                map.put("id_number",id);
                map.put("is_liver",1);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String msg, int flag, int code) {
        // Only the faceId reply is handled; the type 7 profile reply needs nothing further here.
        if (flag == 22) {
//            解析faceid
            faceidBean = GsonUtils.getPerson(msg, FaceidBean.class);
            Log.d(TAG, "==============" + msg);
            // Each nested check (parsed bean, code "0", non-null result, non-empty faceId) hides
            // loading and shows a toast on failure. Only when all pass does openCloudFaceService
            // run, and loading then stays up until the login callback.
            if (faceidBean != null) {
                if (faceidBean.getCode().equals("0")) {
                    FaceidBean.ResultBean result = faceidBean.getResult();
                    if (result != null) {
                        String faceid = result.getFaceId();
                        if (!TextUtils.isEmpty(faceid)) {
                            Log.d(TAG, "faceId请求成功:" + faceid + "=========mod========"+mod+"=======appId======"+APP_ID+"====order==="
                                    + order + "=====sign===" + sign + "======");
                            openCloudFaceService(mod, APP_ID , order,sign, faceid);
                        }else {
                            showComplete();
                            Log.e(TAG, "faceId为空");
                            Toast.makeText(this, "登录异常(faceId为空)", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showComplete();
                        Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                        Toast.makeText(this, "登录异常(faceId请求失败:getFaceIdResponse result is null)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showComplete();
                    Log.e(TAG, "faceId请求失败:code=" + faceidBean.getCode() + "msg=" + faceidBean.getMsg());
                    Toast.makeText(this, "登录异常(faceId请求失败:code=" + faceidBean.getCode() + "msg=" + faceidBean.getMsg() + ")", Toast.LENGTH_SHORT).show();
                }
            } else {
                showComplete();
                Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                Toast.makeText(this, "登录异常(faceId请求失败:getFaceIdResponse is null)", Toast.LENGTH_SHORT).show();
            }

        }


    }

    @Override
    public void onPublicInterfaceError(String msg, int flag, int code) {
        // A failed request of any type only hides loading; no message is shown.
        showComplete();
    }



    @OnClick({R.id.btn_get_code, R.id.btn_reauthentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Ignored taps do not move clickTime. With an accepted tap at 5000 ms, a tap at
                // 5600 is dropped (600 < 1000), and one at 6200 is accepted (1200 ≥ 1000).
                if (System.currentTimeMillis() - clickTime < CLICK_GAP) {
                    // 为防止快速点击造成多次接口调用，这里对重复点击做屏蔽处理
                    Log.e(TAG, "duplicate click faceGradeFaceId!");
                    return;
                }
                clickTime = System.currentTimeMillis();
                // The mode string is passed unchanged to signUseCase.execute1.
                checkOnId("data_mode_desense");
                break;
            // Only brings the input form back; is_liver is not changed here.
            case R.id.btn_reauthentication:
                ll01.setVisibility(View.VISIBLE);
                ll02.setVisibility(View.GONE);
                ll03.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 第四步，重写WbCloudFaceVerifyLoginListener中的onLoginSuccess和onLoginFailed方法。
     * onLoginSuccess中去拉起人脸识别界面
     */
    @Override
    public void onLoginSuccess() {
//        登录刷脸sdk成功，可以拉起sdk
        Log.i(TAG, "onLoginSuccess");
        // Loading is hidden before the verification screen starts, and its result is delivered to
        // onFinish.
        showComplete();

//        拉起活体检测界面
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getActivity(), this::onFinish);


    }

    @Override
    public void onLoginFailed(WbFaceError error) {
//        登录刷脸sdk失败，不能拉起sdk
        Log.i(TAG, "onLoginFailed!");
        showComplete();
        if (error != null) {
            Log.d(TAG, "登录失败=====" + new Gson().toJson(error));
            Log.d(TAG, "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
            // Errors in the "WBFaceErrorDomainParams" domain get a parameter-error toast and
            // others a generic one; a null error is only logged.
            if (error.getDomain().equals("WBFaceErrorDomainParams")) {
//                参数错误，请仔细检查接入刷脸sdk时的传入参数
                Toast.makeText(this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            } else {
//                其他错误
                Toast.makeText(this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e(TAG, "sdk返回error为空！");
        }
    }

    /**
     * 第五步：实现WbCloudFaceVerifyResultListener的onFinish方法。
     *
     * @param result 刷脸结果
     */
    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                Log.d(TAG, "刷脸成功! liveRate="
                        + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                // The success panel shows the entered name and ID number as typed, unmasked,
                // unlike the masked text in initView. Request type 7 then posts the profile with
                // is_liver 1.
                if (!isShowSuccess) {
                    tvNameSucceed.setText("真实姓名："+ etName.getText().toString());
                    tvCaidSucceed.setText("身份证号：：" + etIDNumber.getText().toString());

                    ll01.setVisibility(View.GONE);
                    ll03.setVisibility(View.VISIBLE);
                    presenetr.getPostRequest(getActivity(),ServerUrl.set_profile,7);

                    Toast.makeText(this, "刷脸成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                WbFaceError error = result.getError();
                if (error != null) {
                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                    }
                    // Sets is_liver to 3 on userBean, then finishes and restarts this activity;
                    // the new instance reads is_liver in initView to choose its panel.
                    if (!isShowSuccess) {
                        userBean().setIs_liver(3);//设置识拒绝验证
                        this.finish();
                        startActivity(FaceVerifyDemoActivity.class);

                        Toast.makeText(this, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        } else {
            Log.e(TAG, "sdk返回结果为空！");
        }
//        更新userId
        Log.d(TAG, "更新userId");
        // Runs after every result, including a null one, so userId is replaced and the SDK is
        // released on every path.
        userId = "WbFaceVerifyREF" + System.currentTimeMillis();
//        释放资源
        WbCloudFaceVerifySdk.getInstance().release();
    }

    @Override
    protected void initData() {

    }
}
