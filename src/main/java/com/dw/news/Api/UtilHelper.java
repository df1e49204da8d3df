/*
 * Produces the signed header set for the authorize call. The device id, app id, trimmed version
 * and a seconds timestamp are joined with dashes, signed with HMAC-SHA256 and hex-encoded.
 */
package com.dw.news.Api;

import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtilHelper
{
    /**
     * Null or empty input returns null rather than an empty string. Each byte is masked to 0..255
     * so negative bytes don't sign-extend, and single-digit values are zero-padded: byte 0x0A
     * gives "0a" and byte -1 gives "ff".
     */
    public static String bytesToHexString(byte[] src)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < src.length; i++)
        {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the lowercase hex of the 32-byte HMAC-SHA256 digest, which is 64 characters. Both
     * strings are encoded with the platform default charset. Any failure is logged and yields
     * null, and that null is then put into the signature header.
     */
    public static String stringToHmacSign(String value, String secretKey)
    {
        try
        {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");

            mac.init(secretKeySpec);
            return bytesToHexString(mac.doFinal(value.getBytes()));
        }
        catch (Exception e)
        {
            Log.e("UtilHelper", "Error---" + e.getMessage());
        }

        return null;
    }

    public static Map<String, String> processAuthorizeParams()
    {
        Map<String, String> params = new HashMap<>();

        String deviceId = ApiHelper.getUid();
        String appId = "com.dw.news";
        String appVersion = String.valueOf(1671);

        // A version of two characters or fewer returns an empty map, so authorize is sent with no
        // signed headers.
        if (!TextUtils.isEmpty(appVersion) && appVersion.length() > 2) {
            // drop the last two digits of the version code
            appVersion = appVersion.substring(0, appVersion.length() - 2);
        } else {
            return params;
        }

        // Seconds since the epoch, not milliseconds.
        String timestamp = String.valueOf(new Date().getTime() / 1000L);
        // With the version code 1671 trimmed to "16", the signed string reads
        // deviceId-com.dw.news-16-timestamp.
        String signInfo = new StringBuffer().append(deviceId).append("-").append(appId).append("-").append(appVersion).append("-").append(timestamp).toString();
        String signSecret = "YOUR_HMAC_SECRET_KEY";

        String signature = UtilHelper.stringToHmacSign(signInfo, signSecret);
        UtilHelper.logD("UtilHelper", "deviceId---" + deviceId);
        UtilHelper.logD("UtilHelper", "appId---" + appId);
        UtilHelper.logD("UtilHelper", "appVersion---" + appVersion);
        UtilHelper.logD("UtilHelper", "timestamp---" + timestamp);
        UtilHelper.logD("UtilHelper", "signature---" + signature);

        // These keys become HTTP headers, not form fields, because VolleyHelper.postRequest merges
        // this map into getHeaders.
        params.put("x-hk-device-id", deviceId);
        params.put("x-hk-app-id", appId);
        params.put("x-hk-app-version", appVersion);
        params.put("x-hk-timestamp", timestamp);
        params.put("x-hk-signature", signature);

        return params;
    }

    public static void logD(String tag, String msg)
    {
    }

    public static void logE(String tag, String msg)
    {
    }
}
