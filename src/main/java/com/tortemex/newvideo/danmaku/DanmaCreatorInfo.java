package com.tortemex.newvideo.danmaku;

/**
 * Who sent a danmaku, as the server nests it in the item; Gson fills it; no field of it is read.
 */
public class DanmaCreatorInfo {
}
