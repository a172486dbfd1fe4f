/*
 * Owns one MediaSessionCompat for the audio service and keeps it in step with playback.
 * createMediaSession replaces any earlier session. It routes the system's play, pause and seek
 * requests to AudioPlayService's static commands, then publishes the first metadata and available
 * actions. updateMediaMetadata and updateProgressAndPlayState refresh that session later, and
 * release ends it. The update methods change nothing until a session exists, so createMediaSession
 * has to run first.
 */
package com.tortemex.newvideo.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.elnonor.core.bean.BaseInfo;

public class AudioServiceMediaSessionManager {
    /**
     * Taken from the service; the session callbacks use it to send commands back, and release
     * clears it.
     */
    private Context context;

    private MediaSessionCompat mediaSessionCompat;

    /**
     * Private, so instances come only from createManager.
     */
    private AudioServiceMediaSessionManager(Context context) {
        this.context = context;
    }

    public static AudioServiceMediaSessionManager createManager(AudioPlayService audioPlayService) {
        return new AudioServiceMediaSessionManager(audioPlayService);
    }

    public MediaSessionCompat createMediaSession(BaseInfo playingInfo, String tag) {
        // Releasing the previous session first keeps a single live session when a new item starts.
        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
        }
        mediaSessionCompat = new MediaSessionCompat(context, tag);
        mediaSessionCompat.setActive(true);
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                AudioPlayService.start(context);
            }

            @Override
            public void onPause() {
                super.onPause();
                AudioPlayService.pause(context);
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
                AudioPlayService.seek(context, pos);
            }
        });

        // A null bitmap publishes only the duration; cover art can be added later through another
        // updateMediaMetadata call.
        updateMediaMetadata(playingInfo, null);
        // No state is set yet, only the actions, so seek and play/pause are offered before any
        // position is known.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .build();
        mediaSessionCompat.setPlaybackState(state);
        return mediaSessionCompat;
    }

    public void updateMediaMetadata(BaseInfo playingInfo, Bitmap finalBitmap) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // duration is scaled from seconds to milliseconds, so 245 becomes 245000; zero or negative
        // leaves the duration key out.
        if (playingInfo.duration > 0) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playingInfo.duration * 1000L);
        }
        if (finalBitmap != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, finalBitmap);
        }
        // The metadata is built even without a session but is only applied when one exists.
        if (mediaSessionCompat != null) {
            mediaSessionCompat.setMetadata(builder.build());
        }
    }

    public void updateProgressAndPlayState(int playState, long progress) {
        if (mediaSessionCompat == null) {
            return;
        }
        // Only state 3 maps to STATE_PLAYING and every other value is reported as paused; speed 1
        // lets clients advance the position from progress on their own.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(playState == 3 ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, progress, 1)
                .build();
        mediaSessionCompat.setPlaybackState(state);
    }

    public void release() {
        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
        }
        // After this the instance holds no context and is finished.
        context = null;
    }
}
