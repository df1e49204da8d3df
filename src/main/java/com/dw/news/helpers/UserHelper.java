/*
 * Gives the device a random UUID that is made on the first call and stored in private preferences,
 * so later calls return the same value; apply saves it in the background.
 */
package com.dw.news.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserHelper {

    public static String getUserGuid(Context context) {
        String userGuid;
        SharedPreferences sharedPreferences = context.getSharedPreferences("HK01", Context.MODE_PRIVATE);
        userGuid = sharedPreferences.getString("device_guid", "");
        if (userGuid.isEmpty()) {
            userGuid = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("device_guid", userGuid).apply();
        }
        return userGuid;
    }
}
