/*
 * Describes a video album whose attenders each pair a role with a list of people.
 * getAttenderContent turns them into styled text with one line per role: the role and its colon
 * are bold and set in a fixed color, followed by the names.
 */
package com.elnonor.core.bean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

public class VideoAlbumInfo extends BaseInfo {

    public String name;
    public List<Attender> attenders;

    public SpannableStringBuilder getAttenderContent() {
        SpannableStringBuilder spannedString = new SpannableStringBuilder();

        // attenders, each role and each peoples list must be non-null, or this throws
        // NullPointerException.
        for (int i = 0; i < attenders.size(); i++) {
            Attender attender = attenders.get(i);

            int start = spannedString.length();
            spannedString.append(attender.role);
            spannedString.append("：");
            // Covers the role plus the one-character colon. A role of 4 characters appended at
            // offset 10 gives a span from 10 to 15, exclusive.
            int end = start + attender.role.length() + 1;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the names appended next from taking on the bold style
            // and color.
            spannedString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE000000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            List<Attender.People> peoples = attender.peoples;
            for (int j = 0; j < peoples.size(); j++) {
                Attender.People people = peoples.get(j);
                if (j != 0) {
                    // Names are separated by "、", with none before the first name.
                    spannedString.append("、");
                }
                spannedString.append(people.name);
            }

            // Newlines go only between roles, so the text has no trailing line break, as in
            // "Host：A、B\nGuest：C".
            if (i != attenders.size() -1 ) {
                spannedString.append("\n");
            }
        }

        return spannedString;
    }

    public static class Attender {
        public String role;
        public List<People> peoples;

        public static class People {
            public String name;
        }
    }
}
