package com.elnonor.core.bean.comment;

/**
 * Review states with values 0, 1 and 3. No state 2 is defined here.
 */
public interface CommentStatus {
    //采纳
    int ADOPT = 0;
    //待处理
    int PENDING = 1;
    //拒绝
    int REJECT = 3;
}
