/*
 * Builds a centred agreement dialog whose body text, loaded from a string resource, carries four
 * tappable ranges that open the protocol or privacy page in a WebActivity. Cancelling dismisses
 * the dialog and finishes the activity along with the activities below it that share its affinity.
 * Confirming only hands the dialog to the registered OnListener, which decides what happens next.
 * setListener must be called before the user can confirm.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.WebActivity;

public final class AgreementDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.tv_data)
        TextView tvData;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.view_text)
        View viewText;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        /**
         * This is set through setListener, and while it is null a confirm tap throws.
         */
        OnListener onListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.my_dialog_layout);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.CENTER);//上下居中
            // This builds the link text into tvData during construction, so tvData must already be
            // bound when this line runs.
            callService(activity,getResources().getString(R.string.content),tvData);
        }
        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }

        @OnClick({R.id.tv_cancle, R.id.tv_sure})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_cancle: {
                    dismiss();
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, so declining ends that part of the app.
                    getActivity().finishAffinity();
                    break;
                }
                case R.id.tv_sure:
                    // The confirm tap calls onCancel and does not dismiss the dialog, so closing
                    // it is the listener's job.
                    onListener.onCancel(getDialog());
                    break;
            }
        }
        /**
         * Wraps result in a SpannableStringBuilder and attaches four ClickableSpans at fixed
         * character offsets. It then installs the text in agreementView with link movement so the
         * spans receive taps.
         */
        private void callService(final Context context, String result,  TextView agreementView) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(result);
            //点击跳转页面
            ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Only this first span opens the protocol page. The other three all open the
                    // privacy page.
                    WebActivity.start(context, ServerUrl.protocol);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The super call keeps the default link styling before the colour and
                    // underline are overridden.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_E32121));
                    ds.setUnderlineText(true);
                }

            };
            //点击跳转页面
            ClickableSpan clickableSpan2 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebActivity.start(context, ServerUrl.privacy);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_E32121));
                    ds.setUnderlineText(false); //去掉下划线
                }

            };
            //点击跳转页面
            ClickableSpan clickableSpan3 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebActivity.start(context, ServerUrl.privacy);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Spans three and four are black and underlined, unlike the red first two.
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(true);
                }

            };
            //点击跳转页面
            ClickableSpan clickableSpan4 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebActivity.start(context, ServerUrl.privacy);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(true);
                }

            };
            // The offsets are character indices into the resource text: this span covers index 28
            // up to 33, which is six characters. If the text is edited, the links shift, and text
            // shorter than 236 characters makes setSpan throw IndexOutOfBoundsException.
            ssb.setSpan(clickableSpan1, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan2, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan3, 223, 229, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan4, 230, 236, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Blue is drawn behind a span while it is pressed.
            agreementView.setHighlightColor(Color.BLUE);
            agreementView.setText(ssb);
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so
            // none of the ranges would open anything.
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Called on confirm with the dialog, so the caller can dismiss it.
     */
    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }

}
