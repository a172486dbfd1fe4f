package com.elnonor.message.msg;

/**
 * One chat message as the app shows it, built by FsMessageCreator from an IM message, a message
 * read from the server, or a group announcement. messageType is one of FsMessageType.
 */
public class FsMessage {
    public String messageID;
    public String groupID;
    public String senderID;
    public String senderNickName;
    public String senderIcon;
    public boolean self;
    public long seq;
    public String title;
    public String text;
    public int messageType = FsMessageType.UN_KNOW;

    public String getSenderNickName() {
        return senderNickName;
    }

    public boolean isSelf() {
        return self;
    }
}
