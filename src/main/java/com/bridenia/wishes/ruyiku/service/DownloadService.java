package com.bridenia.wishes.ruyiku.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.bridenia.wishes.ruyiku.db.ThreadDao;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the downloads. Intents carry a FileInfo in the "fileInfo" extra: action "ACTION_START"
 * fetches the file length and starts a DownloadTask, "ACTION_STOP" pauses the task of that id.
 * Progress goes out from DownloadTask as "ACTION_UPDATA" / "ACTION_ERRO" broadcasts.
 */
public class DownloadService extends Service {
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ruyiku/";
    // The tasks started in this process, by file id. A paused task stays here until it is started again.
    public static Map<Integer, DownloadTask> mTasks = new ConcurrentHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getSerializableExtra("fileInfo") != null) {
            FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
            if ("ACTION_START".equals(intent.getAction())) {
                DownloadTask task = new DownloadTask(this, fileInfo);
                mTasks.put(fileInfo.getId(), task);
                new Thread(() -> start(task, fileInfo)).start();
            } else if ("ACTION_STOP".equals(intent.getAction())) {
                DownloadTask task = mTasks.get(fileInfo.getId());
                if (task != null) {
                    task.isPause = true;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // DownloadTask compares the local file with fileInfo.getLength(), so the length is read first.
    private void start(DownloadTask task, FileInfo fileInfo) {
        ThreadDao dao = new ThreadDaoImpl(this);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            int length = conn.getContentLength();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || length <= 0) {
                throw new IllegalStateException("no length for " + fileInfo.getUrl());
            }
            fileInfo.setLength(length);
            new File(DOWNLOAD_PATH).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
            task.isPause = true;
            dao.updateThread(fileInfo.getUrl(), fileInfo.getId(), 2);
            sendBroadcast(new Intent("ACTION_ERRO").putExtra("fileId", fileInfo.getId()));
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // A stop that came while the length was read leaves the record paused.
        dao.updateThread(fileInfo.getUrl(), fileInfo.getId(), task.isPause ? 2 : 1);
        if (!task.isPause) {
            task.download();
        }
    }
}
