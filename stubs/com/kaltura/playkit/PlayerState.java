// Stand-in for Kaltura PlayKit's PlayerState: the player's loading state.
package com.kaltura.playkit;

public enum PlayerState {
    IDLE,
    LOADING,
    READY,
    BUFFERING
}
