/*
 * Shows a video album's header and item list in one of two modes, chosen by the intent's "type"
 * extra. With "bendi", it parses a JSON list of ThreadInfo from the "data" extra. With any other
 * value or none, it fetches album details by the "id" extra through GetVideoAlbumDetalisTask.
 * loadData wires the header buttons differently for each mode, and the shared Adapter takes its
 * rows from whichever list is set. Sorting reverses the active list and installs a fresh adapter,
 * while collecting flips local state after a 200 reply. Row taps and play-all open
 * AudioPlayActivity with the chosen item's id.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendevex.artplayer.ui.ControlPanel;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.iv_zhuanji)
    ImageView ivZhuanji;
    @BindView(R.id.tv_autitle)
    TextView tvAutitle;
    @BindView(R.id.tv_audata)
    TextView tvAudata;
    @BindView(R.id.tv_auname)
    TextView tvAuname;
    /**
     * Declared as an ImageView despite its prefix; in both modes it opens JianJieActivity with the
     * album's title, lecturer and full description.
     */
    @BindView(R.id.tv_jianjie)
    ImageView tvJianjie;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_bofang)
    ImageView ivBofang;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.vialbum_list)
    ListView vialbumList;
    @BindView(R.id.ll_vi)
    LinearLayout llVi;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.ll_vo)
    LinearLayout llVo;
    /**
     * Exactly one of these two lists drives the adapter: indexVideoList in server mode,
     * threadInfos in stored mode. The adapter tests indexVideoList first.
     */
    private List<Media.IndexVideo> indexVideoList;
    /**
     * Replaced by a new instance on every sort, so the ListView always holds the latest one.
     */
    private Adapter adapter;
    /**
     * Server-mode album details, null until GetVideoAlbumDetalisTask succeeds. While it is null,
     * the collect, share and description buttons show a toast and stop, and getView reads the
     * lecturer line from it.
     */
    private Media.VideoAlbumDetailResponse videoAlbumDetailResponse;
    /**
     * Flipped on every sort tap while the active list is reversed each time, so true means the
     * list is in reverse of its loaded order.
     */
    boolean ispaixu;
    /**
     * Collect state of the server album, seeded from the details reply and flipped after each 200
     * reply to SetCollectTask; it decides the status sent by the next request.
     */
    boolean iscollect;
    /**
     * Album id from the "id" extra, -1 when absent; used only as the id of the collect request.
     */
    private int mId;


    /**
     * Stored-mode items parsed from the "data" extra; never assigned in server mode.
     */
    private List<ThreadInfo> threadInfos;

    /**
     * Creates the shared adapter and the title-bar navigation; the adapter is attached to the
     * ListView only later, once a list is available.
     */
    @Override
    protected void initView() {
        adapter = new Adapter();
        ivBack.setOnClickListener(view -> finish());
        ivSearch.setOnClickListener(view -> startActivity(new Intent(context,SearchActivity.class)));
        ivMy.setOnClickListener(view -> startActivity(new Intent(context,MyselfActivity.class)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_album);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Picks the mode and installs that mode's listeners; in both modes the ll_vo section is shown
     * and ll_vi hidden.
     */
    @Override
    protected void loadData() {
        llVi.setVisibility(View.GONE);
        llVo.setVisibility(View.VISIBLE);

        // Locally stored items are passed in as a JSON list of ThreadInfo
        if (getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("bendi")){
            Gson gson=new Gson();
            threadInfos= gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<List<ThreadInfo>>() {}.getType());
            // A missing or empty list sets the count text and returns before the header, adapter
            // or any button listener is set, so the later get(0) calls can rely on at least one
            // item.
            if (threadInfos==null||threadInfos.size()==0){
                tvNum.setText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                return;
            }
            // Header fields come from the first item's albumInfo string, parsed by Gson as
            // Media.AlbumInfo.
            Media.AlbumInfo albumInfo = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
            GlideUitl.loadgaosiImage2(context,albumInfo.getCover(),llBg,ivZhuanji);
            tvAutitle.setText(albumInfo.getName());
            tvAudata.setText(albumInfo.getLecturer());

            // Uses at most the first 30 characters of the description before HTML parsing: a
            // 45-character desc keeps characters 0 to 29, a 20-character one is used whole, and
            // one of exactly 30 goes through substring(0,30), which also keeps it whole.
            tvAuname.setText(Html.fromHtml(albumInfo.getDesc().length()<30?
                    albumInfo.getDesc():albumInfo.getDesc().substring(0,30)));

            // The number placed between the fixed prefix and suffix is the count of stored items,
            // for example 12 for a 12-item list.
            tvNum.setText("\u0f56\u0f66\u0fa1\u0f7c\u0f58\u0f66\u0f0d"+ threadInfos.size() +"\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0d");

            // Attached at once because threadInfos is already filled; in server mode this waits
            // for the reply.
            vialbumList.setAdapter(adapter);


            vialbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent =new Intent(context,AudioPlayActivity.class);
                    // Sets the player's static flag before launching, as play-all does.
                    ControlPanel.isbendi=true;
                    // Position i indexes the current threadInfos, which paixu2 replaces together
                    // with the adapter, so taps follow the shown order.
                    intent.putExtra("id",threadInfos.get(i).getId());
                    startActivity(intent);
                }
            });
            ivBofang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (threadInfos!=null&&threadInfos.size()>0){
                        Intent intent= new Intent(context,AudioPlayActivity.class);
                        ControlPanel.isbendi=true;
                        intent.putExtra("id", threadInfos.get(0).getId());
                        startActivity(intent);
                    }
                }
            });


            ivPaixu.setOnClickListener(view ->{

                // Both branches flip ispaixu and differ only in the icon: becoming true shows
                // paixuw_9_1, becoming false shows paixuw_1_9.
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


            ivFenxiang.setOnClickListener(view -> {

                // Parses the album from whichever item is first at click time; after a sort that
                // is the formerly last item.
                Media.AlbumInfo albumInfo1 = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
                new SharePopWindow(context,albumInfo1.getName(),
                        albumInfo1.getLecturer(),albumInfo1.getId(),3,albumInfo1.getCover());

            });


            tvJianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the full description, unlike the header, which shows at most 30
                    // characters.
                    Media.AlbumInfo albumInfo1 = gson.fromJson(threadInfos.get(0).getAlbumInfo(), Media.AlbumInfo.class);
                    startActivity(new Intent(context,JianJieActivity.class).putExtra("title",albumInfo1.getName()).
                            putExtra("name",albumInfo1.getLecturer()).
                            putExtra("data",albumInfo1.getDesc()));

                }
            });



        }else {


            // The -1 default is kept as is; GetVideoAlbumDetalisTask reads the same extra itself
            // rather than using mId.
            mId = getIntent().getIntExtra("id", -1);
            // Starts the fetch; the listeners below are set immediately and guard on the fields
            // that the reply fills.
            getInfo();

            // The position indexes the current indexVideoList, which stays null until the details
            // arrive.
            vialbumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (indexVideoList!=null){
                        Intent intent =new Intent(context,AudioPlayActivity.class);
                        // Unlike the stored branch, these launches leave ControlPanel.isbendi
                        // unchanged.
                        intent.putExtra("id",indexVideoList.get(i).getId());
                        startActivity(intent);
                    }
                }
            });
            ivBofang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Play-all passes the id of the item at index 0 of the current list, so after
                    // a sort it starts from the formerly last item.
                    if (indexVideoList!=null&&indexVideoList.size()>0){
                        Intent intent= new Intent(context,AudioPlayActivity.class);
                        intent.putExtra("id",indexVideoList.get(0).getId());
                        startActivity(intent);
                    }
                }
            });


            ivPaixu.setOnClickListener(view ->{

                // Like a row tap, sorting waits for the details.
                if (indexVideoList==null) return;
                if (ispaixu) {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_1_9);
                } else {
                    ispaixu = !ispaixu;
                    ivPaixu.setImageResource(R.mipmap.paixuw_9_1);
                }
                paixu();
            });


            ivShoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty stored user id counts as signed out: it shows a toast and opens
                    // MainActivity instead of sending a request.
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        Toast("\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                        startActivity(new Intent(context, MainActivity.class));

                    } else {
                        // Without the details there is no known collect state, so no request is
                        // sent.
                        if (videoAlbumDetailResponse == null) {
                            Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                            return;
                        }
                        // Status follows the current flag: true sends 2 and false sends 1. Type is
                        // always 4 from here, and the id is mId.
                        new SetCollectTask(context, 4, iscollect ? 2 : 1, mId).execute();

                    }


                }
            });


            ivFenxiang.setOnClickListener(view -> {

                if (videoAlbumDetailResponse==null){
                    Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                    return;
                }
                // Share uses type 2 here and 3 in the stored branch, with the lecturer display
                // text taken from the response.
                new SharePopWindow(context,videoAlbumDetailResponse.getName(),
                        videoAlbumDetailResponse.getLecturerDisplay(),videoAlbumDetailResponse.getId(),2,videoAlbumDetailResponse.getCover());

            });


            tvJianjie.setOnClickListener(view -> {
                if (videoAlbumDetailResponse==null){
                    Toast("\u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                    return;
                }

                startActivity(new Intent(context,JianJieActivity.class).putExtra("title",videoAlbumDetailResponse.getName()).putExtra("name",videoAlbumDetailResponse.getLecturerDisplay()).
                        putExtra("data",videoAlbumDetailResponse.getDesc()));

            });


        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().getStringExtra("type");


    }

    /**
     * Only starts the fetch; every UI update happens in GetVideoAlbumDetalisTask.onPostExecute.
     */
    public void getInfo() {

        new GetVideoAlbumDetalisTask(context).execute();

    }

    /**
     * Sends one collect request built from type, status and id, and on a 200 reply flips iscollect
     * and the collect icon locally without fetching the details again.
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
                // Any exception thrown while building or making the call becomes a null result,
                // which onPostExecute handles.
                GrpcRequest grpcRequest = new GrpcRequest(BaseActivity.channel);
                return grpcRequest.SetCollect(id, type, status);
            } catch (Exception e) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel resultModel) {
            super.onPostExecute(resultModel);
            // Null means the call threw; the flag and the icon stay unchanged.
            if (resultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            // Only status 200 changes state; for example, iscollect true with a 200 reply becomes
            // false and shows shoucang_no. Any other code shows the server message instead.
            if (resultModel.getStatusCode() == 200) {
                if (iscollect) {
                    iscollect = false;
                    ivShoucang.setImageResource(R.mipmap.shoucang_no);
                } else {
                    iscollect = true;
                    ivShoucang.setImageResource(R.mipmap.shoucang_yes);
                }
            } else {

                Toast("error\uff1a" + resultModel.getMessage());


            }


        }
    }

    /**
     * Fetches the album details for the "id" extra in doInBackground, then in onPostExecute fills
     * the header, collect state and list, and attaches the adapter last.
     */
    class GetVideoAlbumDetalisTask extends HttpTask {

        public GetVideoAlbumDetalisTask(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                GrpcRequest grpcRequest = new GrpcRequest(MainActivity.channel);
                return grpcRequest.GetVideoAlbumDetails(getIntent().
                        getIntExtra("id", -1));
            } catch (Exception e) {
                // Exceptions become null, which onPostExecute reports with a toast and no UI
                // change.
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel resultModel) {
            super.onPostExecute(resultModel);
            if (resultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }

            // Stored first, so the button guards and getView can use it.
            videoAlbumDetailResponse = resultModel.getVideoAlbumDetailResponse();

            // Seeds the flag that decides whether the next collect request sends status 1 or 2.
            iscollect=resultModel.getVideoAlbumDetailResponse().getIsCollection();

            ivShoucang.setImageResource(resultModel.getVideoAlbumDetailResponse().getIsCollection()?
                    R.mipmap.shoucang_yes:R.mipmap.shoucang_no);
            GlideUitl.loadgaosiImage2(context,resultModel.getVideoAlbumDetailResponse().getCover(),llBg,ivZhuanji);

            tvAutitle.setText(resultModel.getVideoAlbumDetailResponse().getName());
            tvAudata.setText(resultModel.getVideoAlbumDetailResponse().getLecturerDisplay());
            // Same 30-character cut as the stored branch, applied to the response description.
            tvAuname.setText(Html.fromHtml(resultModel.getVideoAlbumDetailResponse().getDesc().length()<30?
                    resultModel.getVideoAlbumDetailResponse().getDesc():resultModel.getVideoAlbumDetailResponse().getDesc().substring(0,30)));
            // The count here comes from the response's getCount rather than from the list size; an
            // empty item list replaces this text just below.
            tvNum.setText("\u0f56\u0f66\u0fa1\u0f7c\u0f58\u0f66\u0f0d"+ resultModel.getVideoAlbumDetailResponse().getCount() +"\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0d");
            indexVideoList = resultModel.getVideoAlbumDetailResponse().getItemsList();

            if (indexVideoList==null||indexVideoList.size()==0){
                tvNum.setText("\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f90\u0f56\u0f66\u0f0b\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f53\u0f7a\u0f0d\u0f51");
            }
            // The adapter is attached only after indexVideoList is set, so getView always sees the
            // response and the list.
            vialbumList.setAdapter(adapter);


        }
    }

    /**
     * Copies into a new ArrayList, reverses the copy and swaps it in, so the list object from the
     * response is never changed. For example, [A, B, C] becomes [C, B, A], and a second call
     * restores [A, B, C].
     */
    public void paixu() {
        List<Media.IndexVideo> list = new ArrayList<>();
        for (int i = 0; i < indexVideoList.size(); i++) {
            list.add(indexVideoList.get(i));
        }
        Collections.reverse(list);
        indexVideoList = list;
        for (int i = 0; i < indexVideoList.size(); i++) {
        }
        // A new adapter is set so the ListView rebuilds every row in the new order.
        adapter = new Adapter();
        vialbumList.setAdapter(adapter);
    }
    /**
     * Same reversal for stored items; threadInfos is non-empty here because the sort listener is
     * set only after the empty check.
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
     * One adapter serves both modes. The mode is chosen by whether indexVideoList is null.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Row count is the size of whichever list is active.
            if (indexVideoList!=null){

                return indexVideoList.size();
            }else {

                return threadInfos.size();
            }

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
            // Inflates a fresh row on every call and ignores the recycled view, so each row gets
            // its own ViewHolder and listeners.
            View convertView=View.inflate(context,R.layout.zhuanjie_item2,null);
            ViewHolder holder =new ViewHolder(convertView);

            if (indexVideoList!=null){

                GlideUitl.loadImage(context,holder.voBeijing,indexVideoList.get(i).getPic(),R.mipmap.vodefult,R.mipmap.vodefult);
                holder.voTitle.setText(indexVideoList.get(i).getTitle());
                // The lecturer line comes from the album response, so it is the same for every row
                // rather than read from the item.
                holder.voData.setText(videoAlbumDetailResponse.getLecturerDisplay());
                holder.shijian.setText(indexVideoList.get(i).getTime());
                // Shows play count, a middle dot, then create time; for example, a play count of
                // 120 gives "120 · " followed by the time.
                holder.voTimes.setText(indexVideoList.get(i).getPlayCount()+" \u00b7 "+indexVideoList.get(i).getCreateTime());
                // Captures the position in a final variable for the click listener.
                final int j=i;

                holder.ivGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Gson gson = new Gson();
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(indexVideoList.get(j).getTitle());
                        fileInfo.setFilepic(indexVideoList.get(j).getPic());
                        fileInfo.setFileData(indexVideoList.get(j).getAlbumInfo().getLecturer());
                        fileInfo.setId(indexVideoList.get(j).getId());
                        // Takes the first URL when the item has any, otherwise null.
                        fileInfo.setUrl(indexVideoList.get(j).getUrlsList().size() > 0 ? indexVideoList.get(j).getUrls(0).getUrl() : null);
                        // Album info is stored as Gson JSON, the same form the stored branch
                        // parses back into Media.AlbumInfo.
                        fileInfo.setAlbumInfo(gson.toJson(indexVideoList.get(j).getAlbumInfo()));
                        fileInfo.setPlayCount(indexVideoList.get(j).getPlayCount() + "");
                        fileInfo.setCreatTime(indexVideoList.get(j).getCreateTime());
                        fileInfo.setPlayTime(indexVideoList.get(j).getTime());
                        // Server rows are marked type 2 and stored rows type 3; finished and
                        // length both start at 0.
                        fileInfo.setType(2);
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);

                        MorePopWindow morePopWindow=new MorePopWindow(context);
                        morePopWindow.setFileInfo(fileInfo);
                        // Server rows also pass all media URLs and the item's own collect flag;
                        // stored rows pass neither.
                        morePopWindow.setMediaUrls(indexVideoList.get(j).getUrlsList());
                        morePopWindow.setId(indexVideoList.get(j).getId());
                        morePopWindow.setIsCollect(indexVideoList.get(j).getIsCollection());
                        morePopWindow.setTypeCollect(2);
                    }
                });


            }else {

                GlideUitl.loadImage(context,holder.voBeijing,threadInfos.get(i).getPic(),R.mipmap.vodefult,R.mipmap.vodefult);
                holder.voTitle.setText(threadInfos.get(i).getTitle());
                Gson gson=new Gson();
                // Parses the album info again on each getView call to get this row's lecturer.
                Media.AlbumInfo albumInfo = gson.fromJson(threadInfos.get(i).getAlbumInfo(), Media.AlbumInfo.class);
                holder.voData.setText(albumInfo.getLecturer());
                holder.shijian.setText(threadInfos.get(i).getPlayTime());
                holder.voTimes.setText(threadInfos.get(i).getPlayCount()+" \u00b7 "+ threadInfos.get(i).getCreatTime());
                final int j=i;

                holder.ivGengduo.setOnClickListener(v -> {

                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileName(threadInfos.get(j).getTitle());
                    fileInfo.setFilepic(threadInfos.get(j).getPic());
                    // File data comes from the stored item's data field, whereas server rows use
                    // the album lecturer.
                    fileInfo.setFileData(threadInfos.get(j).getData());
                    fileInfo.setId(threadInfos.get(j).getId());
                    fileInfo.setUrl(threadInfos.get(j).getUrl());
                    fileInfo.setAlbumInfo(threadInfos.get(j).getAlbumInfo());
                    fileInfo.setPlayCount(threadInfos.get(j).getPlayCount());
                    fileInfo.setCreatTime(threadInfos.get(j).getCreatTime());
                    fileInfo.setPlayTime(threadInfos.get(j).getPlayTime());
                    fileInfo.setType(3);
                    fileInfo.setFinished(0);
                    fileInfo.setLength(0);

                    MorePopWindow morePopWindow=new MorePopWindow(context);
                    morePopWindow.setFileInfo(fileInfo);
                    morePopWindow.setId(threadInfos.get(j).getId());
                    morePopWindow.setTypeCollect(2);
                });

            }


            return convertView;
        }

         /**
          * Its fields are filled by ButterKnife.bind, which uses the generated
          * VideoActivity$Adapter$ViewHolder_ViewBinding to look up each id in the row view.
          */
         class ViewHolder {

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
                @BindView(R.id.ll_item1)
                LinearLayout llItem1;

                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }


    }

}
