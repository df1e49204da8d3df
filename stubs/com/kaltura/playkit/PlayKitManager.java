// Stand-in for Kaltura PlayKit's PlayKitManager: loads the stand-in player (com.kaltura.playkit.player.PlayerController).
package com.kaltura.playkit;

import android.content.Context;

import com.kaltura.playkit.player.PlayerController;

public class PlayKitManager {
    /** No plugin runs in the stand-in (no ad is played), so registering keeps nothing. */
    public static void registerPlugins(Context context, PKPlugin.Factory... pluginFactories) {
    }

    public static Player loadPlayer(Context context, PKPluginConfigs pluginConfigs) {
        return new PlayerController(context, pluginConfigs);
    }
}
