/*
 * Callback contract with one no-argument, no-result method, receiveEventStatus.
 */
package com.symetia.netdevice;

public interface ISTEventStatusInfo {
    void receiveEventStatus();
}
