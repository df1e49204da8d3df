/*
 * A mute toggle icon: a FrameLayout holding one full-size ImageView whose picture follows the mute
 * flag. Every setMute call stores the flag and re-renders at once, so the icon tracks the state.
 * The button starts muted.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hk01.videokit.R;

public class HK01AudioButton extends FrameLayout {

    protected ImageView ivImage;

    protected int mThemeColor;

    protected boolean mIsMute = true;

    public HK01AudioButton(Context context) {
        this(context, null);
    }

    public HK01AudioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HK01AudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ivImage = new ImageView(context);
        addView(ivImage, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        init();
    }

    /**
     * Runs from the three-argument constructor after ivImage is added, because render writes into
     * it.
     */
    protected void init() {
        setMute(true);
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mThemeColor = 0;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        render();
    }

    /**
     * Muted shows the volume-off drawable, and unmuted shows the volume-on one.
     */
    protected void render() {
        int resId = isMute() ? R.drawable.ico_volume_off : R.drawable.ico_volume_on;
        ivImage.setImageResource(resId);
    }

    public void setThemeColor(int themeColor){
        this.mThemeColor = themeColor;
    }
}
