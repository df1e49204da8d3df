/*
 * An overlay of playback controls that mirrors player state kept in its own fields and reports
 * user taps to one event listener rather than acting on them. Setters store a value and call
 * updateLayout, which derives child visibility, the play/pause mode, seek progress, time labels
 * and the audio and fullscreen icons from those fields. render rebuilds the whole child tree from
 * the layout resource and re-binds listeners, and the stored fields then repaint it, so state
 * survives a rebuild. show and hide fade the overlay itself, and each finished change calls
 * updateLayout and the listener's layout-update hook.
 */
package com.hk01.videokit.views.Daolab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.R;
import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.models.TrackItem;
import com.hk01.videokit.models.Video;
import com.hk01.videokit.views.HK01VideoView;

public class HK01PlayerControlView extends RelativeLayout {

    /**
     * Init applies before anything plays, Ad during an ad and Content during the main video. Only
     * Content shows progress, the live label or the option row.
     */
    public enum State {
        Init,
        Ad,
        Content
    }

    public interface HK01PlayerControlViewEventListener {
        void onPlayerControlLayoutUpdate();
        void onTapPlay();
        void onTapPause();
        void onSeekStart(int timeline);
        void onSeeking(int timeline);
        void onSeekStop(int timeline);
        void onTapMute();
        void onTapUnmute();
        void onTapEnterFullScreen();
        void onTapDismissFullScreen();
        void onTapBackToDismissFullScreen();
        void onTapQuality();
        void onTapSubtitle();
    }

    protected HK01PlayerControlViewEventListener mEventListener;

    protected Video mVideo;

    protected HK01PlayerConfig mHk01PlayerConfig;

    protected View vOption;
    protected View vQualityOption;
    protected View vSubtitleOption;
    protected View liveIndicator;
    protected HK01PlayPauseButton playPauseButton;
    protected SeekBar seekBar;
    protected TextView tvCurrentTime;
    protected TextView tvRemainingTime;
    protected HK01AudioButton audioButton;
    protected HK01FullScreenButton screenModeButton;

    /**
     * These hold the last values pushed in by callers. updateLayout reads only these, which lets
     * render rebuild the views without losing state.
     */
    protected State mState;
    protected boolean mIsLive;
    protected HK01VideoView.PlayerState mPlayerState;
    protected int mTimelinePrimaryProgress;
    protected int mTimelineSecondaryProgress;
    protected CharSequence mCurrentTime;
    protected CharSequence mRemainingTime;
    /**
     * Starts muted, matching the audio button's own default.
     */
    protected boolean mIsMute = true;
    protected boolean mIsFullscreen = false;

    public HK01PlayerControlView(Context context) {
        this(context, null);
    }

