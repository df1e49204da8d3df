// Stand-in for Kaltura PlayKit's AdPositionType: where an ad plays in the content.
package com.kaltura.playkit.plugins.ads;

public enum AdPositionType {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL
}
