/*
 * Shows a paged, filterable list of albums fetched over gRPC, with a sort toggle and a category
 * picker built from the host HomeActivity's category list. The filters live in the shared map
 * (ordering, type, category) and the page in currentPage. Each filter change resets currentPage to
 * 1 and starts a getVoiceAlbumList task, which reads both on a background thread and then replaces
 * (page 1) or extends albumList and refreshes the adapter. setflowlayout needs the categories
 * loaded: if HomeActivity has none, it asks for them and returns, and an EventMessage carrying
 * HomeActivity.ISGETCATEGORY calls it again. Views are bound in onCreateView and set to null in
 * onDestroyView, so a task that finishes later checks sfs before using them.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.adapter.HorizontalListViewAdapter;
import com.bridenia.wishes.ruyiku.model.EventMessage;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.ui.VoiceAlbumActivity;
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

//有声读物
public class AudioAlbumFragment extends BaseFragemnt {
    /**
     * Query parameters for the list request. Each setflowlayout call replaces this with an empty
     * map, and the map is then filled with ordering, type and category. The background task reads
     * this same object when its request runs.
     */
    Map map;
    LinearLayout llEmpty;
    LinearLayout llPaixu;
    TextView tvPaixu;
    ListView lvAduio;
    ImageView xiala;
    LinearLayout llYincang;
    SwipeRefreshLayout sfs;
    /**
     * The 1-based page for the next request. Refresh and filter changes reset it to 1, scrolling
     * to the end raises it, and a failed later page lowers it again.
     */
    int currentPage = 1;
    FlowViewGroup flowlayout;
    TextView tvFenlie;
    ImageView ivFenliexia;
    LinearLayout llXuanze;
    HorizontalListView lvHorizon;

    /**
     * Rows shown by the adapter. A successful page 1 clears it first; later pages are appended to
     * it.
     */
    private List<Media.AlbumListResponse> albumList = new ArrayList<>();
    private HomeInnerAdapter adapter;
    /**
     * Sort order sent as "ordering". It starts as "-id", and each llPaixu tap switches it between
     * "-id" and "id".
     */
    private String paixu = "-id";
    private Unbinder unbinder;

    @Override
    public View initRootView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getActivity(), R.layout.audio_fragment, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here and cleared in onDestroyView, where EventBus registration also
        // ends, so a view made again registers again.
        unbinder = ButterKnife.bind(this, rootView);
        //注册Eventbus
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void initdata() {
        setflowlayout();
        sfs.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        // Pull to refresh reloads from page 1. The task constructor turns the spinner on, so it is
        // not set here.
        sfs.setOnRefreshListener(() -> {
            currentPage = 1;
            getInfo();
        });
        // Tapping the empty view reloads the current page without resetting currentPage.
        llEmpty.setOnClickListener(view -> {
            sfs.setRefreshing(true);
            getInfo();
        });
        // Toggles the llYincang panel. Closing the panel also makes flowlayout visible and sets
        // the arrow back to xiala.
        llXuanze.setOnClickListener(view -> {
            if (llYincang.getVisibility() == View.VISIBLE) {
                llYincang.setVisibility(View.GONE);
                flowlayout.setVisibility(View.VISIBLE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
            } else {
                llYincang.setVisibility(View.VISIBLE);
                ivFenliexia.setImageResource(R.mipmap.shangla);
            }
        });
        llPaixu.setOnClickListener(view -> {
            // Example: the first tap turns "-id" into "id", and the next tap turns it back to
            // "-id". The label text and the arrow image then follow the new value.
            paixu = paixu.equals("id") ? "-id" : "id";
            currentPage = 1;
            map.put("ordering", paixu);
            new getVoiceAlbumList(getActivity()).execute();
            tvPaixu.setText(paixu.equals("id")
                    ? "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0d\u0f3d"
                    : "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0d\u0f3d");
            xiala.setImageResource(paixu.equals("id") ? R.mipmap.xiala : R.mipmap.shangla);
        });
        //创建adapter并加入ListView数据
        adapter = new HomeInnerAdapter(getActivity(), null, null, albumList, 1);
        lvAduio.setEmptyView(llEmpty);
        lvAduio.setAdapter(adapter);
        lvAduio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with id 0 is not an album. Tapping it opens MainActivity when
                // SpfUtils.getId() is empty and MifaActivity otherwise.
                if (albumList.get(position).getId() == 0) {
                    if (TextUtils.isEmpty(SpfUtils.getId())) {
                        startActivity(new Intent(context, MainActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MifaActivity.class));
                    }

                } else {
                    //跳转到专辑详情
                    Intent intent = new Intent(getActivity(), VoiceAlbumActivity.class);
                    intent.putExtra("id", albumList.get(position).getId());
                    getActivity().startActivity(intent);
                }
            }
        });
        lvAduio.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when no request is showing the spinner, the last
                // visible row is the last row, and scrolling has stopped. Example: firstVisible 5
                // + visible 5 = 10 = total 10, so page 2 becomes page 3.
                if (!sfs.isRefreshing()) {
                    //进行判断是否滑到最后一个  也就是判断是否滚动到底
                    if (last_index == total_index) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            currentPage++;
                            getInfo();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // These two values are stored here so that onScrollStateChanged can compare them.
                last_index = firstVisibleItem + visibleItemCount;
                total_index = totalItemCount;
                // Swipe refresh is enabled only when row 0 sits exactly at the top, so a downward
                // drag elsewhere scrolls the list instead. An empty list has no children, so
                // refresh stays disabled and the llEmpty tap is the way to retry.
                boolean enable = false;
                if (lvAduio != null && lvAduio.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = lvAduio.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = lvAduio.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                sfs.setEnabled(enable);
            }
        });

    }

    /**
     * Runs on the main thread because it rebuilds views. Messages other than ISGETCATEGORY are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg.getMessage().equals(HomeActivity.ISGETCATEGORY)) {
            setflowlayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册Eventbus
        EventBus.getDefault().unregister(this);
        // Clears every bound view, which is why code that runs later must check sfs for null.
        unbinder.unbind();
    }

    /**
     * Requests currentPage with the current map and leaves the page number unchanged.
     */
    public void getInfo() {
        new getVoiceAlbumList(getContext()).execute();
    }

    /**
     * Rebuilds the filters and the picker. The cast requires the host activity to be a
     * HomeActivity. With no categories loaded, it leaves map empty, asks the host to load them and
     * starts no request. Otherwise it sets the ordering and type "2", loads the list, and builds
     * one chip per category.
     */
    public void setflowlayout() {
        map = new HashMap();
        if (((HomeActivity) getActivity()).getCategoryList() == null || ((HomeActivity) getActivity()).getCategoryList().size() == 0) {
            ((HomeActivity) getActivity()).getCategrotyInfo();
            return;
        }
        map.put("ordering", paixu);
        map.put("type", "2");
        getInfo();
        tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(0).getName());
        // The child row starts hidden and is filled with the children of category 0 until another
        // chip is chosen.
        lvHorizon.setVisibility(View.GONE);
        HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList());
        lvHorizon.setAdapter(horizontalListViewAdapter);
        lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llYincang.setVisibility(View.GONE);
                flowlayout.setVisibility(View.VISIBLE);
                horizontalListViewAdapter.setIndex(position);
                // Filters by the chosen child's id, replacing any parent category filter.
                map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList().get(position).getId() + "");
                currentPage = 1;
                new getVoiceAlbumList(getActivity()).execute();
            }
        });
        // Removes the old chips so a repeat call, such as one from the event, does not duplicate
        // them.
        flowlayout.removeAllViews();
        for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flowview_item_item, flowlayout, false);
            textView.setText(((HomeActivity) getActivity()).getCategoryList().get(i).getName());
            // A final copy of i, so each click listener keeps its own index.
            final int position = i;
            flowlayout.addView(textView);
            textView.setOnClickListener(view -> {
                lvHorizon.setVisibility(View.GONE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
                llYincang.setVisibility(View.GONE);
                tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(position).getName());
                // A category with children, or any category after index 0, filters by its own id.
                // Index 0 without children removes the filter to list everything.
                if (((HomeActivity) getActivity()).getCategoryList().get(position).getChildsList().size() > 0) {
                    map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(position).getId() + "");
                } else {
                    if (position == 0) {
                        map.remove("category");
                    } else {
                        map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(position).getId() + "");
                    }
                }
                currentPage = 1;
                new getVoiceAlbumList(getActivity()).execute();
                // The child row is shown and rebuilt only for categories that have children. Its
                // clicks filter by the child's id while keeping the same parent position.
                if (((HomeActivity) getActivity()).getCategoryList().get(position).getChildsList().size() > 0) {
                    lvHorizon.setVisibility(View.VISIBLE);
                    HorizontalListViewAdapter childAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(position).getChildsList());
                    lvHorizon.setAdapter(childAdapter);
                    lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                            childAdapter.setIndex(childPosition);
                            map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(position).getChildsList().get(childPosition).getId() + "");
                            currentPage = 1;
                            new getVoiceAlbumList(getActivity()).execute();
                        }
                    });
                }
            });
        }

    }

    /**
     * A request for one page of albums. Creating one turns the refresh spinner on, so each is
     * created only while the views are bound.
     */
    class getVoiceAlbumList extends HttpTask {
        public getVoiceAlbumList(Context context) {
            super(context);
            sfs.setRefreshing(true);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                GrpcRequest grpcRequest = new GrpcRequest(MainActivity.channel);
                return grpcRequest.GetVoiceAlbumList(currentPage, 10, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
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
                // On status 200, page 1 replaces the list and later pages append to it. An empty
                // page still notifies the adapter, so a cleared page 1 shows llEmpty.
                if (httpResultModel.getStatusCode() == 200) {
                    if (currentPage == 1) {
                        albumList.clear();
                    }
                    List<Media.AlbumListResponse> list = httpResultModel.getAlbumListResponses();
                    if (list != null && !list.isEmpty()) {
                        albumList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast("\u0f51\u0f7a\u0f0b\u0f63\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 reply changes no rows and rolls back a later page, so the next
                    // scroll asks for it again.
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
            sfs.setRefreshing(false);
        }
    }


}
