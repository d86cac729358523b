/*
 * Sends connect and disconnect commands for a message server through the same RMNetSDK JSON entry
 * point used by STNetSearch, and returns only the SDK's return code narrowed to int. The class
 * holds no fields, so it imposes no call order of its own.
 */
package com.symetia.netserver;

import com.google.gson.Gson;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

public class STNetServer
{

    //    连接消息服务器，端口为0时返回-1
    public int connectMSGServer(String connectedAddress, int connectedPort) {

        if (connectedPort == 0) {
            return -1;
        }

        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();
        // The address is not checked here, and only port 0 is filtered, so negative or over-65535
        // ports still reach the SDK.
        param.put("IP", connectedAddress);
        param.put("PORT", connectedPort);
        in.put("KEY", "CONNECTREGISTER");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        // The 1024-byte reply buffer is handed to the SDK, but only ret is returned to the caller.
        byte[] resStr = new byte[1024];
        WrapLong responseLen = new WrapLong(1024);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        // The cast keeps only the low 32 bits of the long return code.
        return (int) ret;
    }

    /**
     * 断开消息服务器
     */
    public int disconnectMSGServer() {
        Map<String, Object> in = new HashMap<String, Object>();
        // The request is just {"KEY":"DISCONNECTNATSERVER"}, with no PARAM map.
        in.put("KEY", "DISCONNECTNATSERVER");
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        byte[] resStr = new byte[1024];
        WrapLong responseLen = new WrapLong(1024);
        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        return (int) ret;
    }
}
