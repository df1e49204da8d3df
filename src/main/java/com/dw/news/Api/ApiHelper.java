/*
 * Uploads the device location in two steps. First, authorize posts the signed headers from
 * UtilHelper.processAuthorizeParams with an empty body. Only when the reply carries an accessToken
 * does sendGeoLocationToServer post the coordinates as JSON, with that token in a bearer header.
 * Both requests go through VolleyHelper.postRequest, and their failures end only in log calls.
 */
package com.dw.news.Api;

import android.location.Location;
import android.text.TextUtils;

import com.dw.news.MainApplication;
import com.dw.news.helpers.UserHelper;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiHelper
{
    public static String getUid()
    {
        return UserHelper.getUserGuid(MainApplication.getAppContext());
    }

    /**
     * The callback captures the location and uses it only after the token arrives; nothing retries
     * if authorization fails.
     */
    public static void authorize(final Location location)
    {
        Map params = UtilHelper.processAuthorizeParams();
        //执行post验证
        VolleyHelper.postRequest(params, "", ApiAddress.Authorize, new VolleyHelper.NetworkResponseListener()
        {
            @Override
            public void response(JSONObject response)
            {
                super.response(response);

                if (!TextUtils.isEmpty(response.toString()))
                {
                    UtilHelper.logD("ApiHelper", "getAccessTokenSuccess---" + response.toString());

                    try
                    {
                        // getString throws when accessToken is missing, so the catch below logs it
                        // and no location is sent.
                        String accessToken = response.getString("accessToken");
                        sendGeoLocationToServer(accessToken, location);
                    }
                    catch (Exception e)
                    {
                        UtilHelper.logE("ApiHelper","jsonError---" + e.getMessage());
                    }
                }
            }

            @Override
            public void error(String error)
            {
                super.error(error);

                UtilHelper.logE("ApiHelper", "getAccessTokenFail---" + error);
            }
        });
    }

    public static void sendGeoLocationToServer(String accessToken, Location location)
    {
        Map header = new HashMap();
        // The lowercase bearer scheme is followed by the token returned from authorize.
        header.put("Authorization", "bearer " + accessToken);
        // BigDecimal.valueOf takes the double's canonical string form, so Gson writes a latitude
        // of 52.52 as 52.52.
        ApiObject.LocationsParam locationsParam = new ApiObject.LocationsParam(BigDecimal.valueOf(location.getLatitude()),BigDecimal.valueOf(location.getLongitude()));
        String uid = getUid();
        // %s is replaced by the uid.
        String url = String.format(ApiAddress.UpdateDevices, uid);
        //上传位置
        VolleyHelper.postRequest(header, new Gson().toJson(locationsParam), url, new VolleyHelper.NetworkResponseListener()
        {
            @Override
            public void response(JSONObject response)
            {
                super.response(response);

                UtilHelper.logD("ApiHelper", "uploadLocationSuccess---" + response.toString());
            }

            @Override
            public void error(String error)
            {
                super.error(error);

                UtilHelper.logE("ApiHelper", "uploadLocationFail---" + error);
            }
        });
    }
}
