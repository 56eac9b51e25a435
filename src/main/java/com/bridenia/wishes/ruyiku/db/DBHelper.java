/*
 * Opens the download database, file download.db at schema version 1, which holds a single table,
 * thread_info, with one row per stored download. getInstance hands out one shared helper, so every
 * caller in the process works through the same SQLiteOpenHelper and its connection.
 */
package com.bridenia.wishes.ruyiku.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database. One shared helper, so every thread writes through the same connection.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The static instance holds the application context rather than the caller's, so it
            // never keeps a finished activity alive.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id only fixes insertion order; the file id lives in thread_id, and the other columns
        // mirror the fields of ThreadInfo one for one.
        db.execSQL("create table thread_info(_id integer primary key autoincrement, thread_id integer, url text, filelength integer, state integer,"
                + " title text, pic text, album_info text, play_count text, creat_time text, play_time text, type integer, data text, definition text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
