/*
 * Lists the grid layouts of video frames, each with an int code, and gives lookup by position, a
 * frame count per layout and a check for the basic grids.
 */
package com.symetia.www.uniplugin_s17video.video;

/**
 * 视频模式
 */
public enum VideoMode {
    /**
     * The codes run 0 to 13 in declaration order, so each code equals its ordinal and valueOf(int)
     * finds the matching mode.
     */
    SINGLE(0), FOUR(1), NINE(2),M16(3),M25(4),M36(5),M6(6),M8(7),M13(8),M10(9),MPIP(10),M2(11),M3(12),M12(13);
    private int mMode;

    VideoMode(int mode) {
        mMode = mode;
    }


    /**
     * MPIP has no case here, so it falls through to -1, and callers must handle that value.
     */
    public int getFrameCount() {
        switch (this) {
            case FOUR:
                return 4;
            case NINE:
                return 9;
            case SINGLE:
                return 1;
            case M16:
                return 16;
            case M25:
                return 25;
            case M36:
                return 36;
            case M6:
                return 6;
            case M8:
                return 8;
            case M13:
                return 13;
            case M10:
                return 10;
            case M2:
                return 2;
            case M3:
                return 3;
            case M12:
                return 12;
        }
        return -1;
    }

    /**
     * Overloads the built-in valueOf(String) to look up by position and throws instead of
     * returning null. For example, valueOf(14) throws because there are 14 modes, indexed 0 to 13.
     */
    public static VideoMode valueOf(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    /**
     * True only for the 1, 4, 9 and 16 frame square grids.
     */
    public static boolean isRegular(VideoMode mode){
        return mode==SINGLE||mode==FOUR||mode==NINE||mode==M16;
    }
}
