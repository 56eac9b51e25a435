/*
 * Shows the user's history as two lists, voice items and video items, and lets them delete
 * selected items or clear everything. GetHitsory loads both lists, builds one HomeInnerAdapter for
 * each, and resets the static mark lists so each holds one -1 per item. Select-all writes item ids
 * into the marks. RemoveHistory sends every mark other than -1 to the server and then reloads.
 * Selection mode is entered and left by swapping the visible bottom bars and calling setCheck on
 * both adapters. setunCheck and setAllCheck write marks by index, so each mark list must be as
 * long as its item list.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.HomeInnerAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.bridenia.wishes.ruyiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.ll_yixuanshanchu)
    LinearLayout llYixuanshanchu;
    @BindView(R.id.tv_shanchu)
    TextView tvShanchu;
    @BindView(R.id.ll_shanchu)
    LinearLayout llShanchu;
    @BindView(R.id.ll_weixuanze)
    LinearLayout llWeixuanze;
    @BindView(R.id.lv_yinping)
    MyListView lvYinping;
    @BindView(R.id.lv_shiping)
    MyListView lvShiping;
    @BindView(R.id.ll_quanxuan)
    LinearLayout llQuanxuan;
    @BindView(R.id.iv_quanxuan)
    ImageView ivQuanxuan;
    @BindView(R.id.ll_qingkong)
    LinearLayout llQingkong;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.ll_quedingshanchu)
    RelativeLayout llQuedingshanchu;
    /**
     * Both lists are set only by a successful load and stay null before one.
     */
    private List<Media.IndexVideo> indexVideoList;
    private List<Media.IndexVoice> indexVoiceList;
    /**
     * viAdapter shows indexVoiceList and voAdapter shows indexVideoList.
     */
    private HomeInnerAdapter voAdapter;
    private HomeInnerAdapter viAdapter;
    /**
     * A mark of -1 means not selected, and any other value is the item's id. voCheck runs parallel
     * to indexVideoList and viCheck to indexVoiceList. Because the lists are static, all instances
     * share them and other classes can reach them.
     */
    public static List<Integer> voCheck = new ArrayList<>();
    public static List<Integer> viCheck = new ArrayList<>();
    /**
     * Tracks whether select-all is on, which decides the icon and whether the next tap fills or
     * clears the marks.
     */
    private boolean ischeck;

    /**
     * Empty; the top bar text is set in loadData instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        topbar.setCenterText("\u0f56\u0f4f\u0f44\u0f0b\u0f5a\u0f62\u0f0b\u0f56\u0f0d");

        // Clear-all asks for confirmation, then runs RemoveHistory with type 2, for which both id
        // lists stay empty.
        llQingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(context);
                dialog.setData("\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f63\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f42\u0f59\u0f44\u0f0b\u0f55\u0fb1\u0f42\u0f66\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                dialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                       new RemoveHistory(context,2).execute();
                    }
                });
                dialog.setCancelButton("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0fa1\u0f7c\u0f42\u0f0d", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        //確認刪除
        llQuedingshanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check stays true only if every mark in both lists is -1. For example, viCheck
                // [-1, 17] and voCheck [-1] make it false and open the dialog. All -1, or two
                // empty lists, only show a toast and send nothing.
                boolean check = true;
                for (int i = 0; i < viCheck.size(); i++) {
                    if (viCheck.get(i) != -1) {
                        check = false;
                    }
                }
                for (int i = 0; i < voCheck.size(); i++) {
                    if (voCheck.get(i) != -1) {
                        check = false;
                    }
                }
                if (!check) {
                    CustomDialog dialog = new CustomDialog(context);
                    dialog.setData("\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f63\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f66\u0f58\u0f0d");
                    dialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Type 1 makes RemoveHistory collect the ids from the marks.
                            new RemoveHistory(context,1).execute();
                        }
                    });
                    dialog.setCancelButton("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f63\u0fa1\u0f7c\u0f42\u0f0d", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast("\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f51\u0f42\u0f7c\u0f66\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f7c\u0f42\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f63\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f66\u0f0b\u0f42\u0f51\u0f58\u0f0b\u0f42\u0f66\u0f7a\u0f66\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
                }

            }
        });
        llShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This enters selection mode: the bottom bars swap, the adapters show check boxes,
                // and all marks reset to -1. Before a history load has succeeded there is nothing to
                // select.
                if (viAdapter == null) return;
                llWeixuanze.setVisibility(View.GONE);
                llYixuanshanchu.setVisibility(View.VISIBLE);
                llQuedingshanchu.setVisibility(View.VISIBLE);
                viAdapter.setCheck(true);
                voAdapter.setCheck(true);
                setunCheck();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves selection mode and resets every mark to -1.
                viAdapter.setCheck(false);
                voAdapter.setCheck(false);
                setunCheck();
                llWeixuanze.setVisibility(View.VISIBLE);
                llYixuanshanchu.setVisibility(View.GONE);
                llQuedingshanchu.setVisibility(View.GONE);
            }
        });

        llQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When select-all is on, a tap clears the marks and shows the unchecked icon. When
                // it is off, a tap fills the marks with ids and shows the checked icon. Both
                // adapters are told to redraw after the marks change.
                if (ischeck) {
                    ischeck = !ischeck;
                    ivQuanxuan.setImageResource(R.mipmap.uncheck);
                    setunCheck();
                } else {
                    setAllCheck();
                    ischeck = !ischeck;
                    ivQuanxuan.setImageResource(R.mipmap.r_check);
                }
                voAdapter.notifyDataSetChanged();
                viAdapter.notifyDataSetChanged();
            }
        });
        // The first load starts only after all listeners are in place.
        new GetHitsory(context).execute();
    }

    /**
     * Writes by index, so it needs the mark lists sized by a previous load; calling it before any
     * successful load finds the item lists still null.
     */
    public void setunCheck() {
        for (int i = 0; i < indexVideoList.size(); i++) {
            voCheck.set(i, -1);
        }
        for (int i = 0; i < indexVoiceList.size(); i++) {
            viCheck.set(i, -1);
        }
    }

    public void setAllCheck() {
        // Each item's own id replaces its mark, so the lists keep one mark per item.
        for (int i = 0; i < indexVideoList.size(); i++) {
            voCheck.set(i, indexVideoList.get(i).getId());
        }
        for (int i = 0; i < indexVoiceList.size(); i++) {
            viCheck.set(i, indexVoiceList.get(i).getId());
        }
    }

    /**
     * Loads the history and rebuilds both lists, adapters and mark lists from the result.
     */
    class GetHitsory extends HttpTask {
        public GetHitsory(Context context) {
            super(context);
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            try {
                return new GrpcRequest(channel).GetHistory();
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
                // Video and voice lists both come from the same collection-or-history part of the
                // reply.
                indexVideoList = httpResultModel.getCollectionOrHistoryList().getVideoList();
                indexVoiceList = httpResultModel.getCollectionOrHistoryList().getVoiceList();
                // The voice list goes in the first list argument with 0, and the video list in the
                // second with 2.
                viAdapter = new HomeInnerAdapter(context, indexVoiceList, null, null, 0);
                voAdapter = new HomeInnerAdapter(context, null, indexVideoList, null, 2);
                lvYinping.setAdapter(viAdapter);
                lvShiping.setAdapter(voAdapter);
                // After a load, one -1 mark per item, so every item starts unselected.
                voCheck.clear();
                viCheck.clear();
                for (int i = 0; i < indexVideoList.size(); i++) {
                    voCheck.add(i, -1);
                }
                for (int i = 0; i < indexVoiceList.size(); i++) {
                    viCheck.add(i, -1);
                }
            } else {
                Toast(httpResultModel.getMessage());
            }
        }
    }

    /**
     * type decides whether the selected ids are collected: 1 collects them, and any other value
     * sends two empty lists.
     */
    class RemoveHistory extends HttpTask {
        int type;

        public RemoveHistory(Context context, int type) {
            super(context);
            this.type=type;
        }

        @Override
        protected HttpResultModel doInBackground(HttpResultModel... params) {
            List<Integer> checkedVoIds = new ArrayList<>();
            List<Integer> checkedViIds = new ArrayList<>();
            // Keeps only the marks that are not -1. For example, viCheck [-1, 17, 23] gives
            // checkedViIds [17, 23].
            if(type==1) {
                for (int i = 0; i < viCheck.size(); i++) {
                    if (viCheck.get(i) != -1) {
                        checkedViIds.add(viCheck.get(i));
                    }
                }
                for (int i = 0; i < voCheck.size(); i++) {
                    if (voCheck.get(i) != -1) {
                        checkedVoIds.add(voCheck.get(i));
                    }
                }
            }
            try {

                // Voice ids are passed first and video ids second.
                return new GrpcRequest(channel).RemoveHistory(checkedViIds, checkedVoIds);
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
                // After a successful removal the history is fetched again, which rebuilds the
                // adapters and resets all marks to -1.
                new GetHitsory(context).execute();
            } else {
                Toast(httpResultModel.getMessage());
            }
        }
    }
}
