/*
 * Mutable pair of int fields chn and sig, both starting at zero.
 */
package com.symetia.netdevice;

/**
 *
 * @hide
 */

public class ChnSigInfo {
    public int chn = 0;
    public int sig = 0;
}
