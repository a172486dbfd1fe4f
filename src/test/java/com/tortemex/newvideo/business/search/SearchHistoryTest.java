/*
 * Checks the search history kept by KeyWordUtils by saving 25 words and then saving "w20" again,
 * expecting 20 entries, newest first, with the repeat moved to the front and not kept twice.
 */
package com.tortemex.newvideo.business.search;

import static org.junit.Assert.assertEquals;

import com.tortemex.newvideo.business.search.utils.KeyWordUtils;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search history: newest first, a repeated word moves to the front, at most 20 kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void newestFirstWithoutRepeatsAndAtMostTwenty() {
        for (int i = 0; i < 25; i++) {
            KeyWordUtils.saveKeyWord("w" + i);
        }
        // "w20" is already in the list from the loop, so saving it again tests a move to the front
        // rather than an added entry.
        KeyWordUtils.saveKeyWord("w20");
        List<String> words = KeyWordUtils.getKeyWords();
        assertEquals(20, words.size());
        assertEquals("w20", words.get(0));
        // "w24" was saved last in the loop, so after the repeat it should sit second.
        assertEquals("w24", words.get(1));
        assertEquals(1, Collections.frequency(words, "w20"));
    }
}
