// Stand-in for Kaltura PlayKit's PKPlugin: a plugin type, registered by its Factory's name.
package com.kaltura.playkit;

public abstract class PKPlugin {
    public interface Factory {
        String getName();
    }
}
