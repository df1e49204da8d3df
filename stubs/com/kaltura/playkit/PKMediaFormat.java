// Stand-in for Kaltura PlayKit's PKMediaFormat: the source formats the code names.
package com.kaltura.playkit;

public enum PKMediaFormat {
    hls
}
