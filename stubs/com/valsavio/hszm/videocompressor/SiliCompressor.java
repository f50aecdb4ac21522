// Stand-in for SiliCompressor (video transcoding), which no served package provides here: a plain
// stand-in that does not transcode. It writes the output file (the source video, unchanged) into the
// folder asked and returns its path.
package com.valsavio.hszm.videocompressor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频压缩（替身：不转码，把源视频原样写到输出目录）
 */
public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * 压缩视频
     *
     * @param videoFilePath       源视频路径
     * @param destinationDir      输出目录
     * @param outWidth            输出宽（替身不使用）
     * @param outHeight           输出高（替身不使用）
     * @param bitrate             输出码率（替身不使用）
     * @return 输出文件路径
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws IOException {
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + destinationDir);
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(videoFilePath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }
}
