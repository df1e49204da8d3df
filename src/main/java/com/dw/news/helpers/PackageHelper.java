/*
 * Returns a package's info with its activities, or null when the package is not installed, is
 * disabled, or the lookup throws for any other reason.
 */
package com.dw.news.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageHelper {
    //check and return package info for a given package name

    public static PackageInfo getPackageInfo(Context context, String packageName){
        PackageInfo packageInfo = null;
        try{
            if(  context.getPackageManager().getApplicationInfo(packageName, 0).enabled){
                packageInfo = context.getPackageManager().getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            }
        }
        catch (Exception e) {
            //do nth
        }
        return packageInfo;

    }
}
