package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridenia.wishes.ruyiku.ui.MyselfActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of Glide's disk cache (the image_manager_disk_cache folder in the cache dir).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Clears on a worker thread (Glide refuses the main thread), then shows the new size in
     * MyselfActivity.tvSize.
     */
    public void clearImageDiskCache(Context context) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            new Handler(Looper.getMainLooper()).post(() -> MyselfActivity.tvSize.setText(getCacheSize(app)));
        }).start();
    }

    /**
     * The cache size in megabytes, or in gigabytes from 1 GB, e.g. "1.25M".
     */
    public String getCacheSize(Context context) {
        double size = getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        DecimalFormat df = new DecimalFormat("######0.00");
        if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024 / 1024) + "M";
        }
        return df.format(size / 1024 / 1024 / 1024) + "G";
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }
}
