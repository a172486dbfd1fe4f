package com.elrerex.subtitle;

import com.elrerex.subtitle.loader.LoaderSubTitleListener;
import com.elrerex.subtitle.model.SubTitleLine;
import com.elrerex.subtitle.model.TuziSubTitleInfoTreeMap;
import com.elrerex.subtitle.utils.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jalnetor.chardet.CharsetDetector;

/**
 * Reads an SRT subtitle file and tells the text to show at a play position.
 */
public class PlayerSubTitleProxy {

    private static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private TuziSubTitleInfoTreeMap subTitles;

    public void loaderSubTitle(String filePath) {
        loaderSubTitle(filePath, null);
    }

    /**
     * Parses the file at filePath (its charset detected); a file that can't be read leaves no
     * subtitle and tells the listener onLoadFail.
     */
    public void loaderSubTitle(String filePath, LoaderSubTitleListener listener) {
        try {
            byte[] bytes = Files.readAllBytes(new File(filePath).toPath());
            TuziSubTitleInfoTreeMap map = parse(bytes);
            subTitles = map;
            Log.d("subtitle loaded: " + map.size() + " cues");
            if (listener != null) {
                listener.onLoadSuccess(map);
            }
        } catch (IOException | RuntimeException e) {
            Log.d("subtitle load failed: " + e);
            subTitles = null;
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    private static Charset detectCharset(byte[] bytes) throws IOException {
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xEF && (bytes[1] & 0xff) == 0xBB && (bytes[2] & 0xff) == 0xBF) {
            return Charset.forName("UTF-8");
        }
        String[] names = new CharsetDetector().detectChineseCharset(new ByteArrayInputStream(bytes));
        for (String name : names) {
            if (name != null && !"nomatch".equals(name) && Charset.isSupported(name)) {
                return Charset.forName(name);
            }
        }
        return Charset.forName("UTF-8");
    }

    /**
     * Blocks of "index", "hh:mm:ss,mmm --> hh:mm:ss,mmm" and text lines, separated by blank
     * lines; blocks without a time line are skipped.
     */
    static TuziSubTitleInfoTreeMap parse(byte[] bytes) throws IOException {
        TuziSubTitleInfoTreeMap map = new TuziSubTitleInfoTreeMap();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), detectCharset(bytes)));
        String line;
        int index = 0;
        long start = -1;
        long end = -1;
        StringBuilder text = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            line = line.replace("\uFEFF", "").trim();
            Matcher matcher = TIME_LINE.matcher(line);
            if (matcher.find()) {
                start = toMs(matcher, 1);
                end = toMs(matcher, 5);
                text.setLength(0);
            } else if (line.isEmpty()) {
                if (start >= 0 && text.length() > 0) {
                    map.put(start, new SubTitleLine(++index, start, end, text.toString()));
                }
                start = -1;
                text.setLength(0);
            } else if (start >= 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        if (start >= 0 && text.length() > 0) {
            map.put(start, new SubTitleLine(++index, start, end, text.toString()));
        }
        return map;
    }

    private static long toMs(Matcher m, int group) {
        String millis = m.group(group + 3);
        while (millis.length() < 3) {
            millis = millis + "0";
        }
        return Long.parseLong(m.group(group)) * 3600000L
                + Long.parseLong(m.group(group + 1)) * 60000L
                + Long.parseLong(m.group(group + 2)) * 1000L
                + Long.parseLong(millis);
    }

    public void clearSubTitle() {
        subTitles = null;
    }

    /**
     * The text to show at positionMs, or "" when none.
     */
    public String getCurrentSubTitle(long positionMs) {
        TuziSubTitleInfoTreeMap map = subTitles;
        if (map == null) {
            return "";
        }
        String text = map.getTextAt(positionMs);
        return text == null ? "" : text;
    }
}
