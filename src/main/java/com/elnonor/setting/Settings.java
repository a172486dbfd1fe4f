/*
 * Closed sets of allowed setting values, with each nested interface acting as an enumeration:
 * strings for play mode, clarity, subtitle language, skin and font size, and ints for subtitle
 * background, comment style and empty-view style. Interface fields are implicitly public, static
 * and final, so all of these are compile-time constants.
 */
package com.elnonor.setting;

public class Settings {
    public interface PlayMode {
        String VIDEO = "video";
        String AUDIO = "audio";
    }
    public interface Clarity {
        String SD = "SD";
        String HD = "HD";
        String FHD = "FHD";
        String BD = "BD";
        String LD = "LD";
    }

    public interface SubtitleLanguage {
        String CLOSE = "close";
        String ZHCN = "zhcn";
        String EN = "en";
        String ZHHK = "zhhk";
    }

    public interface SubtitleStyle {
        int BACKGROUND_NO = 0;
        int BACKGROUND_BLACK = 1;
    }

    public interface CommentStyle {

        int DEFAULT = 0;

        int AWHILE = 1;

        int BUSINESS_LIVE = 2;
    }

    public interface CommentEmptyViewStyle {

        int EMPTY_DEFAULT = 0;

        int EMPTY_BUTTON = 1;

    }

    public interface SkinStyle {
        String SPRING = "spring";
        String LIGHT = "light";
        String DARK = "dark";

        /**
         * A file name for the dark skin, kept beside the style values but not itself one of them.
         */
        String DARK_FILE_NAME = "elnonor_dark.skin";
    }

    public interface FontSize {
        String FONT_SIZE_SMALL = "font_size_small";
        String FONT_SIZE_NORMAL = "font_size_normal";
        String FONT_SIZE_LARGE = "font_size_large";
        String FONT_SIZE_EXTRA_LARGE = "font_size_extra_large";
    }
}
