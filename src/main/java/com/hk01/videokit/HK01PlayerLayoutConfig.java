/*
 * Holds size settings for the player control layout: button corner radius, spacing and height, the
 * footer paddings, and the heights of the top and bottom gradients. Each setter passes its
 * argument through UnitHelper.dpToPx before storing it, so getters return converted values. A
 * value read from a getter must not be passed back to a setter, or it is converted twice.
 * HK01PlayerConfig keeps one instance of this class per orientation.
 */
package com.hk01.videokit;

import com.hk01.videokit.helpers.UnitHelper;

public class HK01PlayerLayoutConfig {
    protected float buttonCornerRadius;
    protected int buttonSpacing;
    protected int buttonHeight;
    protected int footerHorizontalPadding;
    protected int footerBottomPadding;
    protected int topBackgroundGradientHeight;
    protected int bottomBackgroundGradientHeight;

    /**
     * Defaults are given before conversion: 36 for button height, 8 for both footer paddings, 56
     * for both gradient heights, and 0 for radius and spacing.
     */
    public HK01PlayerLayoutConfig() {
        setButtonCornerRadius(0);
        setButtonSpacing(0);
        setButtonHeight(36);
        setFooterHorizontalPadding(8);
        setFooterBottomPadding(8);
        setTopBackgroundGradientHeight(56);
        setBottomBackgroundGradientHeight(56);
    }

    public float getButtonCornerRadius() {
        return buttonCornerRadius;
    }

    // corner radius of button, given in dp
    public void setButtonCornerRadius(float buttonCornerRadius) {
        this.buttonCornerRadius = UnitHelper.dpToPx(buttonCornerRadius);
    }

    public int getButtonSpacing() {
        return buttonSpacing;
    }

    public void setButtonSpacing(int buttonSpacing) {

        // The result is stored in an int field, unlike the float corner radius, so it carries no
        // fractional part.
        this.buttonSpacing = UnitHelper.dpToPx(buttonSpacing);
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = UnitHelper.dpToPx(buttonHeight);
    }

    public int getFooterHorizontalPadding() {
        return footerHorizontalPadding;
    }

    public void setFooterHorizontalPadding(int footerHorizontalPadding) {

        this.footerHorizontalPadding = UnitHelper.dpToPx(footerHorizontalPadding);
    }

    public int getFooterBottomPadding() {
        return footerBottomPadding;
    }

    public void setFooterBottomPadding(int footerBottomPadding) {
        this.footerBottomPadding = UnitHelper.dpToPx(footerBottomPadding);
    }

    public int getTopBackgroundGradientHeight() {
        return topBackgroundGradientHeight;
    }

    public void setTopBackgroundGradientHeight(int topBackgroundGradientHeight) {
        this.topBackgroundGradientHeight = UnitHelper.dpToPx(topBackgroundGradientHeight);
    }

    public int getBottomBackgroundGradientHeight() {
        return bottomBackgroundGradientHeight;
    }

    public void setBottomBackgroundGradientHeight(int bottomBackgroundGradientHeight) {
        this.bottomBackgroundGradientHeight = UnitHelper.dpToPx(bottomBackgroundGradientHeight);
    }
}
