/*
 * A play/pause/replay button: an ImageView whose drawable follows a three-valued mode, with the
 * play and pause images replaceable at runtime. Each setter stores its value and re-renders, so
 * the icon matches the latest mode and images.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.R;

public class HK01PlayPauseButton extends FrameLayout {

    public enum Mode {
        Play,
        Pause,
        Replay,
    }

    protected ImageView ivImage;

    protected Mode mMode = Mode.Pause;

    protected HK01PlayerConfig mHK01PlayerConfig;

    /**
     * Field initializers run before init() in the constructor, so the first render already uses
     * these defaults.
     */
    protected int imgResPlay = R.drawable.btn_play;
    protected int imgResPause = R.drawable.btn_pause;

    public HK01PlayPauseButton(Context context) {
        this(context, null);
    }

    public HK01PlayPauseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HK01PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ivImage = new ImageView(context);
        addView(ivImage, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        init();
    }

    protected void init() {
        // Starts in Pause mode, so the pause image shows until a caller sets another mode.
        setMode(Mode.Pause);
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        render();
    }

    public void setImgResPlay(int resId) {
        imgResPlay = resId;
        render();
    }

    public void setImgResPause(int resId) {
        imgResPause = resId;
        render();
    }


    /**
     * Replay shares the play image with Play, and only Pause shows imgResPause. For example, after
     * setImgResPlay(x), both Play and Replay draw x.
     */
    protected void render() {
        switch (getMode()) {
            case Play:
                ivImage.setImageResource(imgResPlay);
                break;
            case Pause:
                ivImage.setImageResource(imgResPause);
                break;
            case Replay:
                ivImage.setImageResource(imgResPlay);
                break;
        }
    }

    public void setHK01PlayerConfig(HK01PlayerConfig playerConfig){
        this.mHK01PlayerConfig = playerConfig;
    }
}
