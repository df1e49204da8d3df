/*
 * Wraps one Kaltura PlayKit player, with the IMA ad plugin, behind an app-wide singleton that a UI
 * drives through prepare, play, pause, seek and view attach calls. prepare stores the Video, tears
 * down any earlier player and loads a new one whose IMA config is built from that Video's ad URL,
 * then prepares a single HLS source. Player events, ad events, taps on the player view and
 * audio-stream changes from AudioHelper all go to one HK01VideoPlayerEventListener. Most controls
 * do nothing until prepare has created a player, and the isReset flag links reset() to the event
 * listener so that a replay is held paused.
 */
package com.hk01.videokit.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;
import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.helpers.AudioHelper;
import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.models.EventWrapper;
import com.hk01.videokit.models.TrackItem;
import com.hk01.videokit.models.Video;
import com.kaltura.playkit.PKEvent;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKMediaEntry;
import com.kaltura.playkit.PKMediaFormat;
import com.kaltura.playkit.PKMediaSource;
import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.PlayKitManager;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.plugins.ads.AdEvent;
import com.kaltura.playkit.plugins.ima.IMAConfig;
import com.kaltura.playkit.plugins.ima.IMAPlugin;

import java.util.ArrayList;
import java.util.List;

public class HK01VideoPlayer implements AudioHelper.AudioChangeListener {
  private static final String LOG_TAG = HK01VideoPlayer.class.getSimpleName();
  private static final boolean SHOW_LOG = false;
  protected Video video;
  protected HK01VideoPlayerEventListener mEventListener;
  private Player playerInstance;
  private VideoListener videoListener;
  private boolean isReset = false;

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed object to
   * other threads.
   */
  private static volatile HK01VideoPlayer instance;
  public static HK01VideoPlayer getInstance() {
    if (instance == null) {
      synchronized (HK01VideoPlayer.class) {
        if (instance == null) {
          instance = new HK01VideoPlayer();
        }
      }
    }
    return instance;
  }

  /**
   * Throws if a second construction is attempted once the singleton exists; plugin registration
   * therefore runs only for the first instance.
   */
  private HK01VideoPlayer() {
    if (instance != null) {
      throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
    }

    PlayKitManager.registerPlugins(HK01VideoKit.getAppContext(), IMAPlugin.factory);
  }

  /**
   * Each call destroys the previous player before loading a new one, so one player exists at a
   * time. Its plugin configs read the video field, so callers must set video first, as prepare
   * does. Event observers and the audio listener are registered again on every new player.
   */
  private Player getPlayerInstance(Context context) {
    if (playerInstance != null) {
      playerInstance.destroy();
      playerInstance = null;
    }

    if (SHOW_LOG) {
      Log.i(LOG_TAG,"Create player");
    }

    playerInstance = PlayKitManager.loadPlayer(context, createPluginConfigs());
    observeEvents();
    AudioHelper.getInstance().setOnMusicStreamChangeListener(this);
    return playerInstance;
  }

  private PKPluginConfigs createPluginConfigs() {
    PKPluginConfigs pluginConfigs = new PKPluginConfigs();
    configurePlugins(pluginConfigs);
    return pluginConfigs;
  }

  protected void configurePlugins(PKPluginConfigs pluginConfigs) {
    addIMAPluginConfig(pluginConfigs);
  }

  protected void addIMAPluginConfig(PKPluginConfigs pluginConfigs) {
    IMAConfig imaConfig = createIMAConfig();
    if (imaConfig == null)
      return;

    pluginConfigs.setPluginConfig(IMAPlugin.factory.getName(), imaConfig.toJSONObject());
  }

  /**
   * Returns null when there is no video or its ad URL is empty, and addIMAPluginConfig then leaves
   * the IMA plugin without a config.
   */
  protected IMAConfig createIMAConfig() {
    if (video == null || TextUtils.isEmpty(video.getAdUrl()))
      return null;

    IMAConfig adsConfig = new IMAConfig();
    adsConfig.setAdTagURL(video.getAdUrl());
    adsConfig.setLanguage("zh_HK");
    return adsConfig;
  }

  /**
   * The position getters return 0 when no player has been prepared yet.
   */
  public long getBufferedPosition() {
    return playerInstance != null ? playerInstance.getBufferedPosition() : 0;
  }

  public long getCurrentPosition() {
    return playerInstance != null ? playerInstance.getCurrentPosition() : 0;
  }

  public long getDuration() {
    return playerInstance != null ? playerInstance.getDuration() : 0;
  }

  public void setEventListener(HK01VideoPlayerEventListener eventListener) {
    this.mEventListener = eventListener;
  }

