/*
 * Loads the home screen's content over gRPC in a background task and fills a banner carousel, a
 * live-course panel and a video/audio list. initdata starts a GetHomeInfoTaks at once and again on
 * every swipe-to-refresh. Its onPostExecute runs on the main thread, stops the spinner, and on
 * status 200 replaces the banners, calls setCouser, sets a new list adapter and scrolls back to
 * the top. The view fields are filled by ButterKnife in onCreateView and set back to null in
 * onDestroyView, which is why the task checks sfs before touching any view. setCouser decides
 * where a tap on the live panel leads, and can also open the player without a tap when the stored
 * watching-live flag is set.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.BannerHolder;
import com.bridenia.wishes.ruyiku.adapter.HomeListAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthVerifyActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.NoAuthActivity;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.BounceScrollView;
import com.bridenia.wishes.ruyiku.view.MyListView;
import com.ms.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HomeFragment extends BaseFragemnt {


   public HomeFragment()
   {

   }



  MyListView lvHome;
  Banner banner;
  TextView time;

  RelativeLayout rlBg;
  TextView title;
  TextView tvDesc;
  TextView tvCreatTime;
  ImageView ivBg;
  BounceScrollView bscview;
  LinearLayout llZhibo;
  SwipeRefreshLayout sfs;
  private Unbinder unbinder;

  /**
   * Replaced as a whole by each successful load; the same list is handed both to setPages and to
   * the BannerHolder.
   */
  private List<Media.IndexBanner> banners = new ArrayList<>();

  @Override
  public void initdata() {

    sfs.setColorSchemeColors(Color.BLUE,Color.YELLOW,Color.GREEN);
    // The spinner is turned on by hand for the first load, because no pull gesture has started it.
    sfs.setRefreshing(true);
    new GetHomeInfoTaks(mActivity).execute();
    sfs.setOnRefreshListener(() -> {
      sfs.setRefreshing(true);
      new GetHomeInfoTaks(mActivity).execute();
    });
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public View initRootView(LayoutInflater inflater, ViewGroup container) {

    // With a null parent, the root's layout parameters from the XML are not applied by the
    // inflater.
    return View.inflate(getActivity(), R.layout.home_fragment, null );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the view fields through HomeFragment_ViewBinding; the Unbinder is kept so
    // onDestroyView can clear them again.
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, every bound view field is null, so a task that finishes later returns at its sfs
    // check.
    unbinder.unbind();
  }


  // 处理页面显示课程和直播的

  public void setCouser(Media.IndexCourse course) {
   // Returns false so the banner still receives the gesture. The refresh layout is only disabled
   // from finger down to finger up or cancel, so a sideways banner drag is not taken as a pull to
   // refresh.
   banner.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        //不允许 SwipeRefreshLayout 拦截触摸事件
        sfs. setEnabled(false);
      } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
        //允许 SwipeRefreshLayout 拦截触摸事件
        sfs. setEnabled(true);
      }
      return false;
    });
    // An empty start time means there is no live course: the panel is hidden and the watching-live
    // flag is cleared, so the auto-open check below stays off while the flag is false.
    if (TextUtils.isEmpty(course.getStartTime())) {
      llZhibo.setVisibility(View.GONE);
      SpfUtils.setWatchingLive(false);
    } else {
      llZhibo.setVisibility(View.VISIBLE);
      time.setText(course.getStatusDisplay());
      title.setText(course.getTitle());
      tvDesc.setText(course.getLecturerDisplay());
      GlideUitl.loadImage(getActivity(), ivBg, course.getPic(), 0, R.mipmap.kechengtu);
      // A tap has three outcomes: permission and no stored id opens MainActivity; permission and a
      // stored id opens NoAuthActivity and parks the player intent in
      // IdAuthVerifyActivity.INTENT_LIVE; no permission opens AudioPlayActivity directly.
      llZhibo.setOnClickListener(v -> {
        if (course.getLivePermission()) {
          if (TextUtils.isEmpty(SpfUtils.getId())){
            startActivity(new Intent(context, MainActivity.class));
          }else {
            Intent intent = new Intent(getActivity(), AudioPlayActivity.class)
                    .putExtra("type", "live")
                    .putExtra("title", course.getTitle())
                    .putExtra("name", course.getLecturerDisplay())
                    .putExtra("data", course.getDetail())
                    .putExtra("pic", course.getPic())
                    .putExtra("time", course.getLiveTime());
            startActivity(new Intent(getActivity(), NoAuthActivity.class));
            IdAuthVerifyActivity.INTENT_LIVE = intent;
          }
        } else {
          startActivity(new Intent(getActivity(), AudioPlayActivity.class)
                  .putExtra("type", "live")
                  .putExtra("title", course.getTitle())
                  .putExtra("name", course.getLecturerDisplay())
                  .putExtra("data", course.getDetail())
                  .putExtra("pic", course.getPic())
                  .putExtra("time", course.getLiveTime()));
        }
      });
      // Repeats the tap routing without a tap when a live was being watched and an id is stored,
      // so every load that returns a course with a start time reopens the player or the NoAuth
      // screen.
      if (SpfUtils.isWatchingLive()&&!TextUtils.isEmpty(SpfUtils.getId())) {
        if (!course.getLivePermission()) {
          // Handler() is tied to the current thread's looper, the main one here, so the activity
          // starts after the current onPostExecute has finished.
          new Handler().post(() -> startActivity(new Intent(getActivity(), AudioPlayActivity.class)
                  .putExtra("type", "live")
                  .putExtra("title", course.getTitle())
                  .putExtra("name", course.getLecturerDisplay())
                  .putExtra("data", course.getDetail())
                  .putExtra("pic", course.getPic())
                  .putExtra("time", course.getLiveTime())));

        } else {
          Intent intent = new Intent(getActivity(), AudioPlayActivity.class)
                  .putExtra("type", "live")
                  .putExtra("title", course.getTitle())
                  .putExtra("name", course.getLecturerDisplay())
                  .putExtra("data", course.getDetail())
                  .putExtra("pic", course.getPic())
                  .putExtra("time", course.getLiveTime());
          startActivity(new Intent(getActivity(), NoAuthActivity.class));
          IdAuthVerifyActivity.INTENT_LIVE = intent;
        }
      }
    }


  }

  //设置listView 视频列表
  public void setListView(Map videoMap, Map audioMap) {

    // A new adapter is built on each load from the raw maps in the response.
    lvHome.setAdapter(new HomeListAdapter(videoMap, audioMap, getActivity()));

  }

  /**
   * Runs one home-info request; a new instance is made for each load.
   */
  public class GetHomeInfoTaks extends HttpTask {

    public GetHomeInfoTaks(Context context) {
      super(context);
    }

    @Override
    protected HttpResultModel doInBackground(HttpResultModel... params) {
      try {
        // Uses the channel held statically by BaseActivity.
        GrpcRequest request = new GrpcRequest(BaseActivity.channel);
        return request.GetHomeInfo();
      } catch (Exception e) {
        // Any failure of the request becomes null, which onPostExecute reports with its fixed
        // failure toast.
        return null;
      }
    }

    @Override
    protected void onPreExecute() {
      // When offline the empty view is shown, but the request is still made.
      boolean networkConnected = isNetworkConnected(HomeFragment.this.getActivity());
      showEmpty(networkConnected == false);
      super.onPreExecute();
    }

    @Override
    protected void onPostExecute(HttpResultModel httpResultModel) {
      super.onPostExecute(httpResultModel);
      // Home may have been left while the request ran: its views are unbound then.
      if (sfs == null) {
        return;
      }
      sfs.setRefreshing(false);
      if (httpResultModel == null) {
        Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
        return;
      }
      // On a non-200 status only the server's message is shown; the previous banners, course panel
      // and list stay on screen.
      if (httpResultModel.getStatusCode() != 200) {
        Toast(httpResultModel.getMessage());
      } else {
        banners = httpResultModel.getResponse().getBannerList();
        setCouser(httpResultModel.getResponse().getCourse());
        // Auto-play is stopped, then restarted with the new pages; the delay of 5000 ms means each
        // banner page shows for five seconds.
        banner.stopAutoPlay();
        banner.setAutoPlay(true)
                .setDelayTime(5000)
                .setPages(banners, new BannerHolder(banners)).start();
        setListView(httpResultModel.getResponse().getVideosMap(), httpResultModel.getResponse().getVoicesMap());
        // Posted so the scroll happens after the current main-thread message, by which time the
        // new adapter is already set.
        new Handler().post(() -> {
          bscview.scrollTo(0,0);
        });

      }


    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      // A cancelled load must still stop the refresh spinner.
      sfs.setRefreshing(false);
    }
  }


  /**
   * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC+8 and returns epoch milliseconds, or null on a
   * ParseException; for example, 08:00:00 there is 00:00:00 UTC of the same day.
   */
  public Long formatTime(String time) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    try {
      return sdf.parse(time).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }
}
