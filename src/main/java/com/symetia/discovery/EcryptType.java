package com.symetia.discovery;

public enum EcryptType {
    /**
     * no encryption mode
     */
    ECRYPTTYPE_WE_NO(0),
    /**
     * WEP encryption mode
     */
    ECRYPTTYPE_WE_WEP(1),
    /**
     * WPA encryption mode
     */
    ECRYPTTYPE_WE_WPA(2);

    /**
     * Returns the code digits, so ECRYPTTYPE_WE_WPA prints as "2", not its name.
     */
    @Override
    public String toString() {
        return String.valueOf(nCode);
    }

    EcryptType(int _nCode) {
        this.nCode = _nCode;
    }

    private int nCode;
}
