/*
 * Shows the user's collected items as two stacked lists, voice above and video below, switchable
 * between an album view and a singles view. loadData starts GetCollectTask, which fetches the
 * collection over gRPC off the main thread. On a 200 status it replaces the four list fields,
 * builds one HomeInnerAdapter per list and shows the album adapters. The two tab listeners from
 * initView swap both the adapters and the item-click handlers. The handlers read the list fields
 * at tap time, so a tapped position matches its row only while the lists agree with the adapters
 * shown.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

//收藏
public class CollectionActivity extends BaseActivity {

    TopBar topbar;
    TextView tvZhuanji;
    TextView yinping;
    TextView tvYinping;
    MyListView lvYinpingzhuanji;
    TextView tvShiping;
    MyListView lvShipingzhuanji;
    /**
     * Built in GetCollectTask: vi/vo hold voice and video singles, and the ablm pair hold voice
     * and video albums; all four stay null until a fetch succeeds.
     */
    HomeInnerAdapter viAdapter, voAdapter, viablmAdapter, voablmAdapter;//adapter


    /**
     * Replaced wholesale by the fetch result rather than appended to, so click handlers always
     * index the latest response.
     */
    private List<Media.IndexVideo> indexVideoList = new ArrayList<>();
    private List<Media.IndexVoice> indexVoiceList = new ArrayList<>();
    //音频专辑
    private List<Media.AlbumListResponse> vialbumListResponseList = new ArrayList<>();
    //视频专辑
    private List<Media.AlbumListResponse> voalbumListResponseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before the base onCreate runs, so the bound fields
        // are already filled when it does.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Album tab: the adapters and the click handlers must change together, because each
        // handler picks which list field its position indexes; swapping one without the other
        // would open the wrong item.
        tvZhuanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor();
                tvZhuanji.setTextColor(Color.parseColor("#ff132d7f"));
                tvYinping.setVisibility(View.VISIBLE);
                tvShiping.setVisibility(View.VISIBLE);
                lvYinpingzhuanji.setAdapter(viablmAdapter);
                lvShipingzhuanji.setAdapter(voablmAdapter);
                jumpzhuanji();
            }
        });
        // Singles tab: the section headers are hidden and jumpdanqu rewires clicks, so a position
        // now indexes the singles lists instead of the album lists.
        yinping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor();
                yinping.setTextColor(Color.parseColor("#ff132d7f"));
                lvYinpingzhuanji.setAdapter(viAdapter);
                lvShipingzhuanji.setAdapter(voAdapter);
                tvYinping.setVisibility(View.GONE);
                tvShiping.setVisibility(View.GONE);
                jumpdanqu();
            }
        });
    }

    @Override
    protected void loadData() {
        // The lists have no adapter until the task's onPostExecute succeeds.
        topBar.setCenterText("\u0f44\u0f60\u0f72\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f0b\u0f5a\u0f42\u0f66\u0f0d");
        new GetCollectTask(context).execute();
    }

    /**
     * Resets both tab labels to the unselected colour; each caller then recolours the chosen tab.
     */
    public void setColor() {
        tvZhuanji.setTextColor(Color.parseColor("#333333"));
        yinping.setTextColor(Color.parseColor("#333333"));
    }


    /**
     * Routes taps on the singles lists. A voice row hands its id to PlayingActivity through the
     * static PlayingActivity.mId, set before startActivity. A video row passes its id as the "id"
     * extra to AudioPlayActivity.
     */
    public void jumpdanqu() {
        lvYinpingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, PlayingActivity.class);

                PlayingActivity.mId = indexVoiceList.get(position).getId();

                startActivity(it);
            }
        });

        lvShipingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, AudioPlayActivity.class);
                it.putExtra("id", indexVideoList.get(position).getId());
                startActivity(it);
            }
        });
    }

    /**
     * Routes taps on the album lists, each passing the tapped album's id as the "id" extra. It
     * must be paired with the album adapters, since positions index the album list fields.
     */
    public void jumpzhuanji() {
        lvShipingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, VideoActivity.class);
                it.putExtra("id", voalbumListResponseList.get(position).getId());
                startActivity(it);
            }
        });

        lvYinpingzhuanji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(context, VoiceAlbumActivity.class);
                it.putExtra("id", vialbumListResponseList.get(position).getId());
                startActivity(it);
            }
        });
    }

    /**
     * 获取收藏
     */
    class GetCollectTask extends HttpTask {

        public GetCollectTask(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            // Any exception from the gRPC call is swallowed and becomes null, which onPostExecute
            // reports with a failure toast.
            try {

                return new GrpcRequest(channel).GetCollection();

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(HttpResultModel httpResultModel) {
            super.onPostExecute(httpResultModel);
            // Null means the call threw or returned nothing; a non-null result with a status other
            // than 200 shows the server's own message instead.
            if (httpResultModel == null) {
                Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
            } else {
                if (httpResultModel.getStatusCode() == 200) {
                    // All four fields are swapped together, so the handlers, which read these
                    // fields when tapped, index the same data the new adapters display.
                    indexVoiceList = httpResultModel.getCollectionOrHistoryList().getVoiceList();
                    indexVideoList = httpResultModel.getCollectionOrHistoryList().getVideoList();
                    vialbumListResponseList = httpResultModel.getCollectionOrHistoryList().getVoiceAlbumList();
                    voalbumListResponseList = httpResultModel.getCollectionOrHistoryList().getVideoAlbumList();
                    //音频单曲数据填充
                    viAdapter = new HomeInnerAdapter(context, indexVoiceList, null, null, 0);
                    // Each adapter gets exactly one non-null list plus a code that matches it: 0
                    // voice singles, 1 voice albums, 2 video singles, 3 video albums.
                    viablmAdapter = new HomeInnerAdapter(context, null, null, vialbumListResponseList, 1);
                    voAdapter = new HomeInnerAdapter(context, null, indexVideoList, null, 2);
                    voablmAdapter = new HomeInnerAdapter(context, null, null, voalbumListResponseList, 3);

                    // After loading, the album view is the default, matching the handlers that
                    // jumpzhuanji installs just below; the tab highlight is left as it was.
                    lvYinpingzhuanji.setAdapter(viablmAdapter);
                    lvShipingzhuanji.setAdapter(voablmAdapter);

                    jumpzhuanji();
                } else {
                    Toast(httpResultModel.getMessage());
                }
            }
        }

    }
}
