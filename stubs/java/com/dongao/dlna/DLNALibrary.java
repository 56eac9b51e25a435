// Stand-in for the DLNA library's DLNALibrary (com.dongao.dlna), which no registry serves: remembers the chosen renderer.
package com.dongao.dlna;

import com.dongao.dlna.moduls.searchdevice.entity.DeviceDisplay;

public class DLNALibrary {
    private static final DLNALibrary INSTANCE = new DLNALibrary();
    private DeviceDisplay deviceDisplay;

    public static DLNALibrary getInstance() {
        return INSTANCE;
    }

    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public void setDeviceDisplay(DeviceDisplay deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }
}
