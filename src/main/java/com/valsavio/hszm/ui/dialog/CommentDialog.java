/*
 * Bottom dialog that lists the comments on one work and lets the user post a new one. After
 * construction, setWork_id stores the work and starts request code 19, which loads the list into
 * dataBeans; the adapter shows that same list. Tapping the comment bar opens EnterEmptyDialog,
 * whose text is stored in content and posted as request code 20. A successful post raises the
 * count on work, refreshes the label and reloads with code 19. Cancelling, or tapping the close
 * icon, hands the label text to the OnListener.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CommentBean;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyDialogFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.other.StatusManager;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.TheUserWorksActivity;
import com.valsavio.hszm.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   :评论
 */
public final class CommentDialog {


    /**
     * Acts as the presenter's view through PublicInterfaceView, supplying parameters per request
     * code and taking the results, and as its own cancel listener.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements PublicInterfaceView, BaseDialog.OnCancelListener {

        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.cl_comment)
        ConstraintLayout clComment;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Each request started here shows the loader; both the success and the error callbacks
         * hide it.
         */
        private final StatusManager mStatusManager;
        private PublicInterfaceePresenetr presenetr;
        CommentAdapter commentAdapter;
        CommentBean commentBean;

        /**
         * The same list instance is given to the adapter and indexed by position in the click
         * handler, so it must match what the adapter shows.
         */
        List<CommentBean.DataBean> dataBeans = new ArrayList<>();
        private SeasonsBean.DataBean work;
        /**
         * Last text returned by the input dialog; read only when building request code 20.
         */
        private String content;

        private UserBean userBean;

        OnListener onListener;


        public Builder(FragmentActivity activity) {
            super(activity);

            mStatusManager = new StatusManager();

            setContentView(R.layout.dialog_comment);

            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // The presenter is built with this builder as its view, so the results of its requests
            // arrive in the callbacks below.
            presenetr = new PublicInterfaceePresenetr(this);
            setCancelable(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter holds dataBeans itself, so later changes to that list are what it
            // displays.
            commentAdapter = new CommentAdapter(R.layout.item_comment1, dataBeans);
            recyclerView.setAdapter(commentAdapter);

            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                    // Only taps on the avatar are handled; other child views with click handling
                    // do nothing here.
                    switch (view.getId()) {
                        case R.id.iv_head_portrait:
                            //个人空间

                            activity.startActivity(new Intent(getActivity(), TheUserWorksActivity.class).putExtra("user_id", dataBeans.get(position).getUser().getId()));

                            break;

                    }
                }
            });

            // Registering itself means cancelling the dialog runs onCancel below and reports the
            // count.
            addOnCancelListener(this);
        }

        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }


        /**
         * Must be called before any request, because both request codes read work and nothing
         * else assigns it. It also starts the first load.
         */
        public Builder setWork_id(SeasonsBean.DataBean work, UserBean userBean) {
            this.work = work;
            this.userBean = userBean;

            // The label is the stored count plus a suffix, so a count of 5 shows "5条评论".
            tvCommentNum.setText(work.getCommentd_num() + "条评论");

            mStatusManager.showLoading(getActivity());
            presenetr.getPostRequest(getActivity(), ServerUrl.comments, 19);

            return this;
        }

        @Override
        public Map<String, Object> setPublicInterfaceData(int requestCode) {
            // Returns the parameters for a request code: 19 sends only work_id, 20 sends work_id
            // and content, and any other code gets null.
            Map<String, Object> map = new HashMap<>();

            switch (requestCode) {
                case 19:
                    map.put("work_id", work.getId());
                    break;
                case 20:
                    map.put("work_id", work.getId());
                    map.put("content", content);


                    break;
                default:
                    return null;

            }

            return map;
        }

        @Override
        public void onPublicInterfaceSuccess(String succeed, int requestCode, int code) {
            // The loader is hidden first, whichever request finished and whether or not parsing
            // succeeds.
            mStatusManager.showComplete();

            switch (requestCode) {
                case 19:
                    // If parsing yields null the old list stays on screen unchanged.
                    commentBean = GsonUtils.getPerson(succeed, CommentBean.class);
                    if (commentBean != null) {

                        // Each answer replaces the list, so a reload does not repeat it.
                        dataBeans.clear();
                        dataBeans.addAll(commentBean.getData());
                        commentAdapter.setNewData(dataBeans);
                    }

                    break;


                case 20:

                    // Each posted comment adds one to the count stored on work, which the feed
                    // shows too. A stored 5 shows "6条评论".
                    work.setCommentd_num(work.getCommentd_num() + 1);


                    tvCommentNum.setText(work.getCommentd_num() + "条评论");

                    // Reloading after a post makes the new comment appear in the list.
                    presenetr.getPostRequest(getActivity(), ServerUrl.comments, 19);

                    break;

            }
        }

        @Override
        public void onPublicInterfaceError(String error, int requestCode, int code) {

            // A failed load or post only hides the loader; the list, count and label stay as they
            // were.
            mStatusManager.showComplete();
        }

        @OnClick({R.id.iv_close, R.id.cl_comment})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_close:

                    // Closing with X reports the count as cancelling does.
                    onCancel(getDialog());
                    dismiss();
                    break;
                case R.id.cl_comment:

                    // The input dialog calls back only when its text is non-empty, so an empty
                    // post never reaches request 20.
                    new EnterEmptyDialog.Builder(getActivity())
                            .setListener(new EnterEmptyDialog.OnListener() {
                                @Override
                                public void onCompleted(BaseDialog dialog, String content) {
                                    // The qualified name is needed because the callback's
                                    // parameter, also called content, hides the field.
                                    Builder.this.content = content;
                                    mStatusManager.showLoading(getActivity());
                                    // Request 20 reads the content just stored, so the assignment
                                    // must come before this call.
                                    presenetr.getPostRequest(getActivity(), ServerUrl.docomment, 20);
                                }
                            })
                            .show();

                    break;
            }
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            // Passes the label text, such as "6条评论", not a number, to the listener if one is set.
            if (onListener != null) {
                onListener.onCompleted(tvCommentNum.getText().toString());
            }
        }
    }


    public interface OnListener {

        /**
         * 对话框取消时回调评论数
         */
        void onCompleted(String commentNum);

    }


}
