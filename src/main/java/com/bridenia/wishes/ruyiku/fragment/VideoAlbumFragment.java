/*
 * Shows a paged list of video albums fetched over gRPC, filtered by a category picked from a flow
 * of labels plus an optional row of sub-categories, and sorted by id up or down. The query filters
 * live in `map`: setflowlayout rebuilds it, and the click handlers edit it. Each change resets
 * currentPage to 1 and starts a getVoiceAlbumList task, which reads currentPage and map in the
 * background and then replaces (page 1) or extends albumList, the list the adapter shows. Category
 * data comes from the host HomeActivity; when it is missing, setflowlayout asks HomeActivity to
 * fetch it and runs again when an EventMessage carrying HomeActivity.ISGETCATEGORY arrives.
 * Scrolling to the bottom loads the next page, and pulling down at the top reloads page 1.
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
import com.bridenia.wishes.ruyiku.ui.VideoActivity;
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

public class VideoAlbumFragment extends BaseFragemnt {
    ListView lvAduio;
    ImageView xiala;
    LinearLayout llYincang;
    private HomeInnerAdapter adapter;
    /**
     * 1-based page number sent with a page size of 10; it is rolled back by one when a later page
     * fails.
     */
    private int currentPage = 1;
    /**
     * Ordering value sent as "ordering"; the sort click toggles it between "-id" and "id".
     */
    private String paixu = "-id";
    private Unbinder unbinder;
    LinearLayout llPaixu;
    TextView tvPaixu;
    LinearLayout llEmpty;
    SwipeRefreshLayout sfs;
    /**
     * Shared with the adapter, so adding items and calling notifyDataSetChanged is enough to
     * redraw the list.
     */
    private List<Media.AlbumListResponse> albumList = new ArrayList<>();
    FlowViewGroup flowlayout;
    LinearLayout llXuanze;
    TextView tvFenlie;
    ImageView ivFenliexia;
    HorizontalListView lvHorizon;
    /**
     * Query filters passed to GetVideoAlbumList: "ordering", "type" and an optional "category".
     */
    private Map map;

    @Override
    public View initRootView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getActivity(), R.layout.audio_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields stay null until this bind runs; the Unbinder is kept so onDestroyView
        // can clear them again.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so a view made again registers again.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initdata() {
        // Runs first because it builds map and starts the first load, or requests categories when
        // there are none yet.
        setflowlayout();
        sfs.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        // Pull-to-refresh goes back to page 1; albumList is only cleared once the answer arrives,
        // so the old items stay visible until then.
        sfs.setOnRefreshListener(() -> {
            currentPage = 1;
            getInfo();
        });
        // Retries with the current page and filters as they are, without resetting currentPage.
        llEmpty.setOnClickListener(v -> {
            sfs.setRefreshing(true);
            getInfo();
        });
        // Toggles the hidden panel llYincang; hiding it also brings the label flow back into view.
        llXuanze.setOnClickListener(v -> {
            if (llYincang.getVisibility() == View.VISIBLE) {
                llYincang.setVisibility(View.GONE);
                flowlayout.setVisibility(View.VISIBLE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
            } else {
                llYincang.setVisibility(View.VISIBLE);
                ivFenliexia.setImageResource(R.mipmap.shangla);
            }
        });
        llPaixu.setOnClickListener(v -> {
            // For example, "-id" becomes "id" and "id" becomes "-id"; map is updated before the
            // task starts because doInBackground reads it.
            paixu = paixu.equals("id") ? "-id" : "id";
            currentPage = 1;
            map.put("ordering", paixu);
            new VideoAlbumFragment.getVoiceAlbumList(getActivity()).execute();
            // The label text and the arrow icon follow the new order, with one fixed string for
            // each direction.
            tvPaixu.setText(paixu.equals("id")
                    ? "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0d\u0f3d"
                    : "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0d\u0f3d");
            xiala.setImageResource(paixu.equals("id") ? R.mipmap.xiala : R.mipmap.shangla);
        });
        adapter = new HomeInnerAdapter(getActivity(), null, null, albumList, 3);
        lvAduio.setEmptyView(llEmpty);
        lvAduio.setAdapter(adapter);
        lvAduio.setOnItemClickListener((parent, view, position, id) -> {
            // An entry with id 0 opens MainActivity when SpfUtils.getId() is empty and
            // MifaActivity otherwise; any other entry opens VideoActivity with the album id as the
            // "id" extra.
            if (albumList.get(position).getId() == 0) {
                if (TextUtils.isEmpty(SpfUtils.getId())) {
                    startActivity(new Intent(context, MainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MifaActivity.class));
                }
            } else {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("id", albumList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        lvAduio.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when no request is showing the spinner, the last item
                // is on screen and scrolling has stopped. For example, first 3 + visible 7 = 10 of
                // 10 items, so page 2 is requested.
                if (!sfs.isRefreshing()) {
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
                last_index = firstVisibleItem + visibleItemCount;
                total_index = totalItemCount;

                // Pull-to-refresh is enabled only when the first item sits exactly at the top, so
                // a downward drag inside the list still scrolls it; with no rows at all it stays
                // disabled.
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
     * Runs on the main thread; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        if (event.getMessage().equals(HomeActivity.ISGETCATEGORY)) {
            setflowlayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls sfs, which onPostExecute checks so that a late answer does nothing.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Requests the current page with the current filters; callers decide whether to reset
     * currentPage first.
     */
    public void getInfo() {
        new VideoAlbumFragment.getVoiceAlbumList(getContext()).execute();
    }

    /**
     * The host must be a HomeActivity. Each call makes a new map, which drops any earlier category
     * filter; on the early return, map holds no ordering or type either.
     */
    public void setflowlayout() {
        map = new HashMap();
        if (((HomeActivity) getActivity()).getCategoryList() == null || ((HomeActivity) getActivity()).getCategoryList().size() == 0) {
            ((HomeActivity) getActivity()).getCategrotyInfo();
            return;
        }
        map.put("ordering", paixu);//排序
        map.put("type", "1");
        getInfo();
        // The first category is the default: its name is shown, and its children fill the
        // horizontal row, which starts hidden.
        tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(0).getName());
        lvHorizon.setVisibility(View.GONE);
        HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList());
        lvHorizon.setAdapter(horizontalListViewAdapter);
        // A child tap filters by that child's id in place of the parent's.
        lvHorizon.setOnItemClickListener((parent, view, position, id) -> {
            llYincang.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            horizontalListViewAdapter.setIndex(position);
            map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList().get(position).getId() + "");
            currentPage = 1;
            new VideoAlbumFragment.getVoiceAlbumList(getActivity()).execute();

        });
        // Clearing first keeps repeated calls, such as those from onReceiveMsg, from doubling the
        // labels.
        flowlayout.removeAllViews();
        for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {

            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flowview_item_item, flowlayout, false);
            textView.setText(((HomeActivity) getActivity()).getCategoryList().get(i).getName());
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            textView.setOnClickListener(view -> {
                lvHorizon.setVisibility(View.GONE);
                ivFenliexia.setImageResource(R.mipmap.xiala);
                llYincang.setVisibility(View.GONE);
                tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(finalI).getName());
                // With children, the category's own id is sent. Without children, index 0 removes
                // the filter and any other index sends its id, so tapping an empty first label
                // lists every category.
                if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                    map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId() + "");
                } else {
                    if (finalI == 0) {
                        map.remove("category");
                    } else {
                        map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId() + "");
                    }
                }
                currentPage = 1;
                new VideoAlbumFragment.getVoiceAlbumList(getActivity()).execute();
                // Each tap builds a new adapter and click handler for the chosen category's
                // children.
                if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                    lvHorizon.setVisibility(View.VISIBLE);
                    HorizontalListViewAdapter horizontalListViewAdapter1 = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList());
                    lvHorizon.setAdapter(horizontalListViewAdapter1);
                    lvHorizon.setOnItemClickListener((parent, view1, position, id) -> {
                        horizontalListViewAdapter1.setIndex(position);
                        map.put("category", ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().get(position).getId() + "");
                        currentPage = 1;
                        new VideoAlbumFragment.getVoiceAlbumList(getActivity()).execute();
                    });
                }
            });
            flowlayout.addView(textView);
        }
    }

    /**
     * Each instance turns on the refresh spinner as soon as it is built, and asks for 10 albums
     * per page.
     */
    class getVoiceAlbumList extends HttpTask {

        public getVoiceAlbumList(Context context) {
            super(context);
            sfs.setRefreshing(true);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                // Any exception becomes a null result, which onPostExecute reports and uses to
                // roll the page back.
                GrpcRequest request = new GrpcRequest(MainActivity.channel);
                return request.GetVideoAlbumList(currentPage, 10, map);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel result) {
            super.onPostExecute(result);
            // The page may have been left while the request ran: its views are unbound then.
            if (sfs == null) {
                return;
            }
            sfs.setRefreshing(false);
            if (result == null) {
                VideoAlbumFragment.this.Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                // A failed next page is asked for again by the next scroll, as on a non-200 status.
                if (currentPage > 1) {
                    currentPage--;
                }
                return;
            }
            // Page 1 clears the list first, so a refresh or filter change replaces the contents.
            // An empty page shows a message and keeps the items already loaded.
            if (result.getStatusCode() == 200) {
                if (currentPage == 1) {
                    albumList.clear();
                }
                List<Media.AlbumListResponse> list = result.getAlbumListResponses();
                if (list != null && !list.isEmpty()) {
                    albumList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    VideoAlbumFragment.this.Toast("\u0f51\u0f7a\u0f0b\u0f63\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                    adapter.notifyDataSetChanged();
                }
            } else {
                // The items already loaded stay on screen.
                adapter.notifyDataSetChanged();
                if (currentPage > 1) {
                    currentPage--;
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
