// Stand-in for Kaltura PlayKit IMA plugin's ExoPlayerWithAdPlayback: a type only (no ad player is made here).
package com.kaltura.playkit.plugins.ima;

public class ExoPlayerWithAdPlayback {
}
