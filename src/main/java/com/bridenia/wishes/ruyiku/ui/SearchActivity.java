/*
 * Runs a media search screen: an EditText for the term, a flow of hot-key tags fetched on start,
 * and a pull-to-refresh list of results. Both requests are HttpTask subclasses that call
 * GrpcRequest in doInBackground and update views in onPostExecute. The shared map carries the term
 * under the key search. Submitting typed text or tapping a tag stores the term there, and every
 * SearchTask, pull-to-refresh included, sends whatever the map holds. Results go into a one-row
 * Adapter whose row stacks up to four sections, one per media kind.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.view.FlowViewGroup;
import com.bridenia.wishes.ruyiku.view.MyListView;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    FlowViewGroup flowlayout;
    EditText etSousuo;
    ImageView ivQuexiao;
    TextView tvSousuo;
    LinearLayout llLishi;
    LinearLayout llEmpty;
    ListView listview;
    SwipeRefreshLayout sfs;
    private Adapter adapter;
    /**
     * Written on clicks and read by SearchTask.doInBackground; the shown code only ever puts the
     * search key, so the map stays empty until a term is submitted.
     */
    private Map map = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_search);
        // Views are bound right after setContentView and before the base onCreate, so the fields
        // are set before it runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // A zero-count Adapter reveals llEmpty, which is how a search with no hits is shown.
        listview.setEmptyView(llEmpty);
        sfs.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.GREEN);
        // Pull-to-refresh repeats the search with the current map, so before any term is submitted
        // it sends an empty map.
        sfs.setOnRefreshListener(() -> {
            sfs.setRefreshing(true);
            new SearchTask(context).execute();
        });
    }

    @Override
    protected void loadData() {
        // Before any text is typed, tvSousuo closes the screen; the watcher below swaps this
        // listener as the text turns empty or non-empty.
        tvSousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });

        // Hot keys are fetched once, when the screen loads.
        new HotKeyTask(context).execute();
        etSousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each call replaces the earlier click listeners, so tvSousuo follows the latest
                // text: with empty text it closes the screen, otherwise it submits a search.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSousuo.setText("\u0f60\u0f51\u0f7c\u0f62\u0f0d");
                    ivQuexiao.setVisibility(View.GONE);
                    tvSousuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchActivity.this.finish();
                        }
                    });
                } else {
                    tvSousuo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0d");
                    ivQuexiao.setVisibility(View.VISIBLE);
                    ivQuexiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the text re-enters this watcher with an empty value, which
                            // switches tvSousuo back to closing the screen.
                            etSousuo.setText("");
                            llLishi.setVisibility(View.VISIBLE);
                        }
                    });
                    tvSousuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The term is read at click time, not captured when the listener was
                            // set.
                            map.put("search", etSousuo.getText().toString());
                            sfs.setRefreshing(true);
                            new SearchTask(context).execute();
                        }
                    });
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    // setText re-enters the watcher with the cleaned text: a b becomes ab, and
                    // that second pass finds no space or newline and moves the cursor to the end,
                    // position 2. Text holding both spaces and newlines is cleaned in two passes,
                    // spaces first.
                    if (editable.toString().contains(" ")) {
                        etSousuo.setText(editable.toString().replace(" ", ""));
                    } else if (editable.toString().contains("\n")) {
                        etSousuo.setText(editable.toString().replace("\n", ""));
                    } else {
                        etSousuo.setSelection(editable.toString().length());
                    }
                }
            }
        });
    }


    class SearchTask extends HttpTask {
        public SearchTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                // Any exception becomes a null result, which onPostExecute reports with a toast.
                return new GrpcRequest(channel).GetSearchData(1, 10, map);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel hr) {
            super.onPostExecute(hr);
            // The spinner is stopped before the null check, so it also stops when the request
            // failed.
            sfs.setRefreshing(false);
            if (hr == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            // llLishi is hidden only after a response arrives, including one with no hits.
            llLishi.setVisibility(View.GONE);
            // Size 0 leaves the list empty so llEmpty shows; size 1 gives a single row holding
            // every non-empty section. For example, 3 voices and no other results yield one row
            // with only the voice section made visible.
            if (hr.getSearchResponse().getVoicesCount() == 0 && hr.getSearchResponse().getVideosCount() == 0 && hr.getSearchResponse().getVoiceAlbumCount() == 0 && hr.getSearchResponse().getVideoAlbumCount() == 0) {//没有搜到数据
                listview.setAdapter(new Adapter(hr.getSearchResponse(), 0));
            } else {
                listview.setAdapter(new Adapter(hr.getSearchResponse(), 1));
            }
        }
    }

    class HotKeyTask extends HttpTask {
        public HotKeyTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... httpResultModels) {
            try {
                return new GrpcRequest(channel).GetHotKey();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(HttpResultModel hr) {
            super.onPostExecute(hr);
            if (hr == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
                return;
            }
            // One tag is inflated per hot key; flowlayout is passed only for layout parameters,
            // and the tag is then added explicitly.
            for (int i = 0; i < hr.getHotkeys().size(); i++) {
                final TextView tagView = (TextView) LayoutInflater.from(SearchActivity.this.context).inflate(R.layout.flowview_item, flowlayout, false);
                // An empty key, or a key of exactly one space, leaves the tag with its layout
                // text, but the tag is still added; newlines are stripped from other keys.
                if (!TextUtils.isEmpty(hr.getHotkeys().get(i).getKey()) && !hr.getHotkeys().get(i).getKey().equals(" ")) {
                    if (hr.getHotkeys().get(i).getKey().contains("\n")) {
                        tagView.setText(hr.getHotkeys().get(i).getKey().replace("\n", ""));
                    } else {
                        tagView.setText(hr.getHotkeys().get(i).getKey());
                    }
                }
                flowlayout.addView(tagView);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the box text fires the watcher, which turns tvSousuo into a
                        // search action, and the tag's displayed text, not the raw key, becomes
                        // the search term.
                        etSousuo.setText(tagView.getText().toString());
                        map.put("search", tagView.getText().toString());
                        new SearchTask(context).execute();
                    }
                });
            }
        }
    }


    /**
     * Feeds the result list from one SearchResponse. size is the row count, 0 or 1 as SearchTask
     * sets it, while getItem and getItemId return fixed values, null and 0.
     */
    class Adapter extends BaseAdapter {
        Media.SearchResponse response;
        int size;

        public Media.SearchResponse getResponse() {
            return response;
        }

        public void setResponse(Media.SearchResponse response) {
            this.response = response;
        }

        public Adapter(Media.SearchResponse response, int size) {
            this.response = response;
            this.size = size;
        }

        @Override
        public int getCount() {
            return size;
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
            // A fresh row is inflated on every call and the recycled view is ignored; a new
            // ViewHolder binds its eight views through ButterKnife.
            View row = View.inflate(context, R.layout.search_item, null);
            final ViewHolder holder = new ViewHolder(row);
            // A section's heading is made visible and its list filled only when that kind has
            // results; HomeInnerAdapter gets the list in a different argument slot per section,
            // plus a trailing int that also differs.
            if (response.getVoicesCount() > 0) {
                holder.tvVoice.setVisibility(View.VISIBLE);
                holder.lvVoice.setAdapter(new HomeInnerAdapter(context, response.getVoicesList(), null, null, 0));
                holder.lvVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Voice items pass their id through the static PlayingActivity.mId field,
                        // while the other three sections send it as the id extra.
                        PlayingActivity.mId = response.getVoicesList().get(i).getId();
                        startActivity(new Intent(context, PlayingActivity.class));
                    }
                });
            }
            if (response.getVoiceAlbumCount() > 0) {
                holder.tvVoiceAlbum.setVisibility(View.VISIBLE);
                holder.lvVoiceAlbum.setAdapter(new HomeInnerAdapter(context, null, null, response.getVoiceAlbumList(), 1));
                holder.lvVoiceAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        startActivity(new Intent(context, VoiceAlbumActivity.class).putExtra("id", response.getVoiceAlbumList().get(i).getId()));
                    }
                });
            }
            // Video albums open VideoActivity, while single videos below open AudioPlayActivity.
            if (response.getVideoAlbumList().size() > 0) {
                holder.tvVideoAlbum.setVisibility(View.VISIBLE);
                holder.lvVideoAlbum.setAdapter(new HomeInnerAdapter(context, null, null, response.getVideoAlbumList(), 3));
                holder.lvVideoAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        startActivity(new Intent(context, VideoActivity.class).putExtra("id", response.getVideoAlbumList().get(i).getId()));
                    }
                });
            }
            if (response.getVideosCount() > 0) {
                holder.tvVideo.setVisibility(View.VISIBLE);
                holder.lvVideo.setAdapter(new HomeInnerAdapter(context, null, response.getVideosList(), null, 2));
                holder.lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        startActivity(new Intent(context, AudioPlayActivity.class).putExtra("id", response.getVideosList().get(i).getId()));
                    }
                });
            }
            return row;
        }

        /**
         * Holds one row's heading and list pairs; the constructor fills them through
         * SearchActivity$Adapter$ViewHolder_ViewBinding.
         */
        class ViewHolder {
            TextView tvVoice;
            MyListView lvVoice;
            TextView tvVoiceAlbum;
            MyListView lvVoiceAlbum;
            TextView tvVideo;
            MyListView lvVideo;
            TextView tvVideoAlbum;
            MyListView lvVideoAlbum;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
