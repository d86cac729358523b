/*
 * Wraps the native RMNetSDK behind static calls that keep no state between calls. Most methods
 * build a map holding a KEY command name and usually a PARAM map, serialize it with Gson, and pass
 * the string to NAPIJsonCommand with a fresh output buffer and size wrappers. SearchLocalDevice
 * instead calls LocalSearch and parses its '|'-separated JSON replies into Device objects. Only
 * initMiddleWare and uninitMiddleWare return the native result; setAvEncrypt and setDataEncryptKey
 * just log it.
 */
package com.symetia.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STVideoDecodeType;
import com.symetia.discovery.Device;
import com.symetia.discovery.DeviceType;
import com.symetia.discovery.IPMode;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class STManager {

    private static final String TAG = "STManager";


    /**
     * 初始化SDK库
     */
    public static int initMiddleWare() {
        // Sends KEY INIT with an empty PARAM map, unlike uninitMiddleWare, which sends no PARAM at
        // all; field order in the JSON follows HashMap iteration and is not fixed.
        HashMap jsonHashMap = new HashMap<>();
        Map paramMap = new HashMap<String, String>();
        jsonHashMap.put("PARAM", paramMap);
        jsonHashMap.put("KEY", "INIT");
        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];

        // The capacity wrapper of 1024 matches outBuffer's length; the buffer and both size
        // wrappers are not read afterwards, so only the long return value reaches the caller.
        long res = RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                1024), dwOutBufferByteSize);
        Log.i(TAG, "initMiddleWare return = " + res);

        // The native long result is narrowed to int for callers.
        return (int) res;
    }

    /**
     * 反初始化SDK库
     * 
     * @return SDK返回值
     */
    public static int uninitMiddleWare() {

        // Only KEY UNINIT is sent, with no PARAM entry.
        HashMap jsonHashMap = new HashMap<>();
        jsonHashMap.put("KEY", "UNINIT");
        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];

        long res = RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                1024), dwOutBufferByteSize);

        Log.i(TAG, "uninitMiddleWare return = " + res);

        return (int) res;
    }

    /**
     * 设置视频解码策略
     * 
     * @param decodeType 视频解码策略类型
     */
    public static void setVideoDecodeType(STVideoDecodeType decodeType) {
        // Stores the choice through STVideoDecodeType only; no native command is sent here.
        STVideoDecodeType.setDecodeType(decodeType);
    }

    /**
     * 设置加密密码信息
     * 
     * @param aesType AES算法类型
     * @param aeskey AES秘钥
     * @param videoEncrypt 是否需要加密视频
     * @param audioEncrypt 是否需要加密音频
     */
    public static void setAesInfo(int aesType, String aeskey, boolean videoEncrypt,
            boolean audioEncrypt) {
        // The single key goes through as a one-element varargs array, so REALKEY is serialized as
        // a JSON array with one string, the same shape sent for several keys.
        setAllChannelAesInfo(aesType, videoEncrypt, audioEncrypt, aeskey);
    }

    /**
     * 设置全通道加密密码信息,该接口用法与上面的接口相同
     * 
     * @param aesType AES算法类型
     * @param videoEncrypt 是否需要加密视频
     * @param audioEncrypt 是否需要加密音频
     * @param aesKeys 秘钥列表
     */
    public static void setAllChannelAesInfo(int aesType, boolean videoEncrypt, boolean audioEncrypt,
            String... aesKeys) {
        HashMap jsonHashMap = new HashMap<>();
        Map paramMap = new HashMap<String, String>();
        paramMap.put("AESTYPE", aesType);
        // aesKeys is a String array, so Gson writes REALKEY as a JSON array in argument order.
        paramMap.put("REALKEY", aesKeys);
        // Booleans become 1 or 0; for example, videoEncrypt true and audioEncrypt false give
        // VIDEOENCRYPT 1 and AUDIOENCRYPT 0.
        paramMap.put("VIDEOENCRYPT", videoEncrypt ? 1 : 0);
        paramMap.put("AUDIOENCRYPT", audioEncrypt ? 1 : 0);
        jsonHashMap.put("KEY", "AES");
        jsonHashMap.put("PARAM", paramMap);
        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1];

        // The capacity passed is outBuffer.length, here 1, and the native return value is not
        // used.
        RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer,
                new WrapLong(outBuffer.length), dwOutBufferByteSize);
    }

    /**
     * 搜索局域网内的设备
     * 
     * @return 返回搜索到的设备列表
     */
    public static Device[] SearchLocalDevice() {
        // A fresh random UUID string is passed to LocalSearch on every call.
        UUID uuid = UUID.randomUUID();
        String deviceTypeArry = uuid.toString();

        String returnValue = RMNetSDK.LocalSearch(deviceTypeArry);
        Log.d(TAG, "SearchLocalDevice retrun = " + returnValue);

        // A null or empty reply yields null rather than an empty array, so callers must handle
        // null as well as null slots.
        if (returnValue == null || returnValue.length() == 0)
            return null;

        // Each '|'-separated piece is parsed as one JSON device object; a reply made only of
        // separators, such as "|", splits to a zero-length array and returns null below.
        String[] response = returnValue.split("\\|");
        Log.v(TAG, "[SearchLocalDevice]detail.length =" + response.length);
        if (response.length == 0)
            return null;

        // The array has one slot per piece, and pieces that are empty or fail to parse leave their
        // slot null; for example, "{A}||{B}" gives three slots with the middle one null.
        Device[] deviceList = new Device[response.length];

        String detail;
        for (int i = 0; i < response.length; i++) {
            detail = response[i];
            if (detail.length() == 0)
                continue;
            try {
                JSONObject json = new JSONObject(detail);
                Device device = new Device();
                // DEVICETYPE 0 to 3 map to PC, DVR, IPC and NVR; any other number leaves
                // deviceType as the new Device set it.
                if (true == json.has("DEVICETYPE")) {
                    if (Integer.valueOf((json.getInt("DEVICETYPE"))) == 0) {
                        device.deviceType = DeviceType.DEVICETYPE_PC;
                    } else if (Integer.valueOf((json.getInt("DEVICETYPE"))) == 1) {
                        device.deviceType = DeviceType.DEVICETYPE_DVR;
                    } else if (json.getInt("DEVICETYPE") == 2) {
                        device.deviceType = DeviceType.DEVICETYPE_IPC;
                    } else if (json.getInt("DEVICETYPE") == 3) {
                        device.deviceType = DeviceType.DEVICETYPE_NVR;
                    }
                }
                if (json.has("SN")) {
                    device.sn = json.getString("SN");
                }
                // The remaining fields come from the nested RESPONSE object, and each key is read
                // only when present, so absent keys keep the Device's initial values.
                if (json.has("RESPONSE")) {
                    JSONObject subjson = json.getJSONObject("RESPONSE");
                    if (subjson.has("ALIVENET")) {
                        device.nAliveNet = subjson.getInt("ALIVENET");
                    }
                    if (subjson.has("APNAME")) {
                        device.ApName = subjson.getString("APNAME");
                    }
                    if (subjson.has("DEVICENAME")) {
                        device.deviceName = subjson.getString("DEVICENAME");
                    }
                    if (subjson.has("MEDIAPORT")) {
                        device.nMediaPort = subjson.getInt("MEDIAPORT");
                    }
                    if (subjson.has("ONVIFPORT")) {
                        device.nOnvifPort = subjson.getInt("ONVIFPORT");
                    }
                    if (subjson.has("MOBILEPORT")) {
                        device.nMobilePort = subjson.getInt("MOBILEPORT");
                    }
                    if (subjson.has("RTSPPORT")) {
                        device.nRtspPort = subjson.getInt("RTSPPORT");
                    }
                    if (subjson.has("WEBPORT")) {
                        device.nWebPort = subjson.getInt("WEBPORT");
                    }
                    if (subjson.has("USERNAME")) {
                        device.Username = subjson.getString("USERNAME");
                    }
                    if (subjson.has("USERROLE")) {
                        device.UserRole = subjson.getString("USERROLE");
                    }
                    if (subjson.has("VIDEOCHANEL")) {
                        device.nChannelCount = subjson.getInt("VIDEOCHANEL");
                    }
                    if (subjson.has("CARNUM")) {
                        device.carNum = subjson.getString("CARNUM");
                    }
                    if (subjson.has("UP")) {
                        device.up = subjson.getString("UP");
                    }
                    if (subjson.has("ETHERNET")) {
                        // getJSONObject throws JSONException if ETHERNET is not an object, which
                        // drops the whole device through the catch below.
                        JSONObject ethernetJson = subjson.getJSONObject("ETHERNET");
                        if (ethernetJson.has("ADDRESS")) {
                            device.wiredNetwork.Address = ethernetJson
                                    .getString("ADDRESS");
                        }
                        if (ethernetJson.has("ALTERNATDNS")) {
                            device.wiredNetwork.AlternateDNS = ethernetJson
                                    .getString("ALTERNATDNS");
                        }
                        if (ethernetJson.has("GATEWAY")) {
                            device.wiredNetwork.Gateway = ethernetJson
                                    .getString("GATEWAY");
                        }
                        if (ethernetJson.has("IPMODE")) {
                            // IPMODE 0 maps to static and 1 to DHCP; any other value leaves ipMode
                            // unchanged.
                            if (ethernetJson.getInt("IPMODE") == 0) {
                                device.wiredNetwork.ipMode = IPMode.IPMODE_STATIC;
                            } else if (ethernetJson.getInt("IPMODE") == 1) {
                                device.wiredNetwork.ipMode = IPMode.IPMODE_DHCP;
                            }
                        }
                        if (ethernetJson.has("MAC")) {
                            device.wiredNetwork.mac = ethernetJson.getString("MAC");
                        }
                        if (ethernetJson.has("NETMASK")) {
                            device.wiredNetwork.Netmask = ethernetJson
                                    .getString("NETMASK");
                        }
                        if (ethernetJson.has("PRIMARYDNS")) {
                            device.wiredNetwork.PrimaryDNS = ethernetJson
                                    .getString("PRIMARYDNS");
                        }
                    }
                    // WIFI fills wirelessNetwork the same way as ETHERNET, adding APEN and ENABLE
                    // as integers, with the same IPMODE mapping.
                    if (subjson.has("WIFI")) {
                        JSONObject wififson = subjson.getJSONObject("WIFI");
                        if (wififson.has("ADDRESS")) {
                            device.wirelessNetwork.Address = wififson
                                    .getString("ADDRESS");
                        }
                        if (wififson.has("ALTERNATDNS")) {
                            device.wirelessNetwork.AlternateDNS = wififson
                                    .getString("ALTERNATDNS");
                        }
                        if (wififson.has("APEN")) {
                            device.wirelessNetwork.APMode = wififson.getInt("APEN");
                        }
                        if (wififson.has("ENABLE")) {
                            device.wirelessNetwork.nEnable = wififson.getInt("ENABLE");
                        }
                        if (wififson.has("NETMASK")) {
                            device.wirelessNetwork.Netmask = wififson
                                    .getString("NETMASK");
                        }
                        if (wififson.has("GATEWAY")) {
                            device.wirelessNetwork.Gateway = wififson
                                    .getString("GATEWAY");
                        }
                        if (wififson.has("MAC")) {
                            device.wirelessNetwork.mac = wififson.getString("MAC");
                        }
                        if (wififson.has("PRIMARYDNS")) {
                            device.wirelessNetwork.PrimayDNS = wififson
                                    .getString("PRIMARYDNS");
                        }
                        if (wififson.has("IPMODE")) {
                            if (wififson.getInt("IPMODE") == 0) {
                                device.wirelessNetwork.ipMode = IPMode.IPMODE_STATIC;
                            } else if (wififson.getInt("IPMODE") == 1) {
                                device.wirelessNetwork.ipMode = IPMode.IPMODE_DHCP;
                            }
                        }
                    }
                }
                deviceList[i] = device;
            } catch (JSONException e) {
                // A JSONException from any getter, such as a non-numeric port, discards the partly
                // filled Device and leaves its slot null; the loop then goes on with the next
                // piece.
                e.printStackTrace();
            }
        }
        return deviceList;
    }

    /**
     * 设置SDK日志等级
     * 
     * @param ll 当前日志等级
     * @param flowLoopNum 日志文件个数
     * 
     *            <p>
     *            注:log等级查看LogLevel.java
     */
    public static void setLogLevel(LogLevel ll, int flowLoopNum) {
        HashMap jsonHashMap = new HashMap<>();
        Map paramMap = new HashMap<String, Object>();
        jsonHashMap.put("PARAM", paramMap);
        jsonHashMap.put("KEY", "SETSDKLOGSTATE");
        // getValue gives the enum's integer, so DEBUG sends LOGSTATE 261; a null ll throws
        // NullPointerException here.
        paramMap.put("LOGSTATE", ll.getValue());
        // flowLoopNum is passed through unchanged, with no range check made here.
        paramMap.put("FLOWLOOPNUM", flowLoopNum);
        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];

        // The native return value is not used, so callers get no result from this call.
        RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                outBuffer.length), dwOutBufferByteSize);
    }

    /**
     * 配置TLS加密策略(TYPE=1)
     * 
     * @param encryptType 传给SDK的ACTION值
     */
    public static void setTlsEncrypt(int encryptType) {
        // TYPE 1 selects the TLS variant of the shared SETENCRYPT command; setAvEncrypt and
        // setDataEncryptKey send TYPE 2 and TYPE 3.
        Map jsonHashMap = new ConcurrentHashMap<>();
        Map paramMap = new ConcurrentHashMap<String, String>();
        jsonHashMap.put("PARAM", paramMap);
        jsonHashMap.put("KEY", "SETENCRYPT");
        paramMap.put("TYPE", 1);
        paramMap.put("ACTION", encryptType);

        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];
        // The native return value is not used.
        RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                1024), dwOutBufferByteSize);
    }

    /**
     * 配置媒体通道的加密策略(TYPE=2)
     * 
     * @param encryptType 传给SDK的ACTION值
     * @param keyOrAlgorithm 加密key,为空时只传长度0
     * @param data 数据,为空时只传长度0
     */
    public static void setAvEncrypt(int encryptType, String keyOrAlgorithm, String data) {
        Map jsonHashMap = new ConcurrentHashMap<>();
        Map paramMap = new ConcurrentHashMap<String, String>();
        jsonHashMap.put("PARAM", paramMap);
        jsonHashMap.put("KEY", "SETENCRYPT");
        paramMap.put("TYPE", 2);
        // Length fields carry String.length(), the count of UTF-16 chars: "abcd" sends
        // ENCRYPTKEYLEN 4 with ENCRYPTKEY "abcd", while null or "" sends ENCRYPTKEYLEN 0 and no
        // ENCRYPTKEY. The null check is also needed because ConcurrentHashMap throws
        // NullPointerException on a null value.
        if (keyOrAlgorithm == null || keyOrAlgorithm.isEmpty()) {
            paramMap.put("ENCRYPTKEYLEN", 0);
        } else {
            paramMap.put("ENCRYPTKEYLEN", keyOrAlgorithm.length());
            paramMap.put("ENCRYPTKEY", keyOrAlgorithm);
        }
        // data follows the same rule: DATALEN is its length and DATA is added only when it is
        // non-empty.
        if (data == null || data.isEmpty()) {
            paramMap.put("DATALEN", 0);
        } else {
            paramMap.put("DATALEN", data.length());
            paramMap.put("DATA", data);
        }

        paramMap.put("ACTION", encryptType);

        Gson gs = new Gson();
        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];
        long ret = RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                1024), dwOutBufferByteSize);

        // The native result is only logged at error level, whatever its value; nothing is returned
        // to the caller.
        Log.e("setAvEncrypt", "return == " + ret);

    }

    /**
     * 将rsa密钥数据传给SDK(TYPE=3)
     * 
     * @param rsaKeymap key为rsa密钥明文，value为标识号
     * 
     *        <p>
     *        注：为空时以ACTION=0和空列表调用
     */
    public static void setDataEncryptKey(Map<String, String> rsaKeymap) {
        Map jsonHashMap = new ConcurrentHashMap<>();
        Map paramMap = new ConcurrentHashMap<String, String>();
        jsonHashMap.put("PARAM", paramMap);
        jsonHashMap.put("KEY", "SETENCRYPT");
        paramMap.put("TYPE", 3);

        Gson gs = new Gson();
        // A null map and an empty map are treated alike.
        boolean isDataNullOrEmpty = (rsaKeymap == null || (rsaKeymap.size() == 0)) ? true : false;

        List<Map> rsaKeyMapList = new ArrayList();
        // ACTION is 1 when at least one key is given and 0 otherwise; the list is still added
        // below, so RSAKEY is always sent, as an empty array in the 0 case.
        int action = isDataNullOrEmpty ? 0 : 1;
        if (isDataNullOrEmpty) {
            Log.e("setDataEncryptKey", "isDataNullOrEmpty == " + isDataNullOrEmpty);
        } else {
            Map data;
            // Each entry becomes one map with DATA as the key text, DATALEN as its length and
            // INDEX as the mapped value, in the map's iteration order; a map with two keys gives a
            // two-element RSAKEY array.
            for (String encryptKey : rsaKeymap.keySet()) {
                data = new HashMap();
                data.put("DATA", encryptKey);
                data.put("DATALEN", encryptKey.length());
                data.put("INDEX", rsaKeymap.get(encryptKey));
                rsaKeyMapList.add(data);
            }
        }
        // Both puts must precede toJson, since the string is built from the map's contents at that
        // moment.
        paramMap.put("RSAKEY", rsaKeyMapList);

        paramMap.put("ACTION", action);

        String inStr = gs.toJson(jsonHashMap);
        WrapLong dwReturnByteSize = new WrapLong(0);
        WrapLong dwOutBufferByteSize = new WrapLong(0);
        byte[] outBuffer = new byte[1024];
        long ret = RMNetSDK.NAPIJsonCommand(inStr, dwReturnByteSize, outBuffer, new WrapLong(
                1024), dwOutBufferByteSize);
        // As in setAvEncrypt, the native result is only logged, whatever its value.
        Log.e("setDataEncryptKey", "return == " + ret);
    }

}
