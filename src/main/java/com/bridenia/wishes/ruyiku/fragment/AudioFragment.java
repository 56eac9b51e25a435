/*
 * Shows a paged list of audio items fetched over gRPC, filtered by category and sorted by id, with
 * pull-to-refresh and load-more on scroll. Two pieces of state are shared by everything here: one
 * map of query parameters ("ordering" and "category") and currentPage. The sort button, the
 * category chips, the child row and swithfenlei each edit the map, reset the page and start a
 * getVoiceList task. That task's result either replaces voiceList (page 1) or extends it, and
 * voiceList backs the list adapter. Categories come from HomeActivity: when none are loaded yet,
 * setflowlayout asks the activity to fetch them, and an EventMessage equal to
 * HomeActivity.ISGETCATEGORY runs it again.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.view.FlowViewGroup;
import com.bridenia.wishes.ruyiku.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragment extends BaseFragemnt {

    /**
     * Unbinder from this class's own bind call; onDestroyView releases it. It shadows the
     * package-private field of the same name in BaseFragemnt.
     */
    private Unbinder unbinder;
    private HomeInnerAdapter adapter;
    /**
     * One-based page sent with a page size of 10. Load-more raises it, any refresh, sort or filter
     * change resets it to 1, and a failed later page steps it back.
     */
    private int currentPage = 1;
    /**
     * Rows shown by the list. Only a successful page-1 result clears it; other successful pages
     * append to it.
     */
    private List<Media.IndexVoice> voiceList = new ArrayList<>();
    /**
     * Query parameters passed to GetVoiceList. setflowlayout replaces it with an empty map, so
     * "ordering" is put back only on the branch where categories exist.
     */
    private Map map;
    /**
     * Value sent as "ordering". It starts as "-id" and the sort button toggles it with "id".
     */
    private String paixu = "-id";

    LinearLayout llEmpty;
    LinearLayout llPaixu;
    TextView tvPaixu;
    ListView lvAduio;
    ImageView xiala;
    LinearLayout llYincang;
    SwipeRefreshLayout sfs;
    FlowViewGroup flowlayout;
    TextView tvFenlie;
    ImageView ivFenliexia;
    LinearLayout llXuanze;
    HorizontalListView lvHorizon;

    @Override
    public View initRootView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getActivity(), R.layout.audio_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the layout, binds the views and runs initdata before this line,
        // so the listeners are already set when this second bind happens.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so a view made again registers again.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void initdata() {

        // Either starts the first load or asks the activity for categories; see setflowlayout.
        setflowlayout();

        /**
         * 设置进度条的颜色变化
         */
        sfs.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        sfs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh asks for page 1, so its result replaces the list instead of appending
                // to it.
                currentPage = 1;
                getInfo();

            }
        });
        // The empty view doubles as a retry button. It reloads the current page with the current
        // map.
        llEmpty.setOnClickListener(v -> {
            sfs.setRefreshing(true);
            getInfo();
        });
        llXuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens or closes the panel of category chips and flips the arrow icon to match.
                if (llYincang.getVisibility() == View.VISIBLE) {
                    llYincang.setVisibility(View.GONE);
                    ivFenliexia.setImageResource(R.mipmap.xiala);
                } else {

                    llYincang.setVisibility(View.VISIBLE);
                    ivFenliexia.setImageResource(R.mipmap.shangla);
                }
            }
        });

        llPaixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换排序类型  升降序 (默认降序)
                paixu = paixu.equals("id") ? "-id" : "id";

                //更新数据
                currentPage = 1;
                // Stored in the shared map, so later pages, refreshes and filter changes keep this
                // order.
                map.put("ordering", paixu);
                new getVoiceList(getActivity()).execute();
                tvPaixu.setText(paixu.equals("id")
                        ? "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0d\u0f3d"
                        : "\u0f51\u0f74\u0f66\u0f0b\u0f5a\u0f7c\u0f51\u0f0b\u0f42\u0f66\u0f62\u0f0b\u0f66\u0fa3\u0f7c\u0f53\u0f0d \u0f3c\u0f51\u0f42\u0f7c\u0f44\u0f0b\u0f58\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0f94\u0f0b\u0f58\u0f7c\u0f0d\u0f3d");
                // The arrow follows the order: "id" shows xiala and "-id" shows shangla.
                xiala.setImageResource(paixu.equals("id") ? R.mipmap.xiala : R.mipmap.shangla);

            }
        });

        // Built over voiceList. Every change to voiceList below is followed by
        // notifyDataSetChanged.
        adapter = new HomeInnerAdapter(getActivity(), voiceList, null, null, 0);

        // The empty view is shown while the adapter has no rows, which is also when the retry tap
        // above is reachable.
        lvAduio.setEmptyView(llEmpty);
        lvAduio.setAdapter(adapter);
        lvAduio.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                Intent intent = new Intent(getActivity(), PlayingActivity.class);
                // The item id reaches PlayingActivity through its static mId field, not an intent
                // extra. Position i indexes voiceList directly because no header rows are added to
                // this list.
                PlayingActivity.mId = voiceList.get(i).getId();
                getActivity().startActivity(intent);
            }
        });

        lvAduio.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {


                // Load-more needs three things: no request in flight (each getVoiceList turns the
                // spinner on), the last row reached, and the scroll settled to idle. For example,
                // 10 rows with first visible 4 and 6 visible give last_index 10 = total_index 10,
                // so page 2 is requested.
                if (!sfs.isRefreshing() && last_index == total_index) {


                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        //加载更多
                        currentPage++;
                        getInfo();

                    }

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // last_index and total_index are base-class fields written here and read by
                // onScrollStateChanged.
                last_index = firstVisibleItem + visibleItemCount;
                total_index = totalItemCount;

                // Pull-to-refresh is enabled only when the first row sits exactly at the top. With
                // no rows it stays disabled, so the empty view's tap is the way to reload.
                if (lvAduio == null || lvAduio.getChildCount() <= 0) {
                    sfs.setEnabled(false);
                } else {
                    boolean firstItemVisible = lvAduio.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = lvAduio.getChildAt(0).getTop() == 0;
                    sfs.setEnabled(firstItemVisible && topOfFirstItemVisible);
                }

            }
        });

    }

    /**
     * Delivered on the main thread. Only the category-loaded message acts: it rebuilds the chips
     * and starts the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {


        if (message.getMessage().equals(HomeActivity.ISGETCATEGORY)) {
            setflowlayout();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the register in onCreateView. Unbinding then sets the view
        // fields to null, which onPostExecute checks through sfs.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void getInfo() {

        // Uses whatever currentPage and map hold when the request runs, so callers set those
        // first.
        new getVoiceList(getContext()).execute();
    }


    /**
     * One list request. The constructor shows the spinner, doInBackground calls GetVoiceList with
     * page size 10 and the shared map, and onPostExecute merges the result into voiceList or steps
     * the page back.
     */
    class getVoiceList extends HttpTask {

        public getVoiceList(Context context) {
            super(context);


            // Turning the spinner on here is what makes isRefreshing block a second load-more
            // while this request runs.
            sfs.setRefreshing(true);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {

            HttpResultModel resultModel = null;
            try {

                // Any exception leaves resultModel null, which onPostExecute treats as a failure
                // and answers with a toast.
                resultModel = new GrpcRequest(MainActivity.channel).GetVoiceList(currentPage, 10, map);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultModel;

        }

        @Override
        protected void onPostExecute(HttpResultModel resultModel) {
            super.onPostExecute(resultModel);

            // The page may have been left while the request ran: its views are unbound then.
            if (sfs == null) {
                return;
            }
            sfs.setRefreshing(false);

            if (resultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                // A failed next page is asked for again by the next scroll, as on a non-200 status.
                if (currentPage > 1) {
                    currentPage--;
                }
                return;
            }

            // On status 200, page 1 clears the list before adding. For example, after pages 1 and
            // 2 (20 rows), a refresh that returns 10 rows leaves 10.
            if (resultModel.getStatusCode() == 200) {
                if (currentPage == 1) {
                    voiceList.clear();
                }

                List<Media.IndexVoice> list = resultModel.getIndexVoiceList();
                // An empty page shows a toast; a first page has emptied the list.
                if (null == list || list.isEmpty()) {
                    Toast("\u0f51\u0f7a\u0f0b\u0f63\u0f66\u0f0b\u0f58\u0f7a\u0f51\u0f0d");
                    adapter.notifyDataSetChanged();
                } else {
                    voiceList.addAll(list);
                    adapter.notifyDataSetChanged();
                }


            } else {
                // On another status the rows stay as they were and a later page is stepped back.
                // If page 3 fails, currentPage returns to 2 and the next bottom scroll asks for 3
                // again.
                adapter.notifyDataSetChanged();
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // A cancelled request still hides the spinner, so load-more is not left blocked.
            sfs.setRefreshing(false);
        }
    }

    /**
     * Selects a category from outside the chip row. With a non-null childId, it looks for the
     * category whose id matches categoryId and shows its children. With a null childId, it filters
     * directly by categoryId and shows name.
     */
    public void swithfenlei(String categoryId, final String childId, String name) {
        // The child row is hidden first and shown again only when a matching category with
        // children is found.
        lvHorizon.setVisibility(View.GONE);
        currentPage = 1;

        if (childId != null) {


            // Scans every category and acts on each one whose id matches. An id that matches
            // nothing leaves the list and label unchanged.
            for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {


                Media.Category category = ((HomeActivity) getActivity()).getCategoryList().get(i);


                // Category ids are numbers compared as strings, so categoryId must be in plain
                // decimal form.
                if (("" + category.getId()).equals(categoryId)) {
                    tvFenlie.setText(category.getName());
                    lvHorizon.setVisibility(View.VISIBLE);
                    final HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(i).getChildsList());
                    lvHorizon.setAdapter(horizontalListViewAdapter);
                    // Highlights the child whose id equals childId. If none matches, no index is
                    // set, but the filter below still uses childId.
                    for (int j = 0; j < category.getChildsCount(); j++) {
                        if (("" + category.getChilds(j).getId()).equals(childId)) {
                            horizontalListViewAdapter.setIndex(j);
                        }
                    }

                    // This first load filters by childId. Tapping a child afterwards filters by
                    // that child's id instead.
                    map.put("category", childId);
                    new getVoiceList(getActivity()).execute();
                    // The index is copied into a final variable so the listener can look up this
                    // category's children later.
                    final int finalI = i;
                    lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            horizontalListViewAdapter.setIndex(position);

                            map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().get(position).getId());
                            currentPage = 1;
                            new getVoiceList(getActivity()).execute();

                        }
                    });
                }
            }

        } else {
            // Without a child id, no child row is shown and the label uses the given name. The
            // "ordering" already in the map is kept.
            tvFenlie.setText(name);
            map.put("category", categoryId);
            new getVoiceList(getActivity()).execute();
        }

    }

    public void setflowlayout() {
        // Each call starts from an empty map, which drops any category filter and ordering set
        // before.
        map = new HashMap();
        // With no categories yet, it only asks HomeActivity to fetch them. The ISGETCATEGORY
        // message handled in onReceiveMsg then runs this method again.
        if (((HomeActivity) getActivity()).getCategoryList() == null || ((HomeActivity) getActivity()).getCategoryList().size() == 0) {
            ((HomeActivity) getActivity()).getCategrotyInfo();
        } else {
            // The default view is the first category's label with no category filter, so the first
            // load lists every item in the current order.
            map.put("ordering", paixu);
            getInfo();
            tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(0).getName());
            lvHorizon.setVisibility(View.GONE);
            // The child row gets the first category's children but stays hidden until a chip or
            // swithfenlei shows it.
            final HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList());
            lvHorizon.setAdapter(horizontalListViewAdapter);

            lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a child closes the chip panel and makes the chip group visible.
                    llYincang.setVisibility(View.GONE);
                    flowlayout.setVisibility(View.VISIBLE);

                    horizontalListViewAdapter.setIndex(position);

                    map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(0).getChildsList().get(position).getId());
                    currentPage = 1;
                    new getVoiceList(getActivity()).execute();

                }
            });

            // Clearing first means a repeat call rebuilds the chips instead of adding duplicates.
            flowlayout.removeAllViews();
            for (int i = 0; i < ((HomeActivity) getActivity()).getCategoryList().size(); i++) {
                TextView textview = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flowview_item_item, flowlayout, false);
                textview.setText(((HomeActivity) getActivity()).getCategoryList().get(i).getName());
                final int finalI = i;
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lvHorizon.setVisibility(View.GONE);
                        ivFenliexia.setImageResource(R.mipmap.xiala);
                        llYincang.setVisibility(View.GONE);
                        tvFenlie.setText(((HomeActivity) getActivity()).getCategoryList().get(finalI).getName());

                        // A category with children filters by its own id. Chip 0 without children
                        // removes the filter and lists everything. Any other chip filters by its
                        // id.
                        if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                            map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId());
                        } else if (finalI == 0) {
                            map.remove("category");
                        } else {
                            map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getId());
                        }

                        currentPage = 1;
                        new getVoiceList(getActivity()).execute();
                        // Only a category with children shows the child row. Its listener captures
                        // finalI, so a child tap filters within the category chosen here.
                        if (((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().size() > 0) {
                            lvHorizon.setVisibility(View.VISIBLE);
                            final HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList());
                            lvHorizon.setAdapter(horizontalListViewAdapter);
                            lvHorizon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    horizontalListViewAdapter.setIndex(position);

                                    map.put("category", "" + ((HomeActivity) getActivity()).getCategoryList().get(finalI).getChildsList().get(position).getId());
                                    currentPage = 1;
                                    new getVoiceList(getActivity()).execute();

                                }
                            });
                        }

                    }
                });
                flowlayout.addView(textview);
            }

        }

    }


}
