/*
 * Holds one playback rotation setting and a mirror flag as a plain mutable pair. The no-argument
 * constructor leaves them at NOMAL and false, and the two-argument constructor sets both at once.
 */
package com.symetia.netplayback;

import com.symetia.common.STEnumType;

public class STPlayBackRotateType
{
    STEnumType.STRotateType mRotateType = STEnumType.STRotateType.NOMAL;
    boolean isMirror = false;

    public STPlayBackRotateType() {

    }


    /**
     * Stores both arguments as given, so a null rotation is kept and later returned by
     * getmRotateType.
     */
    public STPlayBackRotateType(STEnumType.STRotateType mRotateType, boolean isMirror) {
        this.mRotateType = mRotateType;
        this.isMirror = isMirror;
    }

    public STEnumType.STRotateType getmRotateType()
    {
         return this.mRotateType;
    }

    public void setmRotateType(STEnumType.STRotateType mRotateType)
    {
         this.mRotateType = mRotateType;
    }

    public boolean isMirror()
    {
         return this.isMirror;
    }

    public void setMirror(boolean isMirror)
    {
         this.isMirror = isMirror;
    }

}
