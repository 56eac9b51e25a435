/*
 * Shows the download task list, where each ThreadInfo row gets a cover image, a title, progress, a
 * state label and controls to pause, resume, delete or long-press. threadInfos and progressList
 * are parallel lists matched by index, and both are shared with the caller, which supplies them
 * through setFileInfoList. Pause and resume go through setStatus, which calls the
 * ItemButtonListener and the hosting DownMangerActivity. Progress arrives through updateProgress,
 * keyed by thread id, and a value of 100 marks the task finished.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.DownFished;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.ui.DownMangerActivity;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {

    private List<ThreadInfo> threadInfos;
    /**
     * Aligned by index with threadInfos but may be shorter, so each read checks its size first.
     */
    private List<DownFished> progressList;
    private Context context;

    private ItemButtonListener itemButtonListener;

    public TaskListAdapter() {
    }

    /**
     * 刷新数据
     */
    public void setFileInfoList(Context context, List<ThreadInfo> threadInfos, List<DownFished> progressList , ItemButtonListener itemButtonListener) {
        this.context = context;
        this.threadInfos = threadInfos;
        this.itemButtonListener = itemButtonListener;
        this.progressList = progressList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means setFileInfoList has not run yet, so no rows are shown.
        return threadInfos == null ? 0 : threadInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return threadInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The context is refreshed from the parent; setStatus later casts this same field to
        // DownMangerActivity, so the list must be hosted there.
        context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ThreadInfo fileInfo = threadInfos.get(position);

        // Type 0 shows the cropped image inside rl_vi; any other type shows the plain vo_image.
        if (fileInfo.getType() == 0){
            holder.vo_image.setVisibility(View.GONE);
            holder.rl_vi.setVisibility(View.VISIBLE);
            GlideUitl.loadcropImage(context,holder.iv_vi_bg,fileInfo.getPic(),R.mipmap.vodefult,R.mipmap.vodefult);
        }else {
            holder.vo_image.setVisibility(View.VISIBLE);
            holder.rl_vi.setVisibility(View.GONE);
            GlideUitl.loadImage(context,holder.vo_image,fileInfo.getPic(),R.mipmap.vodefult,R.mipmap.vodefult);
        }


        Gson gson=new Gson();
        Media.AlbumInfo info = gson.fromJson(fileInfo.getAlbumInfo(),Media.AlbumInfo.class);

        holder.textView.setText(fileInfo.getTitle());

        // A row with no progress entry keeps whatever its recycled view last showed.
        if(progressList.size()>position){
            holder.progressBar.setProgress(progressList.get(position).getPro());
            holder.tv_size.setText(progressList.get(position).getSize());
        }

        //状态 1正在下载  2暂停下载  3下载完成
        if (fileInfo.getState() == 1){//显示暂停按钮。显示正在下载
            holder.item.setVisibility(View.VISIBLE);
            holder.tv_status.setText("\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
        }else if (fileInfo.getState() == 2){//显示开始按钮。显示暂停下载
            holder.item.setVisibility(View.VISIBLE);
            holder.tv_status.setText("\u0f58\u0f74\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0d");
        }else if (fileInfo.getState() == 3){//不显示暂停按钮。屏蔽按钮点击事件
            holder.item.setVisibility(View.GONE);
            holder.tv_status.setText("\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d");
        }

        holder.startOrPause.setOnClickListener(view -> {
            try {
                // The displayed label, not fileInfo's state, decides the action: the state-1 label
                // pauses through setStatus(2), the state-2 label resumes through setStatus(1), and
                // any other label only shows a toast.
                if(holder.tv_status.getText().toString().equals("\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d")){
                    setStatus(2,position);
                }else if(holder.tv_status.getText().toString().equals("\u0f58\u0f74\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0d")){
                    setStatus(1,position);
                }else{
                    Toast.makeText(context,"\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f42\u0fb2\u0f74\u0f56\u0f0d",Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showToast(context, "\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d \u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f53\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            }
        });

        holder.iv_shanchurenwu.setOnClickListener(view -> {
            try {
                // The progress entry is removed before the ThreadInfo so both lists stay aligned
                // by index.
                if (progressList.size()>position) {
                    progressList.remove(position);
                }
                // A record stored by an earlier run has no task in this process.
                if (DownloadService.mTasks.get(threadInfos.get(position).getId()) != null)
                    DownloadService.mTasks.get(threadInfos.get(position).getId()).shutDown();
                // fileInfo was captured before this removal, so its URL, id and title are still
                // available for the database and file cleanup below.
                threadInfos.remove(position);
                new ThreadDaoImpl(context).deleteThread(fileInfo.getUrl(), fileInfo.getId());
                // The downloaded file is found by its title under DownloadService.DOWNLOAD_PATH.
                File file = new File(DownloadService.DOWNLOAD_PATH, fileInfo.getTitle());
                if(file.isFile() && file.exists()){
                    file.delete();
                }
                notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showToast(context, "\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f54\u0f0b\u0f42\u0f66\u0f74\u0f56\u0f0d \u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f63\u0f66\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            }
        });

        // Only the position is handed to the listener, which must look up the row itself.
        holder.item.setOnLongClickListener(view -> {
            itemButtonListener.onLongClick(position);
            return true;
        });

        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated row and read directly by getView.
     */
    static class ViewHolder {
        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.title_tv);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            startOrPause = (LinearLayout) view.findViewById(R.id.startOrPause);
            item = (LinearLayout) view.findViewById(R.id.item);
            vo_image = view.findViewById(R.id.vo_image);
            iv_shanchurenwu = view.findViewById(R.id.iv_shanchurenwu);
            rl_vi = view.findViewById(R.id.rl_vi);
            iv_vi_bg = view.findViewById(R.id.iv_vi_bg);
        }

        TextView textView;
        TextView tv_size;
        TextView tv_status;
        ProgressBar progressBar;
        LinearLayout startOrPause,item;
        ImageView vo_image,iv_shanchurenwu;
        RelativeLayout rl_vi;
        ImageView iv_vi_bg;

    }

    /**
     * 暂停下载状态刷新界面
     */
    public void setStatus(int what,int position){
        // what 1 starts and 2 pauses; any other value does nothing. Skipping when the state
        // already matches keeps the listener from being told twice.
        if(what == 1 ){
            if (threadInfos.get(position).getState() != 1) {
                // The listener runs before setState, so it receives the ThreadInfo still holding
                // its old state.
                itemButtonListener.onListButtonStart(threadInfos.get(position));
                threadInfos.get(position).setState(1);
                notifyDataSetChanged();
                ((DownMangerActivity)context).setstatus(false);
            }
        }else if(what == 2){
            if (threadInfos.get(position).getState() != 2) {
                itemButtonListener.onListButtonPause(threadInfos.get(position));
                threadInfos.get(position).setState(2);
                notifyDataSetChanged();
                ((DownMangerActivity)context).setstatus(true);
            }
        }
    }

    /**
     * 列表item中按钮的点击事件回调
     */
    public interface ItemButtonListener {

        void onListButtonStart(ThreadInfo fileInfo );

        void onListButtonPause(ThreadInfo fileInfo);

        void onLongClick(int layoutPosition);
    }

    public void updateProgress(int threadid, int progress,String size) {
        // Scans every row for a matching id; an unknown id changes nothing.
        for (int i = 0; i < threadInfos.size(); i++) {
            if (threadInfos.get(i).getId() == threadid) {
                // With no matching progress slot the update is dropped, including the switch to
                // state 3.
                if(progressList.size()>i){
                    progressList.set(i,new DownFished(progress,size));
                    // For example, progress 100 sets state 3, so the next redraw hides the
                    // controls and shows the state-3 label.
                    if(progress==100){
                        threadInfos.get(i).setState(3);
                    }
                    notifyDataSetChanged();
                }

            }
        }
    }
}
