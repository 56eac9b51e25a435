/*
 * Holds static bitmap and file helpers that keep no state between calls. blur runs two box-blur
 * passes, each horizontal then vertical, over a copy shrunk to an eighth of the size.
 * createCircleImage and centerSquareScaleBitmap each return a new bitmap cut from the source.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;

public class ImageUtils {

    /**
     * A new file in the app's "photo" folder for a camera shot, or null if the folder can't be
     * made.
     */
    public static File getTempImageFile() {
        File dir = new File(StringUtils.getExternalAppFilesPath() + File.separator + "photo");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // give the same file.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void deleteFolderFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are emptied first because File.delete fails on a folder that still holds
            // files; for a plain file the recursive call returns at once.
            deleteFolderFiles(file);
            file.delete();
        }
    }

    /**
     * A strongly blurred copy at an eighth of the size: two box-blur passes each way.
     */
    public static Bitmap blur(Bitmap source) {
        // Shrinking does most of the blurring cheaply. For example, an 800x600 source becomes
        // 100x75, and max(1, …) keeps a source narrower than 8 pixels at least 1 pixel wide.
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        // A scaled bitmap may be immutable, so a mutable ARGB_8888 copy is made so that setPixels
        // works.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, w, h, 4, true);
            boxBlur(pix, w, h, 4, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Replaces each pixel with the mean of up to 2r+1 neighbours on its row (horizontal) or its
     * column. Near an edge the window is clipped and n counts only the pixels actually read: with
     * r = 4, pixel 0 averages pixels 0 to 4, so n = 5.
     */
    private static void boxBlur(int[] pix, int w, int h, int r, boolean horizontal) {
        // Results go to a separate array, so each average reads only values from before this pass
        // rather than pixels already blurred.
        int[] out = new int[pix.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // A row step is 1 and a column step is w: horizontally, l is the row and k the
                    // x position; vertically, l is the column and k the y position.
                    int c = pix[horizontal ? l * w + k : k * w + l];
                    // >>> moves alpha down without carrying the sign bit, so it stays within 0 to
                    // 255.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        System.arraycopy(out, 0, pix, 0, pix.length);
    }

    /**
     * The largest centred circle of source, transparent outside.
     */
    public static Bitmap createCircleImage(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the source only where the circle was drawn, so everything outside the
        // circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The negative offset on the longer side centres the crop: for a 400x300 source, size is
        // 300 and the image is drawn 50 pixels to the left.
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return target;
    }

    /**
     * Scales bitmap so its shorter side is edgeLength and cuts out the centred square.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The shorter side scales to edgeLength while the aspect ratio is kept. For 400x300 with
        // edgeLength 150, longer is 400*150/300 = 200.
        int longer = Math.max(w, h) * edgeLength / Math.min(w, h);
        int sw = w > h ? longer : edgeLength;
        int sh = w > h ? edgeLength : longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        // The square is cut from the middle: continuing the example, x = (200-150)/2 = 25 and y =
        // 0.
        return Bitmap.createBitmap(scaled, (sw - edgeLength) / 2, (sh - edgeLength) / 2, edgeLength, edgeLength);
    }
}
