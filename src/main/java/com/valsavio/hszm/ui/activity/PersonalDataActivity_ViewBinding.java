/*
 * Binds seven PersonalDataActivity views and sends clicks on four of them (avatar, nickname, sex
 * and signature rows) to its onViewClicked. It follows the same find, cast, assign and listen
 * pattern as the other generated bindings, and unbind reverses it exactly once. Each clickable
 * view is saved in a field of this object so its listener can be removed after the activity's
 * field is nulled.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.layout.SettingBar;
import com.valsavio.hszm.R;

public final class PersonalDataActivity_ViewBinding implements Unbinder {

    private PersonalDataActivity target;

    private View ivHeadPortraitView;
    private View sbNicknameView;
    private View sbSexView;
    private View clSingView;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // The decor view is the root, so the layout must already be set when this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        // Each of the four clickable views is looked up, cast into the activity's field, kept for
        // unbind and given a listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
        target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
        ivHeadPortraitView = view;
        // Every debounced click goes to the single onViewClicked, which then switches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_nickname, "field 'sbNickname' and method 'onViewClicked'");
        target.sbNickname = Utils.castView(view, R.id.sb_nickname, "field 'sbNickname'", SettingBar.class);
        sbNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_sex, "field 'sbSex' and method 'onViewClicked'");
        target.sbSex = Utils.castView(view, R.id.sb_sex, "field 'sbSex'", SettingBar.class);
        sbSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound only for display and have no click listener.
        target.tvSing = Utils.findRequiredViewAsType(source, R.id.tv_sing, "field 'tvSing'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_Signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_sing, "field 'clSing' and method 'onViewClicked'");
        target.clSing = Utils.castView(view, R.id.cl_sing, "field 'clSing'", ConstraintLayout.class);
        clSingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalDataActivity target = this.target;
        // Throws if unbind already ran, because target is nulled below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadPortrait = null;
        target.sbNickname = null;
        target.sbSex = null;
        target.tvSing = null;
        target.iv = null;
        target.tvSignature = null;
        target.clSing = null;

        // Listeners are detached through this object's saved references, since the activity's
        // fields were nulled just above.
        ivHeadPortraitView.setOnClickListener(null);
        ivHeadPortraitView = null;
        sbNicknameView.setOnClickListener(null);
        sbNicknameView = null;
        sbSexView.setOnClickListener(null);
        sbSexView = null;
        clSingView.setOnClickListener(null);
        clSingView = null;
    }
}
