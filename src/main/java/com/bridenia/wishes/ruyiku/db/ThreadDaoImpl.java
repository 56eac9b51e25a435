/*
 * Stores download records through the shared DBHelper. insertThread copies every ThreadInfo field
 * into its thread_info column, and the private query reads rows back into new ThreadInfo objects,
 * always ordered by _id. deleteThread, updateThread and isExists match a row on url and thread_id
 * together; the two getters match on thread_id or state alone.
 */
package com.bridenia.wishes.ruyiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bridenia.wishes.ruyiku.model.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

public class ThreadDaoImpl implements ThreadDao {
    private DBHelper helper;

    public ThreadDaoImpl(Context context) {
        helper = DBHelper.getInstance(context);
    }

    @Override
    public void insertThread(ThreadInfo info) {
        ContentValues values = new ContentValues();
        // thread_id takes the file id, not a thread number; every lookup below filters on this
        // column.
        values.put("thread_id", info.getId());
        values.put("url", info.getUrl());
        values.put("filelength", info.getFilelength());
        values.put("state", info.getState());
        values.put("title", info.getTitle());
        values.put("pic", info.getPic());
        values.put("album_info", info.getAlbumInfo());
        values.put("play_count", info.getPlayCount());
        values.put("creat_time", info.getCreatTime());
        values.put("play_time", info.getPlayTime());
        values.put("type", info.getType());
        values.put("data", info.getData());
        values.put("definition", info.getDefinition());
        helper.getWritableDatabase().insert("thread_info", null, values);
    }

    @Override
    public void deleteThread(String url, int id) {
        // Ids go in as strings because selection arguments are bound as text. SQLite's integer
        // affinity still matches "7" against a stored 7.
        helper.getWritableDatabase().delete("thread_info", "url = ? and thread_id = ?", new String[]{url, "" + id});
    }

    @Override
    public void updateThread(String url, int id, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Only state is rewritten. If no row has this url and id, nothing changes and no row is
        // added.
        helper.getWritableDatabase().update("thread_info", values, "url = ? and thread_id = ?", new String[]{url, "" + id});
    }

    @Override
    public boolean isExists(String url, int id) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select 1 from thread_info where url = ? and thread_id = ?", new String[]{url, "" + id});
        // "select 1" fetches no columns; whether a first row exists is the whole answer.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    @Override
    public ThreadInfo getThreadsById(int id) {
        List<ThreadInfo> list = query("thread_id = ?", new String[]{"" + id});
        // Should two rows share an id, the oldest by _id wins, since query sorts on _id.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ThreadInfo> getAllThreads() {
        return query(null, null);
    }

    @Override
    public List<ThreadInfo> getAllContinueThreads() {
        // State 1 is downloading, so this returns the records that were running when they were
        // last saved.
        return query("state = ?", new String[]{"1"});
    }

    private List<ThreadInfo> query(String selection, String[] args) {
        List<ThreadInfo> list = new ArrayList<>();
        // A null selection and null args return every row. Passing null for the columns reads all
        // of them, and each one is then fetched by name, so the column order in DBHelper doesn't
        // matter.
        Cursor c = helper.getReadableDatabase().query("thread_info", null, selection, args, null, null, "_id");
        while (c.moveToNext()) {
            list.add(new ThreadInfo(c.getInt(c.getColumnIndex("thread_id")), c.getString(c.getColumnIndex("url")),
                    c.getInt(c.getColumnIndex("filelength")), c.getInt(c.getColumnIndex("state")),
                    c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("pic")),
                    c.getString(c.getColumnIndex("album_info")), c.getString(c.getColumnIndex("play_count")),
                    c.getString(c.getColumnIndex("creat_time")), c.getString(c.getColumnIndex("play_time")),
                    c.getInt(c.getColumnIndex("type")), c.getString(c.getColumnIndex("data")),
                    c.getString(c.getColumnIndex("definition"))));
        }
        // The cursor is closed only after the whole list is built, because the ThreadInfo objects
        // copy their values out of it.
        c.close();
        return list;
    }
}
