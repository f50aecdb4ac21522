/*
 * Shows an update prompt that downloads an APK with OkHttp and passes it to the system installer.
 * The update button moves through three states kept in mDownloading and mApkFile: it starts a
 * download, ignores taps while the download runs, then installs once the file exists. Download
 * callbacks arrive on OkHttp's thread, and the changes to the flags and the button text are posted
 * back with runOnUiThread.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   :版本更新：下载安装包后打开安装，强制更新时不能关闭
 */
public final class UpdateDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView tvName;
        private final TextView tvContent;
        private final ProgressBar pbProgress;
        private final TextView tvClose;
        private final TextView tvUpdate;
        private String mDownloadUrl;
        private boolean mForceUpdate;
        private boolean mDownloading;
        /** 下载好的安装包 */
        private File mApkFile;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            tvName = findViewById(R.id.tv_update_name);
            tvContent = findViewById(R.id.tv_update_content);
            pbProgress = findViewById(R.id.pb_update_progress);
            tvClose = findViewById(R.id.tv_update_close);
            tvUpdate = findViewById(R.id.tv_update_update);
            tvClose.setOnClickListener(this);
            tvUpdate.setOnClickListener(this);
        }

        public Builder setVersionName(CharSequence name) {
            tvName.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            tvContent.setText(text);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // A forced update hides the close button and makes the dialog non-cancelable, which
            // leaves the update button as the only active control.
            tvClose.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        @Override
        public void onClick(View view) {
            // The order matters. An APK that already exists is installed instead of downloaded
            // again, and taps during a running download fall through and do nothing.
            if (view == tvClose) {
                dismiss();
            } else if (mApkFile != null) {
                install();
            } else if (!mDownloading) {
                download();
            }
        }

        private void download() {
            mDownloading = true;
            tvUpdate.setText("下载中…");
            pbProgress.setVisibility(View.VISIBLE);
            // The file is saved in the app's external Downloads directory under the last path
            // segment of the URL. For example, a URL ending in /app-release.apk is saved as
            // Downloads/app-release.apk.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(mDownloadUrl).getLastPathSegment());
            new OkHttpClient().newCall(new Request.Builder().url(mDownloadUrl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // This runs on OkHttp's background thread, so the reset is posted to the main
                    // thread. Clearing mDownloading lets the next tap start a fresh download.
                    getActivity().runOnUiThread(() -> {
                        mDownloading = false;
                        tvUpdate.setText("重新下载");
                        toast("下载失败");
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // The streams are already open at this point. A non-2xx status is turned
                        // into an IOException so that the catch block takes the same path as a
                        // network error.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = body.contentLength();
                        long sum = 0;
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            // contentLength is -1 when the length is unknown, so progress is set
                            // only when the total is known. The multiplication is done in long.
                            // For example, 4,096,000 of 8,192,000 bytes gives 50.
                            if (total > 0) {
                                pbProgress.setProgress((int) (sum * 100 / total));
                            }
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        mDownloading = false;
                        // Once the file is stored, later taps on the update button go straight to
                        // install().
                        mApkFile = file;
                        tvUpdate.setText("立即安装");
                        install();
                    });
                }
            });
        }

        /**
         * 打开安装包进行安装
         */
        private void install() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", mApkFile);
            } else {
                uri = Uri.fromFile(mApkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            getContext().startActivity(intent);
            // A forced update keeps the dialog open, so the user can tap the button again to
            // reopen the installer.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}
