/*
 * Resolves a named subdirectory for processed video, using app-specific external storage, or
 * internal files when that is unavailable, and creates it when it is absent.
 */
package com.valsavio.hszm.videocompressor;

import android.content.Context;

import java.io.File;

/**
 * 视频文件目录
 */
public class VideoUtil {

    /**
     * 应用私有目录下的子目录（不存在则创建），存放处理后的视频
     */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
