/*
 * Shows a paged, pull-to-refresh list of videos, filtered by a category chosen from a flow of
 * category labels and an optional strip of child categories, and ordered by the paixu value.
 * setflowlayout builds the filter map and both pickers from the host HomeActivity's category list.
 * If that list is not loaded yet, it asks the host to load it and waits for an EventMessage to run
 * again. The sort toggle, the pickers, refresh and load-more each set or advance currentPage and
 * start a getVideoTask. That task sends currentPage, a page size of 10 and the map, then fills
 * videoList and redraws the list through the shared adapter.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.adapter.HorizontalListViewAdapter;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.SpfUtils;
import com.bridenia.wishes.ruyiku.view.FlowViewGroup;
import com.bridenia.wishes.ruyiku.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragemnt {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Page number the next request asks for, starting at 1. Every filter, sort or refresh change
     * sets it to 1, load-more raises it by one, and a failed later page steps it back by one.
     */
    private int currentPage = 1;
    /**
     * Sent under the "ordering" key; each tap on llPaixu swaps it between "-id" and "id".
     */
    private String paixu = "-id";
    private Unbinder unbinder;
    private HomeInnerAdapter adapter;

    @BindView(R.id.ll_paixu)
    LinearLayout llPaixu;
    @BindView(R.id.tv_paixu)
    TextView tvPaixu;
    @BindView(R.id.lv_aduio)
    ListView lvAduio;
    @BindView(R.id.xiala)
    ImageView xiala;
    @BindView(R.id.ll_yincang)
    LinearLayout llYincang;

    @BindView(R.id.sfs)
    SwipeRefreshLayout sfs;
    @BindView(R.id.flowlayout)
    FlowViewGroup flowlayout;
    @BindView(R.id.tv_fenlie)
    TextView tvFenlie;
    @BindView(R.id.iv_fenliexia)
    ImageView ivFenliexia;
    @BindView(R.id.ll_xuanze)
    LinearLayout llXuanze;

    @BindView(R.id.lv_horizon)
    HorizontalListView lvHorizon;

    /**
     * Backing list shared with adapter, so the position i in onItemClick indexes straight into it.
     */
    private List<Media.IndexVideo> videoList = new ArrayList<Media.IndexVideo>();
    /**
     * Request filters passed to GetvideoList: "ordering" and an optional "category", both as
     * strings. setflowlayout swaps in a new map, which drops any earlier category choice.
     */
    private Map map;


    @Nullable
    @Override
    public View initRootView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getActivity(), R.layout.audio_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so a view made again registers again.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initdata() {
        // Runs first so that map exists before any listener below writes to it.
        setflowlayout();

        sfs.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        sfs.setOnRefreshListener(() -> {
            currentPage = 1;
            getInfo();
        });

        // Tapping the empty view shows the spinner and retries the current page.
        llEmpty.setOnClickListener(view -> {
            sfs.setRefreshing(true);
            getInfo();
        });


        // Shows or hides the llYincang panel and flips the arrow to match.
        llXuanze.setOnClickListener(view -> {
            if (llYincang.getVisibility() == View.VISIBLE) {
                llYincang.setVisibility(View.GONE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
            } else {
                llYincang.setVisibility(View.VISIBLE);
                ivFenliexia.setImageResource(R.mipmap.shangla);
            }
        });

        llPaixu.setOnClickListener(view -> {
            // Example: starting from "-id", the first tap gives "id" with the xiala arrow, and the
            // second tap gives "-id" back with shangla. The category filter already in map is
            // kept.
            paixu = paixu.equals("id") ? "-id" : "id";
            currentPage = 1;
            map.put("ordering", paixu);
            new getVideoTask(getActivity()).execute();
            tvPaixu.setText(paixu.equals("id")
                    ? "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0d\u0f3d"
                    : "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0d\u0f3d");
            xiala.setImageResource(paixu.equals("id") ? R.mipmap.xiala : R.mipmap.shangla);
        });

        // The adapter reads videoList directly, so changes to it appear after
        // notifyDataSetChanged.
        adapter = new HomeInnerAdapter(getActivity(), null, videoList, null, 2);
        lvAduio.setEmptyView(llEmpty);
        lvAduio.setAdapter(adapter);
        lvAduio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An item with id 0 does not play. It opens MainActivity when SpfUtils.getId() is
                // empty and MifaActivity otherwise. Any other id opens AudioPlayActivity with that
                // id as the "id" extra.
                if (videoList.get(i).getId() == 0) {
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        startActivity(new Intent(context, MainActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MifaActivity.class));
                    }
                } else {
                    Intent intent = new Intent(context, AudioPlayActivity.class);
                    intent.putExtra("id", videoList.get(i).getId());
                    context.startActivity(intent);
                }
            }
        });
        lvAduio.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Load-more fires only when scrolling stops with the last item on screen and no
                // request is running. getVideoTask's constructor turns refreshing on, so idle
                // events during a load are ignored.
                if (!sfs.isRefreshing()) {
                    if (last_index == total_index && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        currentPage++;
                        getInfo();
                    }
                }
            }

            /**
             * 当滚动时：由最第一个条目位置有变化时
             */
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 5 and visibleItemCount 5 give last_index 10. With
                // totalItemCount 10 this equals total_index, so the next idle state loads page
                // currentPage + 1.
                last_index = firstVisibleItem + visibleItemCount;
                total_index = totalItemCount;
                if (lvAduio == null || lvAduio.getChildCount() <= 0) {
                    sfs.setEnabled(false);

                    return;
                }
                // Pull-to-refresh is enabled only when item 0 is on screen with its top at the
                // list's top edge, so a swipe in mid-list does not refresh.
                boolean firstItemVisible = lvAduio.getFirstVisiblePosition() == 0;
                boolean topOfFirstItemVisible = lvAduio.getChildAt(0).getTop() == 0;
                sfs.setEnabled(firstItemVisible && topOfFirstItemVisible);
            }
        });
    }

    /**
     * 获取eventBus传递的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        // Only the ISGETCATEGORY message is handled; it rebuilds the filter map and the pickers.
        if (message.getMessage().equals(HomeActivity.ISGETCATEGORY)) {
            setflowlayout();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Sets every bound view to null, which is what the sfs null check in onPostExecute relies
        // on.
        unbinder.unbind();
    }


    public void getInfo() {
        new getVideoTask(getContext()).execute();
    }

    /**
     * With childId set, categoryId must match a category id as a string; that category's children
     * fill the strip and childId becomes the filter. With childId null, categoryId is the filter
     * and name the label.
     */
    public void swithfenlei(String categoryId, String childId, String name) {
        // The strip stays hidden unless a category whose id matches categoryId is found. If none
        // matches, the label and filter stay as they are and no request is sent.
        lvHorizon.setVisibility(View.GONE);
        currentPage = 1;
        if (childId != null) {
            for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {
                Media.Category category = ((HomeActivity) getActivity()).getCategoryList().get(i);
                if (("" + category.getId()).equals(categoryId)) {
                    tvFenlie.setText(category.getName());
                    lvHorizon.setVisibility(View.VISIBLE);
                    final HorizontalListViewAdapter listViewAdapter = new HorizontalListViewAdapter(getActivity(),
                            ((HomeActivity) getActivity()).getCategoryList().get(i).getChildsList());
                    lvHorizon.setAdapter(listViewAdapter);
                    for (int j = 0; j < category.getChildsCount(); j++) {
                        if (("" + category.getChilds(j).getId()).equals(childId)) {
                            // Marks the child whose id equals childId. If none matches, the
                            // adapter keeps its own index.
                            listViewAdapter.setIndex(j);
                        }
                    }
                    map.put("category", childId);
                    new getVideoTask(getActivity()).execute();
                    // Captures the loop index for the listener, which reads the category list
                    // again on each tap.
                    int finalI = i;
                    lvHorizon.setOnItemClickListener((parent, view, position, id) -> {
                        //根据点击位置刷新 adpter 里的position值
                        listViewAdapter.setIndex(position);
                        map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().get(position).getId());
                        currentPage = 1;
                        new getVideoTask(getActivity()).execute();
                    });
                }
            }
        } else {
            tvFenlie.setText(name);
            map.put("category", categoryId);
            new getVideoTask(getActivity()).execute();
        }
    }

    public void setflowlayout() {
        map = new HashMap();

        // With no categories yet, the host is asked to load them and the map stays empty, without
        // even an ordering. The ISGETCATEGORY message later calls this method again.
        if (((HomeActivity) getActivity()).getCategoryList() == null || ((HomeActivity) getActivity()).getCategoryList().size() == 0) {
            ((HomeActivity) getActivity()).getCategrotyInfo();
            return;
        }
        // The first load after a rebuild sends the ordering only, with no category, at whatever
        // currentPage holds.
        map.put("ordering", paixu);
        getInfo();
        // Category 0 gives the first label, and the strip gets its children but stays hidden.
        tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(0).getName());

        lvHorizon.setVisibility(View.GONE);
        final HorizontalListViewAdapter listViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList());
        lvHorizon.setAdapter(listViewAdapter);
        lvHorizon.setOnItemClickListener((parent, view, position, id) -> {
            llYincang.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            //根据点击位置刷新 adpter 里的position值
            listViewAdapter.setIndex(position);
            map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList().get(position).getId());
            currentPage = 1;
            new getVideoTask(getActivity()).execute();
        });

        // Cleared first so that a rebuild does not add the labels twice.
        flowlayout.removeAllViews();
        for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flowview_item_item, flowlayout, false);
            textView.setText(((HomeActivity) getActivity()).getCategoryList().get(i).getName());
            int finalI = i;
            textView.setOnClickListener(view -> {
                lvHorizon.setVisibility(View.GONE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
                llYincang.setVisibility(View.GONE);
                tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(finalI).getName());
                // A category with children filters by its own id and shows those children in the
                // strip. One without children also filters by its id, except index 0, which
                // removes the filter so that all videos are listed.
                if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                    map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId());
                } else {
                    if (finalI == 0) {
                        map.remove("category");
                    } else {
                        map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId());
                    }
                }
                currentPage = 1;
                new getVideoTask(getActivity()).execute();
                if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                    lvHorizon.setVisibility(View.VISIBLE);
                    final HorizontalListViewAdapter childAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList());
                    lvHorizon.setAdapter(childAdapter);
                    lvHorizon.setOnItemClickListener((parent, itemview, position, id) -> {
                        //根据点击位置刷新 adpter 里的position值
                        childAdapter.setIndex(position);
                        map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().get(position).getId());
                        currentPage = 1;
                        new getVideoTask(getActivity()).execute();
                    });
                }
            });
            flowlayout.addView(textView);
        }
    }


    /**
     * Loads one page of videos for currentPage and map, and merges the result into videoList.
     */
    class getVideoTask extends HttpTask {
        public getVideoTask(Context context) {
            super(context);
            // The spinner is turned on when the task is built, before execute; it is also the flag
            // the scroll listener checks.
            sfs.setRefreshing(true);
        }


        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                GrpcRequest request = new GrpcRequest(MainActivity.channel);
                // The page size is fixed at 10, so page n covers items 10(n-1)+1 to 10n.
                return request.GetvideoList(currentPage, 10, map);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure reaches onPostExecute as null, which shows a toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            // The page may have been left while the request ran: its views are unbound then.
            if (sfs == null) {
                return;
            }
            sfs.setRefreshing(false);
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                // A failed next page is asked for again by the next scroll, as on a non-200 status.
                if (currentPage > 1) {
                    currentPage--;
                }
            } else {
                if (httpResultModel.getStatusCode() == 200) {
                    // Page 1 replaces the list and later pages append to it, so a failed page 1
                    // keeps the old list on screen.
                    if (currentPage == 1) {
                        videoList.clear();
                    }
                    List<Media.IndexVideo> list = httpResultModel.getIndexVideoList();
                    if (list != null && !list.isEmpty()) {
                        videoList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page still redraws. On page 1 the list was just cleared, so the
                        // empty view then shows.
                        Toast("\u0f51\u0f7a\u0f0b\u0f63\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On any status other than 200 the list is left as it was.
                    adapter.notifyDataSetChanged();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Turns the spinner off so that a cancelled load does not block load-more.
            sfs.setRefreshing(false);
        }
    }

}