    public HK01PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before render, because updateLayout switches on mPlayerState and a null enum
     * in a switch throws.
     */
    public HK01PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        render();
    }

    protected void init() {
        mState = State.Init;
        mIsLive = false;
        mPlayerState = HK01VideoView.PlayerState.START;
        mTimelinePrimaryProgress = 0;
        mTimelineSecondaryProgress = 0;
        mCurrentTime = "";
        mRemainingTime = "";
        mHk01PlayerConfig = new HK01PlayerConfig();
    }

    /**
     * Every field here is replaced by the fresh inflation, so references kept from an earlier
     * render point at removed views.
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_hk01_player_control, this);
        vOption = findViewById(R.id.v_option);
        vSubtitleOption = findViewById(R.id.btn_subtitle);
        vQualityOption = findViewById(R.id.btn_quality);
        liveIndicator = findViewById(R.id.lbl_live);
        playPauseButton = findViewById(R.id.btn_play_pause);
        seekBar = findViewById(R.id.seekbar_time);
        tvCurrentTime = findViewById(R.id.lbl_time);
        tvRemainingTime = findViewById(R.id.lbl_time_remain);
        audioButton = findViewById(R.id.btn_audio);
        screenModeButton = findViewById(R.id.btn_full_screen);
    }

    protected void bindListeners() {
        // A tap on the overlay's own background fades it out.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only reports intent: Play and Replay both map to onTapPlay, and Pause
                // maps to onTapPause. The mode changes only when the caller later calls
                // setPlayerState.
                switch (playPauseButton.getMode()) {
                    case Play:
                    case Replay:
                        if (mEventListener != null) {
                            mEventListener.onTapPlay();
                        }
                        break;
                    case Pause:
                        if (mEventListener != null) {
                            mEventListener.onTapPause();
                        }
                        break;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drag-driven changes are reported, so the programmatic setProgress calls in
                // setTimeline and updateLayout don't echo back as seeks.
                if (fromUser) {
                    if (mEventListener != null) {
                        mEventListener.onSeeking(progress);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mEventListener != null) {
                    mEventListener.onSeekStart(seekBar.getProgress());
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mEventListener != null) {
                    mEventListener.onSeekStop(seekBar.getProgress());
                }
            }
        });

        audioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not flipped here; the listener decides and reports back through
                // setAudioState. A muted button asks to unmute, and an unmuted one asks to mute.
                if (audioButton.isMute()) {
                    if (mEventListener != null) {
                        mEventListener.onTapUnmute();
                    }
                } else {
                    if (mEventListener != null) {
                        mEventListener.onTapMute();
                    }
                }
            }
        });

        screenModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with audio, the icon changes only once setFullscreenState is called with the
                // new mode.
                if (screenModeButton.isFullscreen()) {
                    if (mEventListener != null) {
                        mEventListener.onTapDismissFullScreen();
                    }
                } else {
                    if (mEventListener != null) {
                        mEventListener.onTapEnterFullScreen();
                    }
                }
            }
        });

        vQualityOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay starts fading out before the listener handles the quality request.
                hide();
                if (mEventListener != null) {
                    mEventListener.onTapQuality();
                }
            }
        });

        vSubtitleOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (mEventListener != null) {
                    mEventListener.onTapSubtitle();
                }
            }
        });
    }

    protected void updateLayout() {
        // For example, Content on a live stream shows the live label and hides the seek bar and
        // times. Ad hides all of these and the option row.
        boolean showVideoProgress = (State.Content.equals(mState) && (!mIsLive));
        boolean showLiveIndicator = (State.Content.equals(mState) && (mIsLive));
        boolean showOptions = (State.Content.equals(mState));

        // Only the live label is null-checked; every other view found in inflateLayout is used
        // directly.
        if (liveIndicator != null) {
            liveIndicator.setVisibility(showLiveIndicator ? VISIBLE : GONE);
        }
        // INVISIBLE keeps the seek bar and times taking up room, while the option row and live
        // label use GONE and free their space.
        seekBar.setVisibility(showVideoProgress ? VISIBLE : INVISIBLE);
        tvCurrentTime.setVisibility(showVideoProgress ? VISIBLE : INVISIBLE);
        tvRemainingTime.setVisibility(showVideoProgress ? VISIBLE : INVISIBLE);
        vOption.setVisibility(showOptions ? VISIBLE : GONE);

        // A player state outside these cases leaves the button's mode and visibility as they were.
        // During an ad, a playing video hides the button; in every other listed case it stays
        // visible.
        switch (mPlayerState) {
            case START:
            case FATAL_ERROR:
                playPauseButton.setMode(HK01PlayPauseButton.Mode.Play);
                playPauseButton.setVisibility(VISIBLE);
                break;
            case PLAYING:
                playPauseButton.setMode(HK01PlayPauseButton.Mode.Pause);
                playPauseButton.setVisibility(State.Ad.equals(mState) ? INVISIBLE : VISIBLE);
                break;
            case PAUSED:
                playPauseButton.setMode(HK01PlayPauseButton.Mode.Play);
                playPauseButton.setVisibility(VISIBLE);
                break;
            case ENDED:
                playPauseButton.setMode(HK01PlayPauseButton.Mode.Replay);
                playPauseButton.setVisibility(VISIBLE);
                break;
        }

        // Progress and labels are rewritten from the stored values, which restores them after
        // render re-inflates.
        seekBar.setProgress(mTimelinePrimaryProgress);
        seekBar.setSecondaryProgress(mTimelineSecondaryProgress);

        tvCurrentTime.setText(mCurrentTime);
        tvRemainingTime.setText(mRemainingTime);

        audioButton.setMute(mIsMute);

        screenModeButton.setFullscreen(mIsFullscreen);
    }

    /**
     * Called only when a visibility change ends or is applied at once, so listeners learn that the
     * overlay was shown or hidden.
     */
    protected void notifyLayoutUpdated() {
        updateLayout();
        if (mEventListener != null) {
            mEventListener.onPlayerControlLayoutUpdate();
        }
    }

    protected void animateVisibility(final View target, final int targetVisibility, boolean animate) {
        // A fade still running ends first, so its visibility is applied before the check below.
        target.animate().cancel();
        // When the view is already at the target, nothing animates and no layout update is sent;
        // a visible view left part-faded by that cancel still fades in.
        if (target.getVisibility() != targetVisibility
                || (targetVisibility == View.VISIBLE && target.getAlpha() != 1f)) {
            if (animate) {
                // A hidden view is made visible at alpha 0 first, so a fade-in starts from
                // transparent instead of popping in.
                if ((targetVisibility == View.VISIBLE) && (target.getVisibility() != View.VISIBLE)) {
                    target.setAlpha(0f);
                    target.setVisibility(View.VISIBLE);
                }
                // Fading out keeps the view VISIBLE until alpha reaches 0, and the end listener
                // then applies GONE and notifies. setDuration takes milliseconds, so each fade
                // lasts 300 ms.
                target.animate()
                        .alpha((targetVisibility == View.VISIBLE) ? 1f : 0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                target.setVisibility(targetVisibility);
                                notifyLayoutUpdated();
                            }
                        });
            } else {
                // Without animation, a shown view gets full alpha so that an earlier partial fade
                // doesn't leave it dim.
                if (targetVisibility == View.VISIBLE) {
                    target.setAlpha(1f);
                }
                target.setVisibility(targetVisibility);
                notifyLayoutUpdated();
            }
        }
    }

    /**
     * Drops all children and inflates new ones. Listeners must be re-bound because the new views
     * have none, and updateLayout then repaints them from stored state.
     */
    public void render() {
        removeAllViews();
        inflateLayout();
        bindListeners();

        setThemeColor();

        updateLayout();
    }

    /**
     * Empty here. It runs on every render and again when a non-zero theme color is configured.
     */
    public void setThemeColor() {
    }

    public void show() {
        show(true);
    }

    public void show(boolean animated) {
        animateVisibility(this, View.VISIBLE, animated);
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        animateVisibility(this, View.GONE, animated);
    }

    public void setEventListener(HK01PlayerControlViewEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Each of these setters stores one field and repaints through updateLayout, which does not
     * notify the listener.
     */
    public void setState(State state) {
        mState = state;
        updateLayout();
    }

    public void setPlayerState(HK01VideoView.PlayerState state) {
        mPlayerState = state;
        updateLayout();
    }

    public void setTitle(String title) {
        updateLayout();
    }

    public void setLive(boolean isLive) {
        mIsLive = isLive;
        updateLayout();
    }

    /**
     * This overload resets the secondary progress to 0.
     */
    public void setTimeline(int primary) {
        setTimeline(primary, 0);
    }

    /**
     * Updates only the seek bar, not the rest of the layout.
     */
    public void setTimeline(int primary, int secondary) {
        mTimelinePrimaryProgress = primary;
        mTimelineSecondaryProgress = secondary;
        seekBar.setProgress(mTimelinePrimaryProgress);
        seekBar.setSecondaryProgress(mTimelineSecondaryProgress);
    }

    public void setCurrentTime(String currentTime) {
        mCurrentTime = currentTime;
        tvCurrentTime.setText(mCurrentTime);
    }

    /**
     * Formats position with stringForTime; bufferedPosition and duration are not read.
     */
    public void setCurrentTime(long position, long bufferedPosition, long duration) {
        setCurrentTime(HK01VideoKitHelper.stringForTime(position, true));
    }

    public void setRemainingTime(String remainingTime) {
        mRemainingTime = remainingTime;
        tvRemainingTime.setText(mRemainingTime);
    }

    /**
     * Passes position minus duration, a negative count of what is left: position 30 with duration
     * 90 gives -60.
     */
    public void setRemainingTime(long position, long bufferedPosition, long duration) {
        setRemainingTime(HK01VideoKitHelper.stringForTime(position - duration, true));
    }

    public void setAudioState(boolean isMute) {
        mIsMute = isMute;
        updateLayout();
    }

    public void setFullscreenState(boolean isFullscreen) {
        mIsFullscreen = isFullscreen;
        updateLayout();
    }

    /**
     * Shown only with a selection and more than one track to choose from. Two tracks plus a
     * selection show the selected track's name, while one track or a null selection hides the
     * button. The cast requires btn_quality to be an HK01QualityButton.
     */
    public void setQualityTrackItem(TrackItem selectedTrackItem, TrackItem[] videoTrackItems) {
        if ((videoTrackItems != null) && (videoTrackItems.length > 1)
                && (selectedTrackItem != null)) {
            ((HK01QualityButton) vQualityOption).setText(selectedTrackItem.getTrackName());
            vQualityOption.setVisibility(VISIBLE);
        } else {
            vQualityOption.setVisibility(GONE);
        }
    }

    /**
     * Same rule as for quality, but no label text is set.
     */
    public void setSubtitleTrackItem(TrackItem selectedTrackItem, TrackItem[] textTrackItems) {
        if ((textTrackItems != null) && (textTrackItems.length > 1)
                && (selectedTrackItem != null)) {
            vSubtitleOption.setVisibility(VISIBLE);
        } else {
            vSubtitleOption.setVisibility(GONE);
        }
    }

    public Video getVideo() {
        return mVideo;
    }

    public void setVideo(Video video) {
        this.mVideo = video;
    }

    public HK01PlayerConfig getHK01PlayerConfig() {
        return mHk01PlayerConfig;
    }

    /**
     * The config must not be null, because its theme color is read at once. The play/pause button
     * receives the same object.
     */
    public void setHK01PlayerConfig(HK01PlayerConfig playerConfig) {
        this.mHk01PlayerConfig = playerConfig;
        if (this.mHk01PlayerConfig.getThemeColor() != 0){
            setThemeColor();
        }
        playPauseButton.setHK01PlayerConfig(playerConfig);
    }
}
