/*
 * A play/pause/replay button that swaps its icon by mode and also its background: a theme-colored
 * "on" shape behind play and replay, a plain "off" shape behind pause. setHK01PlayerConfig colors
 * and rounds both shapes in place and picks the ripple, while render only chooses among the
 * prepared drawables. The button does not re-render itself after a config change, so new colors
 * and corners show once render runs again. Below Lollipop RIPPLE is null and the ripple branch is
 * skipped.
 */
package com.hk01.videokit.views.TsuenWanV2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.R;
import com.hk01.videokit.views.Daolab.HK01PlayPauseButton;

public class TsuenWanPlayPauseButtonV2 extends HK01PlayPauseButton {

    /**
     * Field initializers run after the super constructor, so all three are null while it runs.
     */
    private final Drawable BACKGROUND_ON = ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_round_corner_on);
    private final Drawable BACKGROUND_OFF = ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_round_corner_off);
    private final Drawable RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_ripple) : null;

    private Drawable mRipple = RIPPLE;

    @SuppressWarnings("unused")
    public TsuenWanPlayPauseButtonV2(Context context) {
        // The shorter constructors delegate to the three-argument one so the tsuenwan icons are
        // set whichever constructor inflation uses.
        this(context, null);
    }

    @SuppressWarnings("unused")
    public TsuenWanPlayPauseButtonV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public TsuenWanPlayPauseButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super returns, so any render done inside the super constructor used the
        // values these fields held at that time.
        imgResPlay = R.drawable.video_player_tsuenwan_button_play_v2;
        imgResPause = R.drawable.video_player_tsuenwan_button_pause_v2;
    }

    @Override
    protected void render() {
        switch (getMode()) {
            case Play:
                ivImage.setImageResource(imgResPlay);
                break;
            case Pause:
                ivImage.setImageResource(imgResPause);
                break;
            // Replay reuses the play icon; only the background and ripple tell it apart from play,
            // and here they are the same as for play.
            case Replay:
                ivImage.setImageResource(imgResPlay);
                break;
        }

        // The theme-colored "on" shape backs the play and replay icons, the plain one the pause
        // icon. Both are null while the super constructor renders.
        setBackground(getMode() == Mode.Pause ? BACKGROUND_OFF : BACKGROUND_ON);
        setForeground(mRipple);
    }

    /**
     * Reads color and radius back from mHK01PlayerConfig after super, not from the parameter.
     * BACKGROUND_ON takes both the theme color and the corner radius, BACKGROUND_OFF only the
     * radius.
     */
    @Override
    public void setHK01PlayerConfig(HK01PlayerConfig config) {
        super.setHK01PlayerConfig(config);
        int color = mHK01PlayerConfig.getThemeColor();
        float corner = mHK01PlayerConfig.getHK01PlayerLayoutConfig().getButtonCornerRadius();
        // mutate() keeps these edits off drawables from the same resource in other views.
        GradientDrawable onShape = (GradientDrawable) BACKGROUND_ON.mutate();
        onShape.setColor(color);
        onShape.setCornerRadius(corner);
        GradientDrawable offShape = (GradientDrawable) BACKGROUND_OFF.mutate();
        offShape.setCornerRadius(corner);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the other buttons, this tests the config's color, not mThemeColor. For a
            // color such as 0xFF2196F3 the ripple copy gets a single-color ColorStateList used in
            // every state.
            if (color == 0) {
                mRipple = RIPPLE;
            } else {
                RippleDrawable ripple = (RippleDrawable) RIPPLE.getConstantState().newDrawable().mutate();
                ripple.setColor(ColorStateList.valueOf(color));
                mRipple = ripple;
            }
        }
    }

}
