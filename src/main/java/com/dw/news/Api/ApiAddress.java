/*
 * Builds the endpoint URLs from two string resources that are read once, when the class is first
 * loaded. The device URL keeps a %s for the uid.
 */
package com.dw.news.Api;

import com.dw.news.MainApplication;
import com.dw.news.R;

public class ApiAddress
{
    public static final String Domain = MainApplication.getAppContext().getString(R.string.push_track_api_domain);

    public static final String GeoBaseUrl = MainApplication.getAppContext().getString(R.string.update_device_api_domain);

    public static final String Authorize = GeoBaseUrl + "/authorize";

    public static final String UpdateDevices = GeoBaseUrl + "/devices/%s";
}
