package com.cynorel.dianzan.api;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

/**
 * The common request values: the agent name, the request time and the sign over the parameters.
 */
public class ApiHelper {

    public static final String AGENT = "android";

    private static final String KEY = "dianzan";

    /**
     * @return the current Unix time in seconds
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Lowercase hex MD5 of "k1=v1&k2=v2&...&key=KEY", the entries in the map's order.
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
