/*
 * Plays one audio item or a live stream and shows its album details, item list and related items.
 * loadData picks the path: a "type" extra of "live" runs getLive, which starts the stream in
 * apPLVideoView; with no "type" extra it may first play a local download and then runs
 * getVideoDetails, which fills the views and lists and streams the chosen URL in auViewdow.
 * Control-panel buttons arrive as broadcasts to mReciver, which reads the state left by the last
 * details result: mHttpResultModel, videoList, playposition and potsiton. Static fields keep the
 * playing id, title, quality name and result beyond one instance, and onPause saves position and
 * duration to preferences for a later resume.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.db.ThreadDao;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.videocontroll.CostomeMediaController;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.bridenia.wishes.ruyiku.view.DownOrQiehuanPopWindow;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;
import com.pili.pldroid.player.widget.PLVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.Utils;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.ijk.IjkPlayer;
import org.zendevex.artplayer.ui.ControlPanel;

public class AudioPlayActivity extends BaseActivity {
    /**
     * Static and reassigned in loadData, so it holds the views of the most recently loaded
     * instance.
     */
    public static VideoView auViewdow;
    private View contentView;
    public static PLVideoView apPLVideoView;
    public ControlPanel controlPanel;
    private RelativeLayout playerParent;
    public CostomeMediaController mmediaController;
    @BindView(R.id.iv_zhuanji)
    ImageView ivZhuanji;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_jianjie)
    ImageView iv_jianjie;
    @BindView(R.id.ivShoucang)
    ImageView ivShoucang;
    @BindView(R.id.tvList)
    TextView tvList;
    @BindView(R.id.tv_zhuanji_title)
    TextView zhuanjiTitle;
    @BindView(R.id.tv_playcount)
    TextView tvPlayCount;
    @BindView(R.id.tv_zhuanjidata)
    TextView tvZhuanjidata;
    @BindView(R.id.iv_zhuanji_xiangqing)
    ImageView ivZhuanjixiangqing;
    @BindView(R.id.tv_zhuanjidata2)
    WebView tvZhuanjidata2;
    @BindView(R.id.lv_zhuangjilist)
    MyListView lvZhuangjilist;
    @BindView(R.id.ll_zhuanjidata)
    LinearLayout llZhuanjidata;
    @BindView(R.id.tv_xiangguan)
    TextView tvXiangguang;
    @BindView(R.id.lv_xiangguan)
    MyListView lvXiangguan;
    @BindView(R.id.iv_zhuanji_fenxiang)
    ImageView ivZhuanjifenxiang;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.ll_zhuanji)
    LinearLayout llZhuanji;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.yinpin_pic)
    ImageView yinpin_pic;
    private GrpcRequest request;
    /**
     * mId is the shown item, first read from the "id" extra (-1 when absent) and later replaced by
     * list taps and next/previous; mIndex is its position in videoList as found by setIndex.
     */
    private int mId, mIndex;
    /**
     * Id of the item started last; an equal mId means the same item was already playing, so its
     * position is carried over.
     */
    public static int mMId;
    public static String mName;
    /**
     * Index into a URL list, chosen in getVideoDetails and read by the download, switch and cast
     * handlers.
     */
    public static int potsiton;
    /**
     * Name of the chosen URL, written into the control panel's switch label.
     */
    public static String qingxidu;
    /**
     * Latest details result with status 200; being static, it can outlive the activity. The share,
     * download, collect and intro paths read it.
     */
    public static HttpResultModel mHttpResultModel;
    /**
     * URLs of the current item from the details response; the cast handler picks entry potsiton
     * from it.
     */
    private List<Media.VideoUrl> videoUrllist = new ArrayList<>();
    /**
     * Items of the album; before details arrive it may hold a single entry built from a local
     * download. The adapter and the next/previous handlers read it.
     */
    private List<Media.IndexVideo> videoList = new ArrayList<>();
    private ZhuanjiAdapter zhuanjiAdapter = new ZhuanjiAdapter();
    private List<Media.LiveInfo> mLiveInfosList;
    private List<String> livelist;
    /**
     * Tag sent on EventBus after new details are applied.
     */
    public static String AUNEXT = "aunext";
    /**
     * Toggled by the description button; starts false.
     */
    boolean iszhankai;
    boolean ispaixu;
    /**
     * Index in videoList of the item whose id equals mId.
     */
    public int playposition;
    /**
     * Stored download record for mId, set only when its type is 2.
     */
    private ThreadInfo info;
    /**
     * URL of the local download; it stays non-null only while the shown item is that download.
     * While it is set, getVideoDetails selects the matching URL and does not start a stream.
     */
    private String downUrl;
    private String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the @BindView fields are bound before super.onCreate, so the views
        // exist if anything run from the base onCreate reads them.
        setContentView(R.layout.activity_audio_play);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

    }

    @Override
    protected void initView() {
        contentView = findViewById(R.id.contentView);
        playerParent = findViewById(R.id.player_parent);

        // An empty listener makes ll_text clickable, so its taps are consumed there.
        ll_text.setOnClickListener(v -> {
        });
        // The receiver listens for the seven control-panel actions; onDestroy unregisters it, so
        // these two calls stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ControlPanel.XIAZAI);
        intentFilter.addAction(ControlPanel.QIEHUAN);
        intentFilter.addAction(ControlPanel.TOUPING);
        intentFilter.addAction(ControlPanel.FENXIANG);
        intentFilter.addAction(ControlPanel.TUICHU);
        intentFilter.addAction(ControlPanel.SHANG);
        intentFilter.addAction(ControlPanel.XIA);
        //注册广播
        registerReceiver(mReciver, intentFilter);
        lvZhuangjilist.setAdapter(zhuanjiAdapter);
        //获取上一页传过来的参数id
        mId = getIntent().getIntExtra("id", -1);
        // The description WebView gets a light grey background, narrow-column layout and no zoom.
        WebSettings settings = tvZhuanjidata2.getSettings();
        tvZhuanjidata2.setBackgroundColor(Color.parseColor("#f0f0f0"));
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void loadData() {
        // Cleared here; only a successful getLive sets it true.
        SpfUtils.setWatchingLive(false);
        controlPanel = new ControlPanel(this);

        // A music control that still has a URL is reset before this screen plays anything.
        if (getMusicControl().getUrl() != null) {
            getMusicControl().reset();
        }

        // Starts the message-2 loop: handler reposts it every 500 ms and resets the music control
        // whenever it is playing. onPause removes the pending message, which ends the loop.
        handler.sendEmptyMessage(2);
        auViewdow = findViewById(R.id.au_viewdow);
        apPLVideoView = findViewById(R.id.apPLVideoView);
        // The PL player's controller is built around playerParent, contentView and apPLVideoView,
        // with the "pic" extra shown in yinpin_pic.
        mmediaController = new CostomeMediaController(this).setPlayerParent(playerParent).setPlayer(apPLVideoView).setContentView(contentView).setPic(getIntent().getStringExtra("pic")).setPicHolder(yinpin_pic).build(AudioPlayActivity.this);
        request = new GrpcRequest(channel);


        //处理播放直播
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("live")) {
                // The shared player manager drops its player and views for this activity and
                // switches to an IjkPlayer before the live stream starts.
                MediaPlayerManager.instance().releasePlayerAndView(this);
                MediaPlayerManager.instance().setMediaPlayer(new IjkPlayer());
                llZhuanjidata.setVisibility(View.GONE);
                // Static flag read by ControlPanel; the on-demand branch sets it back to null.
                ControlPanel.PLAYTYPE = "live";

                new AudioPlayActivity.getLive(context).execute();
            }
            // iszhankai starts false, so the first tap hides tvZhuanjidata2 and shows iv_shouqi,
            // and the next tap shows it again with iv_zhankai.
            ivZhuanjixiangqing.setOnClickListener(v -> {

                if (iszhankai) {
                    iszhankai = !iszhankai;
                    ivZhuanjixiangqing.setImageResource(R.mipmap.iv_zhankai);
                    tvZhuanjidata2.setVisibility(View.VISIBLE);
                } else {
                    iszhankai = !iszhankai;
                    ivZhuanjixiangqing.setImageResource(R.mipmap.iv_shouqi);
                    tvZhuanjidata2.setVisibility(View.GONE);

                }

            });
        } else {
            //点播
            ControlPanel.PLAYTYPE = null;
            ThreadDao threadDao = new ThreadDaoImpl(context);
            // A stored record of type 2 fills the header from its saved album JSON before the
            // network result arrives.
            if (threadDao.getThreadsById(mId) != null && threadDao.getThreadsById(mId).getType() == 2) {
                Media.AlbumInfo albumInfo = new Gson().fromJson((info = threadDao.getThreadsById(mId)).getAlbumInfo(), Media.AlbumInfo.class);
                // Only a record whose state is 3 supplies downUrl and a one-entry videoList with
                // that URL; a null definition becomes the empty name.
                if (info.getState() == 3) {
                    downUrl = info.getUrl();
                    videoList.add(Media.IndexVideo.newBuilder().addUrls(Media.VideoUrl.newBuilder().setUrl(downUrl).setName(info.getDefinition() == null ? "" : info.getDefinition()).build()).build());
                    qingxidu = info.getDefinition() != null ? info.getDefinition() : "";
                }
                tvTitle.setText(albumInfo.getName());
                tvData.setText(Html.fromHtml(albumInfo.getLecturer()));
                zhuanjiTitle.setText(info.getTitle());
                tvZhuanjidata.setText(Html.fromHtml(albumInfo.getLecturer()));
                // Shown as the play count, a middle dot, then the creation time, e.g. "12 · "
                // followed by the stored time.
                tvPlayCount.setText(info.getPlayCount() + " · " + info.getCreatTime());
                // The local file is looked up by the item title under DOWNLOAD_PATH. Without the
                // file, the details stream the item.
                File videoFile = new File(DownloadService.DOWNLOAD_PATH, info.getTitle());
                SpfUtils.setWitchPlay("audio");
                if (videoFile.exists()) {
                    // When the shared player is already playing this same id, its position is
                    // captured. Message 1 is handled only after loadData returns, so its seek runs
                    // after setVideo below has started the file.
                    if (MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING && mId == mMId) {
                        current = MediaPlayerManager.instance().getCurrentPositionWhenPlaying();
                        handler.sendEmptyMessage(1);
                    }
                    // Playing id and title are updated before the file starts, so onPause saves
                    // them.
                    mMId = mId;
                    mName = albumInfo.getName();
                    setVideo(null, videoFile);
                } else {
                    // With no local file, downUrl is cleared so getVideoDetails streams the item
                    // instead.
                    downUrl = null;
                }
                auViewdow.setControlPanel(controlPanel);
                // qingxidu is static, so without a state-3 record the label keeps the last value
                // set.
                controlPanel.getTv_qiehuan().setText(qingxidu);
                if (info.getData() != null) {
                    // The HTML becomes plain text and is cut to 100 characters; a 250-character
                    // text keeps characters 0 to 99.
                    String data = android.text.Html.fromHtml(info.getData()).toString();
                    if (data.length() > 100) {
                        data = data.substring(0, 100);
                    }
                    tvZhuanjidata2.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    String finalData = data;
                    // Both branches load the same shortened text; only the icon and iszhankai
                    // change.
                    ivZhuanjixiangqing.setOnClickListener(v -> {

                        if (iszhankai) {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_zhankai);
                            tvZhuanjidata2.loadDataWithBaseURL(null, finalData, "text/html", "UTF-8", null);
                        } else {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_shouqi);
                            tvZhuanjidata2.loadDataWithBaseURL(null, finalData, "text/html", "UTF-8", null);

                        }

                    });
                }
            }

            // Runs in full mode (type 1) whether or not a local download was found.
            new getVideoDetails(context, 1).execute();
        }
        //专辑列表展开收起按钮
        ivZhuanji.setOnClickListener(v -> {
            // Shows or hides the album list and swaps the icon to match.
            if (llZhuanji.getVisibility() == View.VISIBLE) {
                llZhuanji.setVisibility(View.GONE);
                ivZhuanji.setImageResource(R.mipmap.iv_zhankai);
            } else {
                llZhuanji.setVisibility(View.VISIBLE);
                ivZhuanji.setImageResource(R.mipmap.iv_shouqi);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestory");
        // Pairs with registerReceiver in initView.
        unregisterReceiver(mReciver);
        ControlPanel.isbendi = false;
        // The live player is stopped here; auViewdow is not touched.
        apPLVideoView.stopPlayback();
        super.onDestroy();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    private Long current;

    @Override
    protected void onPause() {
        Log.e("TAG", "onPause");
        super.onPause();

        // The title is read from zhuanjiTitle, so it is the one shown when the activity pauses.
        mName = zhuanjiTitle.getText().toString();
        handler.removeMessages(2);
        // Saved as "id%title%position%duration%". For "42%Name%15000%300000%", split("%") gives
        // index 2 = "15000", which message 1 reads back when it has no captured position.
        SpfUtils.setAudioMessage(mMId + "%" + mName + "%" + MediaPlayerManager.instance().getCurrentPositionWhenPlaying() + "%" + MediaPlayerManager.instance().getDuration() + "%");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://按下返回键
                // Only the first back-key event, with repeat count 0, clears the watching-live
                // flag; the key still goes on to super.
                if (event.getRepeatCount() == 0)
                    SpfUtils.setWatchingLive(false);
                break;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

    }

    /**
     * Message 2 keeps the music control quiet every 500 ms; any other what value seeks the shared
     * player to a resume position.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                handler.sendEmptyMessageDelayed(2, 500);
                if (getMusicControl().isPlaying()) {
                    getMusicControl().reset();
                }
            } else {
                // With no captured position, it seeks to field 2 of the string saved by onPause
                // and stops there.
                if (current == null) {
                    MediaPlayerManager.instance().seekTo(Long.valueOf(SpfUtils.getAudioMessage().split("%")[2]));
                    return;
                }
                // Seeks again every 100 ms until the reported position is no longer below current;
                // e.g. with current 30000 and reported 0 it posts another message 1.
                MediaPlayerManager.instance().seekTo(current);
                if (MediaPlayerManager.instance().getCurrentPositionWhenPlaying() < current) {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception in a branch is printed and shown as a toast.
            try {
                if (intent.getAction().equals(ControlPanel.FENXIANG)) {
                    // A live stream shares the intent's "title" and "data" with type 4; before any
                    // details result, the stored download record is shared; otherwise the details'
                    // title, lecturer, id and picture with type 2.
                    if (getIntent().getStringExtra("type") != null) {
                        if (getIntent().getStringExtra("type").equals("live")) {
                            new SharePopWindow(context, getIntent().getStringExtra("title"), getIntent().getStringExtra("data"), null, 4,"");
                            return;
                        }
                    }
                    if (mHttpResultModel == null) {
                        new SharePopWindow(context, info.getTitle(), info.getData(), info.getId(), 2,info.getPic());
                        return;
                    }
                    new SharePopWindow(context, mHttpResultModel.getVideoDetailResponse().getTitle(), mHttpResultModel.getVideoDetailResponse().getAlbum().getLecturerDisplay(), mHttpResultModel.getVideoDetailResponse().getId(), 2,mHttpResultModel.getVideoDetailResponse().getPic());

                } else if (intent.getAction().equals(ControlPanel.XIAZAI)) {
                    // Downloading needs a details result, because the file record is built from
                    // it.
                    if (mHttpResultModel == null) {
                        Toast("\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f41\u0fb2\u0f60\u0f72\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f61\u0f7c\u0f51\u0f0d");
                        return;
                    }
                    // Off Wi-Fi, and without the preference that iswifi reads, a dialog asks
                    // first; its positive button builds the same window and record as the direct
                    // path below.
                    if (!SpfUtils.iswifi() && !Utils.isWifiConnected(context)) {
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setData("\u0f66\u0f90\u0f74\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0b\u0f51\u0fb2\u0fad\u0f0b\u0f51\u0f44\u0f0b\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f7a\u0f51\u0f0d \u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f5e\u0f74\u0f62\u0f0b\u0f5a\u0f51\u0f0b\u0f63\u0f0b\u0f56\u0f62\u0f9f\u0f7a\u0f53\u0f0b\u0f53\u0f66\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                        customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Mode 1 lists the current item's URLs; the record takes URL and
                                // name at potsiton, type 2, and zero for finished and length.
                                DownOrQiehuanPopWindow window = new DownOrQiehuanPopWindow(context, 1, videoList.get(playposition).getUrlsList(), null);
                                Gson gson = new Gson();
                                FileInfo info = new FileInfo();
                                info.setFileName(mHttpResultModel.getVideoDetailResponse().getTitle());
                                info.setFileData(mHttpResultModel.getVideoDetailResponse().getDesc());
                                info.setFilepic(mHttpResultModel.getVideoDetailResponse().getPic());
                                info.setId(mHttpResultModel.getVideoDetailResponse().getId());
                                info.setUrl(mHttpResultModel.getVideoDetailResponse().getUrls(potsiton).getUrl());
                                info.setAlbumInfo(gson.toJson(mHttpResultModel.getVideoDetailResponse().getAlbum()));
                                info.setPlayCount(mHttpResultModel.getVideoDetailResponse().getPlayCount() + "");
                                info.setCreatTime(mHttpResultModel.getVideoDetailResponse().getCreateTime());
                                info.setPlayTime(mHttpResultModel.getVideoDetailResponse().getTime());
                                info.setQingxidu(mHttpResultModel.getVideoDetailResponse().getUrls(potsiton).getName());
                                info.setType(2);
                                info.setFinished(0);
                                info.setLength(0);
                                window.setFileInfo(info);

                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                        return;
                    }
                    // Same window and record as the dialog's positive button, built without
                    // asking.
                    DownOrQiehuanPopWindow window = new DownOrQiehuanPopWindow(context, 1, videoList.get(playposition).getUrlsList(), null);
                    Gson gson = new Gson();
                    FileInfo info = new FileInfo();
                    info.setFileName(mHttpResultModel.getVideoDetailResponse().getTitle());
                    info.setFileData(mHttpResultModel.getVideoDetailResponse().getDesc());
                    info.setFilepic(mHttpResultModel.getVideoDetailResponse().getPic());
                    info.setId(mHttpResultModel.getVideoDetailResponse().getId());
                    info.setUrl(mHttpResultModel.getVideoDetailResponse().getUrls(potsiton).getUrl());
                    info.setAlbumInfo(gson.toJson(mHttpResultModel.getVideoDetailResponse().getAlbum()));
                    info.setPlayCount(mHttpResultModel.getVideoDetailResponse().getPlayCount() + "");
                    info.setCreatTime(mHttpResultModel.getVideoDetailResponse().getCreateTime());
                    info.setPlayTime(mHttpResultModel.getVideoDetailResponse().getTime());
                    info.setQingxidu(mHttpResultModel.getVideoDetailResponse().getUrls(potsiton).getName());
                    info.setType(2);
                    info.setFinished(0);
                    info.setLength(0);
                    window.setFileInfo(info);

                } else if (intent.getAction().equals(ControlPanel.QIEHUAN)) {
                    // Mode 2 lists the live streams when live, otherwise the current item's URLs.
                    if (getIntent().getStringExtra("type") != null) {
                        if (getIntent().getStringExtra("type").equals("live")) {
                            DownOrQiehuanPopWindow window = new DownOrQiehuanPopWindow(context, 2, null, mLiveInfosList);
                            return;
                        }
                    }
                    DownOrQiehuanPopWindow window = new DownOrQiehuanPopWindow(context, 2, videoList.get(playposition).getUrlsList(), null);
                } else if (intent.getAction().equals(ControlPanel.TUICHU)) {
                    // Finishes the activity and clears the watching-live flag.
                    AudioPlayActivity.this.finish();
                    SpfUtils.setWatchingLive(false);
                } else if (intent.getAction().equals(ControlPanel.TOUPING)) {
                    // Hands the URL at potsiton to TouPingActivity, from the live list when live
                    // and otherwise from the item's URLs, then pauses both players.
                    if (getIntent().getStringExtra("type") != null) {
                        if (getIntent().getStringExtra("type").equals("live")) {
                            AudioPlayActivity.this.startActivity(new Intent(context, TouPingActivity.class).putExtra("url", mLiveInfosList.get(potsiton).getUrl()));
                        } else {
                            AudioPlayActivity.this.startActivity(new Intent(context, TouPingActivity.class).putExtra("url", videoUrllist.get(potsiton).getUrl()));
                        }
                    } else {
                        AudioPlayActivity.this.startActivity(new Intent(context, TouPingActivity.class).putExtra("url", videoUrllist.get(potsiton).getUrl()));
                    }
                    auViewdow.pause();
                    apPLVideoView.pause();
                } else if (intent.getAction().equals(ControlPanel.SHANG)) {
                    // Previous is ignored for live; at mIndex 0 nothing happens, otherwise the
                    // item before it is loaded by id.
                    if (getIntent().getStringExtra("type") != null) {
                        if (getIntent().getStringExtra("type").equals("live")) {
                            return;
                        }
                    }
                    if (mIndex > 0) {
                        mIndex--;
                        mId = videoList.get(mIndex).getId();

                        new AudioPlayActivity.getVideoDetails(context, 1).execute();

                    }
                } else if (intent.getAction().equals(ControlPanel.XIA)) {
                    // For live, this opens the mode-1 window over the live streams. Otherwise the
                    // next item is loaded unless mIndex is already the last index.
                    if (getIntent().getStringExtra("type") != null) {
                        if (getIntent().getStringExtra("type").equals("live")) {
                            DownOrQiehuanPopWindow window = new DownOrQiehuanPopWindow(context, 1, null, mLiveInfosList);
                            return;
                        }
                    }
                    if (mIndex < videoList.size() - 1) {
                        mIndex++;
                        mId = videoList.get(mIndex).getId();
                        new AudioPlayActivity.getVideoDetails(context, 1).execute();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast("\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d \u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f53\u0f66\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            }
        }
    };

    /**
     * Hides the live view and plays through auViewdow: a non-null path is streamed, otherwise the
     * file is played. The Wi-Fi alert is only shown; playback still starts.
     */
    public void setVideo(String path, File file) {
        apPLVideoView.setVisibility(View.GONE);
        apPLVideoView.pause();
        auViewdow.setVisibility(View.VISIBLE);
        if (path != null) {
            auViewdow.setUp(path);
            Log.d("t-ruyiku","播放视频 == 地址："+path);
        } else {
            auViewdow.setUp(file, VideoView.WindowType.NORMAL, null);
        }
        if (!SpfUtils.iswifi() && !Utils.isWifiConnected(context)) {
            controlPanel.showWifiAlert();
        }
        auViewdow.start();

    }

    /**
     * Plays a live path in apPLVideoView after hiding and pausing auViewdow.
     */
    public void setVideo(String path) {
        auViewdow.setVisibility(View.GONE);
        auViewdow.pause();
        apPLVideoView.setVisibility(View.VISIBLE);
        apPLVideoView.setVideoPath(path);
        apPLVideoView.start();
        Log.d("t-ruyiku","播放直播 == 地址："+path);
    }

    /**
     * Scans all of videoList: if several items share mId the last one wins, and if none matches,
     * mIndex keeps its old value.
     */
    public void setIndex() {
        for (int i = 0; i < videoList.size(); i++) {
            if (mId == videoList.get(i).getId()) mIndex = i;
        }
    }

    /**
     * Loads details for mId. Type 0 only refreshes the collection icon; type 1 applies the whole
     * result and may start playback.
     */
    public class getVideoDetails extends HttpTask {
        int type;

        public getVideoDetails(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                // mId is read when the task runs, so the latest assignment before execute wins;
                // any exception becomes null, which onPostExecute ignores.
                return request.GetVideoDetails(mId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) return;
            if (httpResultModel.getStatusCode() == 200) {
                mHttpResultModel = httpResultModel;


                SpfUtils.setWitchPlay("audio");
                if (type == 0) {
                    ivShoucang.setImageResource(mHttpResultModel.getVideoDetailResponse().getAlbum().getIsCollection() ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
                    return;
                }
                // mId takes the id the server returned.
                mId = mHttpResultModel.getVideoDetailResponse().getId();
                // Another item than the downloaded one is streamed: the stored URL no longer applies.
                if (info != null && mId != info.getId()) downUrl = null;
                videoUrllist = httpResultModel.getVideoDetailResponse().getUrlsList();
                for (int i = 0; i < videoUrllist.size(); i++) {
                }
                // videoList becomes the album's items; playposition is the index whose id equals
                // mId, and it keeps its old value if none matches.
                videoList = httpResultModel.getVideoDetailResponse().getAlbum().getItemsList();
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getId() == mId) {
                        playposition = i;
                        for (int j = 0; j < videoList.get(playposition).getUrlsList().size(); j++) {
                        }
                    }
                }
                setIndex();
                // mIndex + 1 is added as numbers before the text join, so index 2 of 10 items
                // shows "3/10".
                tvList.setText(mIndex + 1 + "/" + videoList.size());
                zhuanjiAdapter.notifyDataSetChanged();


                tvTitle.setText(httpResultModel.getVideoDetailResponse().getAlbum().getName());
                tvData.setText(Html.fromHtml(httpResultModel.getVideoDetailResponse().getAlbum().getLecturerDisplay()));
                zhuanjiTitle.setText(httpResultModel.getVideoDetailResponse().getTitle());
                // The lock screen shows the new item's title, artist and picture.
                EventBus.getDefault().post(new EventMessage(1, AUNEXT));
                tvZhuanjidata.setText(Html.fromHtml(httpResultModel.getVideoDetailResponse().getAlbum().getLecturerDisplay()));

                ivShoucang.setImageResource(mHttpResultModel.getVideoDetailResponse().getAlbum().getIsCollection() ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
                ivShoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no stored id, a toast shows and MainActivity opens instead of
                        // changing the collection.
                        if (TextUtils.isEmpty(SpfUtils.getId())) {
                            Toast("\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                            startActivity(new Intent(context, MainActivity.class));
                            return;
                        }
                        // Sends type 4 for the album id, with status 2 when the album is already
                        // collected and 1 when it is not; success reruns details in type 0 to
                        // refresh the icon.
                        SetCollectTask setCollectTask = new SetCollectTask(context, 4, mHttpResultModel.getVideoDetailResponse().getAlbum().getIsCollection() ? 2 : 1, mHttpResultModel.getVideoDetailResponse().getAlbum().getId());
                        setCollectTask.execute();
                    }
                });

                // Shortened to 100 characters of plain text, as in loadData.
                String data = android.text.Html.fromHtml(httpResultModel.getVideoDetailResponse().getDesc()).toString();
                if (data.length() > 100) {
                    data = data.substring(0, 100);
                }

                tvZhuanjidata2.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                String finalData = data;
                // The first tap, with iszhankai false, loads the full HTML description with
                // iv_shouqi; the next tap goes back to the shortened text.
                ivZhuanjixiangqing.setOnClickListener(v -> {

                    if (iszhankai) {
                        iszhankai = !iszhankai;
                        ivZhuanjixiangqing.setImageResource(R.mipmap.iv_zhankai);
                        tvZhuanjidata2.loadDataWithBaseURL(null, finalData, "text/html", "UTF-8", null);
                    } else {
                        iszhankai = !iszhankai;
                        ivZhuanjixiangqing.setImageResource(R.mipmap.iv_shouqi);
                        tvZhuanjidata2.loadDataWithBaseURL(null, httpResultModel.getVideoDetailResponse().getDesc(), "text/html", "UTF-8", null);

                    }

                });
                //点击专辑列表跳转
                lvZhuangjilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position indexes videoList in its current order, reversed or
                        // not.
                        mId = videoList.get(position).getId();
                        new getVideoDetails(context, 1).execute();
                    }
                });

                // The related header is hidden when the related list is empty.
                if (httpResultModel.getVideoDetailResponse().getRelatedList().size() == 0) {
                    tvXiangguang.setVisibility(View.GONE);
                } else {
                    tvXiangguang.setVisibility(View.VISIBLE);
                }
                //设置相关视频
                lvXiangguan.setAdapter(new HomeInnerAdapter(context, null, httpResultModel.getVideoDetailResponse().getRelatedList(), null,2));
                lvXiangguan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A related item is loaded in place by its id, replacing the album shown.
                        mId = httpResultModel.getVideoDetailResponse().getRelatedList().get(position).getId();

                        new AudioPlayActivity.getVideoDetails(context, 1).execute();
                    }
                });
                ivPaixu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the sort icon, then paixu reverses the list.
                        if (ispaixu) {
                            ispaixu = !ispaixu;
                            ivPaixu.setImageResource(R.mipmap.paixuw_1_9);
                        } else {
                            ispaixu = !ispaixu;
                            ivPaixu.setImageResource(R.mipmap.paixuw_9_1);
                        }
                        paixu();


                    }
                });
                ivZhuanjifenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the album with type 3 and its cover.
                        SharePopWindow sharePopWindow = new SharePopWindow(context, mHttpResultModel.getVideoDetailResponse().getAlbum().getName(), mHttpResultModel.getVideoDetailResponse().getAlbum().getLecturerDisplay(), mHttpResultModel.getVideoDetailResponse().getAlbum().getId(), 3,mHttpResultModel.getVideoDetailResponse().getAlbum().getCover());

                    }
                });
                iv_jianjie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intro screen gets the album name, lecturer and description.
                        startActivity(new Intent(context, JianJieActivity.class).putExtra("title", mHttpResultModel.getVideoDetailResponse().getAlbum().getName()).putExtra("name", mHttpResultModel.getVideoDetailResponse().getAlbum().getLecturerDisplay()).putExtra("data", mHttpResultModel.getVideoDetailResponse().getAlbum().getDesc()));
                    }
                });

                tvPlayCount.setText(httpResultModel.getVideoDetailResponse().getPlayCount() + " · " + httpResultModel.getVideoDetailResponse().getCreateTime());
                for (int i = 0; i < videoUrllist.size(); i++) {
                }
                final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // On Wi-Fi the last URL is chosen, otherwise the first: 3 URLs give index 2 and 1
                // URL gives index 0.
                final NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo.isConnected()) {
                    potsiton = videoList.get(playposition).getUrlsList().size() - 1 > 0 ? videoList.get(playposition).getUrlsList().size() - 1 : 0;
                } else {
                    potsiton = 0;
                }
                // A matching download URL overrides that choice, so the label and the download
                // window point at the stored file.
                if (downUrl != null) {
                    for (int j = 0; j < videoList.get(playposition).getUrlsList().size(); j++) {
                        if (downUrl.equals(videoList.get(playposition).getUrlsList().get(j).getUrl()))
                            potsiton = j;
                    }
                }
                // Cleared first, so a position captured for an earlier item is never reused.
                current = null;
                if (MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING && mId == mMId) {
                    current = MediaPlayerManager.instance().getCurrentPositionWhenPlaying();
                }
                mMId = mId;
                mName = httpResultModel.getVideoDetailResponse().getTitle();
                // With no URLs, qingxidu keeps its previous value.
                if (videoList.get(playposition).getUrlsList().size() > 0)
                    qingxidu = videoList.get(playposition).getUrls(potsiton).getName();
                controlPanel.getTv_qiehuan().setText(qingxidu);
                // While a local download is set it is already playing, so nothing is streamed
                // here.
                if (downUrl == null) {
                    auViewdow.setControlPanel(controlPanel);
                    if (videoList.get(playposition).getUrlsList().size() > 0) {
                        // Playback starts one second after the details are applied, then message 1
                        // seeks back to a captured position. An item with no URLs shows the error
                        // alert instead.
                        handler.postDelayed(()->{
                            setVideo(videoList.get(playposition).getUrls(potsiton).getUrl(), null);
                            if (current != null) handler.sendEmptyMessage(1);
                        },1000);

                    } else {
                        controlPanel.showErrAlert();
                    }
                }
            } else {
                // A message containing "exist" finishes this screen: it opens MainActivity when no
                // id is stored and MifaActivity otherwise. Any other message is shown as a toast.
                if (httpResultModel.getMessage().contains("exist")) {
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        startActivity(new Intent(AudioPlayActivity.this, MainActivity.class));

                    } else {
                        startActivity(new Intent(AudioPlayActivity.this, MifaActivity.class));
                    }
                    AudioPlayActivity.this.finish();

                }   else Toast(httpResultModel.getMessage());
            }
        }
    }

    public void paixu() {

        // Reversing a copy leaves the list taken from the response unchanged.
        List<Media.IndexVideo> videoList2 = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            videoList2.add(videoList.get(i));

        }
        Collections.reverse(videoList2);
        videoList = videoList2;
        // playposition follows the playing item, as the download and switch windows read it.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getId() == mId) playposition = i;
        }
        // mIndex is recomputed, so next and previous follow the new order.
        setIndex();
        // A new adapter makes the list redraw every row in the new order.
        zhuanjiAdapter = new ZhuanjiAdapter();
        lvZhuangjilist.setAdapter(zhuanjiAdapter);

    }

    /**
     * Rows are drawn from videoList; getItem returns null and getItemId returns 0, so the click
     * handlers look items up by position.
     */
    class ZhuanjiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videoList.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row gets a ViewHolder stored as its tag; a recycled row reuses the one in its
            // tag.
            ZhuanjiAdapter.ViewHolder viewHolder = null;
            if (view == null) {
                view = View.inflate(context, R.layout.video_item, null);
                viewHolder = new ZhuanjiAdapter.ViewHolder(view);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ZhuanjiAdapter.ViewHolder) view.getTag();
            }

            GlideUitl.loadImage(context, viewHolder.imageview, videoList.get(i).getPic(), R.mipmap.vodefult, R.mipmap.vodefult);
            viewHolder.tvName.setText(videoList.get(i).getTitle());
            viewHolder.ivGengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    MorePopWindow window = new MorePopWindow(context);
                    FileInfo info = new FileInfo();
                    info.setFileName(videoList.get(i).getTitle());
                    info.setFileData(videoList.get(i).getAlbumInfo().getLecturer());
                    info.setFilepic(videoList.get(i).getPic());
                    info.setId(videoList.get(i).getId());
                    // Items with no URLs get null for URL and quality name; otherwise the first
                    // URL is used.
                    info.setUrl(videoList.get(i).getUrlsList().size() > 0 ? videoList.get(i).getUrls(0).getUrl() : null);
                    info.setAlbumInfo(gson.toJson(videoList.get(i).getAlbumInfo()));
                    info.setPlayCount(videoList.get(i).getPlayCount() + "");
                    info.setCreatTime(videoList.get(i).getCreateTime());
                    info.setPlayTime(videoList.get(i).getTime());
                    info.setQingxidu(videoList.get(i).getUrlsList().size() > 0 ? videoList.get(i).getUrls(0).getName() : null);
                    info.setType(2);
                    info.setFinished(0);
                    info.setLength(0);
                    window.setFileInfo(info);
                    // Its download window lists these URLs to choose from.
                    window.setMediaUrls(videoList.get(i).getUrlsList());
                    window.setId(videoList.get(i).getId());
                    window.setIsCollect(videoList.get(i).getIsCollection());
                    window.setTypeCollect(2);

                }
            });
            // The row of the current mId gets the lighter background, #333333; every other row
            // gets #212123.
            if (mId == videoList.get(i).getId()) {
                viewHolder.llItem.setBackgroundColor(Color.parseColor("#333333"));
            } else {
                viewHolder.llItem.setBackgroundColor(Color.parseColor("#212123"));
            }
            viewHolder.shijian.setText(videoList.get(i).getTime());
            return view;

        }

        class ViewHolder {
            @BindView(R.id.imageview)
            ImageView imageview;
            @BindView(R.id.shijian)
            TextView shijian;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_gengduo)
            ImageView ivGengduo;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            /**
             * Fills the five fields through the row's ViewBinding; the same holder then travels
             * with the row as its tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public class getLive extends HttpTask {
        public getLive(Context context) {
            super(context);

        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                // Any exception becomes null, which onPostExecute reports with a toast.
                return new GrpcRequest(channel).GetLive();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            try {
                if (httpResultModel == null) {
                    Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                    return;
                }
                if (httpResultModel.getStatusCode() == 200) {
                    Log.e("TAG", "直播标题1==" + httpResultModel.getLiveInfo().getTitle());
                    Log.e("TAG", "直播标题2==" + MediaPlayerManager.instance().getDuration());
                    mLiveInfosList = httpResultModel.getLiveInfo().getLiveInfosList();
                    zhuanjiTitle.setText(httpResultModel.getLiveInfo().getTitle());
                    tvZhuanjidata.setText(httpResultModel.getLiveInfo().getLecturerDisplay());
                    String data = httpResultModel.getLiveInfo().getDetail();
                    tvZhuanjidata2.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    Media.LiveInfo liveInfo = null;
                    // The stream is the first entry whose URL starts with "http", else the first
                    // containing "only-audio=1", else entry 0; for an "rtmp" entry followed by an
                    // "http" one, the second is chosen.
                    for (Media.LiveInfo info : mLiveInfosList) {
                        if (info.getUrl().startsWith("http")) {
                            liveInfo = info;
                            break;
                        }
                    }
                    if (liveInfo == null) {
                        for (Media.LiveInfo info : mLiveInfosList) {
                            if (info.getUrl().contains("only-audio=1")) {
                                liveInfo = info;
                                break;
                            }
                        }
                    }
                    if (liveInfo == null) {
                        // An empty list throws here; the catch below finishes the activity and
                        // shows the error message.
                        liveInfo = httpResultModel.getLiveInfo().getLiveInfos(0);
                    }
                    // Live playback is not recorded as "audio".
                    SpfUtils.setWitchPlay(null);
                    tvPlayCount.setText(httpResultModel.getLiveInfo().getStartTime());
                    setVideo(liveInfo.getUrl());
                    auViewdow.setControlPanel(controlPanel);
                    controlPanel.getTv_qiehuan().setText(liveInfo.getName());
                    mmediaController.setQingXiDuStr(liveInfo.getName());
                    controlPanel.sethide();
                    // Set only after the stream has started and the panel is configured.
                    SpfUtils.setWatchingLive(true);
                } else {
                    // A non-200 status closes the screen and shows the server message.
                    finish();
                    Toast(httpResultModel.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                Toast("播放异常，请退出重试，" + e.getMessage());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every requested orientation other than landscape counts as portrait, and full screen is
        // used only in landscape.
        boolean portrait = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Null until loadData has built it, so a change that arrives earlier skips the controller.
        if (mmediaController != null) {
            mmediaController.switchOrientation(portrait);
        }
        fullScreen(!portrait);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * true adds the full-screen and no-limits window flags; false clears both.
     */
    public void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    class SetCollectTask extends HttpTask {
        int type;
        int status;
        int id;

        /**
         * type, status and id follow the order used in the ivShoucang handler, type 4 then status
         * 1 or 2 then the album id.
         */
        public SetCollectTask(Context context, int type, int status, int id) {
            super(context);
            this.type = type;
            this.status = status;
            this.id = id;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                GrpcRequest request = new GrpcRequest(channel);
                // The request takes id first, in a different order from the constructor.
                return request.SetCollect(id, type, status);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            if (httpResultModel.getStatusCode() == 200) {
                // A new details call in type 0 updates only the collection icon.
                new getVideoDetails(context, 0).execute();
            }
        }
    }
}
