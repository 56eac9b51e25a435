/*
 * A full-screen bottom popup offering collect, download, share and cancel actions for one item.
 * The constructor inflates the layout, wires the buttons and shows the window at once, so callers
 * fill in fileInfo, mediaUrls, id, isCollect and typeCollect through the setters afterwards,
 * before the user taps anything. Collect runs SetCollectTask, which sends a GrpcRequest and
 * dismisses the window when it returns. Download first asks for storage permissions. On success,
 * passPermissons either opens DownOrQiehuanPopWindow for type-2 files or calls down(), which
 * starts DownloadService unless a saved thread already has the file's id.
 */
package com.bridenia.wishes.ruyiku.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.PermissionsUtils;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;

import java.util.List;

import org.zendevex.artplayer.Utils;

public class MorePopWindow extends PopupWindow {
    /**
     * Read by share, by passPermissons and by down(); set it with setFileInfo before the share or
     * download button is used.
     */
    private FileInfo fileInfo;
    private View view;
    private Context mContext;
    /**
     * Item id sent by SetCollectTask; kept apart from fileInfo.getId(), which share and down()
     * use.
     */
    private int id;
    /**
     * Current collect state; SetCollectTask sends 2 when true and 1 when false, and setIsCollect
     * switches the label to match.
     */
    private boolean isCollect;
    /**
     * Sent with the collect request; the values 3 and 4 also hide the download button.
     */
    private int typeCollect;
    /**
     * Used only when a type-2 file is downloaded, where it is handed to DownOrQiehuanPopWindow.
     */
    private List<Media.VideoUrl> mediaUrls;


