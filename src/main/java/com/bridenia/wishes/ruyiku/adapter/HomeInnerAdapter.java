/*
 * Supplies rows for a BaseAdapter-backed list showing one content kind, chosen by type at
 * construction. getCount and getItem read only the list for that kind. getView fills a recycled
 * home_inner_item row, showing one of its two sub-layouts, llItem1 or llItem2. Each row's trailing
 * button either opens MifaActivity when the item id is 0, or builds a FileInfo and hands it to a
 * new MorePopWindow. After setCheck(true), audio and video rows instead toggle selection slots in
 * HistoryActivity's static viCheck and voCheck lists, indexed by row position. A row whose binding
 * throws is hidden.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.bridenia.wishes.ruyiku.ui.HistoryActivity;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.XCRoundRectImageView;

import java.util.List;

/**
 * Callers must pass a non-null list for the chosen type. Lists for other types are never read, so
 * they may be null.
 */
public class HomeInnerAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to load images through GlideUitl, to start MifaActivity and to
     * construct MorePopWindow.
     */
    private Context context;
    /**
     * 音频列表
     */
    private List<Media.IndexVoice> indexVoice;
    /**
     * 视频列表
     */
    private List<Media.IndexVideo> indexVideo;
    /**
     * 专辑列表
     */
    private List<Media.AlbumListResponse> albumListResponses;
    /**
     * 当前要显示哪块内容,0:音频，1:专辑,2:视频,3：直播
     */
    private int type = -1;

    /**
     * Types 1 and 3 both count albumListResponses. For example, type 3 with five albums gives five
     * rows, even if the video list is non-empty.
     */
    @Override
    public int getCount() {
        if (type == 2) {
            return indexVideo.size();
        } else if (type == 0) {
            return indexVoice.size();
        } else {
            return albumListResponses.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (type == 2) {
            return indexVideo.get(i);
        } else if (type == 0) {
            return indexVoice.get(i);
        } else {
            return albumListResponses.get(i);
        }
    }

    /**
     * The id is just the position, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * All work runs inside one try block. An exception in any branch, such as an out-of-range
     * index or a null nested object, hides this row rather than failing the whole list.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        try {
            // A row is inflated only when the list has no view to recycle. A reused view keeps the
            // previous row's images, visibilities and listeners, so the branches below must reset
            // whatever they change.
            if (view == null) {
                view = View.inflate(context, R.layout.home_inner_item, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            //音频
            if (type == 0) {
                //密法
                if (indexVoice.get(i).getId() == 0) {
                    // An item id of 0 marks the special entry that elsewhere routes to
                    // MifaActivity. Here it gets the mifa_icon badge.
                    vh.ivZhongxinyuan.setImageResource(R.mipmap.mifa_icon);
                } else {
                    // The badge is cleared explicitly because a recycled view might still show it
                    // from an id-0 row.
                    vh.ivZhongxinyuan.setImageDrawable(null);
                }
                vh.llItem1.setVisibility(View.GONE);
                vh.llItem2.setVisibility(View.VISIBLE);
                vh.viTitle.setText(indexVoice.get(i).getTitle());
                vh.viData.setText(indexVoice.get(i).getAlbumInfo().getLecturer());
                vh.vi_shijian.setText(indexVoice.get(i).getTime());
                vh.vi_shijian.setVisibility(View.VISIBLE);
                // Only the text before the first whitespace run of the create time is kept, so "x
                // y" shows as "x". A leading space would yield an empty first token.
                vh.viTimes.setText(indexVoice.get(i).getPlayCount() + " · " +
                        indexVoice.get(i).getCreateTime().split("\\s+")[0]);
                GlideUitl.loadcropImage(context, vh.viBeijing, indexVoice.get(i).getPic(),
                        R.mipmap.videfult, R.mipmap.videfult);
                //历史记录界面，如果isCheck是true就显示选择按钮，否则显示更多按钮
                if (isCheck) {
                    // Each viCheck slot holds -1 for unselected, or the selected item's id. The
                    // list must have at least as many entries as rows, or get(i) throws and the
                    // row is hidden. Clicking stores this row's id and calls notifyDataSetChanged,
                    // so the next bind takes the checked branch below.
                    if (HistoryActivity.viCheck.get(i) == -1) {
                        vh.viGengduo.setImageResource(R.mipmap.uncheck);
                        vh.viGengduo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HistoryActivity.viCheck.set(i, indexVoice.get(i).getId());
                                notifyDataSetChanged();
                            }
                        });
                    }
                    // When the slot already equals this item's id, the icon and listener are
                    // replaced. A click then writes -1 back, and the redraw returns the row to the
                    // unchecked state.
                    if (indexVoice.get(i).getId() == HistoryActivity.viCheck.get(i)) {
                        vh.viGengduo.setImageResource(R.mipmap.r_check);
                        vh.viGengduo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HistoryActivity.viCheck.set(i, -1);
                                notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Outside check mode the same button becomes the more button. i is captured by
                    // the listener, so the click reads the list at click time, not at bind time.
                    vh.viGengduo.setImageResource(R.mipmap.sandian);
                    vh.viGengduo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (indexVoice.get(i).getId() == 0) {
                                Intent intent = new Intent(context, MifaActivity.class);
                                context.startActivity(intent);
                            } else {
                                // Copies the audio item into a FileInfo. The album info is stored
                                // as Gson JSON and the play count as a string. It is tagged type
                                // 0, with finished and length both 0, and passed on with collect
                                // type 1 and the item's own collection flag.
                                Gson gson = new Gson();
                                FileInfo mFileInfo = new FileInfo();
                                mFileInfo.setFileName(indexVoice.get(i).getTitle());
                                mFileInfo.setFilepic(indexVoice.get(i).getPic());
                                mFileInfo.setFileData(indexVoice.get(i).getAlbumInfo().getLecturer());
                                mFileInfo.setId(indexVoice.get(i).getId());
                                mFileInfo.setUrl(indexVoice.get(i).getUrl());
                                mFileInfo.setAlbumInfo(gson.toJson(indexVoice.get(i).getAlbumInfo()));
                                mFileInfo.setPlayCount(indexVoice.get(i).getPlayCount() + "");
                                mFileInfo.setCreatTime(indexVoice.get(i).getCreateTime());
                                mFileInfo.setPlayTime(indexVoice.get(i).getTime());
                                mFileInfo.setType(0);
                                mFileInfo.setFinished(0);
                                mFileInfo.setLength(0);
                                MorePopWindow morePopWindow = new MorePopWindow(context);
                                morePopWindow.setFileInfo(mFileInfo);
                                morePopWindow.setId(indexVoice.get(i).getId());
                                morePopWindow.setIsCollect(indexVoice.get(i).getIsCollection());
                                morePopWindow.setTypeCollect(1);
                            }
                        }
                    });
                }
            }//专辑
            else if (type == 1) {
                // Album rows never show the ivZhongxinyuan badge. They show an episode count in
                // tvJishu instead.
                vh.ivZhongxinyuan.setVisibility(View.GONE);
                vh.tvJishu.setVisibility(View.VISIBLE);
                // This listener is set whatever isCheck is, so album rows have no selection mode.
                vh.viGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (albumListResponses.get(i).getId() == 0) {
                            Intent intent = new Intent(context, MifaActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Album FileInfo carries only name, lecturer and id, typed 1. It goes
                            // out with collect type 3 and a fixed false collection flag.
                            FileInfo mFileInfo = new FileInfo();
                            mFileInfo.setFileName(albumListResponses.get(i).getName());
                            mFileInfo.setFileData(albumListResponses.get(i).getLecturerName());
                            mFileInfo.setId(albumListResponses.get(i).getId());
                            mFileInfo.setType(1);
                            mFileInfo.setFinished(0);
                            mFileInfo.setLength(0);
                            MorePopWindow morePopWindow = new MorePopWindow(context);
                            morePopWindow.setFileInfo(mFileInfo);
                            morePopWindow.setId(albumListResponses.get(i).getId());
                            morePopWindow.setIsCollect(false);
                            morePopWindow.setTypeCollect(3);
                        }
                    }
                });
                // Album rows use the viabBg image in place of viBeijing, and show viabMifa only
                // for the id-0 entry.
                vh.llItem1.setVisibility(View.GONE);
                vh.llItem2.setVisibility(View.VISIBLE);
                vh.viabBg.setVisibility(View.VISIBLE);
                vh.viBeijing.setVisibility(View.GONE);
                if (albumListResponses.get(i).getId() == 0) {
                    vh.viabMifa.setVisibility(View.VISIBLE);
                } else {
                    vh.viabMifa.setVisibility(View.GONE);
                }
                vh.viTitle.setText(albumListResponses.get(i).getName());
                vh.viData.setText(albumListResponses.get(i).getLecturerName());
                vh.viTimes.setText(albumListResponses.get(i).getPlayCount() + " · " +
                        albumListResponses.get(i).getCreateTime().split("\\s+")[0]);
                // TextUtils.isEmpty is true for both null and "", so a missing count still shows 0
                // followed by the same suffix text.
                if (TextUtils.isEmpty(albumListResponses.get(i).getCount())) {
                    vh.tvJishu.setText("0ཚོགས།");
                } else {
                    vh.tvJishu.setText(albumListResponses.get(i).getCount() + "ཚོགས།");
                }
                GlideUitl.loadImage(context, vh.viabBg, albumListResponses.get(i).getCover(),
                        R.mipmap.videfult, R.mipmap.videfult);
            }//视频
            else if (type == 2) {
                //加载圖片
                GlideUitl.loadImage(context, vh.voBeijing, indexVideo.get(i).getPic(),
                        R.mipmap.vodefult2, R.mipmap.vodefult2);
                vh.llItem1.setVisibility(View.VISIBLE);
                vh.llItem2.setVisibility(View.GONE);

                vh.shijian.setText(indexVideo.get(i).getTime());
                vh.voTitle.setText(indexVideo.get(i).getTitle());
                vh.voData.setText(indexVideo.get(i).getAlbumInfo().getLecturer());
                vh.voTimes.setText(indexVideo.get(i).getPlayCount() + " · " +
                        indexVideo.get(i).getCreateTime().split("\\s+")[0]);
                // The voMifa marker follows the same id-0 rule as the audio badge.
                if (indexVideo.get(i).getId() == 0) {
                    vh.voMifa.setVisibility(View.VISIBLE);
                } else {
                    vh.voMifa.setVisibility(View.GONE);
                }
                if (isCheck) {
                    if (HistoryActivity.voCheck.get(i) == -1) {
                        vh.ivGengduo.setImageResource(R.mipmap.uncheck);
                    }
                    // This listener is installed first and stores the item id. If the slot already
                    // matches the id, the block below replaces both icon and listener with the
                    // deselect variant.
                    vh.ivGengduo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HistoryActivity.voCheck.set(i, indexVideo.get(i).getId());
                            notifyDataSetChanged();
                        }
                    });
                    if (indexVideo.get(i).getId() == HistoryActivity.voCheck.get(i)) {
                        vh.ivGengduo.setImageResource(R.mipmap.r_check);
                        vh.ivGengduo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HistoryActivity.voCheck.set(i, -1);
                                notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    vh.ivGengduo.setImageResource(R.mipmap.sandian);
                    vh.ivGengduo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (indexVideo.get(i).getId() == 0) {
                                Intent intent = new Intent(context, MifaActivity.class);
                                context.startActivity(intent);
                            } else {
                                Gson gson = new Gson();
                                MorePopWindow morePopWindow = new MorePopWindow(context);
                                FileInfo mFileInfo = new FileInfo();
                                mFileInfo.setFileName(indexVideo.get(i).getTitle());
                                mFileInfo.setFileData(indexVideo.get(i).getAlbumInfo().getLecturer());
                                mFileInfo.setFilepic(indexVideo.get(i).getPic());
                                mFileInfo.setId(indexVideo.get(i).getId());
                                // Scans every URL entry and keeps the URL of the last one whose
                                // name equals either quality label. If none match, the FileInfo
                                // URL stays unset.
                                for (int j = 0; j < indexVideo.get(i).getUrlsList().size(); j++) {
                                    if (indexVideo.get(i).getUrlsList().get(j).getName().equals("超清") ||
                                            indexVideo.get(i).getUrlsList().get(j).getName().equals("རབ་གསལ།")) {
                                        mFileInfo.setUrl(indexVideo.get(i).getUrls(j).getUrl());
                                    }
                                }
                                mFileInfo.setAlbumInfo(gson.toJson(indexVideo.get(i).getAlbumInfo()));
                                mFileInfo.setPlayCount(indexVideo.get(i).getPlayCount() + "");
                                mFileInfo.setCreatTime(indexVideo.get(i).getCreateTime());
                                mFileInfo.setPlayTime(indexVideo.get(i).getTime());
                                mFileInfo.setType(2);
                                mFileInfo.setFinished(0);
                                mFileInfo.setLength(0);
                                // The full URL list goes to the popup along with the single chosen
                                // URL. The FileInfo is tagged type 2 and sent with collect type 2.
                                morePopWindow.setMediaUrls(indexVideo.get(i).getUrlsList());//视频
                                morePopWindow.setFileInfo(mFileInfo);
                                morePopWindow.setId(indexVideo.get(i).getId());
                                morePopWindow.setIsCollect(indexVideo.get(i).getIsCollection());
                                morePopWindow.setTypeCollect(2);
                            }
                        }
                    });
                }
            }//直播
            else if (type == 3) {
                // The live branch fills the llItem1 layout from albumListResponses, the same list
                // used for albums.
                TextView status = view.findViewById(R.id.status);
                // Live rows reuse the album logic. FileInfo type 3, collect type 4 and a fixed
                // false collection flag set them apart.
                vh.ivGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (albumListResponses.get(i).getId() == 0) {
                            Intent intent = new Intent(context, MifaActivity.class);
                            context.startActivity(intent);
                        } else {
                            FileInfo mFileInfo = new FileInfo();
                            mFileInfo.setFileName(albumListResponses.get(i).getName());
                            mFileInfo.setFileData(albumListResponses.get(i).getLecturerName());
                            mFileInfo.setId(albumListResponses.get(i).getId());
                            mFileInfo.setType(3);
                            mFileInfo.setFinished(0);
                            mFileInfo.setLength(0);
                            MorePopWindow morePopWindow = new MorePopWindow(context);
                            morePopWindow.setFileInfo(mFileInfo);
                            morePopWindow.setId(albumListResponses.get(i).getId());
                            morePopWindow.setIsCollect(false);
                            morePopWindow.setTypeCollect(4);
                        }
                    }
                });

                GlideUitl.loadImage(context, vh.voBeijing, albumListResponses.get(i).getCover(),
                        R.mipmap.vodefult, R.mipmap.vodefult);
                // The count text moves to jishuer inside llJishu, with the same empty-to-0 rule as
                // album rows.
                vh.llJishu.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(albumListResponses.get(i).getCount())) {
                    vh.jishuer.setText("0ཚོགས།");
                } else {
                    vh.jishuer.setText(albumListResponses.get(i).getCount() + "ཚོགས།");
                }
                // The time field that video rows fill and the status text are both hidden for live
                // rows.
                vh.shijian.setVisibility(View.GONE);
                vh.voTitle.setText(albumListResponses.get(i).getName());
                vh.voData.setText(albumListResponses.get(i).getLecturerName());
                vh.voTimes.setText(albumListResponses.get(i).getPlayCount() + " · " +
                        albumListResponses.get(i).getCreateTime().split("\\s+")[0]);
                status.setVisibility(View.GONE);
                vh.llItem2.setVisibility(View.GONE);
                vh.llItem1.setVisibility(View.VISIBLE);
                if (albumListResponses.get(i).getId() == 0) {
                    vh.voMifa.setVisibility(View.VISIBLE);
                } else {
                    vh.voMifa.setVisibility(View.GONE);
                }
            }
            // Needed because a recycled view may have been hidden by an earlier failed bind.
            // Without it, that view would stay hidden for later rows.
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Changes the mode for every visible row and redraws. Only audio and video rows react to it.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        notifyDataSetChanged();
    }

    /**
     * Starts false, so rows begin in more-button mode until setCheck(true) is called.
     */
    private boolean isCheck;

    /**
     * Stores the lists by reference, so later changes to them show up only after
     * notifyDataSetChanged. type cannot be changed afterwards.
     */
    public HomeInnerAdapter(Context context, List<Media.IndexVoice> indexVoice, List<Media.IndexVideo> indexVideo, List<Media.AlbumListResponse> albumListResponses, int type) {
        this.context = context;
        this.indexVoice = indexVoice;
        this.indexVideo = indexVideo;
        this.albumListResponses = albumListResponses;
        this.type = type;
    }


    /**
     * Holds the 23 row views that getView reuses through the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.vi_beijing)
        XCRoundRectImageView viBeijing;
        @BindView(R.id.viab_bg)
        ImageView viabBg;
        @BindView(R.id.viab_mifa)
        ImageView viabMifa;
        @BindView(R.id.iv_zhongxinyuan)
        ImageView ivZhongxinyuan;
        @BindView(R.id.tv_jishu)
        TextView tvJishu;
        @BindView(R.id.vi_title)
        TextView viTitle;
        @BindView(R.id.vi_gengduo)
        ImageView viGengduo;
        @BindView(R.id.vi_data)
        TextView viData;
        @BindView(R.id.iv_bofang)
        ImageView ivBofang;
        @BindView(R.id.vi_times)
        TextView viTimes;
        @BindView(R.id.ll_item2)
        LinearLayout llItem2;
        @BindView(R.id.vo_beijing)
        ImageView voBeijing;
        @BindView(R.id.shijian)
        TextView shijian;
        @BindView(R.id.vo_mifa)
        ImageView voMifa;
        @BindView(R.id.jishuer)
        TextView jishuer;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.ll_jishu)
        LinearLayout llJishu;
        @BindView(R.id.vo_title)
        TextView voTitle;
        @BindView(R.id.iv_gengduo)
        ImageView ivGengduo;
        @BindView(R.id.vo_data)
        TextView voData;
        @BindView(R.id.vo_times)
        TextView voTimes;
        @BindView(R.id.vi_shijian)
        TextView vi_shijian;
        @BindView(R.id.ll_item1)
        LinearLayout llItem1;

        /**
         * ButterKnife.bind finds the matching _ViewBinding class for this holder and assigns every
         * annotated field from the view. The returned Unbinder is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
