/*
 * Runs the audio player screen for the voice whose id is in the static mId. It fills that screen
 * from a gRPC detail request (getVoiceDetails), from a locally downloaded record in the thread
 * database, or from both. onResume picks the load path and, off wifi, may first ask the user to
 * confirm mobile data through a dialog. Each loaded result rebuilds voiceList, mIndex and the
 * playlist stored in SpfUtils, then asks the music control to prepare the item or start it.
 * Playback events from EventBus and user taps both end in updatePlayText, which sets the play
 * icon, swings the tonearm, spins the disc and starts a self-rescheduling progress loop on
 * handler. Collect taps go through SetCollectTask, which refetches with type 1 to refresh only the
 * collect icons. Download taps check storage permissions and the network before starting
 * DownloadService.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.adapter.VoiceZhuanJiAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.PermissionsUtils;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.TimeUtils;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.bridenia.wishes.ruyiku.view.PlayerSeekBar;
import com.bridenia.wishes.ruyiku.view.SharePopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.Utils;

public class PlayingActivity extends BaseActivity {
    @BindView(R.id.ll_changpan)
    LinearLayout llChangpan;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_changpan)
    RelativeLayout rlChangpan;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_changdie)
    RelativeLayout rlChangdie;
    @BindView(R.id.iv_shangyishou)
    ImageView ivShangyishou;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.iv_danggan)
    ImageView ivDanggan;
    @BindView(R.id.play_seek)
    PlayerSeekBar playSeek;
    @BindView(R.id.tv_kaishi)
    TextView tvKaishi;
    @BindView(R.id.tv_jieshu)
    TextView tvJieshu;
    @BindView(R.id.iv_xiazai)
    ImageView ivXiazai;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.iv_zhuanji)
    ImageView ivZhuanji;
    @BindView(R.id.ll_zhuanji)
    LinearLayout llZhuanji;
    @BindView(R.id.lv_xiangguan)
    MyListView lvXiangguan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_more)
    ImageView tvMore;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.zhuanji_title)
    TextView zhuanjiTitle;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.tv_zhuanjidata)
    TextView tvZhuanjidata;
    @BindView(R.id.iv_zhuanjixiangqing)
    ImageView ivZhuanjixiangqing;
    @BindView(R.id.tv_zhuanjidata2)
    TextView tvZhuanjidata2;
    private FileInfo fileInfo;
    @BindView(R.id.lv_zhuangjilist)
    MyListView lvZhuangjilist;
    @BindView(R.id.iv_zhuanjifenxiang)
    ImageView ivZhuanjifenxiang;
    @BindView(R.id.iv_jianjie)
    ImageView iv_jianjie;
    private VoiceZhuanJiAdapter voiceZhuanJiAdapter;
    private List<Media.IndexVoice> voiceList = new ArrayList<>();
    private int zhuanjiId;
    private static boolean isTixing = false;
    public static boolean isbendi = false;
    public static final String NEXT = "music.next";
    public static final String PREPARED = "music.prepared";
    public static final String PLAY = "music.play";
    public static final String FRISTPLAY = "music.firistplay";
    public static final String PAUSE = "music.pause";
    private boolean isplaying;
    boolean ispaixu;
    private static final float DANGGAN_PAUSE = -25f;
    private static final float DANGGAN_PLAY = 0f;

    private static final float NEEDLE_ROTATION_PAUSE = -25f;
    private static final float NEEDLE_ROTATION_PLAY = 0f;
    private static final float DISC_ROTATION_INCREASE = 0.5f;
    private static final long TIME_UPDATE = 50L;
    private GrpcRequest request;
    private ObjectAnimator animator;
    private ObjectAnimator mObjectAnimator;
    private TimeUtils timeUtils;
    public static int mId;
    long mCurrentPlayTime;
    private int mIndex;
    Media.VoiceDetailResponse mVoiceDetail;
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The layout is set and the views are bound before super.onCreate runs, so anything the base
     * class does during creation already sees the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_playing);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        timeUtils = new TimeUtils();
        // This animator is created but not started; rotateAnim replaces it on every play-state
        // change. The pivot set here matches the 20px,20px pivot that rotateAnim uses.
        animator = ObjectAnimator.ofFloat(ivDanggan, "rotation", 0f, -30f).setDuration(1);
        ivDanggan.setPivotX(20);
        ivDanggan.setPivotY(20);
        setAnimation();
        // Registration is paired with unregister in onDestroy. Subscribers receive EventMessage on
        // the main thread, so onReceiveMsg can touch views directly.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void loadData() {
        // Releases any player held by the MediaPlayerManager singleton whenever this screen loads.
        // Audio here goes through getMusicControl() instead.
        MediaPlayerManager.instance().releaseMediaPlayer();
        GlideUitl.setdefult(context, llChangpan, ivPic); //设置圆角,背景模糊

        ivShangyishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the music control back to the previous item. The screen refreshes later,
                // when the control posts its events.
                getMusicControl().shang();

            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMusicControl().next();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();

            }
        });
        // Toggles the album panel between shown and gone, and swaps the arrow icon to match the
        // new state.
        ivZhuanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llZhuanji.getVisibility() == View.VISIBLE) {
                    llZhuanji.setVisibility(View.GONE);
                    ivZhuanji.setImageResource(R.mipmap.iv_zhankai);
                } else {
                    llZhuanji.setVisibility(View.VISIBLE);
                    ivZhuanji.setImageResource(R.mipmap.iv_shouqi);
                }
            }
        });
        ivPaixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the icon follows ispaixu. paixu() reverses whatever order voiceList
                // currently has, so every tap flips the list again.
                if (ispaixu) {
                    ispaixu = false;
                    ivPaixu.setImageResource(R.mipmap.paixuw_1_9);

                } else {
                    ispaixu = true;
                    ivPaixu.setImageResource(R.mipmap.paixuw_9_1);

                }
                paixu();

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from updateProgress also calls this method, but with fromUser false,
                // so the progress loop never seeks by itself.
                if (fromUser)
                    if (progress < getMusicControl().getDuration()) { //防止滑动到结尾时误差
                        // For example, with a duration of 180000 ms a drag to 180000 is ignored,
                        // while a drag to 179999 seeks. This keeps a drag from landing exactly on
                        // the end value that makes updateProgress call next().
                        getMusicControl().seekTo(progress);
                    }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    //活动暂停的时候会执行这个方法。
    protected void onPause() {
        super.onPause();
        // Writes the current state into the service as PLAYING or PAUSE, based on whether the
        // control reports that it is playing when the screen leaves the foreground.
        if (getMusicControl().isPlaying()) {
            getMusicControl().setStatus(MusicService.PLAYING);
        } else {
            getMusicControl().setStatus(MusicService.PAUSE);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isbendi is static, so it is cleared here. The next opened player screen then decides
        // between local and network loading afresh in onResume.
        isbendi = false;
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        String message = msg.getMessage();
        // PREPARED redraws only when playback has not started, so a track that is already playing
        // keeps its running animations.
        if (message.equals(PREPARED)) {
            if (!getMusicControl().isPlaying()) {
                updatePlayText();
            }
        } else if (message.equals(PLAY)) {
            // PLAY redraws only when the service's current item differs from the one this screen
            // shows.
            if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() != mId) {
                updatePlayText();
            }
        } else if (message.equals(FRISTPLAY)) {
            play();
            updatePlayText();

        } else if (message.equals(NEXT)) {
            // NEXT moves the screen to the service's new item. It copies that item's id into mId
            // and reloads the full details (type 0) for it.
            mId = getMusicControl().getUrl().getId();
            new getVoiceDetails(context, 0).execute();
            updatePlayText();
        } else if (message.equals(PAUSE)) {
            updatePlayText();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws at once from the service state, which also restarts the progress loop that
        // onStop cancelled if audio is playing.
        updatePlayText();
        // When the service already holds this very voice, the screen is treated as local, so the
        // mobile-data prompt below is skipped.
        if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() == mId) {
            isbendi = true;
        }
        // Branch order: local or the SpfUtils.iswifi() flag load directly. Next, with no wifi
        // connection, the prompt is shown the first time and the load runs directly after that.
        // Otherwise (wifi connected) the load runs. Every path that loads first creates request,
        // because getVoiceDetails reads it.
        if (isbendi) {
            request = new GrpcRequest(channel);
            new getVoiceDetails(context, 0).execute();
        } else if (SpfUtils.iswifi()) {
            request = new GrpcRequest(channel);
            new getVoiceDetails(context, 0).execute();
        } else if (!Utils.isWifiConnected(context)) {
            // isTixing is static, so once the prompt has been shown in this process, later resumes
            // off wifi load without asking again.
            if (isTixing) {
                request = new GrpcRequest(channel);
                new getVoiceDetails(context, 0).execute();

            } else {
                // The flag is set before the dialog appears, so even if the user cancels, the next
                // resume will not prompt again.
                isTixing = true;
                CustomDialog customDialog = new CustomDialog(context);
                customDialog.setData("\u0f66\u0f90\u0f74\u0f51\u0f0b\u0f58\u0f7a\u0f51\u0f0b\u0f51\u0fb2\u0fad\u0f0b\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f7a\u0f51\u0f0d \u0f51\u0f53\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0b\u0f56\u0f5e\u0f74\u0f62\u0f0b\u0f5a\u0f51\u0f0b\u0f63\u0f0b\u0f56\u0f62\u0f9f\u0f7a\u0f53\u0f0b\u0f53\u0f66\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // Cancelling closes the whole screen, because nothing has been loaded for
                        // it.
                        finish();
                    }
                });
                customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request = new GrpcRequest(channel);
                        new getVoiceDetails(context, 0).execute();
                        customDialog.dismiss();
                    }
                });
                customDialog.show();

            }

        } else {
            request = new GrpcRequest(channel);
            new getVoiceDetails(context, 0).execute();
        }
        // This scan runs on every resume in addition to any network load above. A thread row with
        // the same id as mId marks the voice as downloaded, and that row fills the screen from
        // local data.
        ThreadDaoImpl threadDao = new ThreadDaoImpl(context);
        List<ThreadInfo> threadInfos = threadDao.getAllThreads();
        for (int i = 0; i < threadInfos.size(); i++) {
            if (mId == threadInfos.get(i).getId()) {
                Gson gson = new Gson();
                // The row keeps the album as JSON, which is parsed back into Media.AlbumInfo with
                // Gson. The share listener and the texts below read it.
                Media.AlbumInfo albumInfo = gson.fromJson(threadInfos.get(i).getAlbumInfo()
                        , Media.AlbumInfo.class);

                ivZhuanjifenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SharePopWindow(context, albumInfo.getName(), albumInfo.getLecturer(), albumInfo.getId(), 1, albumInfo.getCover());
                    }
                });
                // A playlist entry is rebuilt from the stored row: title, album, url and id only.
                Media.IndexVoice indexVoice = Media.IndexVoice.newBuilder()
                        .setTitle(threadInfos.get(i).getTitle())
                        .setAlbumInfo(albumInfo)
                        .setUrl(threadInfos.get(i).getUrl())
                        .setId(threadInfos.get(i).getId())
                        .build();
                // A new list: the one held may be the server's unmodifiable list or the adapter's.
                voiceList = new ArrayList<>();
                voiceList.add(indexVoice);
                SpfUtils.setWitchPlay("music");
                // Stores a one-item playlist. Since mId equals that item's id, getIndex() returns
                // 0.
                SpfUtils.setPlayingLiebiao(gson.toJson(voiceList));
                SpfUtils.setPlayingIndex(getIndex());
                GlideUitl.loadgaosiImage(context, threadInfos.get(i).getPic(), llChangpan, ivPic); //设置圆角,背景模糊
                tvTitle.setText(albumInfo.getName());
                tvData.setText(Html.fromHtml(albumInfo.getDesc()));
                zhuanjiTitle.setText(threadInfos.get(i).getTitle());
                tvPlayCount.setText(threadInfos.get(i).getPlayCount() + " · " + threadInfos.get(i).getCreatTime());
                tvZhuanjidata.setText(albumInfo.getLecturer());
                // The expand toggle is wired only when the stored description is non-empty, so a
                // row without one leaves ivZhuanjixiangqing without a listener from this path.
                if (!TextUtils.isEmpty(threadInfos.get(i).getData())) {
                    tvZhuanjidata2.setText(Html.fromHtml(threadInfos.get(i).getData()));
                    ivZhuanjixiangqing.setOnClickListener(v -> {
                        // iszhankai is shared with the listener installed by getVoiceDetails. When
                        // expanded, a tap collapses the text to three lines with a trailing
                        // ellipsis; otherwise it removes the line limit.
                        if (iszhankai) {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_zhankai);
                            tvZhuanjidata2.setMaxLines(3);
                            tvZhuanjidata2.setEllipsize(TextUtils.TruncateAt.END);

                        } else {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_shouqi);
                            //设置为不限制行数就可以实现全文展开
                            tvZhuanjidata2.setMaxLines(Integer.MAX_VALUE);
                            tvZhuanjidata2.setEllipsize(null);
                        }
                    });
                }
                // Both branches mark the control as prepared. FristPlay is added only when the
                // service holds a different item, so reopening the screen for the playing voice
                // does not restart it.
                if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() == mId) {
                    getMusicControl().setprepared();
                } else {
                    getMusicControl().setprepared();
                    getMusicControl().FristPlay();
                }

            }
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending progress pass so that the 500 ms loop stops while the screen is not
        // visible. onResume starts it again through updatePlayText.
        handler.removeCallbacksAndMessages(null);
    }

    private static final int UPDATE_PROGRESS = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so updateProgress may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    updateProgress();
                    break;

            }
        }
    };

    /**
     * Tracks whether the description is expanded. Both expand listeners read and flip it.
     */
    boolean iszhankai;

    /**
     * Each pass reads the current position and duration from the control, updates the bar and both
     * time labels, and schedules the next pass 500 ms later. The loop runs until onStop or
     * updatePlayText removes the pending message.
     */
    private void updateProgress() {
        int progress = getMusicControl().getCurrenPostion();
        playSeek.setProgress(progress);
        playSeek.setMax(getMusicControl().getDuration());
        handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 500);
        tvKaishi.setText(timeUtils.reTime(progress));
        tvJieshu.setText(timeUtils.reTime(getMusicControl().getDuration()));
        // For example, at 180000 of 180000 ms the pass calls next(), and the service's NEXT event
        // then reloads the screen for the following item.
        if (progress >= playSeek.getMax()) {
            getMusicControl().next();

        }
    }

    public void updatePlayText() {
        // rotateAnim reads the same isPlaying state, so the arm swings in toward the disc when
        // playing and out when paused.
        rotateAnim();   //唱杆旋转动画
        if (getMusicControl().isPlaying()) {
            ivPlay.setImageResource(R.mipmap.zanting);
            // The loop reschedules itself, so a pending pass is dropped first; two loops would
            // each call next() at the end of a track.
            handler.removeMessages(UPDATE_PROGRESS);
            handler.sendEmptyMessage(UPDATE_PROGRESS);
            // Resumes the disc from the angle that stopAnimation saved, rather than from zero.
            startAnimation();

        } else {
            ivPlay.setImageResource(R.mipmap.bofangplay);
            // Pausing the disc also stores its play time in mCurrentPlayTime for the next
            // startAnimation.
            stopAnimation();
        }
    }


    public void play() {
        // The request goes to the control, and the icon and animations are then drawn from the
        // state the control reports afterward, not from an assumed state.
        getMusicControl().play();
        updatePlayText();
    }


    /**
     * Fetches details for mId on a background thread and applies them on the main thread. Type 0
     * rebuilds the whole screen, playlist and playback. Type 1, used after a collect change,
     * refreshes only the two collect icons and the voice collect listener.
     */
    public class getVoiceDetails extends HttpTask {
        int type;

        public getVoiceDetails(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                // Uses the request field, which onResume assigns before any execute. Any exception
                // becomes null, which onPostExecute reports with a toast.
                return request.GetVoiceDetails(mId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(final HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            if (httpResultModel.getStatusCode() == 200) {
                // Kept in mVoiceDetail so that the album collect button, and a later type 1 pass,
                // read the latest album flag.
                mVoiceDetail = httpResultModel.getVoiceDetailResponse();
                if (type == 0) {
                    GlideUitl.loadgaosiImage(context, httpResultModel.getVoiceDetailResponse().getPic(), llChangpan, ivPic);
                    tvTitle.setText(httpResultModel.getVoiceDetailResponse().getAlbum().getName());
                    tvData.setText(httpResultModel.getVoiceDetailResponse().getAlbum().getLecturerDisplay());
                    zhuanjiTitle.setText(httpResultModel.getVoiceDetailResponse().getTitle());
                    SpfUtils.setWitchPlay("music");
                    tvPlayCount.setText(httpResultModel.getVoiceDetailResponse().getAlbum().getCount() + " · " + httpResultModel.getVoiceDetailResponse().getAlbum().getCreateTime());
                    tvZhuanjidata.setText(httpResultModel.getVoiceDetailResponse().getAlbum().getLecturerDisplay());
                    tvZhuanjidata2.setText(Html.fromHtml(httpResultModel.getVoiceDetailResponse().getDesc()));
                    ivZhuanjixiangqing.setOnClickListener(v -> {
                        if (iszhankai) {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_zhankai);
                            tvZhuanjidata2.setMaxLines(3);
                            tvZhuanjidata2.setEllipsize(TextUtils.TruncateAt.END);

                        } else {
                            iszhankai = !iszhankai;
                            ivZhuanjixiangqing.setImageResource(R.mipmap.iv_shouqi);
                            //设置为不限制行数就可以实现全文展开
                            tvZhuanjidata2.setMaxLines(Integer.MAX_VALUE);
                            tvZhuanjidata2.setEllipsize(null);
                        }
                    });
                    // Shares the album with kind 1. Both text arguments here are the lecturer
                    // display text from the response.
                    ivZhuanjifenxiang.setOnClickListener(v -> new SharePopWindow(context, httpResultModel.getVoiceDetailResponse().getAlbum().getLecturerDisplay(), httpResultModel.getVoiceDetailResponse().getAlbum().getLecturerDisplay(), httpResultModel.getVoiceDetailResponse().getAlbum().getId(), 1, httpResultModel.getVoiceDetailResponse().getAlbum().getCover()));
                    iv_jianjie.setOnClickListener(v -> {
                        startActivity(new Intent(context, JianJieActivity.class)
                                .putExtra("title", httpResultModel.getVoiceDetailResponse().getAlbum().getName())
                                .putExtra("name", httpResultModel.getVoiceDetailResponse().getAlbum().getLecturerDisplay())
                                .putExtra("data", httpResultModel.getVoiceDetailResponse().getAlbum().getDesc())
                        );
                    });

                    // Captures the voice as a fresh FileInfo with zero progress and length. The
                    // permission callback reads fileInfo later, so the most recent tap decides
                    // what gets downloaded.
                    ivXiazai.setOnClickListener(v -> {
                        Gson gson = new Gson();
                        //点击开始就把当前下载的目标 对象发送给service
                        fileInfo = new FileInfo();
                        fileInfo.setFileName(httpResultModel.getVoiceDetailResponse().getTitle());
                        fileInfo.setFilepic(httpResultModel.getVoiceDetailResponse().getPic());
                        fileInfo.setId(httpResultModel.getVoiceDetailResponse().getId());
                        fileInfo.setUrl(httpResultModel.getVoiceDetailResponse().getUrl());
                        fileInfo.setAlbumInfo(gson.toJson(httpResultModel.getVoiceDetailResponse().getAlbum()));
                        fileInfo.setPlayCount("" + httpResultModel.getVoiceDetailResponse().getPlayCount());
                        fileInfo.setCreatTime("" + httpResultModel.getVoiceDetailResponse().getCreateTime());
                        fileInfo.setPlayTime("" + httpResultModel.getVoiceDetailResponse().getTime());
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);
                        PermissionsUtils.getInstance().chekPermissions((Activity) context, permissions, permissionsResult);
                    });

                    // voiceList and mIndex are read when the button is tapped, so a later reorder
                    // or playlist change is reflected in what gets shared.
                    ivFenxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SharePopWindow(context, voiceList.get(mIndex).getTitle(), voiceList.get(mIndex).getAlbumInfo().getLecturer(), voiceList.get(mIndex).getId(), 0, voiceList.get(mIndex).getPic());
                        }
                    });
                    if (httpResultModel.getVoiceDetailResponse().getIsCollection()) {
                        tvMore.setImageResource(R.mipmap.shoucang_yes);
                    } else {
                        tvMore.setImageResource(R.mipmap.shoucang_no);
                    }
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty stored id sends the user to MainActivity instead of calling
                            // the server.
                            if (TextUtils.isEmpty(SpfUtils.getId())) {

                                Toast("\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                                startActivity(new Intent(context, MainActivity.class));

                            } else {
                                // Type 1 targets this voice. The status is 2 when it is already
                                // collected and 1 otherwise. On success SetCollectTask refetches
                                // with type 1, which rebinds this listener with the new flag.
                                SetCollectTask task = new SetCollectTask(context, 1, httpResultModel.getVoiceDetailResponse().getIsCollection() ? 2 : 1, httpResultModel.getVoiceDetailResponse().getId());
                                task.execute();
                            }
                        }
                    });


                    // The album's item list from the response becomes the playlist. paixu later
                    // copies it before reversing, so this list itself is never changed.
                    voiceList = httpResultModel.getVoiceAlbumDetailResponse().getItemsList();
                    Gson gson = new Gson();

                    SpfUtils.setPlayingLiebiao(gson.toJson(voiceList));
                    SpfUtils.setPlayingIndex(getIndex());
                    // The check compares against the id in the response rather than mId, so
                    // playback follows what the server actually returned.
                    if (getMusicControl().getUrl() != null && getMusicControl().getUrl().getId() == httpResultModel.getVoiceDetailResponse().getId()) {
                        getMusicControl().setprepared();
                    } else {
                        getMusicControl().setprepared();
                        getMusicControl().FristPlay();
                    }

                    // Found after voiceList is replaced. If mId is not in the album list, getIndex
                    // gives 0.
                    mIndex = getIndex();
                    ivShoucang.setImageResource(mVoiceDetail.getAlbum().getIsCollection() ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no);
                    ivShoucang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The icon is flipped before the request returns. The type 1 refetch
                            // after success then redraws it from the server's flag in
                            // mVoiceDetail.
                            ivShoucang.setImageResource(mVoiceDetail.getAlbum().getIsCollection() ? R.mipmap.shoucang_no : R.mipmap.shoucang_yes);
                            // Type 3 targets the album. The status follows the same rule as for
                            // voices: 2 when collected, 1 otherwise.
                            SetCollectTask task = new SetCollectTask(context, 3, mVoiceDetail.getAlbum().getIsCollection() ? 2 : 1, mVoiceDetail.getAlbum().getId());
                            task.execute();
                        }
                    });

                    for (int i = 0; i < voiceList.size(); i++) {
                    }

                    // Shows a 1-based position. For example, mIndex 2 in a ten-item album reads
                    // "3/10".
                    tvList.setText((mIndex + 1) + "/" + voiceList.size());
                    lvXiangguan.setAdapter(new HomeInnerAdapter(context, httpResultModel.getVoiceDetailResponse().getRelatedList(), null, null, 0));
                    lvXiangguan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Selecting a related item only changes mId and reloads. Playback
                            // switches when the type 0 result calls FristPlay for the new id.
                            mId = httpResultModel.getVoiceDetailResponse().getRelatedList().get(position).getId();
                            new getVoiceDetails(context, 0).execute();
                        }
                    });
                    lvZhuangjilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mId = httpResultModel.getVoiceDetailResponse().getRelatedList().get(position).getId();
                            new getVoiceDetails(context, 0).execute();
                        }
                    });

                    // The adapter wraps the same list that the click listener below indexes, so a
                    // row position maps straight to a voiceList entry.
                    voiceZhuanJiAdapter = new VoiceZhuanJiAdapter(context, voiceList);

                    lvZhuangjilist.setAdapter(voiceZhuanJiAdapter);
                    lvZhuangjilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions line up with the current order, including after paixu,
                            // because paixu builds a new adapter from the reversed list.
                            mId = voiceList.get(position).getId();
                            new getVoiceDetails(context, 0).execute();

                        }
                    });

                } else {
                    // mVoiceDetail was already replaced by this response, so the album icon shows
                    // the server's updated flag.
                    ivShoucang.setImageResource((mVoiceDetail.getAlbum().getIsCollection() ? R.mipmap.shoucang_yes : R.mipmap.shoucang_no));
                    if (httpResultModel.getVoiceDetailResponse().getIsCollection()) {
                        tvMore.setImageResource(R.mipmap.shoucang_yes);
                    } else {
                        tvMore.setImageResource(R.mipmap.shoucang_no);
                    }
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(SpfUtils.getId())) {
                                Toast("\u0f51\u0f44\u0f0b\u0f54\u0f7c\u0f62\u0f0b\u0f50\u0f7c\u0f0b\u0f60\u0f47\u0f74\u0f42\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                                startActivity(new Intent(context, MainActivity.class));
                            } else {
                                SetCollectTask task = new SetCollectTask(context, 1, httpResultModel.getVoiceDetailResponse().getIsCollection() ? 2 : 1, httpResultModel.getVoiceDetailResponse().getId());
                                task.execute();
                            }
                        }
                    });
                }
            } else {
                Log.e("TAG", "httpResultModel.getMessage==" + httpResultModel.getMessage());
                // A message containing "exist" closes the player and goes to MainActivity when no
                // id is stored, or to MifaActivity when one is. Any other message is only shown as
                // a toast.
                if (httpResultModel.getMessage().contains("exist")) {
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        startActivity(new Intent(PlayingActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(PlayingActivity.this, MifaActivity.class));
                    }
                    finish();
                } else {
                    Toast(httpResultModel.getMessage());
                }

            }
        }
    }


    /**
     * Builds the disc spin once: a linear 360° turn every 50 s that repeats forever. Later calls
     * leave the existing animator in place.
     */
    public void setAnimation() {
        if (null == mObjectAnimator) {
            mObjectAnimator = ObjectAnimator.ofFloat(rlChangdie, "rotation", 0f, 360f);
            mObjectAnimator.setDuration(50000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
    }

    private void stopAnimation() {
        // Saves how far the spin has run, so a later start can continue from there.
        mCurrentPlayTime = mObjectAnimator.getCurrentPlayTime();
        mObjectAnimator.pause();
    }

    private void startAnimation() {
        // start() restarts the animator from zero, and the seek that follows jumps back to the
        // saved time. For example, a saved 12500 ms gives 12500/50000 × 360 = 90°.
        mObjectAnimator.start();
        mObjectAnimator.setCurrentPlayTime(mCurrentPlayTime);
    }

    /**
     * Each call builds a new 500 ms animator from a fixed starting angle: playing swings the arm
     * from -30° to 0°, and paused swings it from 0° to -30°. A repeated call in the same state
     * therefore replays the swing from its start angle.
     */
    public void rotateAnim() {
        if (getMusicControl().isPlaying()) {
            animator = ObjectAnimator.ofFloat(ivDanggan, "rotation", -30f, 0f).setDuration(500);
            ivDanggan.setPivotX(20);
            ivDanggan.setPivotY(20);
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(ivDanggan, "rotation", 0f, -30f).setDuration(500);
            ivDanggan.setPivotX(20);
            ivDanggan.setPivotY(20);
            animator.start();
        }
    }

    /**
     * Sends a collect or uncollect request. The callers here use type 1 for a voice and type 3 for
     * an album, with status 2 to uncollect a collected item and 1 to collect it.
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

        /**
         * 在后台线程调用，主要用于处理耗时操作
         */
        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                // Builds its own GrpcRequest on the shared channel instead of reusing the
                // activity's request field.
                GrpcRequest request = new GrpcRequest(channel);
                return request.SetCollect(id, type, status);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 在主线程调用  用于显示结果
         */
        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            if (httpResultModel.getStatusCode() == 200) {
                // On success only a type 1 detail refresh runs, so the collect icons are redrawn
                // without rebuilding the playlist or touching playback.
                new getVoiceDetails(context, 1).execute();
            }
        }
    }

    /**
     * A linear scan in which the last match wins. It returns 0 when nothing matches or the list is
     * empty. For example, ids [5, 8, 9] with mId 8 give 1, and mId 7 gives 0.
     */
    public int getIndex() {
        int index = 0;
        for (int i = 0; i < voiceList.size(); i++) {
            if (voiceList.get(i).getId() == mId) {
                index = i;

            }
        }

        return index;
    }

    public void DownFile(FileInfo fileinfo) {
        // Reached only through the permission callback. A null fileInfo gets a toast and nothing
        // else happens.
        if (fileinfo == null) {
            Toast.makeText(context, "\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f58\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d", Toast.LENGTH_SHORT).show();
            return;
        }
        ThreadDaoImpl threadDao = new ThreadDaoImpl(context);
        List<ThreadInfo> threadInfos = threadDao.getAllThreads();
        boolean isins = false;
        // Any thread row with the same id counts as already downloaded, so a second tap shows the
        // other toast instead of starting a duplicate download.
        for (int i = 0; i < threadInfos.size(); i++) {
            if (fileinfo.getId() == threadInfos.get(i).getId()) {
                isins = true;
            }
        }
        if (isins) {
            Toast.makeText(context, "\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f41\u0fb2\u0f60\u0f72\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f74\u0f0b\u0f61\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "\u0f55\u0f56\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, DownloadService.class);
            // FileInfo travels as an Intent extra, so it must be Parcelable or Serializable. The
            // service receives it with the ACTION_START action.
            intent.putExtra("fileInfo", fileinfo);
            intent.setAction("ACTION_START");
            context.startService(intent);
        }


    }
    /**
     * Continues the download tap once storage permissions are granted. The SpfUtils.iswifi() flag
     * or a wifi connection downloads at once; otherwise a dialog asks first. Unlike the dialog in
     * onResume, cancelling here only dismisses the dialog and leaves the screen open.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

            if (SpfUtils.iswifi()) {
                DownFile(fileInfo);
            } else if (!Utils.isWifiConnected(context)) {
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
                        DownFile(fileInfo);
                        customDialog.dismiss();
                    }
                });
                customDialog.show();

            } else {
                DownFile(fileInfo);
            }

        }

        // Runs when permission is refused. Only a toast is shown, and no download starts.
        @Override
        public void forbitPermissons() {
            //不同意后的操作
            Toast.makeText(context, "\u0f41\u0f7a\u0f0b\u0f5a\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f60\u0f42\u0f7c\u0f51\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", Toast.LENGTH_SHORT).show();
        }
    };

    public void paixu() {

        // Copies into a fresh ArrayList before reversing, so the server's list, which protobuf
        // returns unmodifiable, is never changed. For example, ids [5, 8, 9] become [9, 8, 5].
        List<Media.IndexVoice> reversed = new ArrayList<Media.IndexVoice>();
        for (int i = 0; i < voiceList.size(); i++) {
            reversed.add(voiceList.get(i));
        }
        Collections.reverse(reversed); //将reversed集合反转
        voiceList = reversed;

        for (int i = 0; i < voiceList.size(); i++) {
        }
        // Share reads voiceList at mIndex, so it follows the playing voice into the new order.
        mIndex = getIndex();

        // A new adapter over the reversed list keeps row positions in step with voiceList for the
        // album click listener.
        voiceZhuanJiAdapter = new VoiceZhuanJiAdapter(context, voiceList);

        lvZhuangjilist.setAdapter(voiceZhuanJiAdapter);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
