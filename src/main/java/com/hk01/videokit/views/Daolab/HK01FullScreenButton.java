/*
 * A fullscreen toggle icon built like the audio button: one full-size ImageView whose drawable
 * follows the fullscreen flag and is re-rendered on each setFullscreen call. It starts in the
 * windowed state.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hk01.videokit.R;

public class HK01FullScreenButton extends FrameLayout {

    protected ImageView ivImage;

    protected boolean mIsFullscreen = false;

    protected int mThemeColor;

    public HK01FullScreenButton(Context context) {
        this(context, null);
    }

    public HK01FullScreenButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HK01FullScreenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ivImage = new ImageView(context);
        addView(ivImage, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        init();
    }

    /**
     * Called once ivImage exists, so setFullscreen(false) can paint the windowed icon before
     * FIT_XY stretches it over the whole frame.
     */
    protected void init() {
        setFullscreen(false);
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mThemeColor = 0;
    }

    public boolean isFullscreen() {
        return mIsFullscreen;
    }

    public void setFullscreen(boolean isFullscreen) {
        mIsFullscreen = isFullscreen;
        render();
    }

    /**
     * True picks ico_fullscreen and false picks ico_player_enlarge. Only the flag decides, so
     * callers must keep it in step with the real screen mode.
     */
    protected void render() {
        int resId = isFullscreen() ? R.drawable.ico_fullscreen : R.drawable.ico_player_enlarge;
        ivImage.setImageResource(resId);
    }

    public void setThemeColor(int themeColor){
        this.mThemeColor = themeColor;
    }
}
