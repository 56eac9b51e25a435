/*
 * Shows a full-screen popup whose rows come from a list of Media.VideoUrl or, when that is null, a
 * list of Media.LiveInfo, and acts on the tapped row. The constructor builds the view, wires the
 * adapter and shows the popup at once, so creating an instance is enough to display it. With type
 * 1 a tap copies the row's url and name into fileInfo and asks for storage permissions; on grant
 * down() starts DownloadService unless ThreadDaoImpl already holds a thread with that id. Other
 * taps act on the hosting AudioPlayActivity, switching resolution or starting a LiveInfo stream as
 * audio or video.
 */
package com.bridenia.wishes.ruyiku.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.utils.PermissionsUtils;

import java.util.List;

public class DownOrQiehuanPopWindow extends PopupWindow{

    private Context mContext;
    private View view;
    private TextView quxiao;
    private FileInfo fileInfo;

    //1表示选择清晰度下载，其他表示播放时切换清晰度
    private int type;
    private List<Media.VideoUrl> list;
    private List<Media.LiveInfo> liveInfos;

    /**
     * Storage permissions checked through PermissionsUtils before a type-1 tap can lead to a
     * download.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE };
    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }


    /**
     * When list is non-null its rows are shown and liveInfos is ignored, even if both are given.
     */
    public DownOrQiehuanPopWindow(Context context, int type, List<Media.VideoUrl> list, List<Media.LiveInfo> liveInfos) {
        mContext = context;
        this.type = type;
        this.list = list;
        this.liveInfos = liveInfos;
        view = LayoutInflater.from(context).inflate(R.layout.downorqiehuan_popwindow, null);
        quxiao = view.findViewById(R.id.btn_cancel);
        ListView lv_list = view.findViewById(R.id.lv_list);
        Adapter adapter = new Adapter();
        lv_list.setAdapter(adapter);

        // A layout without btn_cancel still works; only tapping above the panel or outside then
        // dismisses.
        if (quxiao != null) {
            quxiao.setOnClickListener(view -> dismiss());
        }
        setOutsideTouchable(true);
        // Dismisses on a tap above pop_layout: with its top at 800px, an ACTION_UP at y=300
        // dismisses and one at y=900 does not. Returning true consumes ACTION_DOWN, which is what
        // lets ACTION_UP reach this listener.
        view.setOnTouchListener((view, motionEvent) -> {
            int height = DownOrQiehuanPopWindow.this.view.findViewById(R.id.pop_layout).getTop();
            int y = (int) motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
        setContentView(view);

        // Full-screen size lets the backdrop cover the screen and lets the touch listener see taps
        // above the panel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.take_photo_anim);
        // Shown from the constructor, so callers never call show themselves.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds one row per entry of list, or of liveInfos when list is null.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            } else {
                return liveInfos.size();
            }
        }
        /**
         * getView addresses rows by position, so these return fixed values.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing the recycled view, so no
            // highlight color or click listener from another row carries over.
            view = View.inflate(mContext, R.layout.downorqie_item, null);
            TextView textView = view.findViewById(R.id.tv_text);
            if (list != null) {
                if (type == 1) {//选择清晰度下载
                    // The row whose name equals the shared AudioPlayActivity.qingxidu is drawn in
                    // the highlight color.
                    if(AudioPlayActivity.qingxidu!=null&&AudioPlayActivity.qingxidu.equals(list.get(position).getName())){
                        textView.setText(list.get(position).getName());
                        textView.setTextColor(Color.parseColor("#4169E1"));
                    }else{
                        textView.setText(list.get(position).getName());
                    }

                    textView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // fileInfo must already be set by setFileInfo; the download itself
                            // starts only later, in the permission callback.
                            fileInfo.setUrl(list.get(position).getUrl());
                            fileInfo.setQingxidu(list.get(position).getName());
                            PermissionsUtils.getInstance().chekPermissions((Activity) mContext, permissions, permissionsResult);
                            dismiss();
                        }
                    });
                } else {//播放时切换清晰度
                    // The current resolution's row is highlighted and gets no click listener, so
                    // tapping it does nothing.
                    if(AudioPlayActivity.qingxidu.equals(list.get(position).getName())){
                        textView.setText(list.get(position).getName());
                        textView.setTextColor(Color.parseColor("#4169E1"));
                    }else{
                        textView.setText(list.get(position).getName());
                        textView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                ((AudioPlayActivity)mContext).auViewdow.ChangeResolving(list.get(position).getUrl());
                                // Stores the choice in the static fields so later popups highlight
                                // this row.
                                AudioPlayActivity.qingxidu=list.get(position).getName();
                                ((AudioPlayActivity)mContext).controlPanel.getTv_qiehuan().setText(list.get(position).getName());
                                AudioPlayActivity.potsiton=position;
                                dismiss();
                            }
                        });
                    }
                }
            } else {
                // Live rows carry no highlight; each tap sets the stream on the activity.
                textView.setText(liveInfos.get(position).getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AudioPlayActivity) mContext).setVideo(liveInfos.get(position).getUrl());
                        ((AudioPlayActivity) mContext).mmediaController.setQingXiDuStr(liveInfos.get(position).getName());
                        // Chooses audio when the name contains the marker text or the url contains
                        // "audio", for example a url ending in /audio/1.m3u8; anything else starts
                        // video.
                        if (liveInfos.get(position).getName().contains("音频") || liveInfos.get(position).getUrl().contains("audio")) {
                            ((AudioPlayActivity) mContext).mmediaController.startAudio();

                        } else {
                            ((AudioPlayActivity) mContext).mmediaController.startVideo();
                        }
                        dismiss();
                    }
                });
            }
            return view;
        }
    }

    //下载
    public void down() {
        // Without a fileInfo, only a message is shown and nothing is queued.
        if (fileInfo == null) {
            Toast.makeText(mContext, "\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d", Toast.LENGTH_SHORT).show();
            return;
        }
        List<ThreadInfo> threadInfos = new ThreadDaoImpl(mContext).getAllThreads();
        boolean isDownloaded = false;
        // Any stored thread whose id equals the file's id marks it as downloaded; the scan runs
        // over every thread without stopping early.
        for (int i = 0; i < threadInfos.size(); i++) {
            if (fileInfo.getId() == threadInfos.get(i).getId()) {
                isDownloaded = true;
            }
        }
        //从下载表中查询是否已经下载
        if (isDownloaded) {
            Toast.makeText(mContext, "\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f41\u0fb2\u0f60\u0f72\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f61\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d", Toast.LENGTH_SHORT).show();
            // DownloadService receives the file through the "fileInfo" extra together with the
            // ACTION_START action.
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("fileInfo", fileInfo);
            intent.setAction("ACTION_START");
            mContext.startService(intent);
        }
    }

    /**
     * Called back by PermissionsUtils: a grant runs down(), a refusal only shows a message.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            down();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(mContext, "\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d" , Toast.LENGTH_SHORT).show();
        }
    };
}
