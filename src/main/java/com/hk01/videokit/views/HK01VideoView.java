/*
 * Hosts inline playback of one video id on a shared HK01VideoPlayer instance, stacking a loading
 * indicator, a tap-to-play cover and a layout-specific control view inside one black container.
 * setParams starts the main path: it reads the config, then fetches video info, prepares the
 * shared player and plays once the cover is dismissed or autoplay is set. Player and ad events
 * arrive through onEvent, update mCurrentPlayerState, the controls and the track options, and are
 * re-emitted as named events to HK01VideoKit and to an optional listener. A handler delays control
 * auto-hiding, pausing on background and the reset after the end, while surface backgrounds stay
 * black until the player is ready to draw.
 */
package com.hk01.videokit.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoListener;
import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.HK01VideoEvent;
import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.R;
import com.hk01.videokit.controllers.HK01VideoPlayer;
import com.hk01.videokit.controllers.HierarchyTreeChangeListener;
import com.hk01.videokit.helpers.AudioHelper;
import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.helpers.UnitHelper;
import com.hk01.videokit.models.EventWrapper;
import com.hk01.videokit.models.TrackItem;
import com.hk01.videokit.models.Video;
import com.hk01.videokit.views.Daolab.HK01OptionPicker;
import com.hk01.videokit.views.Daolab.HK01PlayerControlView;
import com.hk01.videokit.views.Daolab.LoadingIndicator;
import com.hk01.videokit.views.TsuenWan.TsuenWanPlayerControlView;
import com.hk01.videokit.views.TsuenWanV2.TsuenWanPlayerControlViewV2;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.player.BaseTrack;
import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.TextTrack;
import com.kaltura.playkit.player.VideoTrack;
import com.kaltura.playkit.plugins.ads.AdEvent;
import com.kaltura.playkit.plugins.ads.AdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own listener for attach state, container hierarchy changes, video size,
 * shared-player events and control taps, so all these callbacks meet in the fields below.
 */
