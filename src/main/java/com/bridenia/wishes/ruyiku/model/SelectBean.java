package com.bridenia.wishes.ruyiku.model;

/**
 * One choice of SelectDialog: its number and the text shown.
 */
public class SelectBean {
    private int numberI;
    private String name;

    public SelectBean(int numberI, String name) {
        this.numberI = numberI;
        this.name = name;
    }

    public int getNumberI() {
        return numberI;
    }

    public String getName() {
        return name;
    }
}
