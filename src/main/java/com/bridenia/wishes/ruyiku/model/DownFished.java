package com.bridenia.wishes.ruyiku.model;

/**
 * Progress of one download row: percent and the "xM/yM" size text.
 */
public class DownFished {
    private int pro;
    private String size;

    public DownFished(int pro, String size) {
        this.pro = pro;
        this.size = size;
    }

    public int getPro() {
        return pro;
    }

    public String getSize() {
        return size;
    }
}
