// Stand-in for the DLNA library's UpnpServiceBiz (com.dongao.dlna), which no registry serves: these machines have no
// renderer on their network, so it holds two stand-in renderers of its own, "Stand-in TV" and "Stand-in speaker", and
// reports them to each listener as found.
package com.dongao.dlna.upnp;

import com.dongao.dlna.moduls.searchdevice.listener.DeviceRegistryListener;

import org.fourthline.cling.model.meta.Device;

import java.util.Arrays;
import java.util.List;

public class UpnpServiceBiz {
    private static final UpnpServiceBiz INSTANCE = new UpnpServiceBiz();
    private final List<Device> devices = Arrays.asList(new Device("Stand-in TV"), new Device("Stand-in speaker"));

    public static UpnpServiceBiz newInstance() {
        return INSTANCE;
    }

    /** The listener hears of the renderers found. */
    public void addListener(DeviceRegistryListener listener) {
        for (Device device : devices) {
            listener.deviceAdded(device);
        }
    }

    /** The stand-in reports its renderers when a listener is added and keeps none, so there is none to drop. */
    public void removeListener(DeviceRegistryListener listener) {
    }
}
