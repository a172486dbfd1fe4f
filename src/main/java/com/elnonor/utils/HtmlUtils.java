package com.elnonor.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
    /**
     * 从html标签字符串中取出p标签中text内容
     *
     * @param htmlString :p标签文本
     * @param count      :需要取出的最少字数
     * @return text内容
     */
    public static String getHtmlPTagValue(String htmlString, int count) {
        if (TextUtils.isEmpty(htmlString)) {
            return htmlString;
        }
        // The match is non-greedy, and [\s\S] also crosses line breaks, so each paragraph matches
        // on its own.
        Pattern pattern = Pattern.compile("<p(([\\s\\S])*?)<\\/p>");//匹配所有P标签
        Matcher matcher = pattern.matcher(htmlString);
        StringBuilder result = new StringBuilder();
        // Length is checked before each append, so the result can exceed count by one whole
        // paragraph.
        while (matcher.find() && result.length() <= count) {
            String group = matcher.group();
            group = group.replaceAll("<p[^>]*>", "").replaceAll("</p>", "").trim();//去除<p>
            result.append(group);
        }
        // If there are no p tags, or all of them are empty, the input comes back unchanged.
        if (TextUtils.isEmpty(result.toString())) {
            return htmlString;
        }
        return result.toString();
    }

}
