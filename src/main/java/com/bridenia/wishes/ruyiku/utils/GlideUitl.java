/*
 * Loads images with Glide into ImageViews or view backgrounds, as plain, circle-cropped, rounded
 * or blurred images. Each blur variant loads the URL with a fixed suffix appended and blurs the
 * bitmap with ImageUtils.blur. loadgaosiImage and loadgaosiImage2 blur on a new thread and post
 * the result through the Context cast to Activity, so the Context must be an Activity. The static
 * defaultBgThread is shared: setdefult starts a thread that draws a default cover and background,
 * and loadgaosiImage interrupts it once its own blurred background is set.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridenia.wishes.R;

public class GlideUitl {
    /**
     * Holds only the most recently started setdefult thread; loadgaosiImage interrupts it from the
     * UI thread.
     */
    private static Thread defaultBgThread;
    //根据地址加载图片
    public static void loadImage(Context context, ImageView img, String url, int defult, int fail) {
        // Exceptions thrown while the request is being built, such as Glide.with on a destroyed
        // Activity, are printed and not passed on.
        try {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defult))
                    .apply(RequestOptions.errorOf(fail))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(img);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //根据地址加载成圆图
    public static void loadcropImage(Context context, ImageView img, String url, int defult, int fail) {
        try {
            // Unlike loadImage, no placeholder is set here, so the defult argument is not used.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.errorOf(fail))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(img);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //高斯模糊背景
    public static void loadgaosiImage(Context context, String url, View view, ImageView img) {
        try {
            // The suffix is appended to the URL unchanged, so this request and its cache entry
            // differ from a plain load of the same URL.
            Glide.with(context).asBitmap().load(url + "?imageView2/0/w/800/h/400").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    final Bitmap[] gaosi = {null};
                    // Glide delivers onResourceReady on the main thread, so the blur runs on a new
                    // thread to keep that callback short.
                    Thread blurThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            gaosi[0] = ImageUtils.blur(resource);
                            ((Activity) context).runOnUiThread(() -> {
                                view.setBackground(new BitmapDrawable(ImageUtils.blur(resource)));
                                // 停止设置默认背景的线程
                                if (defaultBgThread != null) {
                                    // The interrupt only takes effect if setdefult's thread has
                                    // not yet passed its single isInterrupted check.
                                    defaultBgThread.interrupt();
                                }
                            });
                        }
                    };
                    blurThread.start();
                    // The foreground loads the URL without the suffix, and it starts at once
                    // instead of waiting for the blur.
                    loadcropImage(context, img, url, R.mipmap.videfult, R.mipmap.videfult);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //高斯模糊背景
    public static void loadgaosiImage2(Context context, String url, View view, ImageView img) {
        try {
            Glide.with(context).asBitmap().load(url + "?imageView2/0/w/800/h/400").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    final Bitmap[] gaosi = {null};
                    // A thread of its own, so setdefult's thread is not interrupted by this
                    // method.
                    Thread blurThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            gaosi[0] = ImageUtils.blur(resource);

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.setBackground(new BitmapDrawable(ImageUtils.blur(resource)));
                                    // With a null img, only the background is set; otherwise img
                                    // gets the unblurred bitmap.
                                    if (img != null) {
                                        img.setImageBitmap(resource);
                                    }
                                }
                            });

                        }
                    };
                    blurThread.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //只模糊截取的图片
    public static void loadgaosiImage3(Context context, String url, ImageView img) {
        try {
            Glide.with(context).asBitmap().load(url + "?imageView2/0/w/800/h/400").into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    final Bitmap[] gaosi = {null};
                    // Unlike the two methods above, the blur here runs directly on the callback's
                    // thread.
                    gaosi[0] = ImageUtils.blur(resource);
                    img.setImageBitmap(gaosi[0]);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载圆角图片
    public static void loadYuanjiao(Context context, String url, ImageView imageView) {
        // The corner radius is 10 px and the request is sized to 300 x 300. There is no try/catch
        // here, so Glide exceptions reach the caller.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        Glide.with(context)
                .load(url).apply(requestOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

    }
    //加载背景
    public static void loadbg(Context context, String url, View view) {
        // The whole bitmap becomes the background, with no resize suffix and no blur.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                view.setBackground(new BitmapDrawable(resource));
            }
        });
    }
    //设置默认图片
    public static void setdefult(Context context, LinearLayout linearLayout, ImageView img) {
        // Both resources are decoded on the caller's thread before the worker starts, so only the
        // cropping and blurring run in the background.
        Bitmap coverBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lrc_defult);
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.play_voice_defult);
        // The one-element arrays let the worker thread and the UI lambda share results without
        // reassigning captured locals.
        final Bitmap[] bitmap = {null};
        final Drawable[] drawable = {null};
        // This replaces the static defaultBgThread, so a later loadgaosiImage can interrupt only the most
        // recent default-background thread.
        defaultBgThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // This is the only interrupt check, so an interrupt that arrives after it does not
                // stop the UI update below.
                if (!isInterrupted()) {
                    //设置默认背景
                    bitmap[0] = ImageUtils.createCircleImage(ImageUtils.centerSquareScaleBitmap(coverBitmap, 500));
                    drawable[0] = new BitmapDrawable(ImageUtils.blur(backgroundBitmap));
                    ((Activity) context).runOnUiThread(() -> {
                        img.setImageBitmap(bitmap[0]);
                        linearLayout.setBackground(drawable[0]);

                    });
                }
            }
        };
        defaultBgThread.start();
    }
}
