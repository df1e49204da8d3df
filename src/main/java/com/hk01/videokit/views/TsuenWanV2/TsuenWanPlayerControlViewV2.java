/*
 * A player control overlay that inflates its own layout, binds the play/pause, seek bar, audio and
 * full-screen buttons, and keeps a thin bottom progress bar in step with the timeline.
 * updateLayout is the main refresh: from mState (Init, Ad, Content), mPlayerState, mIsLive and
 * mIsFullscreen it sets the visibility of the duration label, live indicator, title, progress bar
 * and play/pause button. show and hide toggle the overlay, and isPlaybackButtonPinned, set in
 * updateLayout, decides whether the play/pause button stays up once the overlay goes. Subtitle and
 * quality track setters are empty.
 */
package com.hk01.videokit.views.TsuenWanV2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hk01.videokit.HK01PlayerLayoutConfig;
import com.hk01.videokit.R;
import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.models.TrackItem;
import com.hk01.videokit.views.Daolab.HK01PlayPauseButton;
import com.hk01.videokit.views.Daolab.HK01PlayerControlView;
import com.hk01.videokit.views.HK01VideoView;

public class TsuenWanPlayerControlViewV2 extends HK01PlayerControlView {

    private final Drawable RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? ContextCompat.getDrawable(
        this.getContext(), R.drawable.video_player_tsuenwan_button_ripple) : null;
    private final Drawable BACKGROUND = ContextCompat.getDrawable(this.getContext(),
        android.R.color.transparent);
    private final int SEEKBAR_BOTTOM_PRIMARY_PROGRESS_COLOR;
    protected ProgressBar bottomProgressBar;
    protected TextView durationTimeLabel;
    protected LinearLayout liveIndicator;
    protected TextView liveIndicatorLabel;
    protected View topBackgroundGradient;
    protected View bottomBackgroundGradient;
    protected View vOverlay;
    protected TextView titleLabel;
    /**
     * True when play/pause must stay visible while the overlay is hidden: when paused inline,
     * ended, or after a fatal error.
     */
    protected boolean isPlaybackButtonPinned;
    /**
     * Last formatted duration, kept so updateLayout can put it back on the label.
     */
    protected CharSequence mDurationTime;

    public TsuenWanPlayerControlViewV2(Context context) {
        super(context);
        this.SEEKBAR_BOTTOM_PRIMARY_PROGRESS_COLOR = ContextCompat.getColor(this.getContext(),
            R.color.video_player_seekbar_progress_bottom_primary);
    }

    /**
     * These fields have no initializers, so the values set here survive even if init runs inside
     * the super constructor.
     */
    protected void init() {
        super.init();
        this.isPlaybackButtonPinned = false;
        this.mDurationTime = "";
    }

    protected void inflateLayout() {
        inflate(this.getContext(), R.layout.view_tsuenwan_player_control_v2, this);
        // The option, subtitle, quality and remaining-time fields get views created here but not
        // added to this layout, so they are non-null yet nothing of them shows.
        this.vOption = new View(this.getContext());
        this.vSubtitleOption = new View(this.getContext());
        this.vQualityOption = new View(this.getContext());
        this.liveIndicator = this.findViewById(R.id.lbl_live);
        ImageView liveIndicatorIcon = new ImageView(this.getContext());
        this.liveIndicatorLabel = this.findViewById(R.id.lbl_live_tv);
        this.playPauseButton = this.findViewById(R.id.btn_play_pause);
        this.seekBar = this.findViewById(R.id.seekbar_time);
        this.tvCurrentTime = this.findViewById(R.id.lbl_time);
        this.tvRemainingTime = new TextView(this.getContext());
        this.durationTimeLabel = this.findViewById(R.id.lbl_time_duration);
        this.audioButton = this.findViewById(R.id.btn_audio);
        this.screenModeButton = this.findViewById(R.id.btn_full_screen);
        this.topBackgroundGradient = this.findViewById(R.id.lower_black_gradient);
        this.bottomBackgroundGradient = this.findViewById(R.id.upper_black_gradient);
        this.vOverlay = this.findViewById(R.id.rl_overlay);
        FrameLayout rlTooltip = new FrameLayout(this.getContext());
        this.titleLabel = this.findViewById(R.id.tv_title);
        this.bottomProgressBar = this.findViewById(R.id.progressbar_time_bottom);
        // Runs last so the config's current layout is set before any later updateLayout;
        // mHk01PlayerConfig must already be non-null here.
        this.detectLayout();
    }

