/*
 * Main screen with six swipeable tabbed pages and a bottom bar that shows and controls the current
 * playback. The kind returned by SpfUtils.getWitchPlay ("audio", "music" or null) decides whether
 * the bar drives MediaPlayerManager or the music control. It also decides what the bar opens and
 * how the handler polls progress every 500 ms into the circular view. initView wires the bar's
 * buttons and registers for EventBus messages, and loadData builds the pages. onReceiveMsg
 * refreshes the bar or opens detail screens. getCategrotyInfo fetches categories in the
 * background, stores them in categoryList and posts a sticky message that subscribers can answer
 * by calling getCategoryList.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.fragment.AudioAlbumFragment;
import com.bridenia.wishes.ruyiku.fragment.AudioFragment;
import com.bridenia.wishes.ruyiku.fragment.HomeFragment;
import com.bridenia.wishes.ruyiku.fragment.JianJIeFragment;
import com.bridenia.wishes.ruyiku.fragment.VideoAlbumFragment;
import com.bridenia.wishes.ruyiku.fragment.VideoFragment;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.service.MusicService;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthVerifyActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.NoAuthActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.utils.StringUtils;
import com.bridenia.wishes.ruyiku.view.CircleProgressView;
import com.bridenia.wishes.ruyiku.view.SecretTipView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.ui.ControlPanel;

public class HomeActivity extends BaseActivity {

    /**
     * Text of the sticky EventBus message posted once categoryList has been filled, so that
     * subscribers know getCategoryList now returns the fetched list.
     */
    public static String ISGETCATEGORY = "ISGETCATEGORY";
    @BindView(R.id.tb_top)
    TabLayout tbTop;
    @BindView(R.id.vp_content)
    public ViewPager vpContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_kongzhi)
    ImageView ivKongzhi;
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.ivCircle)
    CircleProgressView ivCircle;

    @BindView(R.id.ll_btom)
    LinearLayout llBtom;


    /**
     * fragments and titles are read by the same position in the adapter, so titles entry i is the
     * tab label for fragments entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public HomeFragment homeFragment;
    public AudioFragment audioFragment;
    public VideoFragment videoFragment;
    private JianJIeFragment jianJIeFragment;
    public VideoAlbumFragment videoAlbumFragment;
    public AudioAlbumFragment audioAlbumFragment;

    /**
     * Set by CategoryTask after a 200 response, with an extra category inserted at index 0 ahead
     * of the fetched ones.
     */
    public List<Media.Category> categoryList;

    public List<Media.Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Media.Category> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * True for 2000 ms after a first back press; a second press inside that window sends the task
     * to the back.
     */
    private boolean isExit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, so the bound fields are already set for
        // anything the base class does from there.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        if (SpfUtils.isFrisit()) {//第一次安装显示
            new SecretTipView(context).show();
        }

        // setAnimation only creates the animator and does not start it. startAnimation and
        // stopAnimation dereference mObjectAnimator, so it must exist before updatePlayText or the
        // play button can reach them.
        setAnimation();
    }

    /**
     * Builds the cover rotation once: one full turn every 50,000 ms, linear, repeating forever.
     * The null check makes repeated calls keep the same animator.
     */
    public void setAnimation() {
        if (mObjectAnimator == null) {
            mObjectAnimator = ObjectAnimator.ofFloat(ivPic, "rotation", 0f, 360.0f);
            mObjectAnimator.setDuration(50 * 1000);//设置动画时间
            mObjectAnimator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
            mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限次播放
        }
    }

    /**
     * Saves the elapsed time before pausing so a later startAnimation resumes at the same angle;
     * paused at 12,500 ms, the cover sits at 12,500 / 50,000 × 360 = 90 degrees.
     */
    private void stopAnimation() {
        mCurrentPlayTime = mObjectAnimator.getCurrentPlayTime();
        mObjectAnimator.pause();
    }

    /**
     * start() restarts from zero, so the saved time has to be applied after it; in the reverse
     * order the cover would snap back to 0 degrees.
     */
    private void startAnimation() {
        mObjectAnimator.start();
        mObjectAnimator.setCurrentPlayTime(mCurrentPlayTime);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and sets isExit, and a java.util.Timer clears the
        // flag on its own thread after 2000 ms. A second press in that window calls moveTaskToBack
        // instead of finishing. Both paths return true, so the default back handling never runs
        // for this key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isExit) {
                Toast("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f51\u0f74\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0fa1\u0f7c\u0f42\u0f0b\u0f60\u0f50\u0f7a\u0f56\u0f0b\u0f56\u0f62\u0fa1\u0f7a\u0f56\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f45\u0f7c\u0f42\u0f0b\u0f44\u0f7c\u0f66\u0f0b\u0f63\u0f0b\u0f56\u0f62\u0f97\u0f7a\u0f0d");
                isExit = true;
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                return true;
            } else {
                moveTaskToBack(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy. Because onReceiveMsg is
        // sticky, the latest sticky EventMessage is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // Tapping the bar opens the player for the stored kind. For audio, the stored message is
        // "id%name%position%duration" as the handler writes it, so "42%Talk%1000%5000" opens
        // AudioPlayActivity with id 42. The catch absorbs failures such as a null message or a
        // non-numeric id.
        llBtom.setOnClickListener(v -> {
            if (SpfUtils.getWitchPlay().equals("audio")) {
                try {
                    // Only a PLAYTYPE of "live" takes the live path, which opens NoAuthActivity
                    // and parks a live AudioPlayActivity intent in
                    // IdAuthVerifyActivity.INTENT_LIVE. An empty PLAYTYPE or any other value falls
                    // back to the stored id.
                    if (!StringUtils.isEmpty(ControlPanel.PLAYTYPE)) {
                        if (ControlPanel.PLAYTYPE.equals("live")) {
                            startActivity(new Intent(context, NoAuthActivity.class));
                            IdAuthVerifyActivity.INTENT_LIVE = new Intent(context, AudioPlayActivity.class).putExtra("type", "live");
                        } else {
                            if (!StringUtils.isEmpty(SpfUtils.getAudioMessage().split("%")[0])) {
                                Intent intent = new Intent(context, AudioPlayActivity.class);
                                intent.putExtra("id", Integer.valueOf(SpfUtils.getAudioMessage().split("%")[0]));
                                context.startActivity(intent);
                            } else {
                                Toast("\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f53\u0f7c\u0f62\u0f0d");
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(SpfUtils.getAudioMessage().split("%")[0])) {
                            Intent intent = new Intent(context, AudioPlayActivity.class);
                            intent.putExtra("id", Integer.valueOf(SpfUtils.getAudioMessage().split("%")[0]));
                            context.startActivity(intent);
                        } else {
                            Toast("\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f53\u0f7c\u0f62\u0f0d");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (SpfUtils.getWitchPlay().equals("music")) {
                // PlayingActivity takes its item from the static mId, so it is set from the music
                // control's current item before the activity starts.
                Intent intent = new Intent(context, PlayingActivity.class);
                PlayingActivity.mId = getMusicControl().getUrl().getId();
                context.startActivity(intent);
            }

        });

        // For audio, the player is toggled directly and only the icon changes; the rotation is
        // left alone. For music, play() is called first, and the icon and rotation then follow
        // whichever player reports that it is playing.
        ivKongzhi.setOnClickListener(v -> {
            if (SpfUtils.getWitchPlay().equals("audio")) {

                if (MediaPlayerManager.instance().isPlaying()) {
                    MediaPlayerManager.instance().pause();
                    ivKongzhi.setImageResource(R.mipmap.bofang_home);

                } else {
                    ivKongzhi.setImageResource(R.mipmap.zanting_home);
                    MediaPlayerManager.instance().start();

                }
            } else if (SpfUtils.getWitchPlay().equals("music")) {
                getMusicControl().play();
                if (getMusicControl().isPlaying() | MediaPlayerManager.instance().isPlaying()) {
                    ivKongzhi.setImageResource(R.mipmap.zanting_home);
                    startAnimation();

                } else {
                    if (!getMusicControl().isPlaying() && !MediaPlayerManager.instance().isPlaying()) {
                        ivKongzhi.setImageResource(R.mipmap.bofang_home);
                        stopAnimation();
                    }
                }
            }
        });

        // The close button stops the current player and hides the bar. For music this happens only
        // when an item is loaded, and it also clears the stored playlist and resets the index to
        // 0. After either branch the stored kind becomes null, so the progress handler stops on
        // its next tick.
        ivGuanbi.setOnClickListener(v -> {
            try {
                if (SpfUtils.getWitchPlay().equals("audio")) {
                    MediaPlayerManager.instance().releaseMediaPlayer();
                    llBtom.setVisibility(View.GONE);

                } else if (SpfUtils.getWitchPlay().equals("music")) {
                    if (getMusicControl().getUrl() != null) {
                        getMusicControl().rest();
                        SpfUtils.setPlayingLiebiao(null);
                        SpfUtils.setPlayingIndex(0);
                        llBtom.setVisibility(View.GONE);
                    }
                }
                SpfUtils.setWitchPlay(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //用作更换播放状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {

        // "music.next" and "music.pause" only refresh the bar. Type 2 messages carry "id&page", so
        // "15&audioAlbum" opens VoiceAlbumActivity with id 15. The id is parsed before the page
        // name is checked, so every type 2 message needs a numeric first part, even "live".
        if (eventMessage.getMessage().equals("music.next")) {//播放下一个歌曲
            updatePlayText();

        }
        if (eventMessage.getMessage().equals("music.pause")) {
            updatePlayText();
        }
        if (eventMessage.getType() == 2) {

            String message = eventMessage.getMessage();
            String pagerName = message.split("&")[1];
            int id = Integer.valueOf(message.split("&")[0]);

            if (pagerName.equals("voice")) {
                // The voice page passes its id through the static PlayingActivity.mId rather than
                // an intent extra.
                PlayingActivity.mId = Integer.valueOf(message.split("&")[0]);
                startActivity(new Intent(context, PlayingActivity.class));
            } else if (pagerName.equals("audioAlbum")) {
                Intent intent = new Intent(context, VoiceAlbumActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (pagerName.equals("video")) {
                Intent intent = new Intent(context, AudioPlayActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (pagerName.equals("videoAlbum")) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (pagerName.equals("live")) {
                startActivity(new Intent(context, NoAuthActivity.class));
                IdAuthVerifyActivity.INTENT_LIVE = new Intent(context, AudioPlayActivity.class).putExtra("type", "live");
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent rebuilds the pages through loadData, which creates new fragment
        // instances and a new adapter.
        loadData();
    }

    /**
     * Sets the play icon, the title and the rotation from the active player's state, and kicks the
     * progress poll when playing. removeMessages before sendEmptyMessage leaves a single pending
     * poll, so repeated calls do not stack loops.
     */
    public void updatePlayText() {
        if ("audio".equals(SpfUtils.getWitchPlay())) {
            if (MediaPlayerManager.instance().isPlaying()) {
                ivKongzhi.setImageResource(R.mipmap.zanting_home);
                handler.removeMessages(progressMessageWhat);
                handler.sendEmptyMessage(progressMessageWhat);
                startAnimation();

            } else {
                ivKongzhi.setImageResource(R.mipmap.bofang_home);
                stopAnimation();
            }
            if (SpfUtils.getAudioMessage() != null) {
                // The title is the second "%" field. When the name was null at the moment it was
                // written, string concatenation stored the text "null", which is blanked out
                // below.
                tvTitle.setText(SpfUtils.getAudioMessage().split("%")[1]);
                Log.e("TAG", "title1==" + SpfUtils.getAudioMessage().split("%")[1]);

                if (tvTitle.getText().toString().equals("null")) {
                    tvTitle.setText("");
                }
            }

        } else if ("music".equals(SpfUtils.getWitchPlay())) {
            if (getMusicControl().isPlaying()) {
                ivKongzhi.setImageResource(R.mipmap.zanting_home);
                handler.removeMessages(progressMessageWhat);
                handler.sendEmptyMessage(progressMessageWhat);
                startAnimation();
            } else {
                ivKongzhi.setImageResource(R.mipmap.bofang_home);
                stopAnimation();
            }
            if (getMusicControl().getUrl() != null) {
                tvTitle.setText(getMusicControl().getUrl().getTitle());
                Log.e("TAG", "title2==" + getMusicControl().getUrl().getTitle());

                if (tvTitle.getText().toString().equals("null")) {
                    tvTitle.setText("");
                }
            }
            handler.sendEmptyMessageDelayed(progressMessageWhat, 500);
        }
    }

    /**
     * The what value that marks progress-poll messages; the handler ignores any other message.
     */
    private int progressMessageWhat = 0x99;
    /**
     * Elapsed rotation time saved by stopAnimation and restored by startAnimation.
     */
    private long mCurrentPlayTime;
    private ObjectAnimator mObjectAnimator;

    /**
     * Created on the main thread, so polls run there. It repeats every 500 ms while a player kind
     * is set and stops once it is null or the screen is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == progressMessageWhat) {
                if (SpfUtils.getWitchPlay() != null) {
                    if (SpfUtils.getWitchPlay().equals("audio")) {
                        // When isduandian is set and no PLAYTYPE is active, the live audio
                        // position is written back into the stored message first, so the ring
                        // reads fresh numbers. The ring shows position / duration × 100 truncated
                        // to int, so 1500 of 6000 ms gives 25. The division is in doubles, so a
                        // zero duration gives Infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        if (SpfUtils.isduandian() && StringUtils.isEmpty(ControlPanel.PLAYTYPE)) {
                            SpfUtils.setAudioMessage(AudioPlayActivity.mMId + "%" + AudioPlayActivity.mName + "%" + MediaPlayerManager.instance().
                                    getCurrentPositionWhenPlaying() + "%" + MediaPlayerManager.instance().getDuration());
                        }
                        ivCircle.setCurrent((int) (Double.valueOf(SpfUtils.
                                getAudioMessage().split("%")[2]) / Double.valueOf(SpfUtils.
                                getAudioMessage().split("%")[3]) * 100));

                        handler.sendEmptyMessageDelayed(progressMessageWhat, 500);

                    } else if (SpfUtils.getWitchPlay().equals("music")) {
                        if (SpfUtils.isduandian()) {
                            // For music, the current position is also saved through setcurrent
                            // when isduandian is set, and the ring uses the same position /
                            // duration × 100 calculation as audio.
                            SpfUtils.setcurrent(getMusicControl().getCurrenPostion());
                        }
                        ivCircle.setCurrent((int) (Double.valueOf(getMusicControl().getCurrenPostion()) / Double.valueOf(getMusicControl().getDuration()) * 100));
                        handler.sendEmptyMessageDelayed(progressMessageWhat, 500);

                    }
                } else {
                    // With no player kind stored, this tick does not repost, which ends the loop.
                    handler.removeMessages(progressMessageWhat);
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Bar visibility follows the stored kind. For music it also follows the service status:
        // REDY with a loaded item calls FristPlay and shows the bar, while REDY without an item
        // hides it. PLAYING and PAUSE show the bar and refresh it, and STOP hides it. For audio
        // the bar is always shown and refreshed.
        if (SpfUtils.getWitchPlay() == null) {
            llBtom.setVisibility(View.GONE);
        } else if (SpfUtils.getWitchPlay().equals("audio")) {
            llBtom.setVisibility(View.VISIBLE);
            if (MediaPlayerManager.instance().isPlaying() | !MediaPlayerManager.instance().isPlaying()) {
                updatePlayText();
            }
        } else if (SpfUtils.getWitchPlay().equals("music")) {
            if (getMusicControl() != null && getMusicControl().getstatus() == MusicService.REDY) {//播放器首次播放   初始化之前的音频
                if (getMusicControl().getUrl() != null) {
                    getMusicControl().FristPlay();
                    llBtom.setVisibility(View.VISIBLE);
                    updatePlayText();
                } else {
                    llBtom.setVisibility(View.GONE);

                }
            } else if (getMusicControl() != null && getMusicControl().getstatus() == MusicService.PLAYING) {
                llBtom.setVisibility(View.VISIBLE);
                updatePlayText();
            } else if (getMusicControl() != null && getMusicControl().getstatus() == MusicService.STOP) {
                llBtom.setVisibility(View.GONE);
            } else if (getMusicControl() != null && getMusicControl().getstatus() == MusicService.PAUSE) {
                llBtom.setVisibility(View.VISIBLE);
                updatePlayText();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Ends the progress polling, which otherwise runs on while a player kind is stored.
        handler.removeMessages(progressMessageWhat);
    }


    @Override
    protected void loadData() {
        // Six tab labels, added in the same order as the six fragments below so that positions
        // line up.
        titles.add("\u0f51\u0f56\u0f74\u0f0b\u0f63\u0fa1\u0f7a\u0f56\u0f0d");
        titles.add("\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0d");
        titles.add("\u0f66\u0f92\u0fb2\u0f0b\u0f63\u0f58\u0f0b\u0f46\u0f7a\u0f51\u0f0b\u0f56\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f66\u0f0d");
        titles.add("\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0d");
        titles.add("\u0f42\u0f5f\u0f74\u0f42\u0f66\u0f0b\u0f63\u0f58\u0f0b\u0f46\u0f7a\u0f51\u0f0b\u0f56\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f66\u0f0d");
        titles.add("\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f66\u0f0d");
        // Clearing first means fragments holds exactly the six new instances after each call.
        fragments.clear();

        homeFragment = new HomeFragment();
        audioFragment = new AudioFragment();
        audioAlbumFragment = new AudioAlbumFragment();
        videoFragment = new VideoFragment();
        videoAlbumFragment = new VideoAlbumFragment();
        jianJIeFragment = new JianJIeFragment();
        fragments.add(homeFragment);
        fragments.add(audioFragment);
        fragments.add(audioAlbumFragment);
        fragments.add(videoFragment);
        fragments.add(videoAlbumFragment);
        fragments.add(jianJIeFragment);
        // setupWithViewPager creates one tab per adapter page and labels it with getPageTitle.
        vpContent.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager()));
        tbTop.setupWithViewPager(vpContent);//关联上
        ivSearch.setOnClickListener(v -> {
            startActivity(new Intent(context, SearchActivity.class));
        });
        ivMy.setOnClickListener(v -> {
            startActivity(new Intent(context, MyselfActivity.class));
        });

        // Posted so it runs after the tabs exist. It walks the TabLayout's first child as a strip
        // of tab views, treats each tab's child 1 as its text view, and stretches that view to the
        // tab's full height. Any layout that does not match these casts is caught and printed.
        new Handler().post(() -> {
            try {
                LinearLayout linearLayout = (LinearLayout) tbTop.getChildAt(0);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    LinearLayout tabView = (LinearLayout) linearLayout.getChildAt(i);
                    AppCompatTextView mTextView = (AppCompatTextView) tabView.getChildAt(1);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTextView.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Serves pages and labels from the activity's lists by position. destroyItem does nothing, so
     * the adapter never removes pages that scroll away. saveState returns null, so no page state
     * is written for restoration.
     */
    public class BaseFragmentPageAdapter extends FragmentStatePagerAdapter {
        public BaseFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        }
    }

    /**
     * Starts a CategoryTask. The outcome arrives in its onPostExecute as either a toast or an
     * updated categoryList with a sticky event.
     */
    public void getCategrotyInfo() {
        new CategoryTask(context).execute();
    }

    class CategoryTask extends HttpTask {

        public CategoryTask(Context context) {
            super(context);

        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                GrpcRequest mGrpcRequest = new GrpcRequest(channel);
                return mGrpcRequest.GetCategory();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            if (httpResultModel == null) {
                HomeActivity.this.Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            // Only status 200 changes anything; other status codes leave categoryList as it was,
            // without a message.
            if (httpResultModel.getStatusCode() == 200) {
                List<Media.Category> categoryListResponse = httpResultModel.getCategoryListResponse();
                // Builds an empty Category and sets its name by calling the declared setName
                // through reflection. The category is then inserted at index 0 so it comes before
                // all fetched categories. If reflection fails, the fetched list is stored without
                // it.
                Media.Category category = Media.Category.newBuilder().build();
                try {
                    Class clazz = category.getClass();
                    Method method = clazz.getDeclaredMethod("setName",String.class);
                    method.setAccessible(true);
                    method.invoke(category,"\u0f5a\u0f44\u0f0b\u0f58\u0f0d");
                    categoryListResponse.add(0,category);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                setCategoryList(categoryListResponse);
                // Posted sticky so that subscribers registering later still receive it, and the
                // last one is redelivered on each registration.
                EventMessage eventMessage = new EventMessage(1, ISGETCATEGORY);
                EventBus.getDefault().postSticky(eventMessage);
            }

        }
    }

}