  /**
   * Swaps the listener on both the content ExoPlayer and the IMA ad player, removing the previous
   * one first so it is never attached twice. Only players that exist at call time receive it;
   * prepare later replaces the player and does not re-add it.
   */
  public void setVideoListener(VideoListener listener) {
    SimpleExoPlayer exoPlayer = (SimpleExoPlayer) HK01VideoKitHelper.getExoPlayer(playerInstance);
    if (exoPlayer != null) {
      if (videoListener != null)
        exoPlayer.removeVideoListener(videoListener);

      if (listener != null)
        exoPlayer.addVideoListener(listener);
    }

    SimpleExoPlayer imaAdPlayer = HK01VideoKitHelper.getIMAExoPlayer(playerInstance);
    if (imaAdPlayer != null) {
      if (videoListener != null)
        imaAdPlayer.removeVideoListener(videoListener);

      if (listener != null)
        imaAdPlayer.addVideoListener(listener);
    }

    // Stored even when neither player exists, so the next call can try to remove it.
    this.videoListener = listener;
  }

  protected void observeEvents() {
    if (playerInstance == null)
      return;

    // A tap anywhere on the player view reaches the event listener as onTapPlayer.
    playerInstance.getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mEventListener != null) {
          mEventListener.onTapPlayer();
        }
      }
    });

    playerInstance.addEventListener(new PKEvent.Listener() {
      @Override
      public void onEvent(PKEvent event) {
        // After a reset, hold playback paused until the pause is confirmed
        if (isReset) {
          if (PlayerEvent.Type.CAN_PLAY.equals(event.eventType())) {
            playerInstance.pause();
          } else if (PlayerEvent.Type.PAUSE.equals(event.eventType())) {
            isReset = false;
          }
        }

        if (mEventListener != null) {
          mEventListener.onEvent(new EventWrapper(event));
        }
      }
    }, PlayerEvent.Type.values());

    // A second listener takes every ad event type. On an ad error it detaches the helper's
    // ad-duration listener before the error is forwarded.
    playerInstance.addEventListener(new PKEvent.Listener() {
      @Override
      public void onEvent(PKEvent event) {
        if (playerInstance != null) {
          if (event instanceof AdEvent.Error)
            HK01VideoKitHelper.removeAdDurationChangeListener(playerInstance);
        }

        if (mEventListener != null) {
          mEventListener.onEvent(new EventWrapper(event));
        }
      }
    }, AdEvent.Type.values());
  }

  /**
   * Order matters: video is assigned before getPlayerInstance because the IMA config is built from
   * it. stop() lets the event listener see onPlayerStopped before the old player is destroyed.
   */
  public void prepare(Video video, Context context) {
    this.video = video;

    if (playerInstance != null) {
      stop();
    }

    playerInstance = getPlayerInstance(context);

    if (SHOW_LOG) {
      Log.i(LOG_TAG,"Prepare");
    }

    PKMediaConfig mediaConfig = new PKMediaConfig();
    mediaConfig.setMediaEntry(createMediaEntry());
    mediaConfig.setStartPosition(0L);
    playerInstance.prepare(mediaConfig);
  }

  /**
   * A null video yields an entry with no id, name or sources. Otherwise the video id is used for
   * both the entry and its single HLS source.
   */
  private PKMediaEntry createMediaEntry() {
    PKMediaEntry mediaEntry = new PKMediaEntry();

    if (video != null) {
      mediaEntry.setId(video.getVideoId());
      mediaEntry.setName(video.getTitle());

      PKMediaSource source = new PKMediaSource();
      source.setId(video.getVideoId());
      source.setUrl(video.getVideoUrl());
      source.setMediaFormat(PKMediaFormat.hls);

      List<PKMediaSource> mediaSources = new ArrayList<>();
      mediaSources.add(source);

      mediaEntry.setSources(mediaSources);
    }

    return mediaEntry;
  }

  public void play() {
    if (playerInstance == null)
      return;

    if (SHOW_LOG) {
      Log.i(LOG_TAG, "Play");
    }

    playerInstance.play();
  }

  public void pause() {
    if (playerInstance == null)
      return;

    if (SHOW_LOG) {
      Log.i(LOG_TAG, "Pause");
    }

    playerInstance.pause();
  }

  /**
   * onPlayerStopped is sent before the player actually stops.
   */
  public void stop() {
    if (playerInstance == null)
      return;

    if (SHOW_LOG) {
      Log.i(LOG_TAG, "Stop");
    }

    if (mEventListener != null)
      mEventListener.onPlayerStopped();

    playerInstance.stop();
  }

  public void seekTo(long position) {
    if (playerInstance == null)
      return;

    playerInstance.seekTo(position);
  }

  public void reload() {
    if (playerInstance == null)
      return;

    if (SHOW_LOG) {
      Log.i(LOG_TAG,"Reload");
    }

    PKMediaConfig mediaConfig = new PKMediaConfig();
    mediaConfig.setMediaEntry(createMediaEntry());
    mediaConfig.setStartPosition(0L);

    // The IMA plugin config is replaced before re-preparing, so this reload runs with the new
    // config rather than one built from the video's ad URL. Playback restarts at 0 and starts at
    // once.
    IMAConfig pluginConfig = new IMAConfig();
    pluginConfig.setAdTagURL("null");

    playerInstance.updatePluginConfig(IMAPlugin.factory.getName(), pluginConfig);
    playerInstance.prepare(mediaConfig);
    play();
  }

  public void reset() {
    if (playerInstance == null)
      return;

    if (SHOW_LOG) {
      Log.i(LOG_TAG,"Reset");
    }

    // The flag is set after replay(). The event listener then pauses on the next CAN_PLAY and
    // clears the flag on the following PAUSE, so the video returns to its start without playing.
    playerInstance.replay();

    isReset = true;
  }

  public void attachToView(ViewGroup vgPlayer) {
    if (playerInstance == null || vgPlayer == null)
      return;

    FrameLayout view = playerInstance.getView();
    ViewParent attachedVGPlayer = view.getParent();
    // Already in the requested container, so nothing changes.
    if (attachedVGPlayer != null && attachedVGPlayer == vgPlayer) {
      return;
    }

    // An Android view can have only one parent, so it must be removed from its old container
    // before addView.
    if (attachedVGPlayer instanceof ViewGroup) {
      ((ViewGroup) attachedVGPlayer).removeView(view);
    }

    // Index 0 puts the player view beneath the container's other children, such as overlays.
    vgPlayer.addView(view, 0);
  }

  public void detachFromView(ViewGroup vgPlayer) {
    if (vgPlayer == null || playerInstance == null)
      return;

    FrameLayout view = playerInstance.getView();
    ViewParent attachedVGPlayer = view.getParent();
    // Only detaches when the view is in this exact container, so a call for a stale container
    // leaves a newer attachment alone. Playback is paused first.
    if (attachedVGPlayer != null && attachedVGPlayer == vgPlayer) {
      pause();

      if (attachedVGPlayer instanceof ViewGroup) {
        ((ViewGroup) attachedVGPlayer).removeView(view);
      }
    }
  }

  public boolean isLiveStream() {
    return playerInstance != null && playerInstance.isLive();
  }

  public void setMute(boolean isMute) {
    if (playerInstance != null) {
      // Mute maps to volume 0 and unmute to full volume 1, applied to both the content and ad
      // players so an ad does not stay audible.
      float volume = isMute ? 0.0F : 1.0F;
      playerInstance.setVolume(volume);

      SimpleExoPlayer imaAdPlayer = HK01VideoKitHelper.getIMAExoPlayer(playerInstance);
      if (imaAdPlayer != null)
        imaAdPlayer.setVolume(volume);
    }
  }

  public void changeTrack(TrackItem trackItem) {
    if (playerInstance != null && trackItem != null) {
      playerInstance.changeTrack(trackItem.getUniqueId());
    }
  }

  public boolean isLoading() {
    boolean isLoading = false;

    if (playerInstance != null) {
      com.google.android.exoplayer2.Player exoPlayer = HK01VideoKitHelper.getExoPlayer(playerInstance);
      if (exoPlayer != null) {
        // Only BUFFERING and unknown states count as loading. For example, STATE_READY gives false
        // and STATE_BUFFERING gives true. With no ExoPlayer found, the result stays false.
        switch (exoPlayer.getPlaybackState()) {
          case com.google.android.exoplayer2.Player.STATE_IDLE:
          case com.google.android.exoplayer2.Player.STATE_READY:
          case com.google.android.exoplayer2.Player.STATE_ENDED: {
            isLoading = false;
            break;
          }
          case com.google.android.exoplayer2.Player.STATE_BUFFERING:
          default: {
            isLoading = true;
            break;
          }
        }
      }
    }

    return isLoading;
  }

  @Override
  public void onMusicStreamChange(boolean selfChange, int volume, int maxVolume) {
    if (mEventListener != null)
      mEventListener.onAudioChanged(selfChange, volume, maxVolume);
  }

  @Override
  public void onPlayerMuteChange(boolean isMute) {
    if (mEventListener != null)
      mEventListener.onPlayerMuteChanged(isMute);
  }

  /**
   * A single listener receives all player, ad, tap, stop, audio and mute notifications. Only one
   * can be set at a time, and setting a new one replaces the old.
   */
  public interface HK01VideoPlayerEventListener {
    void onEvent(EventWrapper event);

    void onTapPlayer();

    void onAudioChanged(boolean selfChange, int volume, int maxVolume);

    void onPlayerStopped();

    void onPlayerMuteChanged(boolean isMute);
  }

}
