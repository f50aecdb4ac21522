/*
 * Compresses a video on a new worker thread and handles the result on the main thread. The worker
 * reads the source dimensions, picks 720×480 for landscape or 480×720 otherwise, and emits the
 * compressor's output path. On success, one frame is extracted from the output and recycled, and
 * the loading dialog is closed. On failure, the error is logged, the dialog is closed and a toast
 * is shown. Each subscription is collected in mDisposables through subscribe.
 */
package com.valsavio.hszm.videocompressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.Toast;

import com.valsavio.hszm.utils.ExtractVideoInfoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoCompression {

    private static final String TAG = "VideoCompression==";


    /**
     * Replaced on each successful run and built from that run's output path.
     */
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;

    /**
     * Written on the worker thread from the source metadata and used only to choose the
     * orientation of the target size.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;

    private CompositeDisposable mDisposables;

    public VideoCompression(){
        mDisposables = new CompositeDisposable();
    }

    public void compressVideo(final Context context, final String v_path) {

        // Resolved on the calling thread before the work is scheduled.
        final String destDirPath = VideoUtil.getTrimmedVideoDir(context,"small_video");
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    int width;
                    int height;

                    //mOriginalWidth,mOriginalHeight:压缩前的视频宽高（存储的画面，旋转由压缩库处理）
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(v_path);
                    // extractMetadata returns a string, so a missing value makes parseInt throw,
                    // and the catch turns that into onError.
                    mOriginalWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    mOriginalHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    retriever.release();
                    // A square or portrait source picks 480×720; for example, 1920×1080 gives
                    // 720×480 and 1080×1920 gives 480×720.
                    if (mOriginalWidth > mOriginalHeight) {
                        width = 720;
                        height = 480;
                    } else {
                        width = 480;
                        height = 720;
                    }
                    //destDirPath:压缩后的视频目录
                    String filePath = SiliCompressor.with(context).compressVideo(v_path, destDirPath, width, height, 900_000);
                    e.onNext(filePath);
                } catch (Exception error) {
                    e.onError(error);
                }
                // Reached on both paths; after onError the emitter is already terminated, so
                // RxJava drops this call.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Passing the Disposable to subscribe() keeps it in mDisposables.
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String filePath) {
                        Log.e(TAG, "compressVideo---onSuccess======" + filePath);
                        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(filePath);

                        //提取一帧后立即回收
                        Bitmap first = mExtractVideoInfoUtil.extractFrame();
                        // The extracted bitmap is recycled at once to free its pixels, and the
                        // null check covers an extraction that returned nothing.
                        if (first != null && !first.isRecycled()) {
                            first.recycle();
                        }

                        NormalProgressDialog.stopLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();

                        Log.e(TAG, "compressVideo---onError:" + error.toString());

                        NormalProgressDialog.stopLoading();

                        // Runs on the main thread because of observeOn, and Toast needs a looper
                        // thread.
                        Toast.makeText(context, "视频压缩失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Public so the anonymous observer's onSubscribe can add each subscription to the composite.
     */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
