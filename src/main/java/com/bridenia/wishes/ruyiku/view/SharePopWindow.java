/*
 * Presents a share sheet for one item and sends each tap to a share helper for WeChat chat, WeChat
 * moments, QQ, QQ Zone or Weibo, or to the clipboard. The constructor stores the item fields and
 * picks leixing from type. It then inflates share_popwindow, wires the buttons and configures the
 * window, and shows it as its final step. All targets except the clipboard send
 * Html.fromHtml(data) as a plain-text description. The WeChat and Weibo buttons load the thumbnail
 * into a Bitmap with Glide and share only when that load ends, so the sheet stays open meanwhile;
 * the QQ buttons pass the thumbnail URL instead.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.RuYiApplication;
import com.bridenia.wishes.ruyiku.utils.QQShareUtils;
import com.bridenia.wishes.ruyiku.utils.WBShareUtils;
import com.bridenia.wishes.ruyiku.utils.WxShareUtils;

/**
 * Full-screen popup with the share targets. The constructor builds and shows it, so creating an
 * instance displays it at once. Every target prepends leixing to the title and builds its link
 * with getShareUrl(type).
 */
public class SharePopWindow extends PopupWindow {
    private View view;
    private Context mContext;
    private TextView quxiao;
    LinearLayout weixin, weixinpengyouquan, qq, qqkongjian, ll_weibo, fuzhi;
    private String title;
    private String data;
    private TextView fenxiang, xiazai, shoucang;
    /**
     * Passed unchanged as the app id to every WxShareUtils.shareWeb call in this class.
     */
    private String appid = "YOUR_WECHAT_APP_ID";
    TextView tvCancel;// 取消
    String MusicShare = "https://share.example/#/audio?id=";//单首单曲
    String MusicAlbumShare= "https://share.example/#/audio-album?id=";//专辑
    String VideoShare= "https://share.example/#/video?id=";//单个视频
    String VideoAlbumShare= "https://share.example/#/video-album?id=";//视频专辑
    String CourseShare= "https://share.example/#/live";//课程

    /**
     * Set once in the constructor from type and put in front of every shared title; a type outside
     * 0 to 4 leaves it null.
     */
    String leixing;
    private String url;
    private Integer id;
    /**
     * Selects both the leixing prefix in the constructor and the link pattern in getShareUrl.
     */
    int type;
    private String pic_url;

