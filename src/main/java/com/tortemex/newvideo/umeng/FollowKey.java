/*
 * String constants grouped by kind: Location values name a page component or part of an item, and
 * Process values label how far a slide has gone; they carry no behavior.
 */
package com.tortemex.newvideo.umeng;

public class FollowKey {
    public interface Location {
        String FOLLOW_COMPONENT = "我的关注组件";
        String RECOMMEND_FOLLOW_COMPONENT = "推荐关注组件";
        String INFO_STREAM_COMPONENT = "信息流列表组件";
        String DESC = "简介";
        String SPACE = "空白";
        String IMAGE = "image封面圖";
        String TITLE = "title标题";
        String TEXT = "text簡介";
        String COVER = "封面图";
    }

    public interface Process {
        String LESSHALF = "滑动开始";
        String MOREHALF = "滑动一半";
        String COMPLATE = "滑动全部";
    }

}
