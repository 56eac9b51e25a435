package com.bridenia.wishes.ruyiku.db;

import com.bridenia.wishes.ruyiku.model.ThreadInfo;

import java.util.List;

/**
 * Stored downloads, one record per file id.
 */
public interface ThreadDao {

    void insertThread(ThreadInfo threadInfo);

    void deleteThread(String url, int id);

    // state: 1 downloading, 2 paused, 3 finished
    void updateThread(String url, int id, int state);

    boolean isExists(String url, int id);

    // null when no record has this id
    ThreadInfo getThreadsById(int id);

    List<ThreadInfo> getAllThreads();

    // the records still in state 1, to start again when no task runs
    List<ThreadInfo> getAllContinueThreads();
}
