/*
 * Collects free-text feedback and posts it through the shared presenter. A submit click rejects
 * empty text with a toast and otherwise sends a post request tagged with flag 39. The map returned
 * from setPublicInterfaceData carries the typed text under "content". A success callback closes
 * the screen, while an error leaves it open with the text still in place.
 */
package com.valsavio.hszm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.edit_feed_back)
    EditText editFeedBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private PublicInterfaceePresenetr presenetr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);

    }

    @Override
    protected void initData() {


    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", editFeedBack.getText().toString());
        return map;
    }


    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        // Any success closes the screen, whatever the flag or code.
        finish();
    }



    @Override
    public void onPublicInterfaceError(String error, int flag, int code) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window's decor view, so it only finds them if the
        // layout is already set when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // TextUtils.isEmpty only rejects a zero-length string, so a field holding just spaces is
        // still sent.
        if (TextUtils.isEmpty(editFeedBack.getText().toString())) {
            toast("请输入内容");
        } else {
            presenetr.getPostRequest(getActivity(), ServerUrl.makeMessage, 39);

        }
    }
}