    protected void bindListeners() {
        super.bindListeners();
        // Taps on the control view itself do nothing; only taps on vOverlay toggle the controls.
        this.setOnClickListener(null);
        this.setClickable(false);
        // Toggles by the overlay's current visibility: visible hides, otherwise shows.
        this.vOverlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TsuenWanPlayerControlViewV2.this.vOverlay.getVisibility() == View.VISIBLE) {
                    TsuenWanPlayerControlViewV2.this.hide();
                } else {
                    TsuenWanPlayerControlViewV2.this.show();
                }

            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so progress set by code through setTimeline never
                // raises onSeeking.
                if (fromUser && TsuenWanPlayerControlViewV2.this.mEventListener != null) {
                    TsuenWanPlayerControlViewV2.this.mEventListener.onSeeking(progress);
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (TsuenWanPlayerControlViewV2.this.mEventListener != null) {
                    TsuenWanPlayerControlViewV2.this.mEventListener.onSeekStart(seekBar.getProgress());
                }

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (TsuenWanPlayerControlViewV2.this.mEventListener != null) {
                    TsuenWanPlayerControlViewV2.this.mEventListener.onSeekStop(seekBar.getProgress());
                }

            }
        });
    }

    protected void detectLayout() {
        // Any orientation other than portrait, undefined included, counts as landscape.
        boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.mHk01PlayerConfig.setCurrentLayout(isPortrait ? "PORTRAIT" : "LANDSCAPE");
    }

    /**
     * Re-reads orientation first so the layout config taken from mHk01PlayerConfig matches the
     * current orientation.
     */
    protected void updateLayout() {
        super.updateLayout();
        this.detectLayout();
        HK01PlayerLayoutConfig layoutConfig = this.mHk01PlayerConfig.getHK01PlayerLayoutConfig();
        this.playPauseButton.setHK01PlayerConfig(this.mHk01PlayerConfig);
        // INVISIBLE rather than GONE keeps the label's space, so nearby views do not shift when it
        // appears.
        boolean isTimeVisible = State.Content.equals(this.mState) && !this.mIsLive;
        this.durationTimeLabel.setVisibility(isTimeVisible ? View.VISIBLE : View.INVISIBLE);
        this.durationTimeLabel.setText(this.mDurationTime);
        // Without a video both buttons are GONE and free their space.
        this.screenModeButton.setVisibility(this.mVideo != null ? View.VISIBLE : View.GONE);
        this.audioButton.setVisibility(this.mVideo != null ? View.VISIBLE : View.GONE);
        boolean isLiveIndicatorVisible = State.Content.equals(this.mState) && this.mIsLive;
        // While not live in content, only the indicator is set to GONE; the label's visibility is
        // left as it was.
        if (isLiveIndicatorVisible) {
            this.liveIndicator.setVisibility(this.mHk01PlayerConfig.isLiveHidden() ? View.INVISIBLE : View.VISIBLE);
            this.liveIndicatorLabel.setVisibility(this.mHk01PlayerConfig.isLiveTitleHidden() ? View.INVISIBLE : View.VISIBLE);
        } else {
            this.liveIndicator.setVisibility(View.GONE);
        }

        // No default branch: any player state not listed leaves the button's mode, alpha and
        // visibility as they were.
        switch (this.mPlayerState) {
            case PAUSED:
                // Pinned only when paused inline; in full screen the paused button follows the
                // overlay instead.
                this.isPlaybackButtonPinned = !this.mIsFullscreen;
                this.playPauseButton.setMode(HK01PlayPauseButton.Mode.Play);
                this.playPauseButton.setAlpha(this.isPlaybackButtonPinned ? 1.0F : this.vOverlay.getAlpha());
                this.playPauseButton.setVisibility(this.isPlaybackButtonPinned ? View.VISIBLE : this.vOverlay.getVisibility());
                // Alpha 102 of 255 dims the overlay to 40% black while paused.
                this.vOverlay.setBackgroundColor(Color.argb(102, 0, 0, 0));
                break;
            case PLAYING:
                this.playPauseButton.setMode(HK01PlayPauseButton.Mode.Pause);
                // During Init and Ad the button stays hidden; in Content it copies the overlay's
                // alpha and visibility, so it shows only with the overlay.
                if (State.Init.equals(this.mState)) {
                    this.playPauseButton.setVisibility(View.INVISIBLE);
                } else if (State.Ad.equals(this.mState)) {
                    this.playPauseButton.setVisibility(View.INVISIBLE);
                } else if (State.Content.equals(this.mState)) {
                    this.playPauseButton.setAlpha(this.vOverlay.getAlpha());
                    this.playPauseButton.setVisibility(this.vOverlay.getVisibility());
                }

                this.isPlaybackButtonPinned = false;
                this.vOverlay.setBackgroundColor(Color.TRANSPARENT);
                break;
            case ENDED:
                this.playPauseButton.setMode(HK01PlayPauseButton.Mode.Replay);
                this.playPauseButton.setAlpha(1.0F);
                this.playPauseButton.setVisibility(View.VISIBLE);
                this.isPlaybackButtonPinned = true;
                break;
            case START:
                this.playPauseButton.setMode(HK01PlayPauseButton.Mode.Play);
                this.playPauseButton.setAlpha(0.0F);
                this.playPauseButton.setVisibility(View.INVISIBLE);
                this.isPlaybackButtonPinned = false;
                break;
            case FATAL_ERROR:
                this.playPauseButton.setMode(HK01PlayPauseButton.Mode.Play);
                this.playPauseButton.setAlpha(1.0F);
                this.playPauseButton.setVisibility(View.VISIBLE);
                this.isPlaybackButtonPinned = true;
        }

        this.titleLabel.setTypeface(this.mHk01PlayerConfig.getTitleTypeFace());
        // getTitleSize() is taken in pixels.
        this.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mHk01PlayerConfig.getTitleSize());
        this.titleLabel.setTextColor(this.mHk01PlayerConfig.getTitleColor());
        boolean isTitleVisible = State.Content.equals(this.mState) && !this.mHk01PlayerConfig.isTitleHidden();
        this.titleLabel.setVisibility(isTitleVisible ? View.VISIBLE : View.INVISIBLE);
        // With no video the title keeps whatever text it had before.
        if (this.mVideo != null) {
            this.titleLabel.setText(this.mVideo.getTitle());
        }

        // The thin bottom progress bar only shows while content plays inline with the overlay hidden
        boolean isProgressBarVisible = State.Content.equals(this.mState) && HK01VideoView.PlayerState.PLAYING
            .equals(this.mPlayerState) && !this.mIsFullscreen && !this.mIsLive
            && this.vOverlay.getVisibility() != View.VISIBLE;
        this.bottomProgressBar.setAlpha(isProgressBarVisible ? 1.0F : 0.0F);
        this.bottomProgressBar.setVisibility(isProgressBarVisible ? View.VISIBLE : View.INVISIBLE);
        this.bottomProgressBar.setProgress(this.mTimelinePrimaryProgress);
        this.bottomProgressBar.setSecondaryProgress(this.mTimelineSecondaryProgress);
        // Heights are set on the existing LayoutParams in place and apply when the views are next
        // laid out.
        this.topBackgroundGradient.getLayoutParams().height = layoutConfig
            .getTopBackgroundGradientHeight();
        this.bottomBackgroundGradient.getLayoutParams().height = layoutConfig
            .getBottomBackgroundGradientHeight();
    }

    public void render() {
        super.render();
        // A null vOverlay counts as hidden; hide(false) then reapplies the hidden state at once,
        // showing the bottom bar or keeping a pinned button as hide decides.
        boolean isOverlayVisible = this.vOverlay != null && this.vOverlay.getVisibility() == View.VISIBLE;
        if (!isOverlayVisible) {
            this.hide(false);
        }

    }

    public void show(boolean animate) {
        animateVisibility(this.vOverlay, View.VISIBLE, animate);
        // Shows play/pause in every case except an ad that is playing.
        if (!HK01VideoView.PlayerState.PLAYING.equals(this.mPlayerState) || !State.Ad.equals(this.mState)) {
            animateVisibility(this.playPauseButton, View.VISIBLE, animate);
        }

        // The bottom progress bar is hidden while the overlay is up.
        animateVisibility(this.bottomProgressBar, View.GONE, animate);
        this.liveIndicator.setAlpha(1.0F);
    }

    public void hide(boolean animate) {
        // The bottom bar returns only inline, during unpaused content, with the seek bar visible
        // and the button not pinned.
        if (this.seekBar.getVisibility() == View.VISIBLE && !this.isPlaybackButtonPinned
            && !this.mIsFullscreen && !HK01VideoView.PlayerState.PAUSED.equals(this.mPlayerState)
            && State.Content.equals(this.mState)) {
            animateVisibility(this.bottomProgressBar, View.VISIBLE, animate);
        }

        animateVisibility(this.vOverlay, View.GONE, animate);
        // In full screen the button hides even when pinned; inline, a pinned button stays.
        if (!this.isPlaybackButtonPinned || this.mIsFullscreen) {
            animateVisibility(this.playPauseButton, View.GONE, animate);
        }

        // Dims the live indicator to 38% opacity while the controls are hidden.
        this.liveIndicator.setAlpha(0.38F);
    }

    public void setTimeline(int timelinePrimaryProgress, int timelineSecondaryProgress) {
        // The buffered value is dropped; super gets 0 as secondary progress and the bottom bar is
        // set from the primary value only.
        super.setTimeline(timelinePrimaryProgress, 0);
        this.bottomProgressBar.setProgress(this.mTimelinePrimaryProgress);
    }

    /**
     * bufferedPosition is not used. The duration text is cached so updateLayout can reapply it.
     */
    public void setCurrentTime(long position, long bufferedPosition, long duration) {
        this.setCurrentTime(HK01VideoKitHelper.stringForTime(position, true));
        // Time is formatted by HK01VideoKitHelper.stringForTime with the flag set to true.
        this.mDurationTime = HK01VideoKitHelper.stringForTime(duration, true);
        this.durationTimeLabel.setText(this.mDurationTime);
    }

    public void setThemeColor() {
        super.setThemeColor();
        int color = this.mHk01PlayerConfig.getThemeColor();
        // Both buttons pick their ripple from this color; 0 makes them fall back to the resource
        // ripple.
        this.screenModeButton.setThemeColor(color);
        this.audioButton.setThemeColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.RIPPLE != null && color != 0) {
            // Recolors this view's own RIPPLE in place, not a copy; a color of 0 skips the step
            // and leaves any earlier tint on it.
            RippleDrawable ripple = (RippleDrawable) this.RIPPLE.mutate();
            ripple.setColor(ColorStateList.valueOf(color));
        }

    }

    /**
     * Subtitle track choices are ignored by this control.
     */
    public void setSubtitleTrackItem(TrackItem selectedTrackItem, TrackItem[] textTrackItems) {
    }

    /**
     * Quality track choices are ignored as well.
     */
    public void setQualityTrackItem(TrackItem selectedTrackItem, TrackItem[] videoTrackItems) {
    }
}
