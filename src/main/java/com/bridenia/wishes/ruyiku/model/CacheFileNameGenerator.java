/*
 * Names each video cache file after the last path segment of its URL, and uses the whole URL
 * string unchanged when the parsed URI has no path segments.
 */
package com.bridenia.wishes.ruyiku.model;

import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public class CacheFileNameGenerator    implements FileNameGenerator {

    private static final String TAG = "CacheFileNameGenerator";
    @Override
    public String generate(String url) {
         List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            url = pathSegments.get(pathSegments.size() - 1);
        }
        Log.d(TAG, "generate return " + url);
        return url;
    }

}
