/*
 * Plain holder of wired network settings, including static or DHCP addressing.
 */
package com.symetia.discovery;

public class WiredNetwork {
    public String Address;
    public String mac;
    public String Netmask;
    public IPMode ipMode;
    public String Gateway;
    public String PrimaryDNS;
    public String AlternateDNS;
}
