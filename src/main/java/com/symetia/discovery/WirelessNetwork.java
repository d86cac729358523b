/*
 * Plain holder of wireless network settings.
 */
package com.symetia.discovery;

public class WirelessNetwork {
    public static final int WIFI_ENABLE  = 0;
    public static final int WIFI_DISABLE = 1;

    public static final int WIFI_MODE_AP = 0;
    public static final int WIFI_MODE_CLIENT = 1;

    public String Address;
    public IPMode ipMode;
    public String PrimayDNS;
    public String AlternateDNS;
    /**
     * With the constants above, 0 means enabled and 1 means disabled.
     */
    public int    nEnable;
    /**
     * Matches WIFI_MODE_AP or WIFI_MODE_CLIENT above.
     */
    public int    APMode;
    public String mac;
    public String Netmask;
    public String Gateway;
    public String Essid;
    public String password;
}
