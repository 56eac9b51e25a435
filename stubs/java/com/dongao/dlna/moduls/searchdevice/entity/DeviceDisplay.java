// Stand-in for the DLNA library's DeviceDisplay (com.dongao.dlna), which no registry serves: one row of the device list, equal to another for the same device.
package com.dongao.dlna.moduls.searchdevice.entity;

import org.fourthline.cling.model.meta.Device;

public class DeviceDisplay {
    private final Device device;

    public DeviceDisplay(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceDisplay && ((DeviceDisplay) o).device.equals(device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.toString();
    }
}
