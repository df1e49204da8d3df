/*
 * A full-screen toggle whose icon switches between enter and exit full screen by isFullscreen(),
 * with a rounded background and a ripple foreground that follows the theme color. setThemeColor
 * picks which ripple mRipple holds, and render applies it as the foreground.
 * setHK01PlayerLayerConfig applies the theme color first and then rounds the background with the
 * configured corner radius.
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
import com.hk01.videokit.views.Daolab.HK01FullScreenButton;

public class TsuenWanFullScreenButtonV2 extends HK01FullScreenButton {

  /**
   * Initialized only after the superclass constructor returns, so both are null during it; RIPPLE
   * is null below Lollipop.
   */
  private final Drawable BACKGROUND_OFF = ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_round_corner_off);
  private final Drawable RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_ripple) : null;

  /**
   * Replaced by the mutated, rounded shape in setHK01PlayerLayerConfig.
   */
  private Drawable mBackground = BACKGROUND_OFF;
  private Drawable mRipple = RIPPLE;

  @SuppressWarnings("unused")
  public TsuenWanFullScreenButtonV2(Context context) {
    super(context);
  }


  @SuppressWarnings("unused")
  public TsuenWanFullScreenButtonV2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unused")
  public TsuenWanFullScreenButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void render() {
    ivImage.setImageResource(isFullscreen() ? R.drawable.video_player_tsuenwan_button_exit_screen_v2 : R.drawable.video_player_tsuenwan_button_full_screen_v2);
    // mRipple set by setThemeColor reaches the view only here, on the next render.
    setForeground(mRipple);
  }

  @Override
  public void setThemeColor(int themeColor) {
    super.setThemeColor(themeColor);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Color 0 stands for no theme color and restores the resource's ripple.
      if (mThemeColor == 0) {
        mRipple = RIPPLE;
      } else {
        // A new mutated copy, so the color change reaches neither RIPPLE nor other drawables
        // from the same resource.
        RippleDrawable ripple = (RippleDrawable) RIPPLE.getConstantState().newDrawable().mutate();
        ripple.setColor(ColorStateList.valueOf(mThemeColor));
        mRipple = ripple;
      }
    }
  }

  /**
   * Radius is in pixels, as setCornerRadius takes it: 8f gives 8 px corners. The background
   * resource must load as a GradientDrawable or the cast throws.
   */
  public void setHK01PlayerLayerConfig(HK01PlayerConfig config) {
    int color = config.getThemeColor();
    float corner = config.getHK01PlayerLayoutConfig().getButtonCornerRadius();
    setThemeColor(color);
    // mutate() keeps this corner change off other drawables from the same resource.
    GradientDrawable shape = (GradientDrawable) mBackground.mutate();
    shape.setCornerRadius(corner);
    mBackground = shape;
    setBackground(mBackground);
  }
}