    public SharePopWindow(Context context, String title, String data, Integer id, int type, String pic_url) {
        this.title = title;
        this.data = data;
        this.id = id;
        this.type = type;
        this.pic_url=pic_url;
        this.mContext = context;
        // Types 0 and 1 share one prefix, types 2 and 3 share another, and type 4 has its own,
        // which follows the pairing of link patterns in getShareUrl. There is no default branch.
        switch (type) {
            case 0:
                leixing="[\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d]";
                break;
            case 1:
                leixing="[\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d]";
                break;
            case 2:
                leixing="[\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0d]";
                break;
            case 3:
                leixing="[\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0d]";
                break;
            case 4:
                leixing="[\u0f50\u0f51\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0d]";
                break;
        }
        // Inflated with a null parent, so the root's layout size is ignored and the size comes
        // from the setWidth and setHeight calls further down.
        view = LayoutInflater.from(mContext).inflate(R.layout.share_popwindow, null);
        quxiao = view.findViewById(R.id.tv_cancel);
        weixin = view.findViewById(R.id.weixin);
        weixinpengyouquan = view.findViewById(R.id.weixinpengyouquan);
        qq = view.findViewById(R.id.qq);
        qqkongjian = view.findViewById(R.id.qqkongjian);
        ll_weibo = view.findViewById(R.id.ll_weibo);
        fuzhi = view.findViewById(R.id.fuzhi);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopWindow.this.dismiss();
            }
        });
        // 设置外部可点击
        this.setOutsideTouchable(true);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share starts inside the Glide callback, not on the tap itself, so dismiss
                // runs only after the suffixed thumbnail URL has either loaded or failed.
                Glide.with(context)
                        .asBitmap()
                        .load(pic_url+"?imageView2/0/w/100/h/100")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The trailing 1 is the only argument that differs from the
                                // moments button, which passes 2 with otherwise identical values.
                                WxShareUtils.shareWeb(mContext, appid, getShareUrl(type), leixing+title, Html.fromHtml(data).toString(), resource, 1);
                                dismiss();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed load still shares: the bundled wxlogo image is decoded
                                // as the thumbnail, so a missing or broken pic_url does not block
                                // the share.
                                super.onLoadFailed(errorDrawable);
                                WxShareUtils.shareWeb(mContext, appid, getShareUrl(type), leixing+title, Html.fromHtml(data).toString(), BitmapFactory.decodeResource(context.getResources(), R.mipmap.wxlogo), 1);
                                dismiss();
                            }
                        });
            }
        });
        weixinpengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context)
                        .asBitmap()
                        .load(pic_url+"?imageView2/0/w/100/h/100")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                WxShareUtils.shareWeb(mContext, appid, getShareUrl(type), leixing+title, Html.fromHtml(data).toString(), resource, 2);
                                 dismiss();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                WxShareUtils.shareWeb(mContext, appid, getShareUrl(type), leixing+title, Html.fromHtml(data).toString(), BitmapFactory.decodeResource(context.getResources(), R.mipmap.wxlogo), 2);
                                dismiss();
                            }
                        });

            }
        });

        // Unlike the WeChat buttons, this one dismisses straight after the helper call because
        // there is no load to wait for.
        qq.setOnClickListener(view -> {
            // QQ is given the thumbnail URL rather than a Bitmap, so no Glide load is needed. The
            // activity comes from RuYiApplication.instance, not from mContext.
            QQShareUtils.getInstance().shareQQContacts(RuYiApplication.instance.getActivity(), leixing+title, Html.fromHtml(data).toString(), getShareUrl(type), pic_url+"?imageView2/0/w/100/h/100");
            dismiss();
        });
        qqkongjian.setOnClickListener(view -> {
            QQShareUtils.getInstance().shareQQZone(RuYiApplication.instance.getActivity(), leixing+title, Html.fromHtml(data).toString(), getShareUrl(type), pic_url+"?imageView2/0/w/100/h/100");
            dismiss();
        });
        ll_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context)
                        .asBitmap()
                        .load(pic_url+"?imageView2/0/w/100/h/100")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // A fresh WBShareUtils is built for each share, and
                                // initHandler(context) is called on it before shareToWeibo.
                                WBShareUtils weiboUtils = new WBShareUtils();
                                weiboUtils.initHandler(context);

                                // Weibo gets one text field, so the link is appended to the title
                                // after a space. For example, type 2 yields leixing+title, a
                                // space, then VideoShare followed by the id.
                                weiboUtils.shareToWeibo(leixing+title+" "+getShareUrl(type), Html.fromHtml(data).toString(), resource);
                                dismiss();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Falls back to the same wxlogo thumbnail as the WeChat buttons
                                // when the image cannot be loaded.
                                super.onLoadFailed(errorDrawable);
                                WBShareUtils weiboUtils = new WBShareUtils();
                                weiboUtils.initHandler(context);

                                weiboUtils.shareToWeibo(leixing+title+" "+getShareUrl(type), Html.fromHtml(data).toString(),  BitmapFactory.decodeResource(context.getResources(), R.mipmap.wxlogo));
                                dismiss();
                            }
                        });
            }
        });


        fuzhi.setOnClickListener(view -> {
            // 得到剪贴板管理器  
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the link is copied, without the title or description.
            cmb.setText(getShareUrl(type));
            // The toast text is fixed, and the sheet closes right after the copy.
            Toast.makeText(mContext, "\u0f60\u0f51\u0fb2\u0f0b\u0f56\u0f64\u0f74\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d", Toast.LENGTH_SHORT).show();
            dismiss();
        });


        // 设置布局
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The background set just above is ARGB 0xb0000000, which is black at alpha 0xb0, that is
        // 176 of 255 or about 69 % opaque, so the screen behind the sheet is dimmed. The animation
        // style is set before the window is shown so that it applies to this showing.
        this.setAnimationStyle(R.style.take_photo_anim);
        // Shown only after the content, size, focus and background are set. With MATCH_PARENT in
        // both directions the window covers the whole screen.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 按类型生成分享链接
     *
     * @param type 0 单曲，1 专辑，2 视频，3 视频专辑，4 课程
     * @return 分享链接，未知类型返回 "0"
     */
    public String  getShareUrl(int type) {
        // Each pattern takes the id as text, so type 2 with id 15 gives VideoShare followed by 15.
        // Type 4 returns CourseShare unchanged and ignores id. Every caller in this class passes
        // the same type the window was built with.
        switch (type){
            case 0:
                return MusicShare+id;
            case 1:
                return MusicAlbumShare + id;
            case 2:
                return VideoShare + id;
            case 3:
                return VideoAlbumShare + id;
            case 4:
                return CourseShare;
        }
return "0";
    }
}
