// Stand-in for the video cache library's FileNameGenerator (com.danikula.videocache), which no registry serves: names the cache file of a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
