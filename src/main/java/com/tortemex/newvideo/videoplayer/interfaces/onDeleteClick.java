package com.tortemex.newvideo.videoplayer.interfaces;

/**
 * Told when the items a list page marked were deleted.
 */
public interface onDeleteClick {
    void delete();
}
