/*
 * Wraps MediaMetadataRetriever to return one frame of the video at the stored path, and releases
 * the retriever after each call.
 */
package com.valsavio.hszm.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 读取视频信息：取视频的画面
 */
public class ExtractVideoInfoUtil {
    private String videoPath;

    public ExtractVideoInfoUtil(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 取视频的第一帧（关键帧），取不到时为 null
     */
    public Bitmap extractFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release sits in its own try so that an error while freeing the retriever cannot
                // replace the frame or the null being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
