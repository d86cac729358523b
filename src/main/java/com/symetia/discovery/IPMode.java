package com.symetia.discovery;

public enum IPMode {
    /**
     * Static IP address
     */
    IPMODE_STATIC(0),
    /**
     * IP address is obtained automatically
     */
    IPMODE_DHCP(1);

    /**
     * The string form is the code: IPMODE_DHCP gives "1".
     */
    @Override
    public String toString() {
        return String.valueOf(nCode);
    }

    IPMode(int _nCode) {
        this.nCode = _nCode;
    }

    private int nCode;
}
