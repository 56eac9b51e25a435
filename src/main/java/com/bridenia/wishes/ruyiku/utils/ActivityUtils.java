/*
 * Activity helper whose only working check reports whether a Context's activity is finishing.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {
    //判断Activity是否正在关闭
    public static boolean isActivityClosed(Context context) {

        // A Context that is not an Activity throws ClassCastException.
        return ((Activity) context).isFinishing();
    }
    public static void main(String args[]){
        ActivityUtils utils = new ActivityUtils();
        for (int i =0; i<utils.getClass().getMethods().length;i++){

        }



    }

    private int set(){
        return 1;

    }

}
