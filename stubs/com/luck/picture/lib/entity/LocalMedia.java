// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this
// app calls. A plain stand-in of the device's gallery and camera, with no picker screens of its own:
// the gallery hands back the newest pictures of the device's Pictures folder, up to the number asked;
// the camera is the device's own camera app. Cropping is not done.
package com.luck.picture.lib.entity;

/** 选中的一张图片 */
public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final String fileName;

    public LocalMedia(String path, String compressPath, String fileName) {
        this.path = path;
        this.compressPath = compressPath;
        this.fileName = fileName;
    }

    /** 压缩后的文件路径；未要求压缩时为 null */
    public String getCompressPath() {
        return compressPath;
    }

    public String getFileName() {
        return fileName;
    }
}
