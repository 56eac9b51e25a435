/*
 * Downloads one file to DownloadService.DOWNLOAD_PATH on a background thread, resuming from the
 * bytes already on disk. download() reuses the ThreadInfo saved for the file id, or builds a new
 * one with status 1, then starts DownloadThread. That thread records the info, requests the
 * remaining bytes with an HTTP Range header and appends them to the file. Progress and completion
 * go out as ACTION_UPDATA broadcasts and failures as ACTION_ERRO, all keyed by fileId. The stored
 * status becomes 2 on pause or error and 3 when finished; isPause stops with a saved pause, while
 * shutDown() interrupts without saving.
 */
package com.bridenia.wishes.ruyiku.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bridenia.wishes.ruyiku.db.ThreadDao;
import com.bridenia.wishes.ruyiku.db.ThreadDaoImpl;
import com.bridenia.wishes.ruyiku.model.FileInfo;
import com.bridenia.wishes.ruyiku.model.ThreadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

//此类用来下载文件的
public class DownloadTask {

    private Context context = null;
    private FileInfo fileInfo = null;
    private ThreadDao dao = null;
    /**
     * Checked by the download thread after each read; volatile so a write from another thread is
     * seen there. The thread also sets it itself when an error occurs.
     */
    public volatile boolean isPause = false;

    private DownloadThread downloadThread;

    // 构造方法
    public DownloadTask(Context context, FileInfo fileInfo) {
        this.context = context;
        this.fileInfo = fileInfo;
        dao = new ThreadDaoImpl(context);
    }

    // 开始下载
    public void download() {
        // A saved row means a resumed download, so its stored ThreadInfo is used instead of one
        // rebuilt from fileInfo.
        ThreadInfo threads = dao.getThreadsById(fileInfo.getId());
        ThreadInfo threadInfo;
        //第一次下载时获取文件的信息
        if (threads == null) {
            // Status 1 marks a fresh download; the thread later writes 2 for paused and 3 for
            // finished.
            threadInfo = new ThreadInfo(fileInfo.getId(), fileInfo.getUrl(), fileInfo.getLength(), 1, fileInfo.getFileName(), fileInfo.getFilepic(), fileInfo.getAlbumInfo(), fileInfo.getPlayCount(), fileInfo.getCreatTime(), fileInfo.getPlayTime(), fileInfo.getType(), fileInfo.getFileData(), fileInfo.getQingxidu());
        } else {
            threadInfo = threads;
        }
        downloadThread = new DownloadThread(threadInfo);
        downloadThread.start();
    }

    // 中断下载线程
    public void shutDown() {
        // An interrupt is seen only by the loop's check before each read, and the stored status is
        // left unchanged.
        if (downloadThread != null)
            downloadThread.interrupt();
    }

    // 自定义线程类，继承Thread类
    class DownloadThread extends Thread {
        ThreadInfo threadInfo = null;
        private File localFile;

        // 构造方法
        public DownloadThread(ThreadInfo threadInfo) {
            this.threadInfo = threadInfo;
        }

        @Override
        public void run() {
            super.run();

            // 向数据库插入线程信息
            if (!dao.isExists(threadInfo.getUrl(), threadInfo.getId())) {
                dao.insertThread(threadInfo);
            }

            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream inputStream = null;
            Intent intent = new Intent("ACTION_UPDATA");

            try {
                // 获取本地文件
                localFile = new File(DownloadService.DOWNLOAD_PATH, fileInfo.getFileName());

                //确认本地文件已存在且完成下载
                if (localFile.length() == fileInfo.getLength()) {
                    intent.putExtra("finished", "100");
                    intent.putExtra("finishedsize", (localFile.length() / 1024 / 1024) + "M/" + fileInfo.getLength() / 1024 / 1024 + "M");
                    intent.putExtra("fileId", fileInfo.getId());
                    //发送广播,更新界面下载进度
                    context.sendBroadcast(intent);
                    //下载状态设置为下载完成
                    dao.updateThread(threadInfo.getUrl(), threadInfo.getId(), 3);
                    return;
                }

                // Mode "rwd" writes each chunk's content to storage synchronously.
                raf = new RandomAccessFile(localFile, "rwd");

                // 设置文件开始位置
                raf.seek(localFile.length());

                // 获取URL地址
                URL url = new URL(threadInfo.getUrl());

                // 发起请求
                conn = (HttpURLConnection) url.openConnection();

                // 设置连接超时时间
                conn.setConnectTimeout(30 * 1000);

                //设置Get请求
                conn.setRequestMethod("GET");

                // 设置请求URI范围
                conn.setRequestProperty("RANGE", "bytes=" + localFile.length() + "-");

                //获取文件流信息
                inputStream = conn.getInputStream();
                byte[] buffer = new byte[1024 * 10];

                int len = -1;
                long times = System.currentTimeMillis();

                // The interrupt flag is tested before each read, so an interrupt ends the loop
                // before the next chunk is fetched.
                while (!isInterrupted() && ((len = inputStream.read(buffer)) != -1)) {

                    // Pause is checked after a read, so the chunk just read is never written; a
                    // later resume requests it again from the file length.
                    if (isPause) {
                        //拿出线程信息,更新数据库的状态,下载状态设置为暂停
                        dao.updateThread(threadInfo.getUrl(), threadInfo.getId(), 2);
                        return;
                    }

                    // 写入文件
                    raf.write(buffer, 0, len);

                    // 每隔0.3秒计算一次百分比
                    if ((System.currentTimeMillis() - times) > 300) {
                        Log.v("ruyiku", "下载失败" + localFile.length() * 100 / fileInfo.getLength() + "----" + isInterrupted());
                        times = System.currentTimeMillis();
                        // 计算百分比
                        intent.putExtra("finished", localFile.length() * 100 / fileInfo.getLength() + "");
                        intent.putExtra("finishedsize", (localFile.length() / 1024 / 1024) + "M/" + fileInfo.getLength() / 1024 / 1024 + "M");

                        intent.putExtra("fileId", fileInfo.getId());

                        //发送广播,更新界面下载进度
                        context.sendBroadcast(intent);
                    }


                    if (localFile.length() == 0) {
                        break;
                    }
                }
                // shutDown() ends the loop early: the file is not complete, so nothing is reported.
                if (isInterrupted()) {
                    return;
                }
                //到这里已经下载完成, 拿出线程信息,更新数据库的状态,下载状态设置为下载完成
                intent.putExtra("finished", "100");
                intent.putExtra("finishedsize", (localFile.length() / 1024 / 1024) + "M/" + fileInfo.getLength() / 1024 / 1024 + "M");

                intent.putExtra("fileId", fileInfo.getId());
                context.sendBroadcast(intent);

                dao.updateThread(threadInfo.getUrl(), threadInfo.getId(), 3);
            } catch (Exception e) {
                e.printStackTrace();
                isPause = true;
                //拿出线程信息,更新数据库的状态,下载状态设置为暂停
                dao.updateThread(threadInfo.getUrl(), threadInfo.getId(), 2);
                Intent intents = new Intent("ACTION_ERRO");
                intents.putExtra("fileId", fileInfo.getId());

                //下载失败，告知UI提示
                context.sendBroadcast(intents);
            } finally {
                // Runs on every exit, including the early returns for a finished file, a pause and
                // an interrupt.
                if (conn != null) {
                    conn.disconnect();
                }

                try {
                    if (raf != null) {
                        raf.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
