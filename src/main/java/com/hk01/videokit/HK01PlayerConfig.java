/*
 * Holds the settings of one video player: autoplay and mute flags, the video id and ad VAST URLs,
 * cover settings, play/pause drawables, title and live-badge styling, the theme color, a layout
 * version tag and layout configs per orientation. The constructor sets defaults, partly through
 * the public setters, so sizes are stored after UnitHelper.dpToPx and the theme color is stored as
 * a parsed int. Layout configs sit in a map keyed by orientation name, and setCurrentLayout picks
 * which entry the no-argument getHK01PlayerLayoutConfig returns. Getters return the stored objects
 * themselves, so editing a returned cover or layout config changes this config.
 */
package com.hk01.videokit;

import android.graphics.Color;
import android.graphics.Typeface;

import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.helpers.UnitHelper;

import java.util.HashMap;
import java.util.Map;

public class HK01PlayerConfig {
    //Layout config per orientation ("PORTRAIT" / "LANDSCAPE")
    protected String mCurrentLayout = "PORTRAIT";
    /**
     * The constructor fills this with separate "PORTRAIT" and "LANDSCAPE" entries. Keys are
     * matched exactly, so "portrait" finds nothing.
     */
    protected Map<String, HK01PlayerLayoutConfig> mLayoutConfigs = new HashMap<>();

    /**
     * This config is kept outside the map. It is reached only by passing null to
     * getHK01PlayerLayoutConfig(String) or when mCurrentLayout is null.
     */
    protected HK01PlayerLayoutConfig mDefaultLayoutConfig = new HK01PlayerLayoutConfig();

    //Autoplay
    protected boolean mIsAutoplay = true;
    protected boolean mIsDefaultMute = true;
    protected String mVideoId;
    protected String mAdVastUrl;
    /**
     * setAdVastUrl falls back to this when it gets null or empty input. Within this class, only
     * the constructor assigns it.
     */
    protected String mDefaultAdVastUrl;
    //Cover Image
    protected HK01PlayerCoverConfig hk01PlayerCoverConfig;
    //Play/Pause Button
    protected int mPlayImgRes;
    protected int mPauseImgRes;
    //Title
    protected int mTitleColor;
    protected float mTitleSize;
    protected Typeface mTitleTypeFace;
    protected boolean mIsTitleHidden;
    protected boolean enableAutoOrientationInFullScreenMode;

    protected int vLiveLeftImg;
    /**
     * Holds the value after setLiveSize's conversion, not the raw size passed in.
     */
    protected float vLiveSize;
    protected int vLiveColor;
    protected Typeface vLiveTypeFace;
    protected String vLiveTitle;
    protected boolean isLiveHidden;
    protected boolean isLiveImgHidden;
    protected boolean isLiveTitleHidden;

    //Layout
    protected String mUseLayout;

    //Theme Color
    protected int mThemeColor;

    /**
     * Opaque value for callers. This class stores and returns it without reading it.
     */
    protected Object extra;

    public HK01PlayerConfig() {
        // Goes through the parser, so the field gets a packed int rather than the string.
        setThemeColor("#0033EE");
        //Video ID
        this.mVideoId = "";
        //Advertisement URL
        this.mAdVastUrl = "";
        this.mDefaultAdVastUrl = "";
        //Layout Configuration of Player Control UI
        this.mLayoutConfigs.put("PORTRAIT", new HK01PlayerLayoutConfig());
        this.mLayoutConfigs.put("LANDSCAPE", new HK01PlayerLayoutConfig());
        //Cover Image
        this.hk01PlayerCoverConfig = new HK01PlayerCoverConfig();

        //Play/Pause Button
        this.mPlayImgRes = R.drawable.btn_play;
        this.mPauseImgRes = R.drawable.btn_pause;

        //Title
        this.mTitleColor = Color.WHITE;
        this.mTitleTypeFace = Typeface.DEFAULT;
        // Passed as 18 but stored after UnitHelper.dpToPx, so getTitleSize returns the converted
        // number. setLiveSize(16) below works the same way.
        setTitleSize(18);
        this.mIsTitleHidden = false;
        this.enableAutoOrientationInFullScreenMode = true;

        this.vLiveLeftImg = R.drawable.video_player_tsuenwan_button_live_background;
        setLiveSize(16);
        this.vLiveColor = Color.WHITE;
        this.vLiveTypeFace = Typeface.DEFAULT;
        this.vLiveTitle = "現場直播";
        this.isLiveHidden = false;
        this.isLiveImgHidden = false;
        this.isLiveTitleHidden = false;

        this.mUseLayout = "v2";
    }

    public HK01PlayerCoverConfig getHK01PlayerCoverConfig() {
        return hk01PlayerCoverConfig;
    }

    public void setHK01PlayerCoverConfig(HK01PlayerCoverConfig hk01PlayerCoverConfig) {
        this.hk01PlayerCoverConfig = hk01PlayerCoverConfig;
    }

