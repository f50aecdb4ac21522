/*
 * Fills AudienceActivity's view fields from a root view and routes clicks on btn_close and
 * tv_content to onViewClicked. The constructor looks up each id, casts it to the field's type and
 * stores it on the target; for the two clickable views it also keeps the view so unbind can remove
 * their listeners. unbind clears every field and listener once and refuses a second call.
 */
package com.valsavio.hszm.ui.activity.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private AudienceActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View btnCloseView;
    private View tvContentView;

    @UiThread
    public AudienceActivity_ViewBinding(AudienceActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudienceActivity_ViewBinding(final AudienceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all these ids.
        target.videoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'videoViewAnchor'", TXCloudVideoView.class);
        target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
        target.tvAnchorBroadcastingTime = Utils.findRequiredViewAsType(source, R.id.tv_anchor_broadcasting_time, "field 'tvAnchorBroadcastingTime'", TextView.class);
        target.ivAnchorRecordBall = Utils.findRequiredViewAsType(source, R.id.iv_anchor_record_ball, "field 'ivAnchorRecordBall'", ImageView.class);
        target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
        View view;
        // The view is looked up and cast in two steps because the same view also gets the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so quick
        // double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View, so no cast is needed.
        target.toolBarView = Utils.findRequiredView(source, R.id.tool_bar_view, "field 'toolBarView'");
        target.RvImMsg = Utils.findRequiredViewAsType(source, R.id.Rv_im_msg, "field 'RvImMsg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLzan = Utils.findRequiredViewAsType(source, R.id.iv_Lzan, "field 'ivLzan'", ImageView.class);
        target.ivLfenxiang = Utils.findRequiredViewAsType(source, R.id.iv_Lfenxiang, "field 'ivLfenxiang'", ImageView.class);
        target.toBottomOf = Utils.findRequiredViewAsType(source, R.id.toBottomOf, "field 'toBottomOf'", ConstraintLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.audienceBackground = Utils.findRequiredViewAsType(source, R.id.audience_background, "field 'audienceBackground'", ImageView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceActivity target = this.target;
        // A second call fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why code running later has to
        // check them.
        target.videoViewAnchor = null;
        target.ivAnchorHead = null;
        target.tvAnchorBroadcastingTime = null;
        target.ivAnchorRecordBall = null;
        target.tvRoomId = null;
        target.btnClose = null;
        target.toolBarView = null;
        target.RvImMsg = null;
        target.tvContent = null;
        target.ivLzan = null;
        target.ivLfenxiang = null;
        target.toBottomOf = null;
        target.root = null;
        target.audienceBackground = null;
        target.clTitle = null;

        // Removing the listeners drops the anonymous classes that still hold the activity.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
    }
}
