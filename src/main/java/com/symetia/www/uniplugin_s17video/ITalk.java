/*
 * Contract for opening and closing two-way talk with the device.
 */
package com.symetia.www.uniplugin_s17video;

public interface ITalk {

    void openTalk(Boolean connect);

    void closeTalk();

}
