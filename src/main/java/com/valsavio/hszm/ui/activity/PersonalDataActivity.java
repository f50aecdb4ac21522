/*
 * Shows the signed-in user's avatar, nickname, sex and signature, and lets the user change each
 * one. Tapping a row opens a dialog. The chosen value is stored in a field, and a set_profile
 * request is sent through the presenter with a flag: 0 for nickname, 1 for sex, 2 for signature, 3
 * for avatar. setPublicInterfaceData turns that flag into a one-field map.
 * onPublicInterfaceSuccess writes the same field into the cached UserBean, saves it and redraws
 * the rows. A new avatar is first shot or picked and uploaded to OSS, and only then sent as flag
 * 3.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.SettingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.dialog.MenuDialog;
import com.valsavio.hszm.ui.dialog.SexDialog;
import com.valsavio.hszm.ui.dialog.UserDialog;
import com.valsavio.hszm.utils.DataAssemblyUtils;
import com.valsavio.hszm.utils.FileUtils;
import com.valsavio.hszm.utils.GlideEngine;
import com.valsavio.hszm.utils.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:个人资料的页面
 */

public final class PersonalDataActivity extends MyActivity implements UserDialog.Builder.ONuser, PublicInterfaceView {
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.sb_nickname)
    SettingBar sbNickname;
    @BindView(R.id.sb_sex)
    SettingBar sbSex;
    @BindView(R.id.tv_sing)
    TextView tvSing;
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.tv_Signature)
    TextView tvSignature;
    @BindView(R.id.cl_sing)
    ConstraintLayout clSing;

    private String mAvatarUrl;                  //头像地址

    //用全参的时候用到
    private String user_nickname;
    /**
     * Holds the signature text from the dialog until the flag-2 request map and its success
     * handler read it.
     */
    private String sign;
    /**
     * Server code for sex: 1, 2 or 0, which setuser shows as 男 (male), 女 (female) or 保密
     * (undisclosed).
     */
    private int sex;
    /**
     * Created in initView with this activity as its view; every set_profile request here goes
     * through it.
     */
    private PublicInterfaceePresenetr presenetr;                             //通用接口

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);

        // Fills the rows from the stored user as soon as the presenter exists.
        setuser();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the four clickable views through
        // the generated binding.
        ButterKnife.bind(this);
    }

    /**
     * One handler for four views; it chooses the edit flow by the clicked view's id.
     */
    @OnClick({R.id.iv_head_portrait, R.id.sb_nickname, R.id.sb_sex, R.id.cl_sing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
//                头像
                List<String> list = new ArrayList<>();
                list.add("拍一张");
                list.add("从相册选择");

                new MenuDialog.Builder(getActivity())
                        .setList(list)
                        .setListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {
                                if (position == 0){
                                    // The camera result does not come through a callback here; it
                                    // comes back in onActivityResult under request code 200.
                                    PictureSelector.create(getActivity())
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .enableCrop(true)
                                            .compress(true)
                                            .circleDimmedLayer(true)
                                            .forResult(200);
                                }else{
                                    // The gallery result arrives through the listener below;
                                    // maxSelectNum(1) keeps it to one image, which is the only one
                                    // setoss reads.
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofImage())
                                            .enableCrop(true)
                                            .compress(true)
                                            .maxSelectNum(1)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // An empty result does nothing. Otherwise the
                                                    // loading indicator is shown before the upload and
                                                    // is closed by showComplete when the profile update
                                                    // succeeds.
                                                    if (result.size() != 0){
                                                        showLoading();
                                                        setoss(result);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.sb_nickname:
                // Mode 0 is the nickname editor; its ONUser callback comes back with flag 0.
                new UserDialog.Builder(getActivity(), 0)
                        .setBuilder(this)
                        .show();
                break;
            case R.id.sb_sex:
                new SexDialog.Builder(getActivity())
                        .setList(DataAssemblyUtils.setsex())
                        .setListener(new SexDialog.Builder.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {
                                // Example: picking the third entry (position 2) sets sex to 0, the
                                // flag-1 request sends {"sex": 0}, and on success the row shows
                                // 保密.
                                if (position == 0){
                                    sex = 1;
                                }else if (position == 1){
                                    sex = 2;
                                }else if (position == 2){
                                    sex = 0;
                                }
                                // A position other than 0, 1 or 2 leaves sex at its previous
                                // value, but this request is still sent.
                                presenetr.getPostRequest(getActivity(), ServerUrl.set_profile, 1);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.cl_sing:
                // Mode 1 is the signature editor; its callback flag 1 is turned into request flag
                // 2 in ONUser.
                new UserDialog.Builder(getActivity(),1)
                        .setBuilder(this)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-empty list and uses only the first item's compressed path; both callers check
     * the size before calling.
     */
    private void setoss(List<LocalMedia> result) {
        // Uses the user's id, "_" and the picker's file name, or a 10-character random name plus
        // ".jpeg" when that name is empty, so no two users share a key.
        String ImageName = userBean().getId() + "_" + (TextUtils.isEmpty(result.get(0).getFileName()) ? FileUtils.getRandomString2(10) + ".jpeg" : result.get(0).getFileName());//上传oss 文件名字
        FileUtils.getRandomString2(10);
        // Key, secret, endpoint and bucket all come from ServerUrl. initOSSClient must run before
        // beginupload.
        OssService ossService = new OssService(getActivity(), ServerUrl.accessKeyId, ServerUrl.accessKeySecret, ServerUrl.endpoint, ServerUrl.red_dream, 0);
        ossService.initOSSClient();
        // The callback is registered before the upload starts, so the success handler is in place
        // when the put completes.
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressonSuccessCallback(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, int requestCode) {
                // The avatar address is the app_video prefix plus the object key, for example
                // prefix + "app_head_portrait/7_a.jpeg". It stays in the field until the field-3
                // request reads it.
                avatar = ServerUrl.app_video + putObjectRequest.getObjectKey();
                // The flag-3 request map reads the avatar field just set, so the assignment must
                // come first.
                presenetr.getPostRequest(getActivity(), ServerUrl.set_profile, 3);
            }

            @Override
            public void onProgressCallback(double progress) {

            }
        });
        // Example: for user 12 and a file with no name, the key is "app_head_portrait/12_"
        // followed by 10 random characters and ".jpeg".
        ossService.beginupload(getActivity(), "app_head_portrait" + "/" + ImageName, result.get(0).getCompressPath());
    }

    /**
     * Reads userBean() on every call, so after SaveUserBean it shows the updated values. A sex
     * value other than 0, 1 or 2 leaves the sex row's text unchanged.
     */
    private void setuser() {
        ImageLoader.with(getActivity()).load(userBean().getAvatar()).circle().into(ivHeadPortrait);
        sbNickname.setRightText(userBean().getUser_nickname());
        if (userBean().getSex() == 1){
            sbSex.setRightText("男");
        }else if (userBean().getSex() == 2){
            sbSex.setRightText("女");
        }else if (userBean().getSex() == 0){
            sbSex.setRightText("保密");
        }
        tvSignature.setText(userBean().getSign());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips all handling, so no upload starts.
        if (data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

            switch (requestCode) {
                // Only the camera request code 200 leads to an upload; the gallery path uploads
                // from its own callback.
                case 200:                               //拍照
                    if (result.size() != 0) {
                        setoss(result);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPublicInterfaceSuccess(String msg, int flag, int code) {
        showComplete();
        toast("修改成功");
        // Only the field matching the flag is changed. The whole bean is then saved and the rows
        // are redrawn from it.
        UserBean userBean = userBean();
        switch (flag){
            //修改昵称
            case 0:
                userBean.setUser_nickname(user_nickname);
                break;
                //修改性别
            case 1:
                userBean.setSex(sex);
                break;
                //签名
            case 2:
                userBean.setSign(sign);
                break;
                //头像
            case 3:
                // avatar holds the URL built in the OSS success callback before the flag-3
                // request.
                userBean.setAvatar(avatar);
                break;
            default:
                break;
        }
        SaveUserBean(userBean);

        setuser();
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {
        Map<String,Object> map = new HashMap<>();

        switch (flag){
            //修改昵称
            case 0:
                map.put("user_nickname",user_nickname);
                return  map;
                //修改性别
            case 1:
                map.put("sex",sex);
                return  map;
                //签名
            case 2:
                map.put("sign",sign);
                return  map;
                //头像
            case 3:
                map.put("avatar",avatar);
                return  map;
            default:
                break;
        }

        return  null;
    }

    /**
     * Package-private; it carries the uploaded avatar URL from the upload callback to the request
     * map and the success handler.
     */
    String avatar;
    @Override
    public void ONUser(int flag, String content) {
        switch (flag){
            case 0:
                user_nickname = content;
                presenetr.getPostRequest(getActivity(), ServerUrl.set_profile, 0);
                break;
            case 1:
                sign = content;
                presenetr.getPostRequest(getActivity(), ServerUrl.set_profile, 2);
                break;
            default:
                break;
        }

    }
    @Override
    public void onPublicInterfaceError(String msg, int flag, int code) {

    }
}
