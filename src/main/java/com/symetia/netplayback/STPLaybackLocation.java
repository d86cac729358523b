/*
 * Where playback is served from, the device or a server, sent as LOCATION.
 */
package com.symetia.netplayback;

public enum STPLaybackLocation {
    PLAYBACK_DEVICE(0x00),
    PLAYBACK_SERVER   (0x01);

    int type = 0x00;
    STPLaybackLocation(int type) {
        this.type = type;
    }
    public int getValue() {
        return type;
    }
}
