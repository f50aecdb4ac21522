/*
 * Queries the system MediaStore for external videos, newest first, and turns each row into a
 * LocalVideoBean that holds the path, duration and size.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 从系统媒体库读取本机视频
 */
public class MediaStoreUtil {

    /**
     * 本机全部视频，最新的在前。封面直接用视频文件本身（图片加载时取它的一帧），时长以秒计
     */
    public static List<LocalVideoBean> getLocalAllVideo(Context context) {
        List<LocalVideoBean> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // query can return null, and the caller then gets an empty list instead of an error.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                LocalVideoBean bean = new LocalVideoBean();
                bean.setPath(path);
                bean.setThumbPath(path);
                // DURATION is in milliseconds and integer division truncates, so 59,999 ms becomes
                // 59 s.
                bean.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000);
                bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                list.add(bean);
            }
        } finally {
            // The cursor is closed in finally, so an exception from getColumnIndexOrThrow still
            // releases it.
            cursor.close();
        }
        return list;
    }
}
