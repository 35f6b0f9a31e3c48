/*
 * Sends form parameters either by GET, as a query string, or by POST, as a url-encoded body,
 * through one request routine. That routine returns the body decoded as UTF-8 only on HTTP 200,
 * and "" on any other status or exception, so callers cannot tell a failure from an empty body.
 */
package com.cynorel.dianzan.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP calls. Each returns the response body, or "" on any failure.
 */
public class HttpUtils {

    /**
     * In milliseconds and applied to both connecting and reading, so one call can wait about 20
     * seconds in all.
     */
    private static final int TIMEOUT = 10000;

    public static String loadDataFromNetByGet(String url, Map<String, String> params) {
        String query = encode(params);
        // An empty query, from an empty map or from failed encoding, leaves the URL with no "?".
        return request(query.isEmpty() ? url : url.trim() + "?" + query, null);
    }

    public static String loadDataFromNetByPost(String url, Map<String, String> params) {
        return request(url, encode(params));
    }

    /**
     * Entries follow the map's order. Example: {qq="12 3", n=null} becomes "qq=12+3&n=".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            // One failed entry drops all parameters.
            return "";
        }
        return sb.toString();
    }

    private static String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url.trim()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // A non-null body, even "", makes the call a POST.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on every path, including the early returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
