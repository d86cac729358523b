/*
 * Holds a snapshot picture's name and time; the constructor takes the time first, then the name.
 */
package com.symetia.netdevice;

public class SnapFileInfo {
    // 拍照返回的图片名字
    String picUuid;
    // 拍照的时间
    String picTime;

    public SnapFileInfo() {
    }

    public SnapFileInfo(String time, String name) {
        this.picTime = time;
        this.picUuid = name;
    }

}
