/*
 * Stand-in for Tencent Cloud IM (not served; see V2TIMManager): creating and sending messages and
 * the incoming-message listeners. A group send succeeds when the logged-in user is a member of
 * the group; the sent message comes back filled in (id, sender, sequence) to the send callback.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (listener != null && !im.msgListeners.contains(listener)) {
            im.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    /** Only group sends (groupID set) are kept; returns the message id, or "" when refused. */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        final V2TIMManager im = V2TIMManager.getInstance();
        if (groupID == null || groupID.isEmpty()) {
            postError(im, callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only group messages are kept here");
            return "";
        }
        final V2TIMMessage sent = im.sendToGroup(message, groupID);
        if (sent == null) {
            int code = im.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                    ? V2TIMManager.ERR_NOT_GROUP_MEMBER : V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
            postError(im, callback, code, "cannot send to " + groupID);
            return "";
        }
        if (callback != null) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(100);
                    callback.onSuccess(sent);
                }
            });
        }
        return sent.getMsgID();
    }

    private static void postError(V2TIMManager im, final V2TIMSendCallback<V2TIMMessage> callback,
                                  final int code, final String desc) {
        if (callback != null) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
