/*
 * Holds a nickname and its number as two public string fields.
 */
package com.tortemex.newvideo.business.account.bean;

public class RandomNickName {

    public String nickname;
    public String nickname_number;

}
