package com.bridenia.wishes.ruyiku.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bridenia.wishes.ruyiku.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the one instance, the stored preferences and the list of living activities (added on
 * create, removed on destroy, oldest first).
 */
public class RuYiApplication extends Application {

    public static RuYiApplication instance;
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpfUtils.initData(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return instance;
    }

    public boolean isContainActivity(Class<?> cls) {
        return findActivity(cls) != null;
    }

    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityList) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The newest living activity, or null when there is none.
     */
    public Activity getActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * With the system property wishes.server (host:port of the gRPC server) set, the scheme, host
     * and port of url become http://<that host>:<that port + 1>; otherwise url is returned as it is.
     */
    public static String url(String url) {
        String server = System.getProperty("wishes.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int colon = server.lastIndexOf(':');
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return "http://" + server.substring(0, colon) + ":" + (Integer.parseInt(server.substring(colon + 1)) + 1)
                + (path < 0 ? "/" : url.substring(path));
    }
}
