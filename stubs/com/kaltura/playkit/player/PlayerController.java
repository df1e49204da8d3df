// Stand-in for Kaltura PlayKit's player (what PlayKitManager.loadPlayer returns). IT DECODES NOTHING and draws no
// frame: prepare only reads the source's HLS playlists (text) for the video variants, the subtitle renditions, the
// length and whether the stream is live. Time does not pass by itself: the position moves only by prepare, seekTo and
// replay. It keeps the player's state and fires PlayerEvents in call order, each posted to the main looper. No ad is
// played, so no AdEvent is fired. It has no ExoPlayer and no AdEnabledPlayerController, so HK01VideoKitHelper's
// reflective look-ups of them (getExoPlayer, getIMAExoPlayer) find none and return null.
package com.kaltura.playkit.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.kaltura.playkit.MessageBus;
import com.kaltura.playkit.PKError;
import com.kaltura.playkit.PKEvent;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKMediaSource;
import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.PlayerState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerController implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MessageBus messageBus = new MessageBus();
    private final PKPluginConfigs pluginConfigs;
    private final FrameLayout view;
    private PlayerState state = PlayerState.IDLE;
    // Set by play() until pause() or stop(), like a real player's play-when-ready.
    private boolean playing = false;
    // Set once PLAYING is fired, until a pause or a state change, so that PLAYING is fired once per start.
    private boolean playingFired = false;
    private long position = 0;
    private long duration = 0;
    private boolean live = false;
    private PKTracks tracks;
    // Counts prepare, stop and destroy, so that a load finishing after a later one of them is dropped.
    private int loads = 0;

    public PlayerController(Context context, PKPluginConfigs pluginConfigs) {
        this.pluginConfigs = pluginConfigs;
        this.view = new FrameLayout(context);
    }

    /**
     * Fires SOURCE_SELECTED and STATE_CHANGED (to LOADING), then reads the first source's playlists off the main
     * thread. Once read: TRACKS_AVAILABLE, LOADED_METADATA, STATE_CHANGED (to READY), CAN_PLAY, and PLAYING if play()
     * was called and not paused since. A playlist that can't be read gives STATE_CHANGED (to IDLE) and ERROR.
     */
    @Override
    public void prepare(PKMediaConfig mediaConfig) {
        final int load = ++loads;
        List<PKMediaSource> sources = mediaConfig.getMediaEntry().getSources();
        final String url = sources != null && !sources.isEmpty() ? sources.get(0).getUrl() : null;
        position = mediaConfig.getStartPosition();
        duration = 0;
        tracks = null;
        send(new PlayerEvent(PlayerEvent.Type.SOURCE_SELECTED));
        changeState(PlayerState.LOADING);
        new Thread(() -> {
            Playlists playlists = new Playlists();
            Exception failure = null;
            try {
                playlists.read(url);
            } catch (Exception e) {
                failure = e;
            }
            final Exception error = failure;
            handler.post(() -> {
                if (load == loads) {
                    loaded(playlists, error);
                }
            });
        }).start();
    }

    private void loaded(Playlists playlists, Exception error) {
        if (error != null) {
            changeState(PlayerState.IDLE);
            send(new PlayerEvent.Error(new PKError(error)));
            return;
        }
        duration = playlists.duration;
        live = playlists.live;
        tracks = new PKTracks(playlists.videoTracks, playlists.textTracks, 0);
        send(new PlayerEvent.TracksAvailable(tracks), new PlayerEvent(PlayerEvent.Type.LOADED_METADATA));
        ready();
    }

    private void ready() {
        changeState(PlayerState.READY);
        send(new PlayerEvent(PlayerEvent.Type.CAN_PLAY));
        sendPlayingIfPlaying();
    }

    @Override
    public void updatePluginConfig(String pluginName, Object pluginConfig) {
        pluginConfigs.setPluginConfig(pluginName, pluginConfig);
    }

    /**
     * Fires PLAY, and PLAYING once ready (now if it is). The first call puts the surface in the view: a SurfaceView
     * in an AspectRatioFrameLayout, as a renderer would. A call while playing does nothing.
     */
    @Override
    public void play() {
        if (view.getChildCount() == 0) {
            AspectRatioFrameLayout contentFrame = new AspectRatioFrameLayout(view.getContext());
            view.addView(contentFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentFrame.addView(new SurfaceView(view.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (playing) {
            return;
        }
        playing = true;
        send(new PlayerEvent(PlayerEvent.Type.PLAY));
        sendPlayingIfPlaying();
    }

    /** Fires PAUSE; a call while not playing does nothing. */
    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        playingFired = false;
        send(new PlayerEvent(PlayerEvent.Type.PAUSE));
    }

    /** Stops playing and drops a load in progress: STATE_CHANGED (to IDLE). */
    @Override
    public void stop() {
        loads++;
        playing = false;
        changeState(PlayerState.IDLE);
    }

    /**
     * Back to 0 and playing: PLAY (if it was not playing), STATE_CHANGED (to BUFFERING), then STATE_CHANGED (to
     * READY), CAN_PLAY and PLAYING if still playing.
     */
    @Override
    public void replay() {
        position = 0;
        if (!playing) {
            playing = true;
            send(new PlayerEvent(PlayerEvent.Type.PLAY));
        }
        changeState(PlayerState.BUFFERING);
        final int load = loads;
        handler.post(() -> {
            if (load == loads) {
                ready();
            }
        });
    }

    /**
     * Moves the position (kept within 0..duration once the length is known): SEEKING, SEEKED, PLAYHEAD_UPDATED, and
     * ENDED when it reaches the end of a stream that is not live.
     */
    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        send(new PlayerEvent(PlayerEvent.Type.SEEKING), new PlayerEvent(PlayerEvent.Type.SEEKED),
                new PlayerEvent(PlayerEvent.Type.PLAYHEAD_UPDATED));
        if (!live && duration > 0 && this.position == duration) {
            send(new PlayerEvent(PlayerEvent.Type.ENDED));
        }
    }

    /** Drops every event not yet delivered; the player fires nothing after this. */
    @Override
    public void destroy() {
        loads++;
        playing = false;
        state = PlayerState.IDLE;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /** Nothing is buffered ahead of the position: nothing is decoded. */
    @Override
    public long getBufferedPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public void setVolume(float volume) {
        // Nothing is played aloud here.
    }

    /**
     * A video track of the reported tracks, while ready, is switched to with STATE_CHANGED (to BUFFERING, then back
     * to READY). A text track or an unknown id fires nothing.
     */
    @Override
    public void changeTrack(String uniqueId) {
        if (tracks == null || state != PlayerState.READY) {
            return;
        }
        for (VideoTrack track : tracks.getVideoTracks()) {
            if (track.getUniqueId().equals(uniqueId)) {
                changeState(PlayerState.BUFFERING);
                changeState(PlayerState.READY);
            }
        }
    }

    @Override
    public FrameLayout getView() {
        return view;
    }

    @Override
    public void addEventListener(PKEvent.Listener listener, Enum<?>... eventTypes) {
        messageBus.listen(listener, eventTypes);
    }

    /** No ad plugin runs, so there is no AdEnabledPlayerController (nor any other controller). */
    @Override
    public <T> T getController(Class<T> type) {
        return null;
    }

    private void changeState(PlayerState newState) {
        if (state != newState) {
            playingFired = false;
            send(new PlayerEvent.StateChanged());
            state = newState;
        }
    }

    private void send(PKEvent... events) {
        for (PKEvent event : events) {
            handler.post(() -> messageBus.post(event));
        }
    }

    // PLAYING is decided when it is delivered, so a pause() made by a listener of an earlier event holds it back.
    private void sendPlayingIfPlaying() {
        handler.post(() -> {
            if (playing && state == PlayerState.READY && !playingFired) {
                playingFired = true;
                messageBus.post(new PlayerEvent(PlayerEvent.Type.PLAYING));
            }
        });
    }

    /**
     * What a source's HLS playlists list: each variant of a master playlist is a video track (bitrate from BANDWIDTH,
     * height from RESOLUTION), with an adaptive track first when there are several; each SUBTITLES rendition is a text
     * track (label from NAME), with a "none" track for subtitles off. The length is the sum of the media playlist's
     * segments (the first variant's, for a master playlist); a media playlist without #EXT-X-ENDLIST is live.
     */
    private static class Playlists {
        final List<VideoTrack> videoTracks = new ArrayList<>();
        final List<TextTrack> textTracks = new ArrayList<>();
        double seconds = 0;
        long duration = 0;
        boolean live = true;

        void read(String url) throws IOException {
            String variantUrl = parse(url);
            if (variantUrl != null) {
                parse(variantUrl);
            }
            if (videoTracks.size() > 1) {
                videoTracks.add(0, new VideoTrack("Video:adaptive", 0, -1, true));
            }
            if (!textTracks.isEmpty()) {
                textTracks.add(0, new TextTrack("Text:none", "none"));
            }
            duration = Math.round(seconds * 1000);
        }

        // Returns the first variant's URL when this is a master playlist, else null.
        private String parse(String url) throws IOException {
            String variantUrl = null;
            String streamInf = null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("#EXT-X-STREAM-INF:")) {
                        streamInf = line;
                    } else if (streamInf != null && !line.isEmpty() && !line.startsWith("#")) {
                        String resolution = attribute(streamInf, "RESOLUTION");
                        int height = resolution != null ? Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1)) : -1;
                        videoTracks.add(new VideoTrack("Video:" + videoTracks.size(), Long.parseLong(attribute(streamInf, "BANDWIDTH")), height, false));
                        if (variantUrl == null) {
                            variantUrl = new URL(new URL(url), line).toString();
                        }
                        streamInf = null;
                    } else if (line.startsWith("#EXT-X-MEDIA:") && "SUBTITLES".equals(attribute(line, "TYPE"))) {
                        textTracks.add(new TextTrack("Text:" + textTracks.size(), attribute(line, "NAME")));
                    } else if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring("#EXTINF:".length()).split(",")[0]);
                    } else if (line.equals("#EXT-X-ENDLIST")) {
                        live = false;
                    }
                }
            }
            return variantUrl;
        }

        private static String attribute(String line, String name) {
            Matcher matcher = Pattern.compile("[:,]" + name + "=(\"[^\"]*\"|[^,]*)").matcher(line);
            return matcher.find() ? matcher.group(1).replace("\"", "") : null;
        }
    }
}
