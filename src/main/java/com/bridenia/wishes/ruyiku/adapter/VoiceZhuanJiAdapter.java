/*
 * Lists the voice tracks of one album, numbering the rows from 1 and shading the row whose id
 * matches the static PlayingActivity.mId. Views are bound through the Butter Knife ViewHolder. The
 * more button copies the track into a FileInfo and configures a MorePopWindow with it.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;

import java.util.List;

public class VoiceZhuanJiAdapter extends BaseAdapter {

    private List<Media.IndexVoice> list;
    private Context context;

    public VoiceZhuanJiAdapter(Context context, List<Media.IndexVoice> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item or id from this adapter; getView reads rows straight from list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because a fresh row is inflated on every call, the shading never needs resetting on rows
        // that are not playing.
        View view = View.inflate(context, R.layout.voicezhuanji_item, null);
        final ViewHolder holder = new ViewHolder(view);
        // HomeListAdapter sets PlayingActivity.mId before starting playback, so the shading
        // follows the last started track.
        if(list.get(position).getId()== PlayingActivity.mId){
            holder.beijing.setBackgroundColor(Color.parseColor("#333333"));
        }
        // The expression is evaluated left to right, so position 0 gives 0+1 = 1 and then the
        // string "1".
        holder.tvNum.setText(position+1+"");
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvTime.setText(list.get(position).getTime());
        // For example, a play count of 12 gives "12 · " followed by the creation time.
        holder.tvCountTime.setText(list.get(position).getPlayCount()+" · "+list.get(position).getCreateTime());
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson=new Gson();
                // Snapshot for the popup.
                FileInfo fileInfo=new FileInfo();
                fileInfo.setFileName(list.get(position).getTitle());
                fileInfo.setFilepic(list.get(position).getPic());
                fileInfo.setFileData(list.get(position).getAlbumInfo().getLecturer());
                fileInfo.setId(list.get(position).getId());
                fileInfo.setUrl(list.get(position).getUrl());
                // FileInfo keeps the album as JSON text produced by Gson.
                fileInfo.setAlbumInfo(gson.toJson(list.get(position).getAlbumInfo()));
                fileInfo.setPlayCount(list.get(position).getPlayCount() + "");
                fileInfo.setCreatTime(list.get(position).getCreateTime());
                fileInfo.setPlayTime(list.get(position).getTime());
                // Type, finished and length are fixed at 0; the other values are copied from the
                // track when the button is clicked.
                fileInfo.setType(0);
                fileInfo.setFinished(0);
                fileInfo.setLength(0);
                MorePopWindow morePopWindow=new MorePopWindow(context);
                morePopWindow.setFileInfo(fileInfo);
                morePopWindow.setId(list.get(position).getId());
                morePopWindow.setIsCollect(list.get(position).getIsCollection());
                morePopWindow.setTypeCollect(1);
            }
        });
        return view;
    }


    /**
     * ButterKnife.bind fills these fields through VoiceZhuanJiAdapter$ViewHolder_ViewBinding,
     * which throws if any annotated id is missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count_time)
        TextView tvCountTime;
        @BindView(R.id.beijing)
        LinearLayout beijing;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
