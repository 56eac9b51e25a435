// Stand-in for the DLNA library's MediaControlBiz (com.dongao.dlna), which no registry serves: sends the screen's transport commands to a renderer.
package com.dongao.dlna.moduls.avtransport.bll;

import android.os.Handler;

import org.fourthline.cling.model.meta.Device;

public class MediaControlBiz {
    private final Device device;

    public MediaControlBiz(Device device, Handler handler, long instanceId) {
        this.device = device;
    }

    /** Hands the url to the renderer and starts it. */
    public void setPlayUri(String url) {
        device.command("SetAVTransportURI", url);
        device.command("Play", null);
    }

    public void stop() {
        device.command("Stop", null);
    }

    /** The screen shows no volume, so nothing is asked of the renderer. */
    public void getVolume() {
    }
}
