/*
 * Static wrapper over one private SharedPreferences file that stores app flags, the user id and
 * phone, playback state and live-viewing state. initData must run first, because it sets the
 * static spf and editor that every getter and setter uses; a call made before it throws
 * NullPointerException. All setters share one Editor and save through commit(), which writes
 * synchronously and returns only after the write. When a key is absent, getters return defaults:
 * true for the four flags, false for watching_live, 0 for the integers, and null or an empty
 * string for strings, chosen key by key.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfUtils {
    /**
     * The file name is a fixed string, not taken from the Context, so changing it leaves every
     * previously saved value behind in the old file.
     */
    private static String packageName = "com.cyj.ruyi.ruyiku";
    public static SharedPreferences spf;
    private static Context context;
    public static SharedPreferences.Editor editor;

    public static void initData(Context context) {
        SpfUtils.context = context;
        spf = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter for the life of the process.
        if (spf != null) {
            editor = spf.edit();
        }
    }

    public static boolean isFrisit() {
        return spf.getBoolean("isfrist", true);
    }

    public static void setFrisit(boolean frisit) {
        editor.putBoolean("isfrist", frisit).commit();
    }

    public static boolean isduandian() {
        return spf.getBoolean("duandian", true);
    }

    public static void setduandian(boolean duandian) {
        editor.putBoolean("duandian", duandian).commit();
    }

    /**
     * The stored key "suitong" differs from the method name. It must stay as written, or values
     * already on the device stop being read.
     */
    public static boolean isTuisong() {
        return spf.getBoolean("suitong", true);
    }

    public static void settuisong(boolean tuisong) {
        editor.putBoolean("suitong", tuisong).commit();
    }

    public static boolean iswifi() {
        return spf.getBoolean("wifi", true);
    }

    public static void setwifi(boolean wifi) {
        editor.putBoolean("wifi", wifi).commit();
    }

    public static int getcurrent() {
        return spf.getInt("current", 0);
    }

    public static void setcurrent(int current) {
        editor.putInt("current", current).commit();
    }

    public static void setId(String id) {
        editor.putString("id", id).commit();
    }

    /**
     * The default is null rather than an empty string, so callers must null-check it; getPhone
     * defaults to "" instead.
     */
    public static String getId() {
        return spf.getString("id", null);
    }

    public static void setPhone(String phone) {
        editor.putString("phone", phone).commit();
    }

    public static String getPhone() {
        return spf.getString("phone", "");
    }

    public static void setPlayStatus(String playStatus) {
        editor.putString("play_status", playStatus).commit();
    }

    public static String getPlayStatus() {
        return spf.getString("play_status", "");
    }

    public static void setPlayingLiebiao(String liebiao) {
        editor.putString("liebiao", liebiao).commit();
    }

    public static String getPlayingLiebiao() {
        return spf.getString("liebiao", null);
    }

    public static void setPlayingIndex(int index) {
        editor.putInt("index", index).commit();
    }

    public static int getPlayingIndex() {
        return spf.getInt("index", 0);
    }

    public static String getWitchPlay() {
        return spf.getString("witchPlay", null);
    }

    public static void setWitchPlay(String witchPlay) {
        editor.putString("witchPlay", witchPlay).commit();
    }

    public static void setAudioMessage(String json) {
        editor.putString("audio_message", json).commit();
    }

    public static String getAudioMessage() {
        return spf.getString("audio_message", null);
    }

    public static void setWatchingLive(boolean watchingLive) {
        editor.putBoolean("watching_live", watchingLive).commit();
    }

    public static boolean isWatchingLive() {
        return spf.getBoolean("watching_live", false);
    }


    /**
     * Removes every key in the file, so afterwards the four flag getters report true again and the
     * other getters return their defaults.
     */
    public static void clear() {
        editor.clear();
        editor.commit();
    }

}
