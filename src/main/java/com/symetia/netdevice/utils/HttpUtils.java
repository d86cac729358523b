/*
 * Performs a blocking HTTP GET on a fixed URL and returns the whole body as one string. send opens
 * the connection through getInputStream, reads the stream as UTF-8 lines and joins them with the
 * line breaks dropped, falling back to an empty string on any failure. The connection is kept in a
 * field so that disconnect can close it after send.
 */
package com.symetia.netdevice.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils {

    private String mUrl;
    private HttpURLConnection httpURLConnection;


    public HttpUtils(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Returns an empty string for a bad URL, a non-200 status, a connect error or a read error;
     * for example a body of "a\nb" yields "ab".
     */
    public String send() {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream =getInputStream();
        if (inputStream == null)  return sb.toString();
        
        BufferedReader in;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            try {
                String str =null;
                while ((str = in.readLine()) != null)  sb.append(str);
            } catch (IOException e) {
            	Log.d("getInputStream", e.getLocalizedMessage());
            	sb.setLength(0); // 读取不完整，按失败返回空串
            }
        } catch (UnsupportedEncodingException e1) {
        	Log.d("getInputStream", e1.getLocalizedMessage());
        }
        return sb.toString();
    }

    /**
     * Does nothing if send never opened a connection.
     */
    public void disconnect() {
        if (httpURLConnection == null) {
            return;
        }
        httpURLConnection.disconnect();
    }

    private InputStream getInputStream(){
    	InputStream inputStream = null;
        URL url = null;
        
		try {
			 url = new URL(mUrl);
		} catch (MalformedURLException e) {
			Log.d("getInputStream", e.getLocalizedMessage());
			return inputStream;
		}
        

        try {
            httpURLConnection = (HttpURLConnection)url.openConnection();
            // 20000 ms limits connecting only; reading uses the connection's default.
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.setRequestMethod("GET");
            int code = httpURLConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.getInputStream();
            }
        } catch (IOException e) {
        	Log.d("getInputStream", e.getLocalizedMessage());
        }
        return inputStream;
    }
}
