/*
 * Keeps at most one modal, non-cancellable progress dialog in a static field, because showLoading
 * closes any earlier one before it opens a new one.
 */
package com.valsavio.hszm.videocompressor;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 视频处理时的加载框
 */
public class NormalProgressDialog {

    private static ProgressDialog mProgressDialog;

    public static void showLoading(Context context, CharSequence message) {
        stopLoading();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void stopLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the field holds no old dialog or its
        // context.
        mProgressDialog = null;
    }
}
