// Stand-in for Kaltura PlayKit's IMAConfig: keeps the ad tag URL and language.
package com.kaltura.playkit.plugins.ima;

import com.google.gson.JsonObject;

public class IMAConfig {
    private String adTagURL;
    private String language;

    public void setAdTagURL(String adTagURL) {
        this.adTagURL = adTagURL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public JsonObject toJSONObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("adTagURL", adTagURL);
        jsonObject.addProperty("language", language);
        return jsonObject;
    }
}
