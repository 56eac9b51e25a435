package com.bridenia.wishes.ruyiku.utils;

import java.util.Comparator;

/**
 * Orders map keys by their natural string order.
 */
public class MapSetComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
