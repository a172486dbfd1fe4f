/*
 * Writes a three-cue SRT file in GBK encoding to a temporary folder. It then checks that
 * PlayerSubTitleProxy loads the file and returns the cue covering a play position given in
 * milliseconds. The positions fall inside the second and third cues and in the gap between the
 * first two.
 */
package com.elrerex.subtitle;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerSubTitleProxyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String SRT = "1\r\n00:00:01,000 --> 00:00:04,000\r\n今天的财经新闻，芯片股大涨。\r\n\r\n"
            + "2\r\n00:00:05,000 --> 00:00:08,500\r\n油价保持稳定，市场观望情绪浓厚。\r\n\r\n"
            + "3\r\n00:01:00,000 --> 00:01:02,000\r\n多谢收看，我们明天再见。\r\n";

    @Test
    public void aGbkFileShowsTheLineOfThePlayPosition() throws Exception {
        File file = folder.newFile("episode.srt");
        // The bytes are GBK, not UTF-8, so the loader has to read that encoding to produce the
        // Chinese text.
        Files.write(file.toPath(), SRT.getBytes(Charset.forName("GBK")));

        PlayerSubTitleProxy proxy = new PlayerSubTitleProxy();
        proxy.loaderSubTitle(file.getAbsolutePath());

        assertEquals("油价保持稳定，市场观望情绪浓厚。", proxy.getCurrentSubTitle(5500));
        assertEquals("多谢收看，我们明天再见。", proxy.getCurrentSubTitle(61000));
        // 4500 ms lies between the first cue's end at 4000 and the second's start at 5000, so no
        // line shows.
        assertEquals("", proxy.getCurrentSubTitle(4500));
    }
}
