/*
 * Drives TxCoreVodPlayer through prepare, play, pause, seek and completion on Robolectric's paused
 * main looper. There, idleFor advances the clock that playback progress is measured against. The
 * test relies on the data source's duration query value of 95 being reported as 95 000 ms once
 * prepared.
 */
package com.elnonor.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TxCoreVodPlayerTest {

    @Test
    public void playPauseAndSeekDriveTheEngineToTheEnd() {
        TxCoreVodPlayer player = new TxCoreVodPlayer(RuntimeEnvironment.getApplication());
        AtomicBoolean prepared = new AtomicBoolean();
        AtomicBoolean completed = new AtomicBoolean();
        player.setOnPreparedListener(mp -> prepared.set(true));
        player.setOnCompletionListener(mp -> completed.set(true));

        player.setDataSource("https://m.elnonor.com/media/m_v6.mp4?duration=95");
        player.prepareAsync();
        // Listener callbacks run through the main looper, so nothing counts as prepared until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared.get());
        assertFalse(player.isPlaying());
        assertEquals(95_000L, player.getDuration());

        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isPlaying());
        // Three seconds of looper time while playing advance the position by exactly 3000 ms.
        assertEquals(3_000L, player.getCurrentPosition());

        player.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.isPlaying());
        // Time spent paused does not count: five more seconds leave the position at 3000.
        assertEquals(3_000L, player.getCurrentPosition());

        player.seekTo(90_500L);
        // A seek to 90 500 ms reads back as 90 000, so positions land on whole seconds.
        assertEquals(90_000L, player.getCurrentPosition());
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // From 90 s, six seconds run past the 95 s end, which fires completion and stops playback.
        assertTrue(completed.get());
        assertFalse(player.isPlaying());
    }
}
