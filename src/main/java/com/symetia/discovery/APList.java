package com.symetia.discovery;

/**
 * Pairs an SSID with its encryption mode; unset fields stay null.
 */
public class APList {
	// Ssid
	public String Essid;
	// Encryption mode
	public EcryptType ecryptType;
}
