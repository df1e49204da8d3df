// Stand-in for Kaltura PlayKit's Player: the calls the video kit makes on a player (see player.PlayerController).
package com.kaltura.playkit;

import android.widget.FrameLayout;

public interface Player {
    void prepare(PKMediaConfig mediaConfig);

    void updatePluginConfig(String pluginName, Object pluginConfig);

    void play();

    void pause();

    void stop();

    void replay();

    void seekTo(long position);

    void destroy();

    long getCurrentPosition();

    long getBufferedPosition();

    long getDuration();

    boolean isLive();

    void setVolume(float volume);

    void changeTrack(String uniqueId);

    FrameLayout getView();

    void addEventListener(PKEvent.Listener listener, Enum<?>... eventTypes);

    <T> T getController(Class<T> type);
}