    private TextView shoucang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private TextView quxiao;
    private TextView xiazai;
    private TextView fenxiang;
    public MorePopWindow(Context context){
        this.mContext=context;
        // With a null root the layout's own root params are not applied; the window size comes
        // from setHeight and setWidth below.
        view= LayoutInflater.from(mContext).inflate(R.layout.more_popwindow,null);
        quxiao= view.findViewById(R.id.btn_cancel);
        xiazai=view.findViewById(R.id.tv_down);
        shoucang=view.findViewById(R.id.tv_coll);
        fenxiang=view.findViewById(R.id.tv_share);
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored id the collect request is skipped: a toast shows, MainActivity
                // opens and the popup closes.
                if (TextUtils.isEmpty(SpfUtils.getId())){
                    Toast.makeText(mContext, "\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    dismiss();
                }else {
                    new SetCollectTask(mContext).execute();
                }
            }
        });
        // Only the cancel button is null-checked; tv_down, tv_coll and tv_share must exist in
        // more_popwindow or the constructor throws.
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
                // The context must be an Activity or this cast throws. The popup is dismissed
                // right after the check starts, so the result callback works only from fields, not
                // from this window's views.
                PermissionsUtils.getInstance().chekPermissions((Activity)mContext,permissions,permissionsResult);
                dismiss();
            }
        });
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Every value comes from fileInfo, so a share tap with no fileInfo set cannot
                // build the share window.
                new SharePopWindow(mContext, fileInfo.getFileName(),  fileInfo.getFileData(),fileInfo.getId(),
                        fileInfo.getType(), fileInfo.getFilepic());
            }
        });
        setOutsideTouchable(true);
        // The top of pop_layout marks where the panel begins; an ACTION_UP above it counts as a
        // tap on the dimmed area. Example: top 800, release at y=500 dismisses; release at y=900
        // keeps it open. Returning true consumes every touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
        // The window fills the screen, and the translucent black background (alpha 0xb0) dims
        // everything above the panel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
        // Shown from the constructor, so all setters run while the window is already visible.
        showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
        shoucang.setText(isCollect?"\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f5a\u0f42\u0f66\u0f0b\u0f60\u0f51\u0f7c\u0f62\u0f0d":"\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f5a\u0f42\u0f66\u0f0d");
    }

    public int getTypeCollect() {
        return typeCollect;
    }

    /**
     * Hiding is one-way: a later call with another value does not show the download button again.
     */
    public void setTypeCollect(int typeCollect) {
        this.typeCollect = typeCollect;
        if (typeCollect==3|typeCollect==4){
            xiazai.setVisibility(View.GONE);
        }
    }


    public List<Media.VideoUrl> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<Media.VideoUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    //监听权限是否申请成功
    PermissionsUtils.IPermissionsResult permissionsResult=new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // The download starts at once if the stored wifi setting is on or the device is on
            // wifi. Otherwise a confirm dialog asks first, and its positive button repeats the
            // same type branch.
            if (SpfUtils.iswifi()||Utils.isWifiConnected(mContext)){
                // Type 2 goes through DownOrQiehuanPopWindow (mode 1, with mediaUrls); every other
                // type starts at once through down().
                if (fileInfo.getType()==2){
                    DownOrQiehuanPopWindow downOrQiehuanPopWindow=new DownOrQiehuanPopWindow(mContext, 1, mediaUrls,null);
                    downOrQiehuanPopWindow.setFileInfo(fileInfo);
                }else {
                    down();
                }
            }else {
                CustomDialog customDialog=new CustomDialog(mContext);
                customDialog.setData("\u0f66\u0f90\u0f74\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0b\u0f51\u0fb2\u0fad\u0f0b\u0f51\u0f44\u0f0b\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f7a\u0f51\u0f0d \u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f5e\u0f74\u0f62\u0f0b\u0f5a\u0f51\u0f0b\u0f63\u0f0b\u0f56\u0f62\u0f9f\u0f7a\u0f53\u0f0b\u0f53\u0f66\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fileInfo.getType()==2){
                            DownOrQiehuanPopWindow downOrQiehuanPopWindow=new DownOrQiehuanPopWindow(mContext, 1, mediaUrls,null);
                            downOrQiehuanPopWindow.setFileInfo(fileInfo);
                        }else {
                            down();
                        }
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        }

        @Override
        public void forbitPermissons() {
            // A refused permission ends the download with only a toast.
            Toast.makeText(mContext, "\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Field initializers run before the constructor body, so this array and permissionsResult are
     * set before any click listener can read them.
     */
    String[] permissions=new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Reports a missing fileInfo with a toast. Otherwise it compares fileInfo's id with every
     * saved ThreadInfo and starts DownloadService with ACTION_START only when none matches.
     */
    public void down(){
        if (fileInfo==null){
            Toast.makeText(mContext, "\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d", Toast.LENGTH_SHORT).show();
        }else {
            ThreadDaoImpl threadDao=new ThreadDaoImpl(mContext);
            List<ThreadInfo> threadInfos=threadDao.getAllThreads();
            boolean isDown=false;
            // The loop has no break, but the result is the same. Example: saved ids 5 and 9 with
            // fileInfo id 9 set isDown, so only the toast shows and no service starts.
            for(int i=0;i<threadInfos.size();i++){
                if (fileInfo.getId()==threadInfos.get(i).getId()){
                    isDown=true;
                }
            }
            if (isDown){
                Toast.makeText(mContext, "\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f41\u0fb2\u0f60\u0f72\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f61\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext, "\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, DownloadService.class);
                // Sending the object as an extra requires FileInfo to be Serializable or
                // Parcelable.
                intent.putExtra("fileInfo", fileInfo);
                intent.setAction("ACTION_START");
                mContext.startService(intent);
            }

        }
    }

    /**
     * Sends the collect change for id and typeCollect. Any exception becomes a null result, so a
     * failure closes the popup silently, while a success also shows the server's message.
     */
    class SetCollectTask extends HttpTask {
        public SetCollectTask(Context context) {
            super(context);
        }
        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                GrpcRequest request=new GrpcRequest(MainActivity.channel);
                // Uses the static channel held by MainActivity; isCollect true sends 2 and false
                // sends 1.
                return request.SetCollect(id, typeCollect,isCollect?2:1);
            } catch (Exception e) {
                return  null;
            }
        }
        @Override
        protected void onPostExecute(HttpResultModel result) {
            super.onPostExecute(result);
            if (result==null){
               MorePopWindow.this.dismiss();
            } else {
                Toast.makeText(MorePopWindow.this.mContext,result.getMessage(), Toast.LENGTH_SHORT).show();
                MorePopWindow.this.dismiss();
            }
        }
    }

}
