/*
 * A full-screen bottom popup for choosing a new avatar from the camera or from the gallery, or
 * cancelling. It shows itself from the constructor. The context must be a MyselfActivity, because
 * each choice casts it and calls startActivityForResult. Results return to that activity with
 * request code 1 for the camera and 0 for the gallery. The camera path also stores the target URI
 * in MyselfActivity.imageUri.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.MyselfActivity;

import java.io.File;
import java.io.IOException;

/**
 * 修改头像选择框
 */
@Deprecated
public class PhotoPopWindow extends PopupWindow {
    private View view;
    private Context mContext;
    private TextView shoucang;
    private TextView quxiao;
    private TextView xiazai;
    private TextView fenxiang;

    public PhotoPopWindow(Context context){
        this.mContext=context;
        view= LayoutInflater.from(mContext).inflate(R.layout.photo_popwindow,null);
        quxiao= view.findViewById(R.id.btn_cancel);
        // tv_down starts the camera and tv_coll opens the gallery, whatever their ids suggest.
        xiazai=view.findViewById(R.id.tv_down);
        shoucang=view.findViewById(R.id.tv_coll);
        if (quxiao!=null){
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromCamra();
            }
        });
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromPic();
            }
        });
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same dismiss rule as the other popups: a release above the top of pop_layout
                // closes the window, and every touch is consumed.
                int height=view.findViewById(R.id.pop_layout).getTop();
                int y=(int)motionEvent.getY();
                if (motionEvent.getAction()==MotionEvent.ACTION_UP){
                    if (y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
        showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public void fromCamra(){
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // A fixed file name in the external cache dir is deleted and recreated on each call, so
        // the camera writes into an empty file. An IOException is only printed, and the intent is
        // still sent.
        File outputImage = new File(mContext.getExternalCacheDir(), "com.cyj.ruyi");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A static field shared with MyselfActivity, which reads it when the capture result
            // arrives.
            MyselfActivity.imageUri = FileProvider.getUriForFile(mContext,"com.bridenia.wishes.fileprovider", outputImage);
            getImageByCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            MyselfActivity.imageUri = Uri.fromFile(outputImage);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this URI instead of returning a
        // thumbnail in the result.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, MyselfActivity.imageUri);
        MyselfActivity myselfActivity=(MyselfActivity) mContext;
        myselfActivity.startActivityForResult(getImageByCamera,1);
    }

    /**
     * Opens a picker for any image type; the chosen URI comes back in the result data under
     * request code 0.
     */
    public void fromPic(){
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        MyselfActivity myselfActivity=(MyselfActivity) mContext;
        myselfActivity.startActivityForResult(getImage,0);
    }

}
