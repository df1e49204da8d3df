package com.hk01.videokit.views.TsuenWan;

import android.content.Context;

import com.hk01.videokit.views.Daolab.HK01PlayerControlView;

/**
 * Player controls for useLayout "v1": the Daolab controls as they are, in layout
 * view_hk01_player_control (play/pause, seek bar with current and remaining time, audio, full
 * screen, quality and subtitle options). Like TsuenWanPlayerControlViewV2 it is built from code.
 */
public class TsuenWanPlayerControlView extends HK01PlayerControlView {

    public TsuenWanPlayerControlView(Context context) {
        super(context);
    }
}
