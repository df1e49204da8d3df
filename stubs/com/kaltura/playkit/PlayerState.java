// Stand-in for Kaltura PlayKit's PlayerState: the player's loading state, carried by PlayerEvent.StateChanged.
package com.kaltura.playkit;

public enum PlayerState {
    IDLE,
    LOADING,
    READY,
    BUFFERING
}
