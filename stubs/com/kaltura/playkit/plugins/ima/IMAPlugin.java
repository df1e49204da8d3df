// Stand-in for Kaltura PlayKit's IMAPlugin (Google IMA ads): its factory, whose name keys the IMA config. No ad is
// played here.
package com.kaltura.playkit.plugins.ima;

import com.kaltura.playkit.PKPlugin;

public class IMAPlugin extends PKPlugin {
    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "IMA";
        }
    };
}
