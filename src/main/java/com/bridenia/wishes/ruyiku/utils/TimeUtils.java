/*
 * Turns a millisecond duration into mm:ss, or hh:mm:ss from one hour up; for example, 3725000
 * gives 01:02:05.
 */
package com.bridenia.wishes.ruyiku.utils;

public class TimeUtils {

    public  String reTime(long time){
        int s = (int) (time / 1000);
        int second = s % 60;
        int m = s / 60 % 60;
        int h = s / 3600;
        return h>0? String.format("%02d:%02d:%02d",h,m,second):String.format("%02d:%02d",m,second);
    }
}
