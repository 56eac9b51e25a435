// Stand-in for the DLNA library's DeviceRegistryListener (com.dongao.dlna), which no registry serves: posts each device found to a handler as message 0.
package com.dongao.dlna.moduls.searchdevice.listener;

import android.os.Handler;

import com.dongao.dlna.moduls.searchdevice.entity.DeviceDisplay;

import org.fourthline.cling.model.meta.Device;

public class DeviceRegistryListener {
    private final Handler handler;

    public DeviceRegistryListener(Handler handler) {
        this.handler = handler;
    }

    public void deviceAdded(Device device) {
        handler.obtainMessage(0, new DeviceDisplay(device)).sendToTarget();
    }
}
