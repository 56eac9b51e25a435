/*
 * Shows local download records in a single ListView under three tabs: albums, a list of all
 * records, and in-progress downloads with start, pause and clear controls. Records come from a
 * ThreadDao database. Each record's progress is worked out from the size of its file under
 * DownloadService.DOWNLOAD_PATH set against the stored total length. Start and pause requests go
 * to DownloadService as intents, and the ACTION_UPDATA and ACTION_ERRO broadcasts come back
 * through mReciver to refresh the adapters and the storage summary. allThreads is shared by all
 * tabs and is reloaded by getfile, clearFile and the downloading tab. AllAdapter reads the field
 * directly, while TaskListAdapter is handed the list again through setFileInfoList after a reload.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.adapter.DownZhuanjiAdapter;
import com.bridenia.wishes.ruyiku.adapter.TaskListAdapter;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.db.ThreadDao;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.DownFished;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;
import com.bridenia.wishes.ruyiku.service.DownloadService;
import com.bridenia.wishes.ruyiku.utils.GlideUitl;
import com.bridenia.wishes.ruyiku.utils.TopBar;
import com.bridenia.wishes.ruyiku.view.CustomDialog;
import com.bridenia.wishes.ruyiku.view.MorePopWindow;
import com.bridenia.wishes.ruyiku.view.XCRoundRectImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.zendevex.artplayer.ui.ControlPanel;

public class DownMangerActivity extends BaseActivity implements TaskListAdapter.ItemButtonListener {
    @BindView(R.id.top_bar)
    TopBar topbar;
    @BindView(R.id.tv_zhuanji)
    TextView tvZhuanji;
    @BindView(R.id.yinping)
    TextView yinping;
    @BindView(R.id.xiazaizhong)
    TextView xiazaizhong;
    @BindView(R.id.tv_zhanyong)
    TextView tvZhanyong;
    @BindView(R.id.zhantingkaishi)
    ImageView zhantingkaishi;
    @BindView(R.id.tv_zantingkaishi)
    TextView tvZantingkaishi;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_qingkong)
    LinearLayout llQingkong;
    @BindView(R.id.ll_kaishi)
    LinearLayout llKaishi;
    @BindView(R.id.ll_kongzhi)
    LinearLayout llKongzhi;

    /**
     * Holds one progress entry per record, built in initView in the same order as allThreads.
     * Removals must use the same index in both lists, or rows show another record's progress.
     */
    private List<DownFished> progressList;
    private ThreadDao dao;
    private List<ThreadInfo> allThreads;
    private TaskListAdapter taskListAdapter;
    private int type = 1;
    /**
     * True when the downloading tab found at least one record in state 1. It picks which branch
     * the llKaishi button runs. The button flips it after each tap, and setstatus can also set it.
     */
    private boolean isALLKaishi = false;

    /**
     * These stay null until initZhuanji or initall first runs, which is why the receiver checks
     * them before notifying.
     */
    private DownZhuanjiAdapter downZhuanjiAdapter;
    private AllAdapter allAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so any code that the base onCreate
        // runs already finds the bound view fields.
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_down_manger);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Builds the downloading tab's rows once from the database. After that, progress changes
        // reach the rows through updateProgress in the receiver.
        dao = new ThreadDaoImpl(this);
        allThreads = dao.getAllThreads();
        progressList = new ArrayList<>();
        taskListAdapter = new TaskListAdapter();
        for (int i = 0; i < allThreads.size(); i++) {
            File file = new File(DownloadService.DOWNLOAD_PATH, allThreads.get(i).getTitle());
            // File.length() returns 0 for a file that does not exist yet, so a record that has not
            // started shows 0 downloaded.
            long downLoaded = file.length();
            // Multiplying by 100 in long before dividing keeps small files from rounding to 0 and
            // large ones from overflowing int. For example, 5 MB of 20 MB gives 25. A stored file
            // length of 0, before the length is known, shows 0.
            int media = allThreads.get(i).getFilelength() == 0 ? 0 : Integer.valueOf("" + 100L * downLoaded / allThreads.get(i).getFilelength());
            // Integer division shows whole megabytes, so anything under 1 MB shows as 0M. For
            // example, 5,767,168 of 20,971,520 bytes gives 5M/20M.
            String length = downLoaded / 1024 / 1024 + "M/" + allThreads.get(i).getFilelength() / 1024 / 1024 + "M";
            progressList.add(new DownFished(media, length));
        }

        taskListAdapter.setFileInfoList(this, allThreads, progressList, this);
        //数据刷新的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATA");
        intentFilter.addAction("ACTION_ERRO");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // second throws because the receiver is not registered.
        registerReceiver(mReciver, intentFilter);
        // The albums list is the one shown first.
        initZhuanji();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑广播
        unregisterReceiver(mReciver);
    }

    @Override
    protected void loadData() {
        topBar.setCenterText("\u0f55\u0f56\u0f0b\u0f63\u0f7a\u0f53\u0f0b\u0f51\u0f7c\u0f0b\u0f51\u0f58\u0f0d");
        // getfile reloads allThreads from the database and fills the storage summary before the
        // tab handlers below are attached.
        getfile();
        //判断service是否关闭进一步启动
        if (DownloadService.mTasks.size() == 0) {
            List<ThreadInfo> mythreadList = dao.getAllContinueThreads();
            Intent intent;
            for (ThreadInfo threadInfo : mythreadList) {
                intent = new Intent(this, DownloadService.class);
                // Only the name, id and url go into the FileInfo that resumes a download.
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(threadInfo.getTitle());
                fileInfo.setId(threadInfo.getId());
                fileInfo.setUrl(threadInfo.getUrl());
                intent.putExtra("fileInfo", fileInfo);
                intent.setAction("ACTION_START");
                startService(intent);
            }
        }
        // The albums tab rebuilds its adapter from the current allThreads on every tap, so albums
        // reflect deletions made on other tabs. It hides the control bar.
        tvZhuanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initZhuanji();
                setColor();
                tvZhuanji.setTextColor(Color.parseColor("#ff132d7f"));
                llKongzhi.setVisibility(View.GONE);
            }
        });
        // The all-records tab shows the control bar with only the clear button, and only when
        // records exist.
        yinping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setColor();
                initall();
                yinping.setTextColor(Color.parseColor("#ff132d7f"));
                if (allThreads.size() != 0) {
                    llKongzhi.setVisibility(View.VISIBLE);
                    llKaishi.setVisibility(View.GONE);
                }
            }
        });
        // The downloading tab shows both buttons, then reloads allThreads and looks for any record
        // in state 1. Finding one switches the control to its pause-all form. If none is running,
        // isALLKaishi and the control keep their last values.
        xiazaizhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setColor();
                if (allThreads.size() != 0) {
                    llKongzhi.setVisibility(View.VISIBLE);
                    llKaishi.setVisibility(View.VISIBLE);
                }
                listView.setAdapter(taskListAdapter);

                xiazaizhong.setTextColor(Color.parseColor("#ff132d7f"));
                ThreadDaoImpl threadDao = new ThreadDaoImpl(context);
                allThreads = threadDao.getAllThreads();

                for (int i = 0; i < allThreads.size(); i++) {
                    if (allThreads.get(i).getState() == 1) {
                        isALLKaishi = true;
                        zhantingkaishi.setImageResource(R.mipmap.down_zanting);
                        tvZantingkaishi.setText("\u0f58\u0f5a\u0f58\u0f66\u0f0b\u0f56\u0f5e\u0f42\u0f0d");
                        break;
                    }
                }
            }
        });
        llQingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of llKaishi tells which tab is showing. GONE means the
                // all-records tab, so its adapter is rebuilt. Otherwise the downloading list is
                // given the reloaded records.
                if (llKaishi.getVisibility() == View.GONE) {
                    clearFile(null, null);
                    getfile();
                    initall();
                } else {
                    clearFile(null, null);
                    getfile();
                    taskListAdapter.setFileInfoList(DownMangerActivity.this, allThreads, progressList, DownMangerActivity.this);
                }
            }
        });
        llKaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When true, every row is set to state 2 and the control shows its start form.
                // Otherwise every row is set to state 1 and the control shows its pause form. The
                // flag is flipped either way, so the next tap does the opposite.
                if (isALLKaishi) {
                    for (int i = 0; i < allThreads.size(); i++) {
                        taskListAdapter.setStatus(2, i);
                    }
                    zhantingkaishi.setImageResource(R.mipmap.down_kaishi);
                    tvZantingkaishi.setText("\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f66\u0f0d");
                    isALLKaishi =!isALLKaishi;
                    taskListAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < allThreads.size(); i++) {
                        taskListAdapter.setStatus(1, i);
                    }
                    zhantingkaishi.setImageResource(R.mipmap.down_zanting);
                    tvZantingkaishi.setText("\u0f58\u0f5a\u0f58\u0f66\u0f0b\u0f56\u0f5e\u0f42\u0f0d");
                    isALLKaishi =!isALLKaishi;
                }
            }
        });
    }

    /**
     * A null itemid clears everything: the list is reloaded, and for each record whose file
     * exists, both the file and its database row are deleted. A non-null itemid deletes only that
     * one row through dao, and the caller removes the file itself, as RemoveItem does.
     */
    public void clearFile(Integer itemid, String url) {
        if (itemid == null) {
            ThreadDaoImpl threadDao = new ThreadDaoImpl(this);
            //获取所有的下载项
            allThreads = threadDao.getAllThreads();
            for (int i = 0; i < allThreads.size(); i++) {
                File file = new File(DownloadService.DOWNLOAD_PATH, allThreads.get(i).getTitle());
                if (file.exists()) {
                    file.delete();
                    threadDao.deleteThread(allThreads.get(i).getUrl(), allThreads.get(i).getId());
                }
            }
        } else {
            dao.deleteThread(url, itemid);
        }
    }

    /**
     * Reloads allThreads, adds up the sizes of the record files that exist, and writes the used
     * size and the total external storage into tvZhanyong.
     */
    public void getfile() {
        // The pattern always prints two decimals and at least one integer digit. For example, 0.5
        // prints as 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");   //格式化小数
        ThreadDaoImpl threadDao = new ThreadDaoImpl(this);
        //获取所有的下载项
        allThreads = threadDao.getAllThreads();

        //这个方法可以得到文件的总空间，返回的是long类型
        long totalSpace = Environment.getExternalStorageDirectory().getTotalSpace();
        //使用的时候需要格式化一下，指定单位
        String totalSpaceText = Formatter.formatFileSize(context, totalSpace);

        long size = 0;
        for (int i = 0; i < allThreads.size(); i++) {

            File file = new File(DownloadService.DOWNLOAD_PATH, allThreads.get(i).getTitle());
            if (file.exists()) {
                size = size + file.length();
            }

        }

        // Below 1,073,741,824 bytes (this int product still fits in an int) the sum is shown in
        // MB, otherwise in GB. For example, 1,610,612,736 bytes shows as 1.50G.
        if (size < (1024 * 1024 * 1024)) {
            String strDouble = decimalFormat.format(Double.valueOf(size) / 1024 / 1024);//返回字符串格式
            tvZhanyong.setText("\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f5a\u0f62\u0f0d" + strDouble + "M," + "\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f46\u0f7c\u0f42\u0f0d" + totalSpaceText);
        } else {
            String strDouble = decimalFormat.format(Double.valueOf(size) / 1024 / 1024 / 1024);//返回字符串格式
            tvZhanyong.setText("\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f5a\u0f62\u0f0d" + strDouble + "G," + "\u0f56\u0f40\u0f7c\u0f63\u0f0b\u0f46\u0f7c\u0f42\u0f0d" + totalSpaceText);
        }

    }

    /**
     * Sets all three tab labels to grey. Each tab handler calls this and then colours only its own
     * label, so exactly one label is highlighted.
     */
    public void setColor() {
        tvZhuanji.setTextColor(Color.parseColor("#333333"));
        yinping.setTextColor(Color.parseColor("#333333"));
        xiazaizhong.setTextColor(Color.parseColor("#333333"));
    }

    //点击开始下载
    @Override
    public void onListButtonStart(ThreadInfo threadInfo) {
        // Builds the same ACTION_START intent as the resume loop in loadData, with name, id and
        // url.
        Intent intent = new Intent(DownMangerActivity.this, DownloadService.class);
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(threadInfo.getTitle());
        fileInfo.setId(threadInfo.getId());
        fileInfo.setUrl(threadInfo.getUrl());
        intent.putExtra("fileInfo", fileInfo);
        intent.setAction("ACTION_START");
        startService(intent);
    }

    //点击暂停
    @Override
    public void onListButtonPause(ThreadInfo threadInfo) {
        //暂停下载启动service
        Intent intent = new Intent(DownMangerActivity.this, DownloadService.class);
        // Unlike start, the stop request carries only the record id.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId(threadInfo.getId());
        intent.putExtra("fileInfo", fileInfo);
        intent.setAction("ACTION_STOP");
        startService(intent);
    }

    @Override
    public void onLongClick(final int position) {
        new AlertDialog.Builder(DownMangerActivity.this).setTitle("\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0b\u0f63\u0f58\u0f0d").setPositiveButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setNegativeButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dao.deleteThread(allThreads.get(position).getUrl(), allThreads.get(position).getId());
                File file = new File(DownloadService.DOWNLOAD_PATH, allThreads.get(position).getTitle());
                if (file.exists()) {
                    file.delete();
                }
                // Removing the same position from both lists and passing both back to the adapter
                // keeps progressList aligned with allThreads.
                allThreads.remove(position);
                progressList.remove(position);
                taskListAdapter.setFileInfoList(DownMangerActivity.this, allThreads, progressList, DownMangerActivity.this);
            }
        }).show();
    }

    /**
     * Splits the stored album JSON by record type: type 0 goes to viAlbumList, every other type to
     * voAlbumList. Records with no album info are skipped.
     */
    public void initZhuanji() {
        List<Media.AlbumInfo> viAlbumList = new ArrayList<>();
        List<Media.AlbumInfo> voAlbumList = new ArrayList<>();

        downZhuanjiAdapter = new DownZhuanjiAdapter(context, viAlbumList, voAlbumList, allThreads);
        // Each record's stored album JSON is parsed with Gson into a Media.AlbumInfo.
        Gson gson = new Gson();
        for (int j = 0; j < allThreads.size(); j++) {
            if (allThreads.get(j).getAlbumInfo() != null) {
                if (allThreads.get(j).getType() == 0) {
                    viAlbumList.add(gson.fromJson(allThreads.get(j).getAlbumInfo(), Media.AlbumInfo.class));
                } else {
                    voAlbumList.add(gson.fromJson(allThreads.get(j).getAlbumInfo(), Media.AlbumInfo.class));
                }
            }
        }
        //去除重复的专辑
        for (int i = 0; i < viAlbumList.size() - 1; i++) {
            // j walks from the end down to i+1, so removing at j never shifts an index still to be
            // checked, and the first occurrence of each id is kept. For example, ids [7,3,7,7]
            // become [7,3]. On an empty list, size()-1 is -1, so the loop is skipped.
            for (int j = viAlbumList.size() - 1; j > i; j--) {
                if (viAlbumList.get(j).getId() == viAlbumList.get(i).getId()) {
                    viAlbumList.remove(j);
                }
            }
        }
        for (int i = 0; i < voAlbumList.size() - 1; i++) {
            for (int j = voAlbumList.size() - 1; j > i; j--) {
                if (voAlbumList.get(j).getId() == voAlbumList.get(i).getId()) {
                    voAlbumList.remove(j);
                }
            }
        }
        listView.setAdapter(downZhuanjiAdapter);
    }

    /**
     * Creates a new AllAdapter each time. It reads allThreads from the field on every call, so it
     * follows later reloads without being rebuilt.
     */
    public void initall() {
        allAdapter = new AllAdapter();
        listView.setAdapter(allAdapter);
    }

    /**
     * Confirm dialog for deleting one record and its file. Its callers here are AllAdapter rows,
     * so allAdapter is already set when the confirm handler notifies it.
     */
    public void RemoveItem(String name, int itemid, String url, File file) {
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setData(name);
        customDialog.setPositiveButton("\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file goes first, then its row through clearFile. getfile then reloads
                // allThreads, so both adapters see that the record is gone.
                file.delete();
                clearFile(itemid, url);
                getfile();
                taskListAdapter.setFileInfoList(DownMangerActivity.this, allThreads, progressList, DownMangerActivity.this);
                allAdapter.notifyDataSetChanged();
                customDialog.dismiss();
            }
        });
        customDialog.setCancelButton("\u0f60\u0f51\u0f7c\u0f62\u0f0d", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * ACTION_UPDATA updates the progress row by fileId, redraws the other adapters and recomputes
     * the storage summary. ACTION_ERRO sets the matching record to state 2, the value that
     * pause-all also uses, and hands the list back to the downloading adapter.
     */
    BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATA".equals(intent.getAction())) {
                //更新进度ui
                String finished = intent.getStringExtra("finished");
                // When the extra is absent, fileId defaults to 0.
                int fileid = intent.getIntExtra("fileId", 0);
                String finishedsize = intent.getStringExtra("finishedsize");
                //更新ui
                taskListAdapter.updateProgress(fileid, Integer.valueOf(finished), finishedsize);
                if (downZhuanjiAdapter != null) {
                    downZhuanjiAdapter.notifyDataSetChanged();
                }
                if (allAdapter != null) {
                    allAdapter.notifyDataSetChanged();
                }
                // getfile reloads allThreads from the database, so every progress broadcast also
                // reads the database again.
                getfile();
            } else if ("ACTION_ERRO".equals(intent.getAction())) {
                //下载失败
                Log.d("TaskListActivity", "456");
                int fileid = intent.getIntExtra("fileId", 0);
                // Each record whose id matches is updated, and the adapter is reset inside the
                // loop for each match.
                for (int i = 0; i < allThreads.size(); i++) {
                    if (allThreads.get(i).getId() == fileid) {
                        allThreads.get(i).setState(2);
                        taskListAdapter.setFileInfoList(DownMangerActivity.this, allThreads, progressList, DownMangerActivity.this);

                    }
                }
                if (downZhuanjiAdapter != null) {
                    downZhuanjiAdapter.notifyDataSetChanged();
                }
                if (allAdapter != null) {
                    allAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Sets isALLKaishi and picks the control's icon and label from it: true gives down_kaishi, and
     * false gives down_zanting.
     */
    public void setstatus(boolean isKaishi) {
        isALLKaishi = isKaishi;
        if (isALLKaishi) {
            zhantingkaishi.setImageResource(R.mipmap.down_kaishi);
            tvZantingkaishi.setText("\u0f58\u0f42\u0f7c\u0f0b\u0f56\u0f62\u0fa9\u0f58\u0f66\u0f0d");
        } else {
            zhantingkaishi.setImageResource(R.mipmap.down_zanting);
            tvZantingkaishi.setText("\u0f58\u0f5a\u0f58\u0f66\u0f0b\u0f56\u0f5e\u0f42\u0f0d");
        }
    }

    /**
     * Lists every record in allThreads. A row is chosen by position alone; getItem and getItemId
     * return only placeholders.
     */
    class AllAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allThreads.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row and holder are inflated on every call instead of reusing convertView, so
            // listeners set below always belong to this position.
            convertView = View.inflate(context, R.layout.home_inner_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            // Rows in state 1 or 2 keep their slot in the list, but both halves are hidden, so
            // they show nothing.
            if (allThreads.get(position).getState() == 1 || allThreads.get(position).getState() == 2) {
                viewHolder.llItem1.setVisibility(View.GONE);
                viewHolder.llItem2.setVisibility(View.GONE);
                return convertView;
            }
            // Type 0 uses llItem2 and opens PlayingActivity. Any other type uses llItem1 and opens
            // AudioPlayActivity with the id as an extra.
            if (allThreads.get(position).getType() == 0) {
                viewHolder.llItem1.setVisibility(View.GONE);
                viewHolder.llItem2.setVisibility(View.VISIBLE);
                viewHolder.viGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title fills both the name and the data. Type 0 here, against 2 in
                        // the other branch, is the only difference between the two menu setups.
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(allThreads.get(position).getTitle());
                        fileInfo.setFileData(allThreads.get(position).getTitle());
                        fileInfo.setId(allThreads.get(position).getId());
                        fileInfo.setType(0);
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);
                        MorePopWindow morePopWindow = new MorePopWindow(context);
                        morePopWindow.setFileInfo(fileInfo);
                        morePopWindow.setId(allThreads.get(position).getId());
                        morePopWindow.setIsCollect(false);
                        morePopWindow.setTypeCollect(3);
                    }
                });
                viewHolder.llItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static fields are set before startActivity, so they already hold
                        // this record's values when PlayingActivity starts.
                        PlayingActivity.isbendi = true;
                        PlayingActivity.mId = allThreads.get(position).getId();
                        startActivity(new Intent(context, PlayingActivity.class));

                    }
                });
                viewHolder.llItem2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The file and the database row go only if the dialog is confirmed.
                        RemoveItem("\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0b\u0f63\u0f58\u0f0d", allThreads.get(position).getId(), allThreads.get(position).getUrl(),
                                new File(DownloadService.DOWNLOAD_PATH, allThreads.get(position).getTitle()));
                        return true;
                    }
                });
                GlideUitl.loadcropImage(context, viewHolder.viBeijing, allThreads.get(position).getPic(), R.mipmap.videfult, R.mipmap.videfult);
                viewHolder.viTitle.setText(allThreads.get(position).getTitle());
                viewHolder.viTimes.setText(allThreads.get(position).getPlayCount() + " · " + allThreads.get(position).getCreatTime());
            } else {
                viewHolder.ivGengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(allThreads.get(position).getTitle());
                        fileInfo.setFileData(allThreads.get(position).getTitle());
                        fileInfo.setId(allThreads.get(position).getId());
                        fileInfo.setType(2);
                        fileInfo.setFinished(0);
                        fileInfo.setLength(0);
                        MorePopWindow morePopWindow = new MorePopWindow(context);
                        morePopWindow.setFileInfo(fileInfo);
                        morePopWindow.setId(allThreads.get(position).getId());
                        morePopWindow.setIsCollect(false);
                        morePopWindow.setTypeCollect(3);
                    }
                });
                viewHolder.llItem1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        RemoveItem("\u0f42\u0f66\u0f74\u0f56\u0f0b\u0f42\u0f4f\u0f53\u0f0b\u0f60\u0f41\u0f7a\u0f63\u0f0b\u0f63\u0f58\u0f0d", allThreads.get(position).getId(), allThreads.get(position).getUrl(),
                                new File(DownloadService.DOWNLOAD_PATH, allThreads.get(position).getTitle()));
                        return true;
                    }
                });
                viewHolder.llItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the video branch, the static flag is set before the activity is
                        // started.
                        ControlPanel.isbendi = true;
                        startActivity(new Intent(context, AudioPlayActivity.class).putExtra("id", allThreads.get(position).getId()));
                    }
                });
                viewHolder.llItem1.setVisibility(View.VISIBLE);
                viewHolder.llItem2.setVisibility(View.GONE);
                GlideUitl.loadImage(context, viewHolder.voBeijing, allThreads.get(position).getPic(), R.mipmap.videfult, R.mipmap.videfult);
                viewHolder.voTitle.setText(allThreads.get(position).getTitle());
                viewHolder.voTimes.setText(allThreads.get(position).getPlayCount() + " · " + allThreads.get(position).getCreatTime());
                viewHolder.shijian.setText(allThreads.get(position).getPlayTime());

            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.vi_beijing)
            XCRoundRectImageView viBeijing;
            @BindView(R.id.viab_bg)
            ImageView viabBg;
            @BindView(R.id.viab_mifa)
            ImageView viabMifa;
            @BindView(R.id.iv_zhongxinyuan)
            ImageView ivZhongxinyuan;
            @BindView(R.id.tv_jishu)
            TextView tvJishu;
            @BindView(R.id.vi_title)
            TextView viTitle;
            @BindView(R.id.vi_gengduo)
            ImageView viGengduo;
            @BindView(R.id.vi_data)
            TextView viData;
            @BindView(R.id.iv_bofang)
            ImageView ivBofang;
            @BindView(R.id.vi_times)
            TextView viTimes;
            @BindView(R.id.ll_item2)
            LinearLayout llItem2;
            @BindView(R.id.vo_beijing)
            ImageView voBeijing;
            @BindView(R.id.shijian)
            TextView shijian;
            @BindView(R.id.vo_mifa)
            ImageView voMifa;
            @BindView(R.id.jishuer)
            TextView jishuer;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.ll_jishu)
            LinearLayout llJishu;
            @BindView(R.id.vo_title)
            TextView voTitle;
            @BindView(R.id.iv_gengduo)
            ImageView ivGengduo;
            @BindView(R.id.vo_data)
            TextView voData;
            @BindView(R.id.vo_times)
            TextView voTimes;
            @BindView(R.id.ll_item1)
            LinearLayout llItem1;

            /**
             * Fills the annotated fields from the inflated row through the generated binder, which
             * throws if any id is missing.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
