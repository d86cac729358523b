/*
 * Carries one message on the EventBus between the video screen and its subscribers. action holds
 * one of the constants below, and params holds a string payload whose meaning depends on the
 * action: "true"/"false" for toggles, JSON for device info, a "yyyy-MM-dd HH:mm:ss" time for SEEK,
 * and seconds for SEEKBAR.
 */
package com.symetia.www.uniplugin_s17video.video;

public class VideoEvent {

    public static final String HIDEBARS = "HIDEBARS";
    public static final String CAPTURE = "CAPTURE";
    public static final String OPENSOUND = "OPENSOUND";
    public static final String OPENTALK = "OPENTALK";
    public static final String PLAY = "PLAY";
    public static final String BACKWARD = "BACKWARD";
    public static final String FORWARD = "FORWARD";
    public static final String TOGGLE_FULLSCREEN = "TOGGLE_FULLSCREEN";
    public static final String SPEED = "SPEED";

    public static final String SEEK = "SEEK";

    public static final String SEEKBAR = "SEEKBAR";
    public static final String UPDATE_DEVICE_INFO = "UPDATE_DEVICE_INFO";
    public final String action;
    /**
     * May be null, as CAPTURE, BACKWARD and FORWARD are posted with no payload.
     */
    public final String params;

    public VideoEvent(String action,String params){
        this.action = action;
        this.params = params;
    }
}
