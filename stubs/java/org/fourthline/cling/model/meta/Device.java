// Stand-in for Cling's Device (org.fourthline.cling.model.meta), which no registry serves: a DLNA renderer that keeps the last transport command and url sent to it and tells its subscribers its state.
package org.fourthline.cling.model.meta;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

public class Device {
    /** Codes posted to transport subscribers: stopped, playing, paused. */
    public static final int STOPPED = 14, PLAYING = 15, PAUSED = 16;
    private final String name;
    public String lastCommand;
    public String lastUrl;
    public final Set<Handler> transportSubscribers = new HashSet<>();

    public Device(String name) {
        this.name = name;
    }

    /** Takes a transport command (SetAVTransportURI with its url, Play, Pause, Stop); a renderer-side change may call it too. */
    public synchronized void command(String action, String url) {
        if (url != null) {
            lastUrl = url;
        }
        int state = "Play".equals(action) ? PLAYING : "Pause".equals(action) ? PAUSED : "Stop".equals(action) ? STOPPED : 0;
        if (state == 0) {
            return;
        }
        lastCommand = action;
        for (Handler handler : transportSubscribers) {
            handler.sendEmptyMessage(state);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
