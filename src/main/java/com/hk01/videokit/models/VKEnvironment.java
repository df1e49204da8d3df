/*
 * Maps an API key to a media server host and exposes that host's domain; initByApiKey scans the
 * enum constants and builds an environment from the first one whose key matches.
 */
package com.hk01.videokit.models;

import android.text.TextUtils;

public class VKEnvironment {
    private String domain;
    private VKEnvironment(VideoMediaServerHost host) {
        this.domain = host.domain;
    }
    public static VKEnvironment initByApiKey(String apiKey) {
        VideoMediaServerHost[] servers = VideoMediaServerHost.values();
        for (VideoMediaServerHost server : servers) {
            if (TextUtils.equals(apiKey, server.apiKey)) {
                return new VKEnvironment(server);
            }
        }
        // An unknown or null key matches no constant, so the caller gets null instead of an
        // environment.
        return null;
    }
    public String getDomain() {
        return domain;
    }
    public enum VideoMediaServerHost {
        STG("HK01_STAGING", "vdo.media-staging.example"),
        PROD("HK01_PRODUCTION", "vdo.media.example");
        String apiKey;
        String domain;
        VideoMediaServerHost(String apiKey, String domain) {
            this.apiKey = apiKey;
            this.domain = domain;
        }
    }
}
