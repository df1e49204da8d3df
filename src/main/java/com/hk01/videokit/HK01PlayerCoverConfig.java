/*
 * Holds cover-image settings for the player: an image URL, optional placeholder and play-button
 * drawables, two background color strings and a play-view corner radius. The color setters store
 * the string after HK01VideoKitHelper.convertRGBAToARGB, and the radius setter stores the result
 * of UnitHelper.dpToPx, so getters return converted values rather than what was passed. The
 * constructor applies its defaults through these same setters, and the two drawables start as
 * null.
 */
package com.hk01.videokit;

import android.graphics.drawable.Drawable;

import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.helpers.UnitHelper;

public class HK01PlayerCoverConfig {
    protected String imageUrl;
    protected Drawable placeholderImage;
    protected String placeholderBackgroundColor;
    protected String coverPlayViewBackgroundColor;
    protected Drawable coverPlayImage;
    protected float coverPlayViewCornerRadius;

    public HK01PlayerCoverConfig() {
        setImageUrl("");
        setPlaceholderBackgroundColor("#000000");
        setCoverPlayViewCornerRadius(0);
        setCoverPlayViewBackgroundColor("#B30033EE");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Stored as given, with no null or empty check. The constructor sets "".
        this.imageUrl = imageUrl;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(Drawable placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public String getPlaceholderBackgroundColor() {
        return placeholderBackgroundColor;
    }

    public void setPlaceholderBackgroundColor(String placeholderBackgroundColor) {
        // Kept as a string and not parsed here, so this setter does not reject a malformed color.
        this.placeholderBackgroundColor = HK01VideoKitHelper.convertRGBAToARGB(placeholderBackgroundColor);
    }

    public String getCoverPlayViewBackgroundColor() {
        return coverPlayViewBackgroundColor;
    }

    public void setCoverPlayViewBackgroundColor(String coverPlayViewBackgroundColor) {
        this.coverPlayViewBackgroundColor = HK01VideoKitHelper.convertRGBAToARGB(coverPlayViewBackgroundColor);
    }

    public float getCoverPlayViewCornerRadius() {
        return coverPlayViewCornerRadius;
    }

    public void setCoverPlayViewCornerRadius(float coverPlayViewCornerRadius) {
        this.coverPlayViewCornerRadius = UnitHelper.dpToPx(coverPlayViewCornerRadius);
    }

    public Drawable getCoverPlayImage() {
        return coverPlayImage;
    }

    public void setCoverPlayImage(Drawable coverPlayImage) {
        this.coverPlayImage = coverPlayImage;
    }
}
