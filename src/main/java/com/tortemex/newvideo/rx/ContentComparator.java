/*
 * Decides whether a freshly loaded list differs from the previous one, first by size and then by
 * ids compared position by position.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.BaseInfo;

import java.util.List;

public class ContentComparator {

    /**
     * @param originList 原始列表
     * @param newList    更新列表
     * @return 是否有更新内容
     */
    public static boolean compare(List<? extends BaseInfo> originList, List<? extends BaseInfo> newList) {

        // A null or empty list on either side counts as unchanged, so a blank load never reports
        // an update.
        if (originList == null || originList.size() == 0 || newList == null || newList.size() == 0) return false;

        boolean isDiffContent = false;
        if (originList.size() != newList.size()) {
            isDiffContent = true;
        } else {
            // For equal sizes, [a, b] against [b, a] reports a change, while [a, b] against [a, b]
            // does not.
            for (int i = 0; i < originList.size(); i++) {
                BaseInfo originInfo = originList.get(i);
                BaseInfo newInfo = newList.get(i);
                if (!originInfo.get_id().equals(newInfo.get_id())) {
                    isDiffContent = true;
                    break;
                }
            }
        }
        return isDiffContent;
    }
}
