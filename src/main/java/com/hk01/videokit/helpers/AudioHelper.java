/*
 * Keeps the video player's mute state in step with the device's music stream and handles audio
 * focus. register installs a content observer on system settings; each change compares the stored
 * mute flag with the device's mute state, calls setMute on a mismatch, and then reports the volume
 * to the listener. setMute records the flag, tells the listener only when the flag changes, and
 * always forwards to the player: muting abandons audio focus, while unmuting requests focus and
 * raises a muted stream. The constructor reads the kit's app context, so that context must be set
 * before the first getInstance.
 */
package com.hk01.videokit.helpers;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.controllers.HK01VideoPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AudioHelper {
    private SettingsContentObserver mSettingsContentObserver;
    private AudioFocusRequest mAudioFocusRequest;

    /**
     * Volume to restore when adjustStreamVolume has to fall back to setStreamVolume; it is
     * captured when a listener is set and before a fallback mute.
     */
    private int mPrevVolume = 0;
    /**
     * Set by any setMute call with isManual true, observer-driven ones included, and cleared only
     * by setOnMusicStreamChangeListener; while set, setDefaultMuteStatus does nothing.
     */
    private boolean isManual = false;
    /**
     * Mute state last applied to the player; the observer compares it against the device state.
     */
    private boolean isMute = false;

    private AudioManager mAudioManager;
    private AudioChangeListener mAudioChangeListener;
    public interface AudioChangeListener {
        void onPlayerMuteChange(boolean isMute);
        void onMusicStreamChange(boolean selfChange, int volume, int maxVolume);
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AudioHelper mInstance;
    public static AudioHelper getInstance() {
        if (mInstance == null){
            synchronized (HK01VideoPlayer.class){
                if (mInstance == null){
                    mInstance = new AudioHelper();
                }
            }
        }
        return mInstance;
    }
    /**
     * The guard throws if an instance already exists, so a second construction fails.
     */
    private AudioHelper() {
        if (mInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        mAudioManager = (AudioManager) HK01VideoKit.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Any earlier observer is unregistered first, so at most one stays active. Descendant URIs are
     * watched too, so any system setting change, not only volume, reaches onChange. new Handler()
     * binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    public void register(Context context) {
        if (mSettingsContentObserver != null) {
            unregister(context);
        }
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver );
    }

    public void unregister(Context context) {
        if (mSettingsContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
            mSettingsContentObserver = null;
        }
    }

    /**
     * Watches system settings and syncs the player mute state with the device volume.
     */
    private class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            int deviceVolume = getDeviceVolume();
            // A device mute or unmute is passed on as a manual change. Example: the volume drops
            // to 0 while the player is unmuted, so the device reads muted, and setMute(true, true)
            // mutes the player and abandons focus.
            if (isMute != isDeviceMute()) {
                setMute(isDeviceMute(), true);
            }

            if (mAudioChangeListener != null) {
                mAudioChangeListener.onMusicStreamChange(selfChange, deviceVolume, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    public void setOnMusicStreamChangeListener(AudioChangeListener audioChangeListener) {
        // Clearing the manual flag lets setDefaultMuteStatus apply again, and the current volume
        // becomes the restore point.
        mPrevVolume = getDeviceVolume();
        isManual = false;
        mAudioChangeListener = audioChangeListener;
    }

    public int getDeviceVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * @return boolean
     */
    public boolean isDeviceMute() {
        Boolean streamMuted = null;
        try {
            // Below API 23 isStreamMute is not public, so it is looked up by reflection; any
            // failure leaves streamMuted null.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                streamMuted = mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
            } else {
                try {
                    Method isStreamMute = AudioManager.class.getDeclaredMethod("isStreamMute", int.class);
                    isStreamMute.setAccessible(true);
                    streamMuted = (Boolean) isStreamMute.invoke(mAudioManager, AudioManager.STREAM_MUSIC);
                } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                }
            }
        } catch (Exception e) { }

        // If reflection failed, streamMuted is null and only the volume decides. Example: volume 0
        // with the stream not flagged as muted still returns true.
        return Boolean.TRUE.equals(streamMuted) || getDeviceVolume() <= 0;
    }

    /**
     * @param isMute
     */
    private void setVideoPlayerMute(boolean isMute) {
        // This runs even when the flag did not change, so repeated unmute calls request focus
        // again each time.
        HK01VideoPlayer.getInstance().setMute(isMute);

        if (isMute) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On O and later, focus is abandoned only if requestAudioFocus built a request
                // earlier.
                if (mAudioFocusRequest != null) {
                    mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                }
            } else {
                mAudioManager.abandonAudioFocus(null);
            }
        } else {
            requestAudioFocus();

            // raise the stream volume when the device itself is muted
            if (isDeviceMute()) {
                // With flags 0 this raises the music stream by one step without showing the volume
                // UI.
                adjustStreamVolume(AudioManager.ADJUST_RAISE, 0);
            }
        }
    }

    /**
     * @param isMute
     * @param isManual
     */
    public void setMute(boolean isMute, boolean isManual) {
        if (isManual) {
            this.isManual = true;
        }

        // The listener hears only real changes, but setVideoPlayerMute below runs on every call.
        if (this.isMute != isMute) {
            this.isMute = isMute;

            if (mAudioChangeListener != null) {
                mAudioChangeListener.onPlayerMuteChange(isMute);
            }
        }

        setVideoPlayerMute(isMute);
    }

    /**
     * @param isMute
     */
    public void setDefaultMuteStatus(boolean isMute) {
        if (this.isManual) {
            return;
        }

        setMute(isMute, false);
    }

    public void requestAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The request is built once and reused, so the abandon call in setVideoPlayerMute
            // releases the same request.
            if (mAudioFocusRequest == null) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build();
            }

            mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * @param direction
     * @param flags
     */
    private void adjustStreamVolume(int direction, int flags) {
        try {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        } catch (Exception e) {
            // fall back to setting the volume directly
            try {
                // ADJUST_MUTE saves the current volume and sets 0. Any other direction restores
                // mPrevVolume. Only ADJUST_UNMUTE lifts a saved 0 to 1, so unmuting after a 0
                // restore point gives volume 1, while ADJUST_RAISE would set 0.
                if (direction == AudioManager.ADJUST_MUTE) {
                    mPrevVolume = getDeviceVolume();
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, flags);
                } else {
                    if (direction == AudioManager.ADJUST_UNMUTE && mPrevVolume <= 0) {
                        mPrevVolume = 1;
                    }

                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mPrevVolume, flags);
                }
            } catch (Exception e2) { }
        }
    }
}
