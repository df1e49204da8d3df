/*
 * A mute toggle whose icon follows isMute(), drawn over a rounded background with a ripple
 * foreground tinted by the theme color. setThemeColor picks which ripple mRipple holds, and render
 * is the step that puts mRipple on the view as its foreground. setHK01PlayerLayerConfig applies
 * the config's theme color first and then rounds the background corners with the configured
 * radius.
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
import com.hk01.videokit.views.Daolab.HK01AudioButton;

public class TsuenWanAudioButtonV2 extends HK01AudioButton {

  /**
   * Instance initializers run after the superclass constructor returns, so these fields are still
   * null during it; RIPPLE stays null below Lollipop.
   */
  private final Drawable BACKGROUND_OFF = ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_round_corner_off);
  private final Drawable RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ContextCompat.getDrawable(getContext(), R.drawable.video_player_tsuenwan_button_ripple) : null;

  /**
   * Replaced by the mutated, rounded shape in setHK01PlayerLayerConfig.
   */
  private Drawable mBackground = BACKGROUND_OFF;
  private Drawable mRipple = RIPPLE;

  @SuppressWarnings("unused")
  public TsuenWanAudioButtonV2(Context context) {
    super(context);
  }

  @SuppressWarnings("unused")
  public TsuenWanAudioButtonV2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unused")
  public TsuenWanAudioButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void render() {
    ivImage.setImageResource(isMute() ? R.drawable.video_player_tsuenwan_button_volume_off_v2 : R.drawable.video_player_tsuenwan_button_volume_on_v2);
    // Reapplies mRipple on every render, so a ripple chosen in setThemeColor shows from the next
    // render on.
    setForeground(mRipple);
  }

  @Override
  public void setThemeColor(int themeColor) {
    super.setThemeColor(themeColor);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // A theme color of 0 means no tint, so the resource's own ripple is used unchanged.
      if (mThemeColor == 0) {
        mRipple = RIPPLE;
      } else {
        // A new mutated copy keeps the new color off RIPPLE and other drawables loaded from the
        // same resource.
        RippleDrawable ripple = (RippleDrawable) RIPPLE.getConstantState().newDrawable().mutate();
        ripple.setColor(ColorStateList.valueOf(mThemeColor));
        mRipple = ripple;
      }
    }
  }

  /**
   * The radius is passed to GradientDrawable.setCornerRadius, which takes pixels; 12f rounds each
   * corner by 12 px. The cast needs the round-corner resource to load as a GradientDrawable.
   */
  public void setHK01PlayerLayerConfig(HK01PlayerConfig config) {
    int color = config.getThemeColor();
    float corner = config.getHK01PlayerLayoutConfig().getButtonCornerRadius();
    setThemeColor(color);
    // mutate() keeps the corner change off other drawables loaded from the same resource.
    GradientDrawable shape = (GradientDrawable) mBackground.mutate();
    shape.setCornerRadius(corner);
    mBackground = shape;
    setBackground(mBackground);
  }
}