public class HK01VideoView extends FrameLayout implements
        View.OnAttachStateChangeListener, ViewGroup.OnHierarchyChangeListener,
        VideoListener, HK01VideoPlayer.HK01VideoPlayerEventListener, HK01PlayerControlView.HK01PlayerControlViewEventListener {
    /**
     * Holds every visual layer and is what the shared player attaches to; it may end up with
     * another parent, which dismissFullscreen detaches it from before adding it back here.
     */
    protected RelativeLayout mContainerView;
    protected LoadingIndicator mLoadingIndicator;
    /**
     * Set from outside for fullscreen; dismissFullscreen finishes it and clears the field, and
     * emits FullScreenExit only when it was non-null.
     */
    protected HK01FullScreenActivity mFullScreenActivity;
    private final VideoMessageHandler mVideoMessageHandler;
    protected HK01PlayerControlView mPlayerControlView;
    protected Video mVideo = null;
    /**
     * True between onSeekStart and onSeekStop; while set, playhead updates leave the timeline
     * alone so it does not move under the user's drag.
     */
    protected boolean mIsDragging = false;
    /**
     * Seek bar percentage (0 to 100) at drag start, converted back to milliseconds for the
     * fromTime of seek events.
     */
    protected int mSeekStartProgress = 0;

    /**
     * START until first play; FATAL_ERROR also marks a view that was already torn down, which lets
     * destructor run its teardown once.
     */
    protected PlayerState mCurrentPlayerState = PlayerState.START;

    protected boolean mIsAdPlaying = false;
    /**
     * Cleared by the first PLAYING player event, so StartPlay is emitted once per view.
     */
    protected boolean mFirstTimePlay = true;
    /**
     * Guards setParams so only its first call takes effect.
     */
    protected boolean mIsSetParams = false;
    protected String mVideoId = null;
    protected boolean mAutoplay = false;

    protected boolean mIsDefaultMute = false;
    protected boolean mIsLive = false;
    protected String mAdVastUrl = null;
    protected AdInfo mAdInfo = null;
    /**
     * Furthest ad playhead seen; reset to 0 when an ad loads and only moves forward.
     */
    private long mCurrentAdPosition = 0;
    /**
     * Content position captured on each playhead update and reported as videoTime in ad events.
     */
    private long mCurrentPosition = 0;

    protected HK01PlayerCoverView playerCoverView;
    /**
     * Whether the tap-to-play cover stands between setParams and playback; parseParams sets it to
     * the opposite of autoplay and a cover tap clears it.
     */
    protected boolean showCover = true;

    /**
     * True between onResume and onPause; while false, CAN_PLAY and ad start pause the player at
     * once.
     */
    protected boolean isVideoViewActive = false;

    /**
     * Quality options offered in the picker; the selected index is -1 when nothing is selected.
     */
    protected TrackItem[] mQualityTrackItems;
    protected TrackItem mQualityTrackItemSelected = null;
    protected int mQualityTrackItemSelectedIndex = -1;

    /**
     * Subtitle options, with the same -1 rule for no selection.
     */
    protected TrackItem[] mSubtitleTrackItems;
    protected TrackItem mSubtitleTrackItemSelected = null;
    protected int mSubtitleTrackItemSelectedIndex = -1;

    protected PKTracks mTracksInfo;

    protected HK01PlayerConfig mHk01PlayerConfig;
    /**
     * Created once per view and sent as sessionID with every event.
     */
    protected final String mSessionId;

    public enum PlayerState {
        START,
        PLAYING,
        PAUSED,
        ENDED,
        FATAL_ERROR
    }

    /**
     * Weak references to the player's SurfaceViews, so this list does not keep a discarded surface
     * alive; filled by storeReference.
     */
    List<WeakReference<SurfaceView>> surfaceViewWeakRefs = new ArrayList<>();
    /**
     * Background last applied to the tracked surfaces; lets setSurfaceTransparent skip repeated
     * requests for the same state.
     */
    protected boolean mIsSurfaceTransparent = false;
    /**
     * Set when content or an ad reports playing, on CAN_PLAY while paused, and on ad playhead
     * changes; cleared by seeking and onPause. Transparency requests wait until it is true.
     */
    protected boolean readyToDraw = false;
    /**
     * Registered on each tracked surface: a new surface starts black, and once it has a size the
     * background is asked to turn transparent, which may wait for readyToDraw.
     */
    private final SurfaceHolder.Callback mSurfaceBackgroundCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurfaceTransparent(false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The size is recorded only when video info has arrived; a surface change before that
            // is not kept.
            if (mVideo != null) {
                mVideo.setWidth(width);
                mVideo.setHeight(height);
            }
            setSurfaceTransparent(true);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    public HK01VideoView(Context context) {
        this(context, null);
    }

    public HK01VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HK01VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Keeps the screen on while shown, and listens for detach so teardown runs when the view
        // leaves the window.
        this.setKeepScreenOn(true);
        this.addOnAttachStateChangeListener(this);
        mVideoMessageHandler = new VideoMessageHandler();

        mSessionId = HK01VideoKitHelper.createSessionId();

        this.initView(context);

        // At this point the state is still START, so this only clears; the hide timer is posted
        // just in PLAYING.
        this.restartAutoHiddenTimer();
    }

    protected void initView(final Context context) {
        // Builds the container with the loading indicator centred at 64 dp and the cover above it;
        // the control view is added later by initPlayerControlView.
        mContainerView = new RelativeLayout(context);
        mContainerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        mContainerView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
        // Watches children added to or removed from the container so player surfaces can be
        // tracked for background changes.
        mContainerView.setOnHierarchyChangeListener(HierarchyTreeChangeListener.wrap(this));
        this.setBackgroundColor(Color.BLACK);

        mLoadingIndicator = new LoadingIndicator(context);
        RelativeLayout.LayoutParams loadingIndicatorParams = new RelativeLayout.LayoutParams(
                UnitHelper.dpToPx(64),
                UnitHelper.dpToPx(64)
        );
        loadingIndicatorParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mContainerView.addView(mLoadingIndicator, loadingIndicatorParams);

        playerCoverView = new HK01PlayerCoverView(getContext());
        // A cover tap is the play request: clearing showCover before fetching makes
        // processVideoInfo start playback.
        playerCoverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playerCoverView.setVisibility(GONE);
                showCover = false;
                HK01VideoView.this.fetchVideoInfo();
            }
        });
        mContainerView.addView(playerCoverView);

        this.addView(mContainerView);
    }

    public Video getVideo() {
        return mVideo;
    }

    /**
     * Creates a default config on demand so event arguments and control views work before
     * setParams.
     */
    public HK01PlayerConfig getPlayerConfig() {
        if (mHk01PlayerConfig == null) {
            mHk01PlayerConfig = new HK01PlayerConfig();
        }

        return mHk01PlayerConfig;
    }

    /**
     * Built on demand, so a call before setParams gets a control view made from the default
     * config.
     */
    public HK01PlayerControlView getPlayerControlView() {
        if (mPlayerControlView == null) {
            initPlayerControlView(this.getPlayerConfig());
        }

        return mPlayerControlView;
    }

    public void render() {
        this.getPlayerControlView().render();
    }

    /**
     * Order matters: the control view must exist before render, and parseParams must set showCover
     * before it chooses between waiting on the cover and fetching right away. A null video id ends
     * in FATAL_ERROR and an Error event with no fetch.
     */
    public void setParams(final HK01PlayerConfig playerConfig) {
        if (mIsSetParams) {
            return;
        }

        mIsSetParams = true;

        mHk01PlayerConfig = playerConfig;

        this.initPlayerControlView(mHk01PlayerConfig);
        mPlayerControlView.setHK01PlayerConfig(mHk01PlayerConfig);
        playerCoverView.setParams(mHk01PlayerConfig);

        this.render();
        this.parseParams(playerConfig);

        if (this.isValidVideoParams()) {
            if (showCover) {
                playerCoverView.setVisibility(VISIBLE);
            } else {
                playerCoverView.setVisibility(GONE);
                this.fetchVideoInfo();
            }
        } else {
            this.setPlayerState(PlayerState.FATAL_ERROR);
            this.notifyError("No videoId");
        }
    }

    private void initPlayerControlView(final HK01PlayerConfig playerConfig) {
        // Layout "v1" gets the first TsuenWan control view and any other value the V2 one;
        // getUseLayout must not return null here, or equals throws.
        if (playerConfig.getUseLayout().equals("v1")) {
            mPlayerControlView = new TsuenWanPlayerControlView(getContext());
        } else {
            mPlayerControlView = new TsuenWanPlayerControlViewV2(getContext());
        }
        mPlayerControlView.setEventListener(this);
        // Shown muted unless the user has changed volume by hand and the device is not muted; with
        // no manual change yet it shows muted whatever the device state.
        mPlayerControlView.setAudioState(!HK01VideoKitHelper.didChangedVolumeManually || AudioHelper.getInstance().isDeviceMute());
        mPlayerControlView.hide(false);

        mContainerView.addView(mPlayerControlView);
    }

    /**
     * Copies the config into fields; an empty ad URL becomes null through configureAdVastUrl, and
     * autoplay turns the cover off.
     */
    protected void parseParams(final HK01PlayerConfig playerConfig) {
        mVideoId = playerConfig.getVideoId();
        mAutoplay = playerConfig.isAutoplay();
        mIsDefaultMute = playerConfig.isDefaultMute();
        mAdVastUrl = this.configureAdVastUrl(playerConfig.getAdVastUrl());

        showCover = !mAutoplay;
    }

    /**
     * Every state change is pushed to the controls; ENDED also refreshes time labels and timeline,
     * shows the controls and stops them auto-hiding.
     */
    protected void setPlayerState(final PlayerState playerState) {
        mCurrentPlayerState = playerState;

        this.getPlayerControlView().setPlayerState(mCurrentPlayerState);

        if (PlayerState.ENDED.equals(mCurrentPlayerState)) {
            this.updateTimeLabelsAndTimeline();
            this.getPlayerControlView().show();

            this.clearAutoHiddenTimer();
        }
    }

    protected void notifyError(final Object errorMessage) {
        Map<String, Object> arguments = this.createEventArguments();
        // The message is joined to an empty string, so a null message is sent as "null".
        arguments.put("errorMessage", errorMessage + "");

        this.emitEvent("Error", arguments);
    }

    protected void fetchVideoInfo() {
        // On success the ad URL is attached before validation, and only a non-empty video URL lets
        // playback go on; both failure paths set FATAL_ERROR and emit Error.
        HK01VideoKitHelper.getVideo(mVideoId, new HK01VideoKitHelper.Callback() {
                    @Override
                    public void onVideo(final JSONObject videoJsonObject) {
                        Video videoInfo = new Video(mVideoId, videoJsonObject);
                        videoInfo.setAdUrl(mAdVastUrl);

                        mVideo = videoInfo;

                        if (HK01VideoView.this.isValidVideoInfo()) {
                            HK01VideoView.this.processVideoInfo();
                        } else {
                            HK01VideoView.this.setPlayerState(PlayerState.FATAL_ERROR);
                            HK01VideoView.this.notifyError("Invalid video info");
                        }
                    }

                    @Override
                    public void onError(Object errorMessage) {
                        HK01VideoView.this.setPlayerState(PlayerState.FATAL_ERROR);
                        HK01VideoView.this.notifyError(errorMessage);
                    }
                }
        );
    }

    protected void processVideoInfo() {
        this.getPlayerControlView().setVideo(mVideo);

        // Prepares the shared player with this video before mute handling; playback starts below
        // only if the cover is not showing.
        HK01VideoPlayer.getInstance().prepare(mVideo, this.getContext());

        AudioHelper audioHelper = AudioHelper.getInstance();
        audioHelper.setDefaultMuteStatus(mIsDefaultMute);
        // Controls show muted if the config asks for it or the device is already muted.
        this.getPlayerControlView().setAudioState(mIsDefaultMute || audioHelper.isDeviceMute());

        if (!showCover) {
            this.play();
        }
    }

    protected boolean isValidVideoInfo() {
        return (mVideo != null) && !TextUtils.isEmpty(mVideo.getVideoUrl());
    }

    protected boolean isValidVideoParams() {
        return mVideoId != null;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public void setFullScreenActivity(final HK01FullScreenActivity activity) {
        mFullScreenActivity = activity;
    }

    public void displayLoadingIndicator(final boolean isDisplay) {
        // INVISIBLE rather than GONE, so the indicator keeps its place in the layout while hidden.
        mLoadingIndicator.setVisibility(isDisplay ? VISIBLE : INVISIBLE);
        mLoadingIndicator.displayAnimation(isDisplay);
    }

    public void rerenderCurrentPosition() {
        HK01VideoPlayer videoPlayer = HK01VideoPlayer.getInstance();
        // Seeks the shared player to one past its current position so it renders a frame at nearly
        // the same spot; used when the video size changes.
        videoPlayer.seekTo(videoPlayer.getCurrentPosition() + 1);
    }

    protected void fireStartActivity(final Intent intent) {
        getContext().startActivity(intent);
    }

    protected void onVideoStopped() {
        Map<String, Object> arguments = createEventArguments();
        arguments.put("time", this.getToTimeNumeric());

        this.emitEvent("Stop", arguments);
    }

    protected void startPlayContent() {
        // Marks any ad break over and syncs the spinner with the player's loading state before
        // announcing StartPlay.
        mIsAdPlaying = false;
        this.displayLoadingIndicator(HK01VideoPlayer.getInstance().isLoading());

        Map<String, Object> arguments = createEventArguments();
        arguments.put("time", this.getToTimeNumeric());

        this.emitEvent("StartPlay", arguments);
    }

    protected void preDestroy() {
        isVideoViewActive = false;

        // Stop is emitted with the current position while still attached, then the container is
        // detached from the player.
        this.onVideoStopped();
        this.stop();
    }

    protected void destructor() {
        // A pending pause, end reset or auto-hide must not reach the shared player afterwards.
        mVideoMessageHandler.removeCallbacksAndMessages(null);

        switch (mCurrentPlayerState) {
            case FATAL_ERROR:
                // do nothing
                break;
            default:
                this.preDestroy();
                break;
        }

        this.setPlayerState(PlayerState.FATAL_ERROR);
    }

    public void onDestroy() {
        // do nothing.
    }

    public void onResume() {
        isVideoViewActive = true;
        // Cancels a pause posted by onPause less than 200 ms ago, so a quick leave-and-return does
        // not pause playback.
        this.removePendingPause();

        if (PlayerState.PAUSED.equals(mCurrentPlayerState)) {
            this.getPlayerControlView().show(false);
        }
        // Asks for transparent surfaces; this retries every 1000 ms until readyToDraw is set.
        this.setSurfaceTransparent(true);
    }

    public void onPause() {
        isVideoViewActive = false;
        // The pause is deferred 200 ms rather than immediate; readyToDraw is cleared and surfaces
        // turn black until drawing is ready again.
        this.addPendingPause();
        readyToDraw = false;
        this.setSurfaceTransparent(false);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // do nothing.
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.destructor();
    }

    public void onBackPressedInFullscreen() {
        // do nothing.
    }

    public void addPendingPause() {
        // Posts a PendingPause message that handleMessage turns into pause() with the controls
        // shown.
        mVideoMessageHandler.sendEmptyMessageDelayed(VideoMessageHandler.PendingPause, 200);
    }

    public void removePendingPause() {
        mVideoMessageHandler.removeMessages(VideoMessageHandler.PendingPause);
    }

    public void play() {
        // Takes audio focus, attaches the shared player to this container and makes this view its
        // event listener before playing, then sets PLAYING.
        AudioHelper.getInstance().requestAudioFocus();

        HK01VideoPlayer videoPlayer = HK01VideoPlayer.getInstance();
        videoPlayer.attachToView(mContainerView);
        videoPlayer.setEventListener(this);
        videoPlayer.play();

        this.setPlayerState(PlayerState.PLAYING);
    }

    public void pause() {
        // Does nothing when already PAUSED, so repeated pause requests reach the player once.
        if (!PlayerState.PAUSED.equals(mCurrentPlayerState)) {
            HK01VideoPlayer.getInstance().pause();

            this.setPlayerState(PlayerState.PAUSED);
        }
    }

    public void stop() {
        // Only detaches the player from this container; the local state is left as it was.
        HK01VideoPlayer.getInstance().detachFromView(mContainerView);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.rerenderCurrentPosition();

    }

    @Override
    public void onRenderedFirstFrame() {
    }

    // renderType 0 builds the quality options, 2 the subtitle options.
    private TrackItem[] obtainRelevantTrackInfo(final int renderType, final List<? extends BaseTrack> tracks) {
        // Stays null for any other render type. Tracks are cast by type, so type 0 needs
        // VideoTrack entries and type 2 TextTrack entries, or a ClassCastException follows.
        TrackItem[] trackItems = null;
        switch (renderType) {
            case 0:
                List<TrackItem> qualityList = new ArrayList<>();
                for (int i = 0; i < tracks.size(); ++i) {
                    VideoTrack track = (VideoTrack) tracks.get(i);
                    // An adaptive track gets the localized adaptive label instead of a resolution.
                    if (track.isAdaptive()) {
                        qualityList.add(new TrackItem(getContext().getString(R.string.video_quality_option_adaptive), track.getUniqueId()));
                    } else {
                        int height = track.getHeight();
                        long bitrate = track.getBitrate();
                        String qualityLabel = null;
                        // A known height wins: a 720-pixel track reads 720P. With a negative
                        // height the bitrate picks the label, e.g. 1,200,000 is not below
                        // 1,000,000 but is below 1,500,000, giving 360P; 4,400,000 and up gives
                        // 1080P.
                        if (height >= 0) {
                            qualityLabel = height + "P";
                        } else if (bitrate < 1000000) {
                            qualityLabel = "240P";
                        } else if (bitrate < 1500000) {
                            qualityLabel = "360P";
                        } else if (bitrate < 1800000) {
                            qualityLabel = "480P";
                        } else if (bitrate < 2200000) {
                            qualityLabel = "576P";
                        } else if (bitrate < 4400000) {
                            qualityLabel = "720P";
                        } else {
                            qualityLabel = "1080P";
                        }

                        // 1080P tracks are not offered as an option.
                        if (!qualityLabel.equals("1080P")) {
                            qualityList.add(new TrackItem(qualityLabel, track.getUniqueId()));
                        }
                    }
                }
                // Empty rather than null when no track qualifies.
                trackItems = qualityList.toArray(new TrackItem[qualityList.size()]);
                break;
            case 2:
                List<TrackItem> subtitleList = new ArrayList<>();
                TrackItem offOption = null;
                for (int i = 0; i < tracks.size(); ++i) {
                    // A label of "none" becomes the off option, null labels and the literal
                    // "Unknown" are dropped, and any other label is listed as is; with several
                    // "none" tracks the last one wins.
                    TextTrack track = (TextTrack) tracks.get(i);
                    String name = track.getLabel() != null ? track.getLabel() : "Unknown";
                    if ("none".equals(name)) {
                        offOption = new TrackItem(getContext().getString(R.string.video_subtitle_option_none), track.getUniqueId());
                    } else if (!"Unknown".equals(name)) {
                        subtitleList.add(new TrackItem(name, track.getUniqueId()));
                    }
                }

                // The off option goes last, which makes it the default picked in setTracksInfo.
                if (offOption != null) {
                    subtitleList.add(offOption);
                }

                trackItems = subtitleList.toArray(new TrackItem[subtitleList.size()]);
                break;
        }

        return trackItems;
    }

    protected void setTracksInfo(final PKTracks tracksInfo) {
        // A null input clears all options and selections and returns without updating the
        // controls.
        if (tracksInfo == null) {
            mTracksInfo = tracksInfo;

            mQualityTrackItems = null;
            mSubtitleTrackItems = null;

            mQualityTrackItemSelected = null;
            mQualityTrackItemSelectedIndex = -1;

            mSubtitleTrackItemSelected = null;
            mSubtitleTrackItemSelectedIndex = -1;

            return;
        }

        mTracksInfo = tracksInfo;

        mQualityTrackItems = this.obtainRelevantTrackInfo(
                0,
                mTracksInfo.getVideoTracks()
        );
        mSubtitleTrackItems = this.obtainRelevantTrackInfo(
                2,
                mTracksInfo.getTextTracks()
        );

        if (mQualityTrackItems != null) {
            int defaultIndex = mTracksInfo.getDefaultVideoTrackIndex();
            // The player's default track is found in the item array by its unique id, since 1080P
            // tracks are left out of it. When it is not offered, no quality is selected and the
            // index stays -1.
            String defaultId = defaultIndex >= 0 && defaultIndex < mTracksInfo.getVideoTracks().size()
                    ? mTracksInfo.getVideoTracks().get(defaultIndex).getUniqueId() : null;
            defaultIndex = -1;
            // E.g. a default pointing at a 1080P track has no item, so the index stays -1; one
            // pointing at a track listed third becomes 2. With duplicate ids the last match wins.
            for (int i = 0; i < mQualityTrackItems.length; i++) {
                if (mQualityTrackItems[i].getUniqueId().equals(defaultId)) defaultIndex = i;
            }
            if (defaultIndex >= 0 && defaultIndex < mQualityTrackItems.length) {
                mQualityTrackItemSelected = mQualityTrackItems[defaultIndex];
                mQualityTrackItemSelectedIndex = defaultIndex;
            } else {
                mQualityTrackItemSelected = null;
                mQualityTrackItemSelectedIndex = -1;
            }
        }

        if (mSubtitleTrackItems != null) {
            // Defaults to the last subtitle item, which is the off option when one exists; with no
            // items Math.max gives 0, the bounds check fails and nothing is selected.
            int defaultIndex = Math.max(mSubtitleTrackItems.length - 1, 0);
            if (defaultIndex >= 0 && defaultIndex < mSubtitleTrackItems.length) {
                mSubtitleTrackItemSelected = mSubtitleTrackItems[defaultIndex];
                mSubtitleTrackItemSelectedIndex = defaultIndex;
            } else {
                mSubtitleTrackItemSelected = null;
                mSubtitleTrackItemSelectedIndex = -1;
            }
        }

        // Reached only with a non-null input, and both option lists are non-null here, even when
        // empty.
        this.getPlayerControlView().setQualityTrackItem(mQualityTrackItemSelected, mQualityTrackItems);
        this.getPlayerControlView().setSubtitleTrackItem(mSubtitleTrackItemSelected, mSubtitleTrackItems);
    }

    protected void onPlayerEvent(final PlayerEvent playerEvent) {
        switch (playerEvent.type) {
            case SOURCE_SELECTED:
                // Registers this view as the player's video listener so size changes trigger a
                // re-render.
                HK01VideoPlayer.getInstance().setVideoListener(this);
                break;
            case CAN_PLAY:
                // Playback that becomes ready while the view is inactive is paused at once.
                if (!isVideoViewActive) {
                    HK01VideoPlayer.getInstance().pause();
                }

                // Lets a waiting transparency request finish while paused, so the paused frame can
                // show.
                if (PlayerState.PAUSED.equals(mCurrentPlayerState)) {
                    readyToDraw = true;
                }
                HK01VideoPlayer.getInstance().setVideoListener(this);
                break;
            case LOADED_METADATA:
                mIsLive = HK01VideoPlayer.getInstance().isLiveStream();
                this.getPlayerControlView().setLive(mIsLive);
                break;
            case PLAYING:
                // StartPlay is emitted on the first PLAYING only; later ones emit just Play.
                if (mFirstTimePlay) {
                    mFirstTimePlay = false;
                    this.startPlayContent();
                }

                // A resume reported by the player brings a PAUSED view back to PLAYING; other
                // states are left as they are.
                if (PlayerState.PAUSED.equals(mCurrentPlayerState)) {
                    this.setPlayerState(PlayerState.PLAYING);
                }

                // Default mute is reapplied each time content starts playing.
                AudioHelper.getInstance().setDefaultMuteStatus(mIsDefaultMute);

                this.getPlayerControlView().setState(HK01PlayerControlView.State.Content);

                readyToDraw = true;

                Map<String, Object> arguments = createEventArguments();
                arguments.put("time", this.getToTimeNumeric());

                this.emitEvent("Play", arguments);
                break;
            case SEEKED:
                // After a seek the player is put back as this view had it: paused stays paused,
                // playing resumes; START, ENDED and FATAL_ERROR send nothing.
                if (PlayerState.PAUSED.equals(mCurrentPlayerState)) {
                    HK01VideoPlayer.getInstance().pause();
                } else if (PlayerState.PLAYING.equals(mCurrentPlayerState)) {
                    HK01VideoPlayer.getInstance().play();
                }
                break;
            case SEEKING:
                readyToDraw = false;
                break;
            case PAUSE:
                // A pause while PLAYING moves to PAUSED; when ENDED no Pause event is emitted,
                // since the end already produces VideoEnd.
                if (PlayerState.PLAYING.equals(mCurrentPlayerState)) {
                    this.setPlayerState(PlayerState.PAUSED);
                }

                if (PlayerState.ENDED.equals(mCurrentPlayerState)) {
                    break;
                }

                Map<String, Object> pauseArguments = createEventArguments();
                pauseArguments.put("time", this.getToTimeNumeric());

                this.emitEvent("Pause", pauseArguments);
                break;
            case ENDED:
                // A repeated end event is ignored, so ended() schedules the reset and emits
                // VideoEnd once per end.
                if (!PlayerState.ENDED.equals(mCurrentPlayerState)) {
                    this.setPlayerState(PlayerState.ENDED);

                    this.ended();
                }

                break;
            case ERROR:
                PlayerEvent.Error error = (PlayerEvent.Error) playerEvent;
                Throwable throwable = error.error.exception;
                // Two cases are recovered by reloading: falling behind a live window, and HTTP
                // data source failures once tracks are known. Anything else becomes an Error event
                // with the state unchanged.
                if (this.isBehindLiveWindowException(throwable)) {
                    HK01VideoPlayer.getInstance().reload();
                } else if (mTracksInfo != null && this.isDataSourceException(throwable)) {
                    HK01VideoPlayer.getInstance().reload();
                } else {
                    this.notifyError(error.error);
                }
                break;
            case TRACKS_AVAILABLE:
                this.setTracksInfo(((PlayerEvent.TracksAvailable) playerEvent).tracksInfo);
                break;
            case PLAYHEAD_UPDATED:
                // While dragging, the timeline is left alone, but the position is still recorded.
                if (!mIsDragging) {
                    this.updateTimeLabelsAndTimeline();
                }
                mCurrentPosition = HK01VideoPlayer.getInstance().getCurrentPosition();
                break;
            case STATE_CHANGED:
                // During an ad the spinner stays as ad start left it.
                if (!mIsAdPlaying) {
                    this.displayLoadingIndicator(HK01VideoPlayer.getInstance().isLoading());
                }
                break;
            default:
                break;
        }
    }

    protected void onAdEvent(AdEvent adEvent) {
        switch (adEvent.type) {
            case LOADED:
                // Ad details for later Ad* events come from the info captured here.
                mAdInfo = ((AdEvent.AdLoadedEvent) adEvent).adInfo;
                mCurrentAdPosition = 0;
                break;
            case CONTENT_RESUME_REQUESTED:
                // about to resume play
                this.setSurfaceTransparent(true);
                break;
            case COMPLETED:
                // Surfaces turn black after an ad completes or is skipped, and transparent again
                // when content resume is requested.
                this.setSurfaceTransparent(false);
                this.emitEvent("AdEnd", this.createAdEventArguments());
                break;
            case STARTED:
                // Ad start counts as playing: controls switch to ad mode, the spinner is hidden
                // and drawing is allowed. An inactive view pauses at once but still emits AdStart
                // and AdPlay.
                this.getPlayerControlView().setState(HK01PlayerControlView.State.Ad);

                this.setPlayerState(PlayerState.PLAYING);
                mIsAdPlaying = true;
                this.displayLoadingIndicator(false);
                readyToDraw = true;

                AudioHelper.getInstance().setDefaultMuteStatus(mIsDefaultMute);
                if (!isVideoViewActive) {
                    HK01VideoPlayer.getInstance().pause();
                }

                this.emitEvent("AdStart", this.createAdEventArguments());
                this.emitEvent("AdPlay", this.createAdEventArguments());
                break;
            case TAPPED:
                this.onTapPlayer();
                break;
            case CLICKED:
                this.emitEvent("AdClick", this.createAdEventArguments());
                break;
            case PAUSED:
                this.setPlayerState(PlayerState.PAUSED);
                this.emitEvent("AdPause", this.createAdEventArguments());
                break;
            case RESUMED:
                this.setPlayerState(PlayerState.PLAYING);
                this.emitEvent("AdPlay", this.createAdEventArguments());
                break;
            case SKIPPED:
                this.setSurfaceTransparent(false);
                // about to resume play
                this.emitEvent("AdSkip", this.createAdEventArguments());
                break;
            case PLAY_HEAD_CHANGED:
                long adPosition = ((AdEvent.AdPlayHeadEvent) adEvent).adPlayHead;

                // Only move the ad position forward.
                if (adPosition > mCurrentAdPosition) {
                    mCurrentAdPosition = adPosition;
                }

                readyToDraw = true;
                break;
            case ERROR:
                // An ad failure falls back to content playback unless the view has failed or been
                // torn down.
                if (mCurrentPlayerState != PlayerState.FATAL_ERROR) {
                    HK01VideoPlayer.getInstance().play();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerControlLayoutUpdate() {
        // ignore
    }

    @Override
    public void onTapPlayer() {
        // Any tap on the player shows the controls and restarts the 3 s hide countdown.
        this.getPlayerControlView().show();
        this.restartAutoHiddenTimer();
    }

    protected void clearAutoHiddenTimer() {
        mVideoMessageHandler.removeMessages(VideoMessageHandler.AutoHidden);
    }

    protected void restartAutoHiddenTimer() {
        // Always clears a pending hide; a new one is posted 3 s out only while PLAYING, so paused
        // or ended controls stay up.
        this.clearAutoHiddenTimer();

        if (PlayerState.PLAYING.equals(mCurrentPlayerState)) {
            mVideoMessageHandler.sendEmptyMessageDelayed(VideoMessageHandler.AutoHidden, 3000);
        }
    }

    @Override
    public void onSeeking(final int progress) {
        this.updateTimeLabels();
    }

    protected void onProgressChanged() {
        // ignore.
    }

    @Override
    public void onSeekStart(final int progress) {
        // Dragging stops timeline updates and auto-hiding until onSeekStop.
        mIsDragging = true;
        mSeekStartProgress = progress;

        this.clearAutoHiddenTimer();
    }

    @Override
    public void onSeekStop(final int progress) {
        HK01VideoPlayer videoPlayer = HK01VideoPlayer.getInstance();

        mIsDragging = false;

        // Uses the duration at release time, e.g. 40 on a 150,000 ms video seeks to 60,000. The
        // event name follows the local state: SeekPlay while PLAYING, SeekPause otherwise.
        long duration = videoPlayer.getDuration();

        videoPlayer.seekTo(this.calculateTimelineMs(progress, duration));

        this.restartAutoHiddenTimer();

        Map<String, Object> arguments = createEventArguments();
        arguments.put("fromTime", this.getFromTimeNumeric());
        arguments.put("toTime", this.getToTimeNumeric());

        this.emitEvent(PlayerState.PLAYING.equals(mCurrentPlayerState) ? "SeekPlay" : "SeekPause", arguments);
    }

    protected long calculateTimelineMs(int progress, long duration) {
        // Rounds to the nearest millisecond; 25 percent of 200,000 ms is 50,000.
        return Math.round((double) duration * progress / 100.0);
    }

    protected int calculateTimelineProgress(long position, long duration) {
        // Rounds to a whole percent clamped to 0..100: 30,000 of 120,000 gives 25, and a position
        // past the duration gives 100. With both zero, 0/0 is NaN, Math.round returns 0 and so
        // does this.
        int percentage = (int) Math.round((double) position / duration * 100);
        if (percentage <= 0) {
            return 0;
        } else if (percentage >= 100) {
            return 100;
        } else {
            return percentage;
        }
    }

    private void updateTimeLabels() {
        // Used while dragging: only the labels change, so the timeline stays where the user holds
        // it.
        long position = HK01VideoPlayer.getInstance().getCurrentPosition();
        long bufferedPosition = HK01VideoPlayer.getInstance().getBufferedPosition();
        long duration = HK01VideoPlayer.getInstance().getDuration();

        HK01PlayerControlView playerControlView = this.getPlayerControlView();
        playerControlView.setCurrentTime(position, bufferedPosition, duration);
        playerControlView.setRemainingTime(position, bufferedPosition, duration);

        this.onProgressChanged();
    }

    private void updateTimeLabelsAndTimeline() {
        long position = HK01VideoPlayer.getInstance().getCurrentPosition();
        long bufferedPosition = HK01VideoPlayer.getInstance().getBufferedPosition();
        long duration = HK01VideoPlayer.getInstance().getDuration();

        HK01PlayerControlView playerControlView = this.getPlayerControlView();
        playerControlView.setCurrentTime(position, bufferedPosition, duration);
        playerControlView.setRemainingTime(position, bufferedPosition, duration);

        // With nothing buffered only the play position is drawn; otherwise both the play and
        // buffer bars.
        if (bufferedPosition > 0) {
            int timelineProgress = this.calculateTimelineProgress(position, duration);
            int timelineBufferProgress = this.calculateTimelineProgress(bufferedPosition, duration);
            playerControlView.setTimeline(timelineProgress, timelineBufferProgress);
        } else {
            int timelineProgress = this.calculateTimelineProgress(position, duration);
            playerControlView.setTimeline(timelineProgress);
        }

        this.onProgressChanged();
    }

    protected void emitEvent(final String notification, final Map<String, Object> arguments) {
        // Each event goes to the kit-wide emitter first, then to this view's listener if one is
        // set.
        HK01VideoKit.emitEvent(notification, arguments);

        if (mEventListener != null) {
            mEventListener.onEvent(notification, arguments);
        }
    }

    protected HK01VideoEvent.Listener mEventListener;

    public void setEventListener(HK01VideoEvent.Listener eventListener) {
        mEventListener = eventListener;
    }

    private void setSurfaceTransparent(boolean transparent) {
        // Returns early when already in the asked state. A transparent request before readyToDraw
        // reposts itself every 1000 ms until drawing is ready or the state already matches; black
        // is applied at once.
        if (mIsSurfaceTransparent == transparent) {
            return;
        }

        if (transparent && !readyToDraw) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSurfaceTransparent(true);
                }
            }, 1000);
        } else {
            mIsSurfaceTransparent = transparent;

            for (WeakReference<SurfaceView> surfaceViewWeakReference : surfaceViewWeakRefs) {
                SurfaceView surfaceView = surfaceViewWeakReference.get();
                // References whose surface has been collected are skipped.
                if (surfaceView != null) {
                    surfaceView.setBackgroundResource(transparent ? android.R.color.transparent : android.R.color.black);
                }
            }
        }
    }

    private boolean isBehindLiveWindowException(final Throwable e) {
        // Checks the exception and its direct cause only; deeper causes are not examined.
        if (e == null) {
            return false;
        }

        if (e instanceof BehindLiveWindowException) {
            return true;
        }

        if (e.getCause() instanceof BehindLiveWindowException) {
            return true;
        }

        return false;
    }

    private boolean isDataSourceException(final Throwable e) {
        if (e == null) {
            return false;
        }

        if (e instanceof HttpDataSource.HttpDataSourceException) {
            return true;
        }

        if (e.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            return true;
        }

        return false;
    }

    @Override
    public void onAudioChanged(boolean selfChange, int volume, int maxVolume) {
        // Any volume change counts as manual, which changes the initial audio state of control
        // views built later.
        HK01VideoKitHelper.didChangedVolumeManually = true;
    }

    @Override
    public void onPlayerMuteChanged(boolean mute) {
        // Updates the icon to the new mute state and reports it as an AudioOption event.
        this.getPlayerControlView().setAudioState(mute);

        Map<String, Object> arguments = createEventArguments();
        arguments.put("option", mute ? "Mute" : "Unmute");

        this.emitEvent("AudioOption", arguments);
    }

    @Override
    public void onEvent(final EventWrapper eventWrapper) {
        // Routes each wrapped event by kind; anything neither a player nor an ad event is reported
        // as an Error event.
        if (eventWrapper.event instanceof PlayerEvent) {
            this.onPlayerEvent((PlayerEvent) eventWrapper.event);
        } else if (eventWrapper.event instanceof AdEvent) {
            this.onAdEvent((AdEvent) eventWrapper.event);
        } else {
            this.notifyError("Unknown event: " + eventWrapper.event.eventType());
        }
    }

    @Override
    public void onPlayerStopped() {
        // The shared player stopping tears this view down the same way as a window detach.
        this.destructor();
    }

    @Override
    public void onTapPlay() {
        this.play();
        this.restartAutoHiddenTimer();
    }

    @Override
    public void onTapPause() {
        this.pause();
        this.restartAutoHiddenTimer();
    }

    @Override
    public void onTapUnmute() {
        // Marks volume as manually changed, updates the icon before the device mute, and keeps
        // controls up another 3 s while playing.
        HK01VideoKitHelper.didChangedVolumeManually = true;

        this.getPlayerControlView().setAudioState(false);
        AudioHelper.getInstance().setMute(false, true);
        this.restartAutoHiddenTimer();
    }

    @Override
    public void onTapMute() {
        // Same steps as unmute, with the mute state reversed.
        HK01VideoKitHelper.didChangedVolumeManually = true;

        this.getPlayerControlView().setAudioState(true);
        AudioHelper.getInstance().setMute(true, true);
        this.restartAutoHiddenTimer();
    }

    @Override
    public void onTapEnterFullScreen() {
        // Publishes this view through a static field for the fullscreen activity, then starts it
        // and emits FullScreenEnter.
        this.getPlayerControlView().setFullscreenState(true);

        HK01FullScreenActivity.inlineView = this;

        Intent intent = new Intent(getContext(), HK01FullScreenActivity.class);
        this.fireStartActivity(intent);

        this.emitEvent("FullScreenEnter", this.createEventArguments());
    }

    @Override
    public void onTapDismissFullScreen() {
        this.dismissFullscreen();
    }

    @Override
    public void onTapBackToDismissFullScreen() {
        this.dismissFullscreen();
    }

    protected void dismissFullscreen() {
        // Finishes the fullscreen activity if one was set, then returns the container to this
        // view; it is first removed from any parent, since a view may have only one.
        this.getPlayerControlView().setFullscreenState(false);

        if (mFullScreenActivity != null) {
            mFullScreenActivity.finish();
            mFullScreenActivity = null;

            this.emitEvent("FullScreenExit", this.createEventArguments());
        }

        if (mContainerView.getParent() instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) mContainerView.getParent();
            parentView.removeView(mContainerView);
        }

        this.addView(mContainerView);
    }

    @Override
    public void onTapQuality() {
        // Opens a picker over the container with the current options and selection; Quality is
        // emitted on opening, QualityOption only once a non-null item is chosen.
        HK01OptionPicker qualityPicker = HK01OptionPicker.makePicker(
                getContext(),
                getContext().getString(R.string.video_quality_selector_title),
                mQualityTrackItems,
                mQualityTrackItemSelectedIndex,
                new HK01OptionPicker.HK01OptionPickerEventListener() {
                    @Override
                    public void onItemSelect(int position, TrackItem item) {
                        // The choice is stored before the track switch, so the controls show it
                        // right after.
                        mQualityTrackItemSelected = item;
                        mQualityTrackItemSelectedIndex = position;

                        HK01VideoPlayer videoPlayer = HK01VideoPlayer.getInstance();
                        videoPlayer.changeTrack(mQualityTrackItemSelected);

                        HK01PlayerControlView controlView = HK01VideoView.this.getPlayerControlView();
                        controlView.setQualityTrackItem(mQualityTrackItemSelected, mQualityTrackItems);

                        if (mQualityTrackItemSelected != null) {
                            HK01VideoView.this.onQualitySelect(mQualityTrackItemSelected.getTrackName());
                        }
                    }
                }
        );
        qualityPicker.show(mContainerView);

        this.emitEvent("Quality", this.createEventArguments());
    }

    protected void onQualitySelect(final String qualityName) {
        Map<String, Object> arguments = createEventArguments();
        arguments.put("option", qualityName);

        this.emitEvent("QualityOption", arguments);
    }

    @Override
    public void onTapSubtitle() {
        // Works like onTapQuality, for subtitle options with Subtitle and SubtitleOption events.
        HK01OptionPicker subtitlePicker = HK01OptionPicker.makePicker(
                getContext(),
                getContext().getString(R.string.video_subtitle_selector_title),
                mSubtitleTrackItems,
                mSubtitleTrackItemSelectedIndex,
                new HK01OptionPicker.HK01OptionPickerEventListener() {
                    @Override
                    public void onItemSelect(int position, TrackItem item) {
                        mSubtitleTrackItemSelected = item;
                        mSubtitleTrackItemSelectedIndex = position;

                        HK01VideoPlayer videoPlayer = HK01VideoPlayer.getInstance();
                        videoPlayer.changeTrack(mSubtitleTrackItemSelected);

                        HK01PlayerControlView controlView = HK01VideoView.this.getPlayerControlView();
                        controlView.setSubtitleTrackItem(mSubtitleTrackItemSelected, mSubtitleTrackItems);

                        if (mSubtitleTrackItemSelected != null) {
                            HK01VideoView.this.onSubtitleSelect(mSubtitleTrackItemSelected.getTrackName());
                        }
                    }
                }
        );
        subtitlePicker.show(mContainerView);

        this.emitEvent("Subtitle", this.createEventArguments());
    }

    protected void onSubtitleSelect(final String subtitleName) {
        Map<String, Object> arguments = createEventArguments();
        arguments.put("option", subtitleName);

        this.emitEvent("SubtitleOption", arguments);
    }

    public void ended() {
        // Resets the player 500 ms after the end and then refreshes the timeline; VideoEnd is
        // emitted at once with the end position.
        mVideoMessageHandler.sendEmptyMessageDelayed(VideoMessageHandler.FinishVideo, 500);

        Map<String, Object> arguments = createEventArguments();
        arguments.put("time", this.getToTimeNumeric());

        this.emitEvent("VideoEnd", arguments);
    }

    protected String configureAdVastUrl(final String adVastUrl) {
        // Null or empty URLs both become null, so an empty string means no ad.
        return (adVastUrl != null && adVastUrl.length() > 0) ? adVastUrl : null;
    }

    protected String getFromTime() {
        long duration = HK01VideoPlayer.getInstance().getDuration();
        // Start time of the seek as text, using the duration at call time; this form is trimmed,
        // while getFromTimeNumeric passes false to stringForTime and is not.
        long fromTimeMs = this.calculateTimelineMs(mSeekStartProgress, duration);

        return HK01VideoKitHelper.trimLeadingZero(HK01VideoKitHelper.stringForTime(fromTimeMs, true));
    }

    protected String getFromTimeNumeric() {
        long duration = HK01VideoPlayer.getInstance().getDuration();
        long fromTimeMs = this.calculateTimelineMs(mSeekStartProgress, duration);

        return HK01VideoKitHelper.stringForTime(fromTimeMs, false);
    }

    protected String getToTime() {
        long position = HK01VideoPlayer.getInstance().getCurrentPosition();

        return HK01VideoKitHelper.trimLeadingZero(HK01VideoKitHelper.stringForTime(position, true));
    }

    protected String getToTimeNumeric() {
        long position = HK01VideoPlayer.getInstance().getCurrentPosition();

        return HK01VideoKitHelper.stringForTime(position, false);
    }

    protected Map<String, Object> createEventArguments() {
        // Base arguments for every event: session, video id, live flag and the config's extra
        // payload when set; a new map each call, so callers may add keys.
        Map<String, Object> eventArguments = new HashMap<String, Object>();

        eventArguments.put("sessionID", mSessionId);
        eventArguments.put("videoID", mVideoId);
        eventArguments.put("live", mIsLive);

        Object extraEventArguments = this.getPlayerConfig().getExtra();
        if (extraEventArguments != null) {
            eventArguments.put("extra", extraEventArguments);
        }

        return eventArguments;
    }

    protected Map<String, Object> createAdEventArguments() {
        // Adds ad id, position type and duration when info is known; adType stays null for any
        // other position type. adTime is the raw ad playhead number, videoTime the formatted
        // content position.
        Map<String, Object> eventArguments = this.createEventArguments();

        if (mAdInfo != null) {
            String adId = mAdInfo.getAdId();
            String adDuration = HK01VideoKitHelper.stringForTime(mAdInfo.getAdDuration(), false);
            String adType = null;
            switch (mAdInfo.getAdPositionType()) {
                case MID_ROLL:
                    adType = "midroll";
                    break;
                case POST_ROLL:
                    adType = "postroll";
                    break;
                case PRE_ROLL:
                    adType = "preroll";
                    break;
            }
            eventArguments.put("adID", adId);
            eventArguments.put("adType", adType);
            eventArguments.put("adDuration", adDuration);
        }
        eventArguments.put("adTime", Long.toString(mCurrentAdPosition));
        eventArguments.put("videoTime", HK01VideoKitHelper.stringForTime(mCurrentPosition, false));

        return eventArguments;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only SurfaceViews whose direct parent is an AspectRatioFrameLayout are tracked.
        if (parent instanceof AspectRatioFrameLayout && child instanceof SurfaceView) {
            storeReference((SurfaceView) child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent instanceof AspectRatioFrameLayout && child instanceof SurfaceView) {
            // Unhooks the background callback but keeps the weak reference in the list.
            SurfaceHolder surfaceHolder = ((SurfaceView) child).getHolder();
            surfaceHolder.removeCallback(mSurfaceBackgroundCallback);
        }
    }

    private void storeReference(SurfaceView surfaceView) {
        // A surface already listed is skipped, so its callback is not registered twice.
        for (WeakReference<SurfaceView> surfaceViewWeakReference : surfaceViewWeakRefs) {
            if (surfaceViewWeakReference.get() == surfaceView) {
                return;
            }
        }
        WeakReference<SurfaceView> weakReference = new WeakReference<>(surfaceView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(mSurfaceBackgroundCallback);
        surfaceViewWeakRefs.add(weakReference);
    }

    /**
     * Built with Handler(), so messages run on the looper of the thread that constructed the view.
     */
    private class VideoMessageHandler extends Handler {
        static final int AutoHidden = 1;
        static final int PendingPause = 2;
        static final int FinishVideo = 3;

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case AutoHidden:
                    // The hide fires only if still playing, since a pause or end may come within
                    // the 3 s.
                    if (PlayerState.PLAYING.equals(mCurrentPlayerState)) {
                        HK01VideoView.this.getPlayerControlView().hide();
                    }
                    break;
                case PendingPause:
                    // The deferred background pause: pauses playback and shows the controls.
                    HK01VideoView.this.pause();
                    HK01VideoView.this.getPlayerControlView().show(false);
                    break;
                case FinishVideo:
                    // Resets the shared player after the end, then redraws labels and timeline
                    // from its new position.
                    HK01VideoPlayer.getInstance().reset();
                    HK01VideoView.this.updateTimeLabelsAndTimeline();
                    break;
            }
        }
    }
}
