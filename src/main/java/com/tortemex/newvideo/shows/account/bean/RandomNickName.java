/*
 * Holds a nickname string and its nickname_number string, which callers read and write directly.
 */
package com.tortemex.newvideo.shows.account.bean;

/**
 * @className: RandomNickName
 */
public class RandomNickName {
    public String nickname;

    public String nickname_number;
}
