// Stand-in for the DLNA library's MediaEventBiz (com.dongao.dlna), which no registry serves: subscribes a handler to a renderer's events.
package com.dongao.dlna.moduls.avtransport.bll;

import android.os.Handler;

import org.fourthline.cling.model.meta.Device;

public class MediaEventBiz {
    /** Posted when the rendering subscription starts, as its first event. */
    public static final int RENDERING_EVENT = 20;
    private final Device device;
    private final Handler handler;

    public MediaEventBiz(Device device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public void addRenderingEvent() {
        handler.sendEmptyMessage(RENDERING_EVENT);
    }

    public void addAVTransportEvent() {
        synchronized (device) {
            device.transportSubscribers.add(handler);
        }
    }
}
