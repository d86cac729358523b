/*
 * Single shared holder for upload settings: a template id, a device id, the upload URL, a token
 * and two integer values. Callers reach the same object through getInstance and read or overwrite
 * fields with the setters, so a change made anywhere is seen by every later reader.
 */
package com.mitator.ihw;

public class UploadOptions {
    private static UploadOptions instance;

    /**
     * The strings start as "" rather than null, so the getters return empty strings until set.
     */
    private String temId = "";
    private String uploadUrl = "";
    private String devId = "";
    private String token = "";
    /**
     * The defaults are 5000 and 60000. Setters accept null, and unboxing a null getter result into
     * an int would throw a NullPointerException.
     */
    private Integer collectInt = 5000;
    private Integer sendInt = 60000;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getTemId() {
        return temId;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setTemId(String temId) {
        this.temId = temId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getCollectInt() {
        return collectInt;
    }

    public void setCollectInt(Integer collectInt) {
        this.collectInt = collectInt;
    }

    public Integer getSendInt() {
        return sendInt;
    }

    public void setSendInt(Integer sendInt) {
        this.sendInt = sendInt;
    }

    public static UploadOptions getInstance() {
        // The instance is created on first use and kept in the static field afterwards.
        if (instance == null) {
            instance = new UploadOptions();
        }
        return instance;
    }
}
