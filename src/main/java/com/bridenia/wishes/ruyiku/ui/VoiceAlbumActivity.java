/*
 * Shows one voice album as a track list and wires its header controls, drawing from one of two
 * sources chosen by the "type" extra. With "bendi", the album is a JSON list of ThreadInfo in the
 * "data" extra and is filled in at once. Otherwise the int "id" extra drives
 * GetVoiceAlbumDetalisTask, whose onPostExecute fills the header and indexVoiceList before
 * attaching the adapter. The adapter reads whichever list is set, preferring indexVoiceList, and
 * the two reversing methods swap in a reversed list and attach a fresh adapter. Row taps and the
 * play button pass a track id to PlayingActivity through its static fields, and SetCollectTask
 * flips the collected state after a 200 reply.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceAlbumActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_zhuanji)
    ImageView ivZhuanji;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.vialbum_list)
    ListView vialbumList;
    @BindView(R.id.iv_bofang)
    ImageView ivBofang;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.tv_jianjie)
    ImageView tvJianjie;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    /**
     * Remote album details. This stays null until GetVoiceAlbumDetalisTask succeeds, and the
     * remote collect, share and intro handlers check it before use.
     */
    private Media.VoiceAlbumDetailResponse voiceAlbumDetailResponse;
    /**
     * Collected state of the remote album. It is seeded from the details reply and flipped only
     * after a successful SetCollectTask, and it picks the status sent: 2 when true, 1 when false.
     */
    boolean iscollect;
    /**
     * Current sort direction. Each sort tap flips it and picks the icon, while the list is simply
     * reversed, so two taps bring back the original order.
     */
    boolean ispaixu;
    /**
     * Album id. In local mode it comes from the first track's album info; in remote mode it comes
     * from the "id" extra, which defaults to -1. Both the details request and the collect request
     * use it.
     */
    private int mId;
    /**
     * Remote track list. Whenever it is non-null, the adapter shows it instead of threadInfos.
     */
    private List<Media.IndexVoice> indexVoiceList;
    private Adapter adapter;
    /**
     * Local track list parsed from the "data" extra. It is only filled in local mode.
     */
    private List<ThreadInfo> threadInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and views are bound before super.onCreate runs, so every
        // @BindView field is already non-null while the superclass creates the activity.
        setContentView(R.layout.activity_voice_album);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The adapter is created here but attached later: in loadData for local albums, and in the
        // details task for remote ones.
        ivZhuanji.setVisibility(View.VISIBLE);
        adapter = new Adapter();
        ivBack.setOnClickListener(view -> finish());
        ivSearch.setOnClickListener(view -> startActivity(new Intent(context, SearchActivity.class)));
        ivMy.setOnClickListener(view -> startActivity(new Intent(context, MyselfActivity.class)));
    }

    @Override
    protected void loadData() {
        // Local mode applies only when the "type" extra equals "bendi". A missing or different
        // value falls through to the remote branch.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("bendi")) {
            //本地专辑
            Gson gson = new Gson();
            // The TypeToken keeps the List<ThreadInfo> element type for Gson. A missing "data"
            // extra parses to null, which the next check handles.
            threadInfos = gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<ThreadInfo>>() {
            }.getType());
            // With no tracks, only a message is shown and the method returns. The adapter, row
            // taps and header buttons are never wired for this case.
            if (threadInfos == null || threadInfos.size() == 0) {
                tvNum.setText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                return;
            }
            // The header uses only the first track's stored album JSON, and that album's id
            // becomes mId.
            Media.AlbumInfo albumInfo = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
            mId = albumInfo.getId();
            GlideUitl.loadgaosiImage2(context, albumInfo.getCover(), llBg, ivZhuanji);
            GlideUitl.loadYuanjiao(context, albumInfo.getCover(), ivZhuanji);
            tvTitle.setText(albumInfo.getName());
            tvData.setText(albumInfo.getLecturer());
            // The count is the local list size: 12 stored tracks put 12 between the fixed prefix
            // and suffix.
            tvNum.setText("\u0f56\u0f66\u0fa1\u0f7c\u0f58\u0f66\u0f0d" + threadInfos.size() + "\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d");
            vialbumList.setAdapter(adapter);
            // Local playback is flagged through the static PlayingActivity.isbendi, and the row's
            // id goes through PlayingActivity.mId rather than intent extras. Position indexes
            // threadInfos directly.
            vialbumList.setOnItemClickListener((parent, view, position, id) -> {
                if (threadInfos != null) {
                    PlayingActivity.isbendi = true;
                    Intent intent = new Intent(context, PlayingActivity.class);
                    PlayingActivity.mId = threadInfos.get(position).getId();
                    startActivity(intent);
                }
            });
            // Play starts from element 0 of the current order, so after one reverse it starts from
            // what was the last track.
            ivBofang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadInfos != null) {
                        if (threadInfos.size() > 0) {
                            PlayingActivity.isbendi = true;
                            Intent intent = new Intent(context, PlayingActivity.class);
                            PlayingActivity.mId = threadInfos.get(0).getId();
                            startActivity(intent);
                        }
                    }
                }
            });
            // Each tap flips the direction, shows the matching icon, then reverses threadInfos
            // through paixu2.
            ivPaixu.setOnClickListener(view -> {
                if (ispaixu) {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_1_9);
                } else {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_9_1);
                }
                paixu2();
            });
            ivShoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Share and intro re-parse the first track's album JSON at tap time instead of reusing
            // the header values.
            ivFenxiang.setOnClickListener(view -> {
                Media.AlbumInfo albumInfo1 = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
                new SharePopWindow(
                        context,
                        albumInfo1.getName(),
                        albumInfo1.getLecturer(),
                        albumInfo1.getId(),
                        1,
                        albumInfo1.getCover());
            });
            tvJianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Media.AlbumInfo albumInfo1 = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
                    startActivity(new Intent(context, JianJieActivity.class)
                            .putExtra("title", albumInfo1.getName())
                            .putExtra("name", albumInfo1.getLecturer())
                            .putExtra("data", albumInfo1.getDesc()));
                }
            });
        } else {
            //远程专辑
            mId = getIntent().getIntExtra("id", -1);
            // Details arrive asynchronously. Until then indexVoiceList is null, so the row, play
            // and sort handlers below do nothing.
            getInfo();
            // Remote rows set only PlayingActivity.mId and leave isbendi untouched, so isbendi
            // keeps whatever value was last assigned to it.
            vialbumList.setOnItemClickListener((parent, view, position, id) -> {
                if (indexVoiceList != null) {
                    Intent intent = new Intent(context, PlayingActivity.class);
                    PlayingActivity.mId = indexVoiceList.get(position).getId();
                    startActivity(intent);
                }
            });
            ivBofang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexVoiceList != null) {
                        if (indexVoiceList.size() > 0) {
                            Intent intent = new Intent(context, PlayingActivity.class);
                            PlayingActivity.mId = indexVoiceList.get(0).getId();
                            startActivity(intent);
                        }
                    }
                }
            });
            ivPaixu.setOnClickListener(view -> {
                // Like a row tap, sorting waits for the details.
                if (indexVoiceList == null) return;
                if (ispaixu) {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_1_9);
                } else {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_9_1);
                }
                // Reverses indexVoiceList and attaches a new adapter so the rows redraw in the new
                // order.
                paixu();
            });
            ivShoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collecting needs a stored user id. Without one, a toast is shown and the
                    // user is sent to MainActivity.
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        Toast("\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                        startActivity(new Intent(context, MainActivity.class));
                        return;
                    }
                    // The collected state comes from the details reply, so collecting is blocked
                    // until that reply has arrived.
                    if (voiceAlbumDetailResponse == null) {
                        Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                        return;
                    }
                    // Type 3, with status 2 when already collected and 1 otherwise. The icon and
                    // iscollect change only in the task's onPostExecute.
                    new SetCollectTask(context, 3, iscollect ? 2 : 1, mId).execute();
                }
            });
            ivFenxiang.setOnClickListener(view -> {
                if (voiceAlbumDetailResponse == null) {
                    Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                    return;
                }
                // Remote sharing uses the details' display lecturer, while the local branch passes
                // the raw lecturer.
                new SharePopWindow(context, voiceAlbumDetailResponse.getName(), voiceAlbumDetailResponse.getLecturerDisplay(), voiceAlbumDetailResponse.getId(), 1, voiceAlbumDetailResponse.getCover());
            });
            tvJianjie.setOnClickListener(view -> {
                if (voiceAlbumDetailResponse == null) {
                    Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                    return;
                }
                startActivity(new Intent(context, JianJieActivity.class).putExtra("title", voiceAlbumDetailResponse.getName()).putExtra("name", voiceAlbumDetailResponse.getLecturerDisplay()).putExtra("data", voiceAlbumDetailResponse.getDesc()));
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String type = getIntent().getStringExtra("type");
    }

    /**
     * Starts the details request for the current mId. The reply is applied in the task's
     * onPostExecute.
     */
    public void getInfo() {
        new GetVoiceAlbumDetalisTask(context).execute();
    }

    /**
     * Builds a reversed copy instead of reversing in place, which leaves the list held by the
     * details reply untouched. For example, tracks [A, B, C] become [C, B, A], and row 0 then
     * plays C.
     */
    public void paixu() {
        List<Media.IndexVoice> list = new ArrayList<>();
        for (int i = 0; i < indexVoiceList.size(); i++) {
            list.add(indexVoiceList.get(i));
        }
        Collections.reverse(list);
        indexVoiceList = list;
        adapter = new Adapter();
        vialbumList.setAdapter(adapter);
    }

    /**
     * Same reversal for the local list. The new adapter makes row positions match the reversed
     * threadInfos, so taps and play use the new order.
     */
    public void paixu2() {
        List<ThreadInfo> list = new ArrayList<>();
        for (int i = 0; i < threadInfos.size(); i++) {
            list.add(threadInfos.get(i));
        }
        Collections.reverse(list);
        threadInfos = list;
        adapter = new Adapter();
        vialbumList.setAdapter(adapter);
    }

    /**
     * getCount prefers indexVoiceList and otherwise falls back to threadInfos. getItem returns
     * null and getItemId returns 0, because the click handlers index the lists by position
     * instead.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (indexVoiceList != null) {
                return indexVoiceList.size();
            } else {
                return threadInfos.size();
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView, so each visible row is
            // rebuilt and rebound on scroll.
            View itemView = View.inflate(context, R.layout.zhuanjie_item, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            if (indexVoiceList != null) {
                // The row whose id matches the track loaded in the music control shows ivyuan in
                // place of its number. Numbers are 1-based, so position 0 shows 1.
                if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() == indexVoiceList.get(position).getId()) {
                    viewHolder.ivyuan.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setVisibility(View.GONE);
                } else {
                    viewHolder.ivyuan.setVisibility(View.GONE);
                    viewHolder.tvNum.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setText((position + 1) + "");
                }
                viewHolder.tvTitle.setText(indexVoiceList.get(position).getTitle());
                // The second line joins play count and creation time with a middle dot, for
                // example 120 · followed by the time string.
                viewHolder.tvCountTime.setText(indexVoiceList.get(position).getPlayCount() + " · " + indexVoiceList.get(position).getCreateTime());
                viewHolder.tvTime.setText(indexVoiceList.get(position).getTime());
                viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Gson gson = new Gson();
                        // Snapshot of the track for the popup. Album info is stored as Gson
                        // JSON. Type, finished and length all start at 0.
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(indexVoiceList.get(position).getTitle());
                        fileInfo.setFilepic(indexVoiceList.get(position).getPic());
                        fileInfo.setFileData(indexVoiceList.get(position).getAlbumInfo().getLecturer());
                        fileInfo.setId(indexVoiceList.get(position).getId());
                        fileInfo.setUrl(indexVoiceList.get(position).getUrl());
                        fileInfo.setAlbumInfo(gson.toJson(indexVoiceList.get(position).getAlbumInfo()));
                        fileInfo.setPlayCount(indexVoiceList.get(position).getPlayCount() + "");
                        fileInfo.setCreatTime(indexVoiceList.get(position).getCreateTime());
                        fileInfo.setPlayTime(indexVoiceList.get(position).getTime());
                        fileInfo.setType(0);
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);
                        // The popup is configured after construction with the snapshot, the track
                        // id, the track's collected flag and collect type 1.
                        MorePopWindow morePopWindow = new MorePopWindow(context);
                        morePopWindow.setFileInfo(fileInfo);
                        morePopWindow.setId(indexVoiceList.get(position).getId());
                        morePopWindow.setIsCollect(indexVoiceList.get(position).getIsCollection());
                        morePopWindow.setTypeCollect(1);
                    }
                });
            } else {
                if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() == threadInfos.get(position).getId()) {
                    viewHolder.ivyuan.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setVisibility(View.GONE);
                } else {
                    viewHolder.ivyuan.setVisibility(View.GONE);
                    viewHolder.tvNum.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setText((position + 1) + "");
                }
                viewHolder.tvTitle.setText(threadInfos.get(position).getTitle());
                viewHolder.tvCountTime.setText(threadInfos.get(position).getPlayCount() + " · " + threadInfos.get(position).getCreatTime());
                viewHolder.tvTime.setText(threadInfos.get(position).getPlayTime());
                viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The local snapshot carries only name, picture, data, id and url, and the
                        // popup gets no collected flag here.
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(threadInfos.get(position).getTitle());
                        fileInfo.setFilepic(threadInfos.get(position).getPic());
                        fileInfo.setFileData(threadInfos.get(position).getData());
                        fileInfo.setId(threadInfos.get(position).getId());
                        fileInfo.setUrl(threadInfos.get(position).getUrl());
                        fileInfo.setType(0);
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);
                        MorePopWindow morePopWindow = new MorePopWindow(context);
                        morePopWindow.setFileInfo(fileInfo);
                        morePopWindow.setId(threadInfos.get(position).getId());
                        morePopWindow.setTypeCollect(1);
                    }
                });
            }
            return itemView;
        }

        /**
         * Holds the row views filled by the generated binding. The zhuanjie_item layout must
         * contain all ten ids, or construction throws.
         */
        class ViewHolder {
            @BindView(R.id.iv_paixu)
            ImageView ivPaixu;
            @BindView(R.id.iv_shoucang)
            ImageView ivShoucang;
            @BindView(R.id.iv_fenxiang)
            ImageView ivFenxiang;
            @BindView(R.id.ll_title)
            LinearLayout llTitle;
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
            @BindView(R.id.ivyuan)
            ImageView ivyuan;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Any exception from the gRPC call becomes a null result, which onPostExecute reports with a
     * toast.
     */
    class GetVoiceAlbumDetalisTask extends HttpTask {

        public GetVoiceAlbumDetalisTask(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Requests details for the current mId over MainActivity.channel.
                return new GrpcRequest(MainActivity.channel).GetVoiceAlbumDetails(mId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel result) {
            super.onPostExecute(result);
            if (result == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            voiceAlbumDetailResponse = result.getVoiceAlbumDetailResponse();
            // iscollect and the collect icon both come from the reply's collection flag, so they
            // start out in agreement.
            iscollect = result.getVoiceAlbumDetailResponse().getIsCollection();
            GlideUitl.loadgaosiImage2(context, result.getVoiceAlbumDetailResponse().getCover(), llBg, ivZhuanji);
            tvTitle.setText(result.getVoiceAlbumDetailResponse().getName());
            tvData.setText(result.getVoiceAlbumDetailResponse().getLecturerDisplay());
            tvNum.setText("\u0f56\u0f66\u0fa1\u0f7c\u0f58\u0f66\u0f0d" + result.getVoiceAlbumDetailResponse().getCount() + "\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d");
            ivShoucang.setImageResource(result.getVoiceAlbumDetailResponse().getIsCollection() ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
            // Assigned before the adapter is attached at the end, so getCount reads this list
            // rather than the unset threadInfos.
            indexVoiceList = result.getVoiceAlbumDetailResponse().getItemsList();
            // Checks every track. If the track loaded in the music control belongs to this album,
            // the play button shows pause while playing and start otherwise. No match leaves the
            // icon unchanged.
            if (getMusicControl().getUrl() != null) {
                for (int i = 0; i < indexVoiceList.size(); i++) {
                    if (getMusicControl().getUrl().getId() == indexVoiceList.get(i).getId()) {
                        if (getMusicControl().getstatus() == MusicService.PLAYING) {
                            ivBofang.setImageResource(R.mipmap.bofangzanting_red);
                        } else {
                            ivBofang.setImageResource(R.mipmap.bofangkaishi_red);
                        }
                    }
                }
            }
            // The adapter created in initView is attached only now, after indexVoiceList is set.
            vialbumList.setAdapter(adapter);
        }
    }

    /**
     * Sends one collect change. The stored type, status and id go to SetCollect in (id, type,
     * status) order.
     */
    class SetCollectTask extends HttpTask {

        int type;
        int status;
        int id;

        public SetCollectTask(Context context, int type, int status, int id) {
            super(context);
            this.type = type;
            this.status = status;
            this.id = id;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                return new GrpcRequest(BaseActivity.channel).SetCollect(id, type, status);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel result) {
            super.onPostExecute(result);
            if (result == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            // Only a 200 status flips the local state. The toggle does not look at the status that
            // was sent; it relies on iscollect still matching it.
            if (result.getStatusCode() == 200) {
                if (iscollect) {
                    iscollect = false;
                    ivShoucang.setImageResource(R.mipmap.shoucang_no);
                } else {
                    iscollect = true;
                    ivShoucang.setImageResource(R.mipmap.shoucang_yes);
                }
            } else {
                // Any other code shows the server message after the error prefix and leaves
                // iscollect and the icon unchanged.
                Toast("error：" + result.getMessage());
            }
        }
    }
}
