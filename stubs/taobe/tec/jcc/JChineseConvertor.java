// Stand-in for JChineseConvertor (taobe.tec.jcc, a jar no registry serves): simplified to
// traditional Chinese conversion, handed on to the platform's ICU transliterator "Hans-Hant"
// (android.icu.text.Transliterator, on devices from API 29 and in Robolectric's android-all).
package taobe.tec.jcc;

import android.icu.text.Transliterator;

import java.io.IOException;

public class JChineseConvertor {

    private static JChineseConvertor instance;

    private final Transliterator simplifiedToTraditional;

    private JChineseConvertor() throws IOException {
        try {
            simplifiedToTraditional = Transliterator.getInstance("Hans-Hant");
        } catch (IllegalArgumentException e) {
            throw new IOException("No simplified/traditional Chinese table", e);
        }
    }

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Simplified to traditional Chinese; other characters stay as they are. */
    public String s2t(String text) {
        return text == null ? null : simplifiedToTraditional.transliterate(text);
    }
}
