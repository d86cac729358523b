/*
 * Builds login requests for platform-relayed devices. Each subclass first puts its own entries
 * into the shared paramMap and then calls getParamMap here, which adds transport, empty
 * credentials and protocol, and wraps the map under PARAM beside KEY set to LOGIN. When load
 * balancing is on, an HTTP query to the transport server runs first and may replace transIp and
 * transPort.
 */
package com.symetia.netdevice;

import android.text.TextUtils;
import android.util.Log;

import com.symetia.netdevice.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformBaseDeviceInfo implements RmBaseDeviceInfo {

    private String transIp = "";
    private int transPort;
    private int serverProtocol = ServerProtocol.SERVER_PROTOCOL_DEFAULT;
    private String s17AccessSession = "";

    protected int devType;
    protected String deviceIp = "";
    /**
     * There is one map per object, reused on every call. An entry from an earlier call stays until
     * it is overwritten.
     */
    final Map<String, Object> paramMap = new HashMap<>();

    private static final String HTTP_HEADER = "http://";
    private static final String HTTPS_HEADER = "https://";
    private boolean isLoadBalance = false;
    public boolean isUseHttp = true;
    public String protocolType = "JT1078";  // JT808 JT1078
    public String mediaType = "LIVE";  //LIVE PLAYBACK

    public void setTransIp(String transIp) {
        this.transIp = transIp;
    }

    public void setTransPort(int transPort) {
        this.transPort = transPort;
    }

    public void setServerProtocol(int serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

    public void setS17AccessSession(String s17AccessSession) {
        this.s17AccessSession = s17AccessSession;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getTransIp() {
        return transIp;
    }

    public int getTransPort() {
        return transPort;
    }

    @Override
    public Map<String, Object> getParamMap() {

        // Balancing runs first, so the address it returns is what the TRANSIP check below sees.
        if (isLoadBalance) {
            loadBalance();
        }

        int loginDevType = devType;
        if (!TextUtils.isEmpty(transIp) && transPort != 0) {
            paramMap.put("TRANSIP", transIp);
            paramMap.put("TRANSPORT", transPort);
        } else {
            // Without both a non-empty address and a nonzero port, the login carries DEVTYPE 0
            // instead of the subclass type.
            loginDevType = 0;
        }

        paramMap.put("USERNAME", "");
        paramMap.put("PASSWORD", "");
        paramMap.put("PROTOCOL", serverProtocol);
        if (serverProtocol == ServerProtocol.SERVER_PROTOCOL_GT && !TextUtils.isEmpty(s17AccessSession)) {
            paramMap.put("S17ACCESSSESSION", s17AccessSession);
        }
        paramMap.put("DEVTYPE", loginDevType);

        Map<String, Object> loginParamMap = new HashMap<>();
        loginParamMap.put("KEY", "LOGIN");
        loginParamMap.put("PARAM", paramMap);
        return loginParamMap;
    }

    /**
     * Writes the GBK bytes and then one zero byte; if GBK is unavailable, only the zero byte is
     * written. A 64-byte buffer therefore holds at most 63 encoded bytes, and a longer string
     * makes put throw BufferOverflowException.
     */
    protected void putGbkString(ByteBuffer byteBuffer, String deviceIP) {
        byte bDeviceIP[];
        try {
            bDeviceIP = deviceIP.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            bDeviceIP = new byte[0];
        }
        byteBuffer.put(bDeviceIP);
        byteBuffer.put((byte) 0);
    }

    public void setLoadBalance(boolean loadBalance) {
        isLoadBalance = loadBalance;
    }

    private void loadBalance() {
        // loadBalance
        String httpStr = HTTPS_HEADER;
        if (isUseHttp) {
            httpStr = HTTP_HEADER;
        }
        // Queries /api/v1/loadBalance on transIp:transPort with devId, protocolType, mediaType,
        // service=media and an empty location. isUseHttp selects HTTP rather than HTTPS.
        String base = httpStr + transIp + ":" + transPort + "/api/v1/loadBalance?";
        StringBuilder stringBuilder = new StringBuilder(base);
        stringBuilder.append("devId=");
        stringBuilder.append(deviceIp);
        stringBuilder.append("&protocolType=");
        stringBuilder.append(protocolType);
        stringBuilder.append("&mediaType=");
        stringBuilder.append(mediaType);
        stringBuilder.append("&service=media&location=");
        HttpUtils httpUtils = new HttpUtils(stringBuilder.toString());
        try {
            String resultStr = httpUtils.send();
            JSONObject jsonObject = new JSONObject(resultStr);

            // transIp and transPort change only when the reply has code 200 and a data object
            // holding both ip and gtPort. Any other reply leaves them unchanged.
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("ip") && data.has("gtPort")) {
                            transIp = data.getString("ip");
                            transPort = data.getInt("gtPort");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("loadBalance", e.getLocalizedMessage());
            httpUtils.disconnect();
        } finally {
            httpUtils.disconnect();
        }
    }
}