    public boolean isEnableAutoOrientationInFullScreenMode() {
        return enableAutoOrientationInFullScreenMode;
    }

    public void setEnableAutoOrientationInFullScreenMode(boolean enableAutoOrientationInFullScreenMode) {
        this.enableAutoOrientationInFullScreenMode = enableAutoOrientationInFullScreenMode;
    }

    public boolean isLiveImgHidden() {
        return isLiveImgHidden;
    }

    public boolean isLiveTitleHidden() {
        return isLiveTitleHidden;
    }

    /**
     * The name is not checked against the map. An unregistered name makes the no-argument getter
     * return null until a registered name is set again.
     */
    public void setCurrentLayout(String layout) {
        mCurrentLayout = layout;
    }

    public void setHK01PlayerLayoutConfig(String layout, HK01PlayerLayoutConfig config) {
        // Replaces any entry already stored under this name. A name other than "PORTRAIT" or
        // "LANDSCAPE" adds a new entry that setCurrentLayout can select, and storing null makes
        // lookups for that name return null.
        if (mLayoutConfigs.containsKey(layout)) {
            mLayoutConfigs.remove(layout);
        }
        mLayoutConfigs.put(layout, config);
    }

    public HK01PlayerLayoutConfig getHK01PlayerLayoutConfig() {
        // A null current layout falls back to mDefaultLayoutConfig. A non-null name with no entry in
        // the map returns null.
        return mCurrentLayout != null ? mLayoutConfigs.get(mCurrentLayout) : getHK01PlayerLayoutConfig(null);
    }

    public HK01PlayerLayoutConfig getHK01PlayerLayoutConfig(String layout) {
        // Null means mDefaultLayoutConfig; an unknown name returns null, not the default.
        return layout != null ? mLayoutConfigs.get(layout) : mDefaultLayoutConfig;
    }

    public boolean isLiveHidden() {
        return this.isLiveHidden;
    }

    public int getLiveLeftImg() {
        return vLiveLeftImg;
    }

    public float getLiveSize() {
        return vLiveSize;
    }

    public void setLiveSize(float liveSize) {
        vLiveSize = UnitHelper.dpToPx(liveSize);
    }

    public int getLiveColor() {
        return vLiveColor;
    }

    public Typeface getLiveTypeFace() {
        return vLiveTypeFace;
    }

    public String getLiveTitle() {
        return vLiveTitle;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public Typeface getTitleTypeFace() {
        return mTitleTypeFace;
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(float titleSize) {
        mTitleSize = UnitHelper.dpToPx(titleSize);
    }

    public boolean isTitleHidden() {
        return mIsTitleHidden;
    }

    public void setTitleHidden(boolean isTitleHidden) {
        this.mIsTitleHidden = isTitleHidden;
    }

    public int getPlayImgRes() {
        return mPlayImgRes;
    }

    public int getPauseImgRes() {
        return mPauseImgRes;
    }

    public boolean isAutoplay() {
        return this.mIsAutoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.mIsAutoplay = autoplay;
    }

    public boolean isDefaultMute() {
        return this.mIsDefaultMute;
    }

    public void setDefaultMute(boolean defaultMute) {
        this.mIsDefaultMute = defaultMute;
    }

    public String getUseLayout() {
        return mUseLayout;
    }

    public void setUseLayout(String layout) {
        mUseLayout = layout;
    }

    public String getVideoId() {
        // The constructor and setVideoId store "" for a missing id, which is returned as null:
        // HK01VideoView takes null as "no videoId" and ends in FATAL_ERROR.
        if (this.mVideoId == null || this.mVideoId.length() == 0) {
            return null;
        }

        return this.mVideoId;
    }

    public void setVideoId(String videoId) {
        // Null and empty are both stored as "", which getVideoId returns as null.
        this.mVideoId = (videoId != null && videoId.length() > 0) ? videoId : "";
    }

    public String getAdVastUrl() {
        return this.mAdVastUrl;
    }

    public void setAdVastUrl(String adVastUrl) {
        // Unlike setVideoId, empty input is replaced by getDefaultAdVastUrl(). Also, getAdVastUrl
        // returns the stored string without turning an empty one into null.
        this.mAdVastUrl = (adVastUrl != null && adVastUrl.length() > 0) ? adVastUrl : getDefaultAdVastUrl();
    }

    public String getDefaultAdVastUrl() {
        return this.mDefaultAdVastUrl;
    }

    public int getThemeColor() {

        return this.mThemeColor;
    }

    public void setThemeColor(String themeColor) {
        if (themeColor == null) {
            // 0 equals Color.TRANSPARENT, so a null string yields a fully transparent theme color
            // instead of an exception.
            this.mThemeColor = 0;
        } else {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for anything else, which is caught below.
                this.mThemeColor = Color.parseColor(HK01VideoKitHelper.convertRGBAToARGB(themeColor));
            } catch (IllegalArgumentException exception) {
                // Malformed input also gives 0, so the result alone cannot tell a bad string from
                // null.
                this.mThemeColor = 0;
            }
        }
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
