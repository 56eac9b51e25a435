// Stand-in for the DLNA library's UpnpServiceBiz (com.dongao.dlna), which no registry serves: the registry of known renderers; addDevice/removeDevice make one known or lost.
package com.dongao.dlna.upnp;

import com.dongao.dlna.moduls.searchdevice.listener.DeviceRegistryListener;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class UpnpServiceBiz {
    private static final UpnpServiceBiz INSTANCE = new UpnpServiceBiz();
    private final List<Device> devices = new ArrayList<>();
    private final List<DeviceRegistryListener> listeners = new ArrayList<>();

    public static UpnpServiceBiz newInstance() {
        return INSTANCE;
    }

    /** The listener hears of the devices already known, then of every change. */
    public synchronized void addListener(DeviceRegistryListener listener) {
        listeners.add(listener);
        for (Device device : devices) {
            listener.deviceAdded(device);
        }
    }

    public synchronized void addDevice(Device device) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
        for (DeviceRegistryListener listener : listeners) {
            listener.deviceAdded(device);
        }
    }

    public synchronized void removeDevice(Device device) {
        devices.remove(device);
        for (DeviceRegistryListener listener : listeners) {
            listener.deviceRemoved(device);
        }
    }
}
