/*
 * Shows two album lists inside a single row. getView inflates that row, gives the first nested
 * list an InnerAdapter of type 1 over listvi and the second one an InnerAdapter of type 2 over
 * listvo, and wires item clicks. A click collects the ThreadInfo entries whose stored album JSON
 * has the clicked album's id. It then passes them as JSON to VoiceAlbumActivity or VideoActivity
 * with type "bendi". InnerAdapter fills each album row and attaches a more-button handler that
 * opens MifaActivity for id 0 or otherwise prepares a MorePopWindow.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.ui.VideoActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.bridenia.wishes.ruyiku.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class DownZhuanjiAdapter extends BaseAdapter {
    /**
     * Used for inflating every row, loading images and starting each activity launched from a
     * click.
     */
    Context context;
    private List<Media.AlbumInfo> listvi = new ArrayList<>();//音频专辑列表
    private List<Media.AlbumInfo> listvo = new ArrayList<>();//视频专辑列表
    /**
     * Each entry's getAlbumInfo() must be JSON of a Media.AlbumInfo, because clicks group entries
     * by the id in that JSON.
     */
    List<ThreadInfo> threadInfos;

    public DownZhuanjiAdapter(Context mContext, List<Media.AlbumInfo> listvi, List<Media.AlbumInfo> listvo, List<ThreadInfo> threadInfos) {
        super();
        this.context = mContext;
        this.listvi = listvi;
        this.listvo = listvo;
        this.threadInfos=threadInfos;
    }

    @Override
    public int getCount() {
        // There is one row only, because both album lists are nested inside it.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused; each call inflates and binds a fresh row.
        View items = View.inflate(context, R.layout.downzhuanji_item, null);
        ViewHolder viewHolder = new ViewHolder(items);
        viewHolder.lvYinpingzhuanji.setAdapter(new InnerAdapter(listvi, 1));
        viewHolder.lvYinpingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, VoiceAlbumActivity.class);
                List<ThreadInfo> inforList=new ArrayList<>();
                Gson gson=new Gson();
                // Linear scan over threadInfos that parses each entry's album JSON. Example:
                // entries whose albums have ids 5, 7 and 5, and a click on an album with id 5,
                // give a two-entry list. Each JSON must parse to an object, since getId() is
                // called on the result.
                for(int j=0;j<threadInfos.size();j++){
                    Media.AlbumInfo albumInfo= gson.fromJson(threadInfos.get(j).getAlbumInfo(), Media.AlbumInfo.class);
                    // i is the clicked position in the first nested list, so listvi.get(i) is the
                    // chosen album.
                    if(albumInfo.getId()==listvi.get(i).getId()){
                        inforList.add(threadInfos.get(j));
                    }
                }
                // "bendi" is the fixed type extra for both lists. The matched entries travel as a
                // JSON string under "data", which is an empty JSON array when none match.
                intent.putExtra("type","bendi");
                intent.putExtra("data",gson.toJson(inforList));
                context.startActivity(intent);
            }
        });
        viewHolder.lvShipingzhuanji.setAdapter(new InnerAdapter(listvo, 2));
        viewHolder.lvShipingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, VideoActivity.class);
                List<ThreadInfo> inforList=new ArrayList<>();
                Gson gson=new Gson();
                for(int j=0;j<threadInfos.size();j++){
                    Media.AlbumInfo albumInfo= gson.fromJson(threadInfos.get(j).getAlbumInfo(), Media.AlbumInfo.class);
                    // Same grouping as the first list, but keyed on listvo, the list bound to the
                    // second nested view.
                    if(albumInfo.getId()==listvo.get(i).getId()){
                        inforList.add(threadInfos.get(j));
                    }
                }
                intent.putExtra("type","bendi");
                intent.putExtra("data",gson.toJson(inforList));
                context.startActivity(intent);

            }
        });
        return items;
    }

    /**
     * Holds the two nested lists; ButterKnife.bind fills its fields in the constructor.
     */
    class ViewHolder {
        MyListView lvYinpingzhuanji;
        MyListView lvShipingzhuanji;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 列表音频和视频专辑内部adapter
     */
    class InnerAdapter extends BaseAdapter {
        /**
         * Albums for one nested list; indexes passed to getView must stay within it.
         */
        private List<Media.AlbumInfo> list;
        /**
         * A value of 1 fills the llItem2 block with the rounded cover, and any other value fills
         * llItem1. It also selects the FileInfo type (1 or 3) and the collect type (3 or 4) used
         * by the more button.
         */
        private int type;

        public InnerAdapter(List<Media.AlbumInfo> list, int type) {
            super();
            this.list = list;
            this.type = type;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // home_inner_item holds both blocks, and the type shows one and hides the other.
            View innerview = View.inflate(context, R.layout.home_inner_item, null);
            ViewHolder2 viewHolder = new ViewHolder2(innerview);
            if (type == 1) {
                viewHolder.llItem1.setVisibility(View.GONE);
                viewHolder.llItem2.setVisibility(View.VISIBLE);
                viewHolder.viTitle.setText(list.get(i).getName());
                viewHolder.viData.setText(list.get(i).getLecturer());
                // The play icon and duration are hidden for album rows.
                viewHolder.ivBofang.setVisibility(View.GONE);
                viewHolder.viTimes.setVisibility(View.GONE);
                GlideUitl.loadcropImage(context, viewHolder.viBeijing, list.get(i).getCover(), R.mipmap.videfult, R.mipmap.videfult);
                viewHolder.viGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Album id 0 goes to MifaActivity instead of the popup.
                        if (list.get(i).getId()==0) {
                            Intent intent = new Intent(context, MifaActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Describes the album as a FileInfo with type 1 and zero finished and
                            // length values. It is then set on a MorePopWindow with collect type 3
                            // and a not-collected state.
                            FileInfo fileinfos = new FileInfo();
                            fileinfos.setFileName(list.get(i).getName());
                            fileinfos.setFileData(list.get(i).getDesc());
                            fileinfos.setId(list.get(i).getId());
                            fileinfos.setFilepic(list.get(i).getCover());
                            fileinfos.setType(1);
                            fileinfos.setFinished(0);
                            fileinfos.setLength(0);

                            MorePopWindow morePopWindow = new MorePopWindow(context);
                            morePopWindow.setFileInfo(fileinfos);
                            morePopWindow.setId(list.get(i).getId());
                            morePopWindow.setIsCollect(false);
                            morePopWindow.setTypeCollect(3);
                        }
                    }
                });
            } else {
                // This handler is attached before the views are filled. It mirrors the type 1
                // case, with FileInfo type 3 and collect type 4.
                viewHolder.ivGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(i).getId()==0) {
                            Intent intent = new Intent(context, MifaActivity.class);
                            context.startActivity(intent);
                        } else {
                            FileInfo fileinfos = new FileInfo();

                            fileinfos.setFileName(list.get(i).getName());
                            fileinfos.setFileData(list.get(i).getDesc());
                            fileinfos.setFilepic(list.get(i).getCover());
                            fileinfos.setId(list.get(i).getId());
                            fileinfos.setType(3);
                            fileinfos.setFinished(0);
                            fileinfos.setLength(0);

                            MorePopWindow morePopWindow = new MorePopWindow(context);

                            morePopWindow.setFileInfo(fileinfos);
                            morePopWindow.setId(list.get(i).getId());
                            morePopWindow.setIsCollect(false);
                            morePopWindow.setTypeCollect(4);
                        }
                    }
                });
                viewHolder.llItem1.setVisibility(View.VISIBLE);
                viewHolder.llItem2.setVisibility(View.GONE);
                viewHolder.voTitle.setText(list.get(i).getName());
                viewHolder.voData.setText(list.get(i).getLecturer());
                viewHolder.voBofang.setVisibility(View.GONE);
                viewHolder.voTimes.setVisibility(View.GONE);
                // Video covers use loadImage on a plain ImageView rather than the cropped load
                // into the rounded view used for type 1.
                GlideUitl.loadImage(context, viewHolder.voBeijing, list.get(i).getCover(), R.mipmap.videfult, R.mipmap.videfult);

            }

            return innerview;
        }

        /**
         * Fields for both blocks of home_inner_item.
         * DownZhuanjiAdapter$InnerAdapter$ViewHolder2_ViewBinding fills them, so each id must
         * exist in the layout.
         */
        class ViewHolder2 {
            XCRoundRectImageView viBeijing;
            ImageView viabBg;

            ImageView viabMifa;
            ImageView ivZhongxinyuan;

            TextView tvJishu;
            TextView viTitle;

            ImageView viGengduo;
            TextView viData;

            ImageView ivBofang;
            TextView viTimes;

            LinearLayout llItem2;

            ImageView voBeijing;

            TextView shijian;

            ImageView voMifa;
            TextView jishuer;


            TextView status;
            LinearLayout llJishu;

            TextView voTitle;

            ImageView ivGengduo;
            TextView voData;

            ImageView voBofang;
            TextView voTimes;

            LinearLayout llItem1;

            ViewHolder2(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
