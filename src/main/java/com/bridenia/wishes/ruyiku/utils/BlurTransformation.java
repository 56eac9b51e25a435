package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

//高斯模糊
@Deprecated
public class BlurTransformation extends BitmapTransformation{
    private Context context;
    /**
     * This value is passed straight to ScriptIntrinsicBlur.setRadius, which accepts values above 0
     * and up to 25.
     */
    private float blurRadius;
    // 构造函数。  创建这个BlurTransformation必须传递一个上下文Context，以及模糊的半径
    public BlurTransformation(Context context, float blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;
    }
    /**
     * The pool is not used; the result is always a newly created bitmap sized outWidth by
     * outHeight.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //BitmapPool是bitmap的回收池，如果你不需要bitmap，不用manually的去recycle这个bitmap，
//        而应该让BitmapPool来管理它，当你需要的时候再去从pool里去拿。这样可以减少内存抖动，提高性能。
        // 这里我们并没有用到BitmapPool，就没有管理。

        // 用Glide来加载图像的话，原始图像，即toTransform参数，已经自动旋转到了正确的方向了，
//        不需要我们去处理图像的方向问题了。而且得到的outWidth, outHeight, 已经处理好了scale type。
        return blurBitmap(context, toTransform, blurRadius, outWidth, outHeight);
    }
    // The class and the radius make the cache key, so another radius or no blur is cached apart.
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + blurRadius).getBytes(CHARSET));
    }
    /**
     * 对bitmap进行模糊处理
     * @param context  上下文
     * @param image    要模糊的图片
     * @param blurRadius 模糊半径, 0-25 之间。
     * @param outWidth  输出的宽
     * @param outHeight 输出的高
     * @return  模糊处理后的图像
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int outWidth, int outHeight) {
        //inputBitmap是缩放后的bitmap
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, outWidth, outHeight, false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output copies the scaled input, so both allocations have the same size and pixel
        // format, which forEach requires.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // 设定渲染的模糊程度, 25f是最大模糊度
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the radius is not set, and the script keeps its default radius.
            blurScript.setRadius(blurRadius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到输出图片中
        tmpOut.copyTo(outputBitmap);
        // The native RenderScript objects are freed once the pixels are copied out.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        // The blurred pixels were copied into outputBitmap above, so this is the finished image.
        return outputBitmap;
    }
}
