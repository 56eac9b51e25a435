/*
 * Holds one download record exactly as it is stored in a thread_info row. ThreadDaoImpl writes
 * every field through the getters and builds instances with the thirteen-argument constructor.
 * state is the only field that can change after construction.
 */
package com.bridenia.wishes.ruyiku.model;

/**
 * One stored download. state: 1 downloading, 2 paused, 3 finished. The file is saved under
 * DownloadService.DOWNLOAD_PATH with the title as its name.
 */
public class ThreadInfo {
    private int id;
    private String url;
    private int filelength;
    private int state;
    private String title;
    private String pic;
    private String albumInfo;
    private String playCount;
    private String creatTime;
    private String playTime;
    private int type;
    private String data;
    private String definition;

    /**
     * The argument order matches the column order that ThreadDaoImpl.query reads; a new column
     * must be added to both, and to the table in DBHelper.
     */
    public ThreadInfo(int id, String url, int filelength, int state, String title, String pic, String albumInfo, String playCount, String creatTime, String playTime, int type, String data, String definition) {
        this.id = id;
        this.url = url;
        this.filelength = filelength;
        this.state = state;
        this.title = title;
        this.pic = pic;
        this.albumInfo = albumInfo;
        this.playCount = playCount;
        this.creatTime = creatTime;
        this.playTime = playTime;
        this.type = type;
        this.data = data;
        this.definition = definition;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getFilelength() {
        return filelength;
    }

    public int getState() {
        return state;
    }

    /**
     * This changes only the object. The stored row keeps its state until ThreadDao.updateThread is
     * called.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getAlbumInfo() {
        return albumInfo;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getDefinition() {
        return definition;
    }
}
