/*
 * Shared integer codes for a comment's review state: adopted, pending or rejected.
 */
package com.tortemex.newvideo.bean.comment;

public interface CommentStatus {
    public static final int ADOPT = 0;
    public static final int PENDING = 1;
    public static final int REJECT = 3;
}
