/*
 * Lists discoverable device kinds with their numeric codes.
 */
package com.symetia.discovery;

public enum DeviceType {
    /**
     * PC type
     */
    DEVICETYPE_PC(0),
    /**
     * DVR type
     */
    DEVICETYPE_DVR(1),
    /**
     * IPC type
     */
    DEVICETYPE_IPC(2),
    /**
     * NVR type
     */
    DEVICETYPE_NVR(3);

    /**
     * Yields the numeric code as text, such as "2" for IPC, not the constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(nCode);
    }

    DeviceType(int _nCode) {
        this.nCode = _nCode;
    }

    private int nCode;
}
