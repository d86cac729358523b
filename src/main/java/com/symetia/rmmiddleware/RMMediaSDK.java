/*
 * Loads the rmmobilesdk native library on class initialization and exposes static native audio
 * conversions plus a test string call.
 */
package com.symetia.rmmiddleware;

import com.symetia.netdevice.WrapLong;

public class RMMediaSDK {
    static {
        System.loadLibrary("rmmobilesdk");
    }

    public static  native int adpcmToPCM(byte[] pData,int nLen,byte[] pPCM,WrapLong pPCMLen);
    public static  native int pcmFileToAACFile(String strfileName,String strtoSave);

    public static  native String testMediaString();


    public RMMediaSDK()
    {

    }
}
